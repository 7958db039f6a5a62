/*
 * Binds PremiumInfoActivity's title and subtitle views and routes its exit and store buttons to
 * the shared onClick, following ButterKnife's Unbinder contract. The two button references are
 * kept here only so unbind can detach their listeners.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class PremiumInfoActivity_ViewBinding implements Unbinder {
  private PremiumInfoActivity target;

  private View exitButtonView;

  private View storeButtonView;

  @UiThread
  public PremiumInfoActivity_ViewBinding(PremiumInfoActivity target) {
    // Uses the decor view as the root, so both text ids and both button ids must be in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumInfoActivity_ViewBinding(final PremiumInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.activity_premium_info_title, "field 'mTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.activity_premium_info_sub_title, "field 'mSubTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_premium_info_exit_button, "method 'onClick'");
    exitButtonView = view;
    // Debounced listener; onClick tells exit from store by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_premium_info_store_button, "method 'onClick'");
    storeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumInfoActivity target = this.target;
    // unbind is single-use: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSubTitleView = null;

    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    storeButtonView.setOnClickListener(null);
    storeButtonView = null;
  }
}
