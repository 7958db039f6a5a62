/*
 * Implements ButterKnife's Unbinder for AppIntroduceActivity. The constructor finds each view by
 * id under a source view, casts it to the field's type, stores it in the activity and puts a click
 * listener on the exit, skip and start buttons. unbind undoes this by clearing the activity's
 * fields and the three listeners, and it can run only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CircleIndicator;

public class AppIntroduceActivity_ViewBinding implements Unbinder {

    private AppIntroduceActivity target;
    private View exitButtonView;
    private View skipButtonView;
    private View startButtonView;

    @UiThread
    public AppIntroduceActivity_ViewBinding(AppIntroduceActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppIntroduceActivity_ViewBinding(AppIntroduceActivity target, View source) {
        this.target = target;

        // ButterKnife's Utils lookups throw when the id is missing or the view has the wrong type,
        // and the quoted string names the field in that error.
        target.mIntroduceLayout = Utils.findRequiredViewAsType(source,
                R.id.activity_app_introduce_layout, "field 'mIntroduceLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source,
                R.id.activity_app_introduce_exit_button, "field 'mExitButton' and method 'onClick'");
        target.mExitButton = Utils.castView(view, R.id.activity_app_introduce_exit_button,
                "field 'mExitButton'", ImageView.class);
        // The raw view is kept so that unbind can remove its listener after the target's fields
        // have been cleared.
        exitButtonView = view;
        // Each button gets its own listener object built from this binding and the target.
        view.setOnClickListener(new AppIntroduceClickListener(this, target));
        View view1 = Utils.findRequiredView(source,
                R.id.activity_app_introduce_skip, "field 'mSkipButton' and method 'onClick'");
        target.mSkipButton = Utils.castView(view1, R.id.activity_app_introduce_skip,
                "field 'mSkipButton'", TextView.class);
        skipButtonView = view1;
        view1.setOnClickListener(new AppIntroduceTapListener(this, target));
        View view2 = Utils.findRequiredView(source,
                R.id.activity_app_introduce_start, "field 'mStartButton' and method 'onClick'");
        target.mStartButton = Utils.castView(view2, R.id.activity_app_introduce_start,
                "field 'mStartButton'", TextView.class);
        startButtonView = view2;
        view2.setOnClickListener(new AppIntroduceOnClickListener(this, target));
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.activity_app_introduce_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source,
                R.id.activity_app_introduce_indicator, "field 'mIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppIntroduceActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroduceLayout = null;
        target.mExitButton = null;
        target.mSkipButton = null;
        target.mStartButton = null;
        target.mViewPager = null;
        target.mIndicator = null;

        // Listeners are removed through the saved views, since the target's fields were set to
        // null just above.
        exitButtonView.setOnClickListener(null);
        exitButtonView = null;
        skipButtonView.setOnClickListener(null);
        skipButtonView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
