/*
 * Binds OpenSourceLicenseActivity's title and content text views and sends clicks on the title
 * bar's back button to onTitleClick, then undoes all of it in unbind. The back button has no field
 * of its own, so it is kept only in viewTitleBack so that unbind can later remove its listener.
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

public class OpenSourceLicenseActivity_ViewBinding implements Unbinder {
  private OpenSourceLicenseActivity target;

  private View viewTitleBack;

  @UiThread
  public OpenSourceLicenseActivity_ViewBinding(OpenSourceLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSourceLicenseActivity_ViewBinding(final OpenSourceLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.open_source_license_text, "field 'mContentView'", TextView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTitleClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSourceLicenseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContentView = null;

    // Removing the listener stops it, which captures target, from calling into the activity after
    // unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
