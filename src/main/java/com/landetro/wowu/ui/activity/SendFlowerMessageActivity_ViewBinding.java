/*
 * Connects SendFlowerMessageActivity's annotated fields and click methods to views in the
 * ButterKnife way: the constructor finds each view by id, stores it in the activity's field and
 * wires three of them to target.onClick. unbind undoes this, setting every field to null and
 * removing those click listeners, and a second unbind throws. Before binding, the activity's
 * fields are null, and they are null again after unbind.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SendFlowerMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeat unbind is caught.
   */
  private SendFlowerMessageActivity target;

  /**
   * These three references are kept only so unbind can remove the click listeners it attached.
   */
  private View cancelButtonView;

  private View sendButtonRightLayoutView;

  private View sendButtonLeftLayoutView;

  @UiThread
  public SendFlowerMessageActivity_ViewBinding(SendFlowerMessageActivity target) {
    // With no root view given, the search starts at the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendFlowerMessageActivity_ViewBinding(final SendFlowerMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, findRequiredViewAsType throws, and the quoted
    // text names the field in the error.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_send_flower_message_cancel_button, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = Utils.castView(view, R.id.activity_send_flower_message_cancel_button, "field 'mCancelButton'", ImageView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores quick repeated taps before it hands the view to onClick,
    // which tells the buttons apart by reference or id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_send_button, "field 'mSendButton'", RelativeLayout.class);
    target.mSendButtonLeftText = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_send_button_left_text, "field 'mSendButtonLeftText'", TextView.class);
    target.mSendButtonLeftImage = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_send_button_left_image, "field 'mSendButtonLeftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_send_flower_message_send_button_right_layout, "field 'mSendButtonRightLayout' and method 'onClick'");
    target.mSendButtonRightLayout = Utils.castView(view, R.id.activity_send_flower_message_send_button_right_layout, "field 'mSendButtonRightLayout'", LinearLayout.class);
    sendButtonRightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is used only for setVisibility, so it is kept as a plain View with no cast.
    target.mDivider = Utils.findRequiredView(source, R.id.activity_send_flower_message_send_button_text_divider, "field 'mDivider'");
    target.mCloverPrice = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_clover_text, "field 'mCloverPrice'", TextView.class);
    target.mMessageTextScrollView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_textview_scroll, "field 'mMessageTextScrollView'", ScrollView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_textview, "field 'mMessageTextView'", TextView.class);
    target.mEdtInputText = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_edittext, "field 'mEdtInputText'", EditText.class);
    target.mMessageLengthView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_count, "field 'mMessageLengthView'", TextView.class);
    target.mMyNicknameTextView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_my_nickname, "field 'mMyNicknameTextView'", TextView.class);
    target.mOtherNicknameTextView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_female_nickname, "field 'mOtherNicknameTextView'", TextView.class);
    target.mSendDateTextView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_send_date, "field 'mSendDateTextView'", TextView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_female_photo, "field 'mPhotoView'", ImageView.class);
    target.mStampLayout = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_item_stamp, "field 'mStampLayout'", RelativeLayout.class);
    target.mFlowerImage = Utils.findRequiredViewAsType(source, R.id.activity_send_flower_message_image, "field 'mFlowerImage'", ImageView.class);
    // The left layout has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_send_flower_message_send_button_left_layout, "method 'onClick'");
    sendButtonLeftLayoutView = view;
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
    SendFlowerMessageActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mCancelButton = null;
    target.mSendButton = null;
    target.mSendButtonLeftText = null;
    target.mSendButtonLeftImage = null;
    target.mSendButtonRightLayout = null;
    target.mDivider = null;
    target.mCloverPrice = null;
    target.mMessageTextScrollView = null;
    target.mMessageTextView = null;
    target.mEdtInputText = null;
    target.mMessageLengthView = null;
    target.mMyNicknameTextView = null;
    target.mOtherNicknameTextView = null;
    target.mSendDateTextView = null;
    target.mPhotoView = null;
    target.mStampLayout = null;
    target.mFlowerImage = null;

    // Removing the listeners stops taps from reaching an activity whose fields are now null.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sendButtonRightLayoutView.setOnClickListener(null);
    sendButtonRightLayoutView = null;
    sendButtonLeftLayoutView.setOnClickListener(null);
    sendButtonLeftLayoutView = null;
  }
}
