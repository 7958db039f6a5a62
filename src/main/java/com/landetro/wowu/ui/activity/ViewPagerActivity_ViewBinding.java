/*
 * Wires ViewPagerActivity's views by id from a root view. The pager and the page label are stored
 * in the activity's fields, and the exit button gets a debounced listener that calls onClick.
 * unbind() clears all of these and may run only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
    private ViewPagerActivity target;

    private View exitButton;

    @UiThread
    public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredViewAsType(source, R.id.horizontal_pager, "field \'mViewPager\'", ViewPager.class);
        target.mViewPager = (ViewPager) view;
        view = Utils.findRequiredViewAsType(source, R.id.view_pager_page_num, "field \'mViewPagerPage\'", TextView.class);
        target.mViewPagerPage = (TextView) view;
        //onClick(..)로 리스너를 달았다.
        view = Utils.findRequiredView(source, R.id.view_pager_exit_button, "method \'onClick\'");
        // Kept so unbind() can detach the listener later.
        this.exitButton = view;
        view.setOnClickListener(new ViewPagerClickListener(this, target));
    }

    @CallSuper
    public void unbind() {
        ViewPagerActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mViewPagerPage = null;
            this.exitButton.setOnClickListener(null);
            this.exitButton = null;
        }
    }
}
