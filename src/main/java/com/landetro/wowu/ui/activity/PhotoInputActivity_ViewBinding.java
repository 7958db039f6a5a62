/*
 * Binds PhotoInputActivity's layout views to its fields and routes their clicks to its handlers,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id,
 * assigns it to the activity field, and attaches debounced click listeners. The six clickable
 * views are also kept in this object's own fields. unbind may run only once after construction: it
 * nulls the activity fields and detaches every listener so the views stop calling into the
 * activity.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class PhotoInputActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PhotoInputActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View mainPhotoView;

  private View subPhotoView;

  private View mainPhotoAddView;

  private View subPhotoAddView;

  private View selfieButtonView;

  /**
   * The exit button has no activity field, so this reference is the only handle for removing its
   * listener.
   */
  private View exitButtonView;

  @UiThread
  public PhotoInputActivity_ViewBinding(PhotoInputActivity target) {
    // Binds against the activity's whole decor view, so every id below must exist somewhere in the
    // window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoInputActivity_ViewBinding(final PhotoInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout; the
    // quoted text names the field in that error.
    target.mMainPhotoLayout = Utils.findRequiredViewAsType(source, R.id.activity_photo_input_photo_1_layout, "field 'mMainPhotoLayout'", RelativeLayout.class);
    target.mSubPhotoLayout = Utils.findRequiredViewAsType(source, R.id.activity_photo_input_photo_2_layout, "field 'mSubPhotoLayout'", RelativeLayout.class);
    // The view is looked up untyped first because it both fills a field and receives a click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.activity_photo_input_photo_1, "field 'mMainPhotoImage' and method 'onPhotoClick'");
    target.mMainPhotoImage = Utils.castView(view, R.id.activity_photo_input_photo_1, "field 'mMainPhotoImage'", ImageView.class);
    mainPhotoView = view;
    // Debouncing drops a second click that arrives before the listener re-arms, so rapid taps
    // reach onPhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four photo and add views share onPhotoClick, so the activity must tell them apart by
        // the view passed in, such as by its id.
        target.onPhotoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_input_photo_2, "field 'mSubPhotoImage' and method 'onPhotoClick'");
    target.mSubPhotoImage = Utils.castView(view, R.id.activity_photo_input_photo_2, "field 'mSubPhotoImage'", ImageView.class);
    subPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_input_photo_1_add, "field 'mMainPhotoAddImage' and method 'onPhotoClick'");
    // The add views are cast to RelativeLayout rather than ImageView, so changing the layout
    // element's type would make this cast throw.
    target.mMainPhotoAddImage = Utils.castView(view, R.id.activity_photo_input_photo_1_add, "field 'mMainPhotoAddImage'", RelativeLayout.class);
    mainPhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_input_photo_2_add, "field 'mSubPhotoAddImage' and method 'onPhotoClick'");
    target.mSubPhotoAddImage = Utils.castView(view, R.id.activity_photo_input_photo_2_add, "field 'mSubPhotoAddImage'", RelativeLayout.class);
    subPhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    target.mMainSampleTagView = Utils.findRequiredViewAsType(source, R.id.activity_photo_input_photo_1_sample, "field 'mMainSampleTagView'", ImageView.class);
    target.mSubSampleTagView = Utils.findRequiredViewAsType(source, R.id.activity_photo_input_photo_2_sample, "field 'mSubSampleTagView'", ImageView.class);
    target.mPhotoCertiTextView = Utils.findRequiredViewAsType(source, R.id.activity_photo_input_certification_info, "field 'mPhotoCertiTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_input_button, "field 'mSelfieButton' and method 'onSelfieButtonClick'");
    target.mSelfieButton = Utils.castView(view, R.id.activity_photo_input_button, "field 'mSelfieButton'", TextView.class);
    selfieButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfieButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_input_exit_button, "method 'onFinishClick'");
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoInputActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainPhotoLayout = null;
    target.mSubPhotoLayout = null;
    target.mMainPhotoImage = null;
    target.mSubPhotoImage = null;
    target.mMainPhotoAddImage = null;
    target.mSubPhotoAddImage = null;
    target.mMainSampleTagView = null;
    target.mSubSampleTagView = null;
    target.mPhotoCertiTextView = null;
    target.mSelfieButton = null;

    // Clearing each listener removes the anonymous classes' references to the activity, so the
    // views no longer reach it.
    mainPhotoView.setOnClickListener(null);
    mainPhotoView = null;
    subPhotoView.setOnClickListener(null);
    subPhotoView = null;
    mainPhotoAddView.setOnClickListener(null);
    mainPhotoAddView = null;
    subPhotoAddView.setOnClickListener(null);
    subPhotoAddView = null;
    selfieButtonView.setOnClickListener(null);
    selfieButtonView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
