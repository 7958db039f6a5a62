/*
 * Binds PremiumDiscountActivity's five text views and routes its exit and store buttons to the
 * activity's shared onClick, following ButterKnife's Unbinder contract. unbind may run only once
 * after construction; it nulls the fields and detaches both button listeners.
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

public class PremiumDiscountActivity_ViewBinding implements Unbinder {
  private PremiumDiscountActivity target;

  private View exitButtonView;

  private View storeButtonView;

  @UiThread
  public PremiumDiscountActivity_ViewBinding(PremiumDiscountActivity target) {
    // Binds against the decor view, so every id must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumDiscountActivity_ViewBinding(final PremiumDiscountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.activity_premium_discount_title, "field 'mTitleView'", TextView.class);
    target.mBasicPriceView = Utils.findRequiredViewAsType(source, R.id.activity_premium_discount_basic_price, "field 'mBasicPriceView'", TextView.class);
    target.mDiscountPriceView = Utils.findRequiredViewAsType(source, R.id.activity_premium_discount_price, "field 'mDiscountPriceView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.activity_premium_discount_time, "field 'mTimeTextView'", TextView.class);
    target.mPremiumInfoTextView = Utils.findRequiredViewAsType(source, R.id.activity_premium_discount_info_title, "field 'mPremiumInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_premium_discount_exit_button, "method 'onClick'");
    exitButtonView = view;
    // Both buttons call the same onClick, which branches on the view id. Debouncing suppresses a
    // repeat click that arrives before the listener re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_premium_discount_store_button, "method 'onClick'");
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
    PremiumDiscountActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBasicPriceView = null;
    target.mDiscountPriceView = null;
    target.mTimeTextView = null;
    target.mPremiumInfoTextView = null;

    // Detaching the listeners drops the buttons' references back to the activity.
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    storeButtonView.setOnClickListener(null);
    storeButtonView = null;
  }
}
