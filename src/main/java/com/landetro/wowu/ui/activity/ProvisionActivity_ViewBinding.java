/*
 * Binds ProvisionActivity's title text, web view and text view, and routes the title bar's back
 * button to onTitleClick, following ButterKnife's Unbinder contract. unbind runs once, nulling the
 * fields and removing the back button's listener.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class ProvisionActivity_ViewBinding implements Unbinder {
  private ProvisionActivity target;

  private View backButtonView;

  @UiThread
  public ProvisionActivity_ViewBinding(ProvisionActivity target) {
    // Binds against the decor view, so all ids must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvisionActivity_ViewBinding(final ProvisionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    // Throws if the web view id is missing or the view is not a WebView.
    target.mProvisionWebView = Utils.findRequiredViewAsType(source, R.id.main_act_provision_layout_webview, "field 'mProvisionWebView'", WebView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.main_act_provision_layout_textview, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    backButtonView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-arms, so finish is
    // requested once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvisionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mProvisionWebView = null;
    target.mTextView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
