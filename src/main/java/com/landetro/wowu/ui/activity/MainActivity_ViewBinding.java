/*
 * Connects a MainActivity to its layout: the tab layout, a notice bar card, a tutorial overlay
 * with its finger and side overlay images, and a tab notification layout with its text. The notice
 * bar calls onNoticeClick and the tutorial layout calls onTutorialClick; neither call is passed
 * the clicked view. These two clickable views are kept here so unbind can detach their listeners.
 * unbind nulls each assigned field and may run only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class MainActivity_ViewBinding implements Unbinder {
    private View noticeBarClickView;
    private MainActivity target;
    private View tutorialClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTabLayout'", TabLayout.class);
        // This one view both fills mNoticeBarLayout and gets a listener, and the cast checks that
        // it is a CardView.
        View view = Utils.findRequiredView(source, R.id.main_notice_bar_layout, "field 'mNoticeBarLayout' and method 'onNoticeClick'");
        target.mNoticeBarLayout = Utils.castView(view, R.id.main_notice_bar_layout, "field 'mNoticeBarLayout'", CardView.class);
        this.noticeBarClickView = view;
        // The listener ignores the view argument, because onNoticeClick takes none.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoticeClick();
            }
        });
        // The tutorial layout is checked against RelativeLayout and, when clicked, calls
        // onTutorialClick.
        View view2 = Utils.findRequiredView(source, R.id.activity_main_dating_tutorial, "field 'mTutorialLayout' and method 'onTutorialClick'");
        target.mTutorialLayout = Utils.castView(view2, R.id.activity_main_dating_tutorial, "field 'mTutorialLayout'", RelativeLayout.class);
        this.tutorialClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTutorialClick();
            }
        });
        // The tutorial images and tab notification views are bound for display only and get no
        // listeners.
        target.mTutorialFinger = Utils.findRequiredViewAsType(source, R.id.activity_main_dating_tutorial_finger, "field 'mTutorialFinger'", ImageView.class);
        target.mTutorialLeftOverlay = Utils.findRequiredViewAsType(source, R.id.activity_main_left_overlay_image, "field 'mTutorialLeftOverlay'", ImageView.class);
        target.mTutorialRightOverlay = Utils.findRequiredViewAsType(source, R.id.activity_main_right_overlay_image, "field 'mTutorialRightOverlay'", ImageView.class);
        target.mTabNotiLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_noti_layout, "field 'mTabNotiLayout'", RelativeLayout.class);
        target.mTabNotiText = Utils.findRequiredViewAsType(source, R.id.main_tab_noti_text, "field 'mTabNotiText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind throw at the check above.
        this.target = null;
        target.mTabLayout = null;
        target.mNoticeBarLayout = null;
        target.mTutorialLayout = null;
        target.mTutorialFinger = null;
        target.mTutorialLeftOverlay = null;
        target.mTutorialRightOverlay = null;
        target.mTabNotiLayout = null;
        target.mTabNotiText = null;
        // Detaching both listeners drops their references to the activity before the views are
        // released.
        this.noticeBarClickView.setOnClickListener(null);
        this.noticeBarClickView = null;
        this.tutorialClickView.setOnClickListener(null);
        this.tutorialClickView = null;
    }
}
