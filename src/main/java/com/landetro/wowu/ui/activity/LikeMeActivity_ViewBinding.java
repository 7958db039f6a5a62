/*
 * Connects a LikeMeActivity to the views of its layout. Each field is found by id under one root
 * view, type-checked and assigned to the activity. The title back, edit-cancel, edit and delete
 * views, plus the help view, get debounced listeners that all call onTitleClick with the clicked
 * view, so that one method tells them apart by id. These five views are kept in this object so
 * unbind can detach their listeners. unbind nulls each field and listener that the constructor
 * set, and may run only once: a second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class LikeMeActivity_ViewBinding implements Unbinder {
    private View backButtonView;
    private LikeMeActivity target;
    private View deleteButtonView;
    private View editButtonView;
    private View editCancelButtonView;
    private View helpButtonView;

    @UiThread
    public LikeMeActivity_ViewBinding(LikeMeActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found; the activity must already have set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikeMeActivity_ViewBinding(final LikeMeActivity target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
        // findRequiredView throws with this description if the id is absent; the text names both
        // the field and the method because this one view fills a field and gets a listener.
        View view = Utils.findRequiredView(source, R.id.title_sub_back, "field 'mBackButton' and method 'onTitleClick'");
        // The same view is cast and checked against ImageView, so a layout that uses another
        // widget type for this id fails here at bind time rather than later.
        target.mBackButton = Utils.castView(view, R.id.title_sub_back, "field 'mBackButton'", ImageView.class);
        // Kept only so unbind can remove the listener set on the next line.
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.title_sub_edit_cancel, "field 'mEditCancelButton' and method 'onTitleClick'");
        target.mEditCancelButton = Utils.castView(view2, R.id.title_sub_edit_cancel, "field 'mEditCancelButton'", ImageView.class);
        this.editCancelButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.title_sub_edit, "field 'mEditButton' and method 'onTitleClick'");
        target.mEditButton = Utils.castView(view3, R.id.title_sub_edit, "field 'mEditButton'", ImageView.class);
        this.editButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.title_sub_delete, "field 'mDeleteButton' and method 'onTitleClick'");
        // The delete button is a RelativeLayout, not an ImageView, unlike the other title buttons.
        target.mDeleteButton = Utils.castView(view4, R.id.title_sub_delete, "field 'mDeleteButton'", RelativeLayout.class);
        this.deleteButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick(v);
            }
        });
        // The remaining fields up to mHeartText_3 are looked up for display only and get no
        // listeners.
        target.mDeleteCountView = Utils.findRequiredViewAsType(source, R.id.title_sub_delete_count, "field 'mDeleteCountView'", TextView.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.activity_like_me_info, "field 'mInfoText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_like_me_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_like_me_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.activity_like_me_empty_image, "field 'mEmptyImage'", ImageView.class);
        target.mPremiumInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_like_me_induce_premium_layout, "field 'mPremiumInfoLayout'", LinearLayout.class);
        target.mLikeMeImage = Utils.findRequiredViewAsType(source, R.id.activity_like_me_induce_premium_image, "field 'mLikeMeImage'", ImageView.class);
        target.mLikeMeCountView = Utils.findRequiredViewAsType(source, R.id.activity_like_me_induce_premium_text_1, "field 'mLikeMeCountView'", TextView.class);
        target.mPremiumButton = Utils.findRequiredViewAsType(source, R.id.activity_like_me_induce_premium_button, "field 'mPremiumButton'", TextView.class);
        target.mCountLayout = Utils.findRequiredViewAsType(source, R.id.activity_like_me_count_layout, "field 'mCountLayout'", LinearLayout.class);
        target.mTotalCountView = Utils.findRequiredViewAsType(source, R.id.activity_like_me_total_text, "field 'mTotalCountView'", TextView.class);
        target.mPassCountView = Utils.findRequiredViewAsType(source, R.id.activity_like_me_filter_pass_text, "field 'mPassCountView'", TextView.class);
        target.mNotPassCountView = Utils.findRequiredViewAsType(source, R.id.activity_like_me_filter_not_pass_text, "field 'mNotPassCountView'", TextView.class);
        target.mHeartParentLayout = Utils.findRequiredViewAsType(source, R.id.activity_like_me_heart_layout_parent, "field 'mHeartParentLayout'", LinearLayout.class);
        // Fetched as a plain View with no type check, so any widget type is accepted for this id.
        target.mHeartArrow = Utils.findRequiredView(source, R.id.activity_like_me_heart_arrow, "field 'mHeartArrow'");
        target.mHeartLayout = Utils.findRequiredViewAsType(source, R.id.activity_like_me_heart_layout, "field 'mHeartLayout'", LinearLayout.class);
        target.mHeartText_1 = Utils.findRequiredViewAsType(source, R.id.activity_like_me_heart_text_1, "field 'mHeartText_1'", LinearLayout.class);
        target.mHeartText_2 = Utils.findRequiredViewAsType(source, R.id.activity_like_me_heart_text_2, "field 'mHeartText_2'", LinearLayout.class);
        target.mHeartText_3 = Utils.findRequiredViewAsType(source, R.id.activity_like_me_heart_text_3, "field 'mHeartText_3'", LinearLayout.class);
        // The help view has no field on the activity; it is only looked up to attach the listener.
        View view5 = Utils.findRequiredView(source, R.id.activity_like_me_help, "method 'onTitleClick'");
        this.helpButtonView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so the field can be cleared before the views are released.
        LikeMeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;
        target.mTitle = null;
        target.mBackButton = null;
        target.mEditCancelButton = null;
        target.mEditButton = null;
        target.mDeleteButton = null;
        target.mDeleteCountView = null;
        target.mInfoText = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mEmptyImage = null;
        target.mPremiumInfoLayout = null;
        target.mLikeMeImage = null;
        target.mLikeMeCountView = null;
        target.mPremiumButton = null;
        target.mCountLayout = null;
        target.mTotalCountView = null;
        target.mPassCountView = null;
        target.mNotPassCountView = null;
        target.mHeartParentLayout = null;
        target.mHeartArrow = null;
        target.mHeartLayout = null;
        target.mHeartText_1 = null;
        target.mHeartText_2 = null;
        target.mHeartText_3 = null;
        // Detaching the listener drops the anonymous class's reference to the activity, and
        // nulling the field releases the view.
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
        this.editCancelButtonView.setOnClickListener(null);
        this.editCancelButtonView = null;
        this.editButtonView.setOnClickListener(null);
        this.editButtonView = null;
        this.deleteButtonView.setOnClickListener(null);
        this.deleteButtonView = null;
        this.helpButtonView.setOnClickListener(null);
        this.helpButtonView = null;
    }
}
