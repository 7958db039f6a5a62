/*
 * Binds the match screen's views into the activity's fields and wires its two buttons to listener
 * objects, then undoes all of this on unbind. The constructor looks up each view by id under a
 * source root, and butterknife throws if a required view is absent. Unbind may run only once.
 * Afterwards the activity's view fields are null and neither button has a click listener.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  private View chattingView;

  private View keepChoosingView;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    target.mBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.activity_match_background, "field 'mBackgroundLayout'", LinearLayout.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.activity_match_image_layout, "field 'mImageLayout'", RelativeLayout.class);
    target.mImageLayout_2 = Utils.findRequiredViewAsType(source, R.id.activity_match_image_layout_2, "field 'mImageLayout_2'", RelativeLayout.class);
    target.mImageView_1 = Utils.findRequiredViewAsType(source, R.id.activity_match_image, "field 'mImageView_1'", ImageView.class);
    target.mImageView_2 = Utils.findRequiredViewAsType(source, R.id.activity_match_image_2, "field 'mImageView_2'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.activity_match_content, "field 'mContent'", TextView.class);
    // The two button views are kept in fields because unbind needs them to remove the listeners,
    // and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.activity_match_chatting, "method 'onButtonClick'");
    chattingView = view;
    view.setOnClickListener(new MatchButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_match_keep_choosing, "method 'onButtonClick'");
    keepChoosingView = view;
    view.setOnClickListener(new MatchButtonTapListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundLayout = null;
    target.mImageLayout = null;
    target.mImageLayout_2 = null;
    target.mImageView_1 = null;
    target.mImageView_2 = null;
    target.mContent = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    chattingView.setOnClickListener(null);
    chattingView = null;
    keepChoosingView.setOnClickListener(null);
    keepChoosingView = null;
  }
}
