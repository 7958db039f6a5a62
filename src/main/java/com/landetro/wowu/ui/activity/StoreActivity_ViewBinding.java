/*
 * Binds the store screen's views into StoreActivity's fields and routes their clicks, following
 * the ButterKnife binder pattern. The constructor looks each id up under a root view, casts it to
 * the field's widget type and stores it on the activity. Clickable views also get a
 * DebouncingOnClickListener that calls onPremiumClick, onCloverClick or onViewClick with the
 * tapped view. Every view given a listener is also kept in a private field of this binder, so
 * unbind can later detach the listeners and drop the references. unbind may run once per binder; a
 * second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

/**
 * Implements Unbinder so the owner can release all bindings through that interface.
 */
public class StoreActivity_ViewBinding implements Unbinder
{
    /**
     * The bound activity; unbind clears it, and null from then on marks the bindings as already
     * released.
     */
    private StoreActivity target;

    /**
     * Untyped references to the twelve clickable views: three premium, one special, six gold, the
     * title back button and the free clover button. They are held only so unbind can remove their
     * listeners.
     */
    private View premiumLayout1View;
    private View premiumLayout2View;
    private View premiumLayout3View;
    private View goldSpecialLayoutView;
    private View goldLayout1View;
    private View goldLayout2View;
    private View goldLayout3View;
    private View goldLayout4View;
    private View goldLayout5View;
    private View goldLayout6View;
    private View titleBackView;
    private View freeCloverButtonView;

    /**
     * Convenience constructor that searches the activity's whole window from its decor view; call
     * it after setContentView, otherwise the required lookups find nothing and throw.
     */
    @UiThread
    public StoreActivity_ViewBinding(StoreActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it. Each findRequired call throws
     * with a message naming the quoted field or method when the id is missing, and castView throws
     * when the view is not of the expected class, so a layout mismatch surfaces here instead of as
     * a later null.
     */
    @UiThread
    public StoreActivity_ViewBinding(final StoreActivity target, View source)
    {
        this.target = target;

        // Fields without listeners are looked up and cast in one step with findRequiredViewAsType,
        // which combines the two calls used below for clickable views.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);

        // Container and heading of the premium section; no listener is attached.
        target.mPremiumLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_layout, "field 'mPremiumLayout'", LinearLayout.class);
        target.mPremiumTitle = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_title_text, "field 'mPremiumTitle'", TextView.class);

        // Reused for each clickable view: it keeps the untyped reference stored in the binder's
        // private field, while castView produces the typed one for the activity.
        View view;
        // The description string appears only in the exception message when the lookup fails,
        // naming both the field and the handler method tied to this id.
        view = Utils.findRequiredView(source, R.id.activity_store_premium_1_layout, "field 'mPremiumLayout_1' and method 'onPremiumClick'");
        target.mPremiumLayout_1 = Utils.castView(view, R.id.activity_store_premium_1_layout, "field 'mPremiumLayout_1'", RelativeLayout.class);
        premiumLayout1View = view;
        // All three premium layouts share onPremiumClick, so the handler must tell them apart from
        // the view argument it receives.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // v is mPremiumLayout_1 here, the only view this listener is set on.
                target.onPremiumClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_premium_2_layout, "field 'mPremiumLayout_2' and method 'onPremiumClick'");
        target.mPremiumLayout_2 = Utils.castView(view, R.id.activity_store_premium_2_layout, "field 'mPremiumLayout_2'", RelativeLayout.class);
        premiumLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onPremiumClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_premium_3_layout, "field 'mPremiumLayout_3' and method 'onPremiumClick'");
        target.mPremiumLayout_3 = Utils.castView(view, R.id.activity_store_premium_3_layout, "field 'mPremiumLayout_3'", RelativeLayout.class);
        premiumLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onPremiumClick(v);
            }
        });

        // Price and save labels are display-only and receive no listener.
        target.mPremiumPrice_1 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_1_price, "field 'mPremiumPrice_1'", TextView.class);
        target.mPremiumPrice_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_2_price, "field 'mPremiumPrice_2'", TextView.class);
        target.mPremiumPrice_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_3_price, "field 'mPremiumPrice_3'", TextView.class);

        target.mPremiumSave_1 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_1_save, "field 'mPremiumSave_1'", TextView.class);
        target.mPremiumSave_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_2_save, "field 'mPremiumSave_2'", TextView.class);
        target.mPremiumSave_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_3_save, "field 'mPremiumSave_3'", TextView.class);

        target.mPremiumMemberLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_premium_member_layout, "field 'mPremiumMemberLayout'", RelativeLayout.class);

        target.mCloverLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_clover_layout, "field 'mCloverLayout'", LinearLayout.class);
        target.mCloverTitle = Utils.findRequiredViewAsType(source, R.id.activity_store_clover_title_text, "field 'mCloverTitle'", TextView.class);

        // The special offer layout and the six gold layouts form one group of seven that all call
        // onCloverClick, the same handler StoreCloverClickListener2 calls.
        view = Utils.findRequiredView(source, R.id.activity_store_gold_special_layout, "field 'mGoldSpecialLayout' and method 'onCloverClick'");
        target.mGoldSpecialLayout = Utils.castView(view, R.id.activity_store_gold_special_layout, "field 'mGoldSpecialLayout'", LinearLayout.class);
        goldSpecialLayoutView = view;
        // DebouncingOnClickListener keeps its enabled flag in a static field shared by all
        // instances and re-enables it through a post to the main thread, so a tap on one store
        // item briefly blocks taps on every other bound view too.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        // Text views of the special offer, bound for the activity to fill, with no listener.
        target.mCloverSpecialTime = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_special_time, "field 'mCloverSpecialTime'", TextView.class);
        target.mCloverSpecialName = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_special_name, "field 'mCloverSpecialName'", TextView.class);
        target.mCloverSpecialPrice = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_special_price, "field 'mCloverSpecialPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.activity_store_gold_1_layout, "field 'mGoldLayout_1' and method 'onCloverClick'");
        target.mGoldLayout_1 = Utils.castView(view, R.id.activity_store_gold_1_layout, "field 'mGoldLayout_1'", RelativeLayout.class);
        goldLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_gold_2_layout, "field 'mGoldLayout_2' and method 'onCloverClick'");
        target.mGoldLayout_2 = Utils.castView(view, R.id.activity_store_gold_2_layout, "field 'mGoldLayout_2'", RelativeLayout.class);
        goldLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_gold_3_layout, "field 'mGoldLayout_3' and method 'onCloverClick'");
        target.mGoldLayout_3 = Utils.castView(view, R.id.activity_store_gold_3_layout, "field 'mGoldLayout_3'", RelativeLayout.class);
        goldLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_gold_4_layout, "field 'mGoldLayout_4' and method 'onCloverClick'");
        target.mGoldLayout_4 = Utils.castView(view, R.id.activity_store_gold_4_layout, "field 'mGoldLayout_4'", RelativeLayout.class);
        goldLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_gold_5_layout, "field 'mGoldLayout_5' and method 'onCloverClick'");
        target.mGoldLayout_5 = Utils.castView(view, R.id.activity_store_gold_5_layout, "field 'mGoldLayout_5'", RelativeLayout.class);
        goldLayout5View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_store_gold_6_layout, "field 'mGoldLayout_6' and method 'onCloverClick'");
        target.mGoldLayout_6 = Utils.castView(view, R.id.activity_store_gold_6_layout, "field 'mGoldLayout_6'", RelativeLayout.class);
        goldLayout6View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCloverClick(v);
            }
        });

        // Per-tier labels; suffixes 1 to 6 match mGoldLayout_1 to mGoldLayout_6 by id.
        target.mGoldName_1 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_1_name, "field 'mGoldName_1'", TextView.class);
        target.mGoldName_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_2_name, "field 'mGoldName_2'", TextView.class);
        target.mGoldName_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_3_name, "field 'mGoldName_3'", TextView.class);
        target.mGoldName_4 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_4_name, "field 'mGoldName_4'", TextView.class);
        target.mGoldName_5 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_5_name, "field 'mGoldName_5'", TextView.class);
        target.mGoldName_6 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_6_name, "field 'mGoldName_6'", TextView.class);

        target.mGoldPrice_1 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_1_price, "field 'mGoldPrice_1'", TextView.class);
        target.mGoldPrice_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_2_price, "field 'mGoldPrice_2'", TextView.class);
        target.mGoldPrice_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_3_price, "field 'mGoldPrice_3'", TextView.class);
        target.mGoldPrice_4 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_4_price, "field 'mGoldPrice_4'", TextView.class);
        target.mGoldPrice_5 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_5_price, "field 'mGoldPrice_5'", TextView.class);
        target.mGoldPrice_6 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_6_price, "field 'mGoldPrice_6'", TextView.class);

        target.mGoldDefaultPrice_1 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_1_default, "field 'mGoldDefaultPrice_1'", TextView.class);
        target.mGoldDefaultPrice_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_2_default, "field 'mGoldDefaultPrice_2'", TextView.class);
        target.mGoldDefaultPrice_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_3_default, "field 'mGoldDefaultPrice_3'", TextView.class);
        target.mGoldDefaultPrice_4 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_4_default, "field 'mGoldDefaultPrice_4'", TextView.class);
        target.mGoldDefaultPrice_5 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_5_default, "field 'mGoldDefaultPrice_5'", TextView.class);
        target.mGoldDefaultPrice_6 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_6_default, "field 'mGoldDefaultPrice_6'", TextView.class);

        // Save-price labels are bound for tiers 2 to 6 only; this binder binds no save label for
        // tier 1.
        target.mGoldSavePrice_2 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_2_save, "field 'mGoldSavePrice_2'", TextView.class);
        target.mGoldSavePrice_3 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_3_save, "field 'mGoldSavePrice_3'", TextView.class);
        target.mGoldSavePrice_4 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_4_save, "field 'mGoldSavePrice_4'", TextView.class);
        target.mGoldSavePrice_5 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_5_save, "field 'mGoldSavePrice_5'", TextView.class);
        target.mGoldSavePrice_6 = Utils.findRequiredViewAsType(source, R.id.activity_store_gold_6_save, "field 'mGoldSavePrice_6'", TextView.class);

        // Bound without castView, so the field receives the View exactly as found.
        target.mDivider = Utils.findRequiredView(source, R.id.activity_store_divider, "field 'mDivider'");

        // The back button and the free clover button get no activity field; they are bound only as
        // click sources, and both go to onViewClick, which must branch on the view it gets.
        view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onViewClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_store_free_clover_button, "method 'onViewClick'");
        freeCloverButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
    }

    /**
     * CallSuper obliges any subclass override to call this method as well.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        // target is copied and cleared before anything else, so a second call hits the null check
        // and throws instead of clearing again.
        StoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding its views after unbind;
        // activity code that touches these fields afterwards gets null.
        target.mTitle = null;

        target.mPremiumLayout = null;
        target.mPremiumTitle = null;
        target.mPremiumLayout_1 = null;
        target.mPremiumLayout_2 = null;
        target.mPremiumLayout_3 = null;

        target.mPremiumPrice_1 = null;
        target.mPremiumPrice_2 = null;
        target.mPremiumPrice_3 = null;

        target.mPremiumSave_1 = null;
        target.mPremiumSave_2 = null;
        target.mPremiumSave_3 = null;

        target.mPremiumMemberLayout = null;

        target.mCloverLayout = null;
        target.mCloverTitle = null;
        target.mGoldSpecialLayout = null;

        target.mCloverSpecialTime = null;
        target.mCloverSpecialName = null;
        target.mCloverSpecialPrice = null;

        target.mGoldLayout_1 = null;
        target.mGoldLayout_2 = null;
        target.mGoldLayout_3 = null;
        target.mGoldLayout_4 = null;
        target.mGoldLayout_5 = null;
        target.mGoldLayout_6 = null;

        target.mGoldName_1 = null;
        target.mGoldName_2 = null;
        target.mGoldName_3 = null;
        target.mGoldName_4 = null;
        target.mGoldName_5 = null;
        target.mGoldName_6 = null;

        target.mGoldPrice_1 = null;
        target.mGoldPrice_2 = null;
        target.mGoldPrice_3 = null;
        target.mGoldPrice_4 = null;
        target.mGoldPrice_5 = null;
        target.mGoldPrice_6 = null;

        target.mGoldDefaultPrice_1 = null;
        target.mGoldDefaultPrice_2 = null;
        target.mGoldDefaultPrice_3 = null;
        target.mGoldDefaultPrice_4 = null;
        target.mGoldDefaultPrice_5 = null;
        target.mGoldDefaultPrice_6 = null;

        // Mirrors the binding above: tiers 2 to 6 only.
        target.mGoldSavePrice_2 = null;
        target.mGoldSavePrice_3 = null;
        target.mGoldSavePrice_4 = null;
        target.mGoldSavePrice_5 = null;
        target.mGoldSavePrice_6 = null;

        target.mDivider = null;

        // Each listener captured target, so removing it breaks the link from view to activity
        // before the binder drops its own reference. These fields are all set, since a binder
        // instance exists only if every lookup in the constructor succeeded.
        premiumLayout1View.setOnClickListener(null);
        premiumLayout1View = null;
        premiumLayout2View.setOnClickListener(null);
        premiumLayout2View = null;
        premiumLayout3View.setOnClickListener(null);
        premiumLayout3View = null;
        goldSpecialLayoutView.setOnClickListener(null);
        goldSpecialLayoutView = null;
        goldLayout1View.setOnClickListener(null);
        goldLayout1View = null;
        goldLayout2View.setOnClickListener(null);
        goldLayout2View = null;
        goldLayout3View.setOnClickListener(null);
        goldLayout3View = null;
        goldLayout4View.setOnClickListener(null);
        goldLayout4View = null;
        goldLayout5View.setOnClickListener(null);
        goldLayout5View = null;
        goldLayout6View.setOnClickListener(null);
        goldLayout6View = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        freeCloverButtonView.setOnClickListener(null);
        // After this the binder holds no view or activity reference, and any later unbind throws
        // at the target check.
        freeCloverButtonView = null;
    }
}
