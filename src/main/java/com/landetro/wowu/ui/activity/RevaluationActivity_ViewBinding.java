/*
 * Connects RevaluationActivity's layout to its fields and click handlers. The constructor finds
 * each required view by id under the given root, stores it on the target and sets a listener on
 * every clickable one. unbind() reverses all of it. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set when it runs. unbind() works
 * only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

/**
 * Binds RevaluationActivity's views and click handlers to the given root. unbind() undoes every
 * assignment made here.
 */
public class RevaluationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(). A null here means the bindings are already cleared.
   */
  private RevaluationActivity target;

  private View mainPhotoView;

  private View subPhotoView;

  private View mainPhotoAddView;

  private View subPhotoAddView;

  private View revaluationButtonView;

  private View exitButtonView;

  @UiThread
  public RevaluationActivity_ViewBinding(RevaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevaluationActivity_ViewBinding(final RevaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source. The quoted text names the
    // member in that error message.
    target.mMainPhotoLayout = Utils.findRequiredViewAsType(source, R.id.activity_revaluation_photo_1_layout, "field 'mMainPhotoLayout'", RelativeLayout.class);
    target.mSubPhotoLayout = Utils.findRequiredViewAsType(source, R.id.activity_revaluation_photo_2_layout, "field 'mSubPhotoLayout'", RelativeLayout.class);
    // All four photo views send clicks to onPhotoClick, which tells them apart by the view.
    view = Utils.findRequiredView(source, R.id.activity_revaluation_photo_1, "field 'mMainPhotoImage' and method 'onPhotoClick'");
    // castView throws unless the found view is an ImageView. The view is then kept in a field of
    // the binding as well as on the target.
    target.mMainPhotoImage = Utils.castView(view, R.id.activity_revaluation_photo_1, "field 'mMainPhotoImage'", ImageView.class);
    mainPhotoView = view;
    // Each listener gets this binding and the target, so both stay reachable from the view until
    // unbind() removes the listener.
    view.setOnClickListener(new RevaluationPhotoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_revaluation_photo_2, "field 'mSubPhotoImage' and method 'onPhotoClick'");
    target.mSubPhotoImage = Utils.castView(view, R.id.activity_revaluation_photo_2, "field 'mSubPhotoImage'", ImageView.class);
    subPhotoView = view;
    view.setOnClickListener(new RevaluationPhotoClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.activity_revaluation_photo_1_add, "field 'mMainPhotoAddImage' and method 'onPhotoClick'");
    // The two add targets are cast to RelativeLayout, not ImageView.
    target.mMainPhotoAddImage = Utils.castView(view, R.id.activity_revaluation_photo_1_add, "field 'mMainPhotoAddImage'", RelativeLayout.class);
    mainPhotoAddView = view;
    view.setOnClickListener(new RevaluationPhotoClickListener22(this, target));
    view = Utils.findRequiredView(source, R.id.activity_revaluation_photo_2_add, "field 'mSubPhotoAddImage' and method 'onPhotoClick'");
    target.mSubPhotoAddImage = Utils.castView(view, R.id.activity_revaluation_photo_2_add, "field 'mSubPhotoAddImage'", RelativeLayout.class);
    subPhotoAddView = view;
    view.setOnClickListener(new RevaluationPhotoTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_revaluation_button, "field 'mRevaluationButton' and method 'onRevaluationButtonClick'");
    target.mRevaluationButton = Utils.castView(view, R.id.activity_revaluation_button, "field 'mRevaluationButton'", TextView.class);
    revaluationButtonView = view;
    view.setOnClickListener(new RevaluationButtonClickListener(this, target));
    // The exit button has no field on the target, so only this reference lets unbind() clear it.
    view = Utils.findRequiredView(source, R.id.activity_revaluation_exit_button, "method 'onFinishClick'");
    exitButtonView = view;
    view.setOnClickListener(new RevaluationFinishClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RevaluationActivity target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // The two photo layouts only need their fields nulled, because no listener was ever set on
    // them.
    target.mMainPhotoLayout = null;
    target.mSubPhotoLayout = null;
    target.mMainPhotoImage = null;
    target.mSubPhotoImage = null;
    target.mMainPhotoAddImage = null;
    target.mSubPhotoAddImage = null;
    target.mRevaluationButton = null;

    // Listeners are removed through the binding's own view references, since the target's fields
    // were just nulled. This drops each listener's hold on the binding and the activity.
    mainPhotoView.setOnClickListener(null);
    mainPhotoView = null;
    subPhotoView.setOnClickListener(null);
    subPhotoView = null;
    mainPhotoAddView.setOnClickListener(null);
    mainPhotoAddView = null;
    subPhotoAddView.setOnClickListener(null);
    subPhotoAddView = null;
    revaluationButtonView.setOnClickListener(null);
    revaluationButtonView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
