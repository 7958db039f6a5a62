/*
 * Connects FindPasswordActivity to its layout. The constructor fills ten annotated fields from
 * required views and attaches a listener to each of four clickable ids, and unbind reverses both.
 * The views with listeners are also held here, because unbind removes their listeners after it has
 * nulled the activity's fields. A binding can be unbound once, and a second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View emailSendButtonView;

  private View authButtonView;

  private View titleBackView;

  private View reInputButtonView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searches the window's decor view, so the activity must set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted member, when the id is
    // absent or the view has the wrong class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mFindPasswordLayout = Utils.findRequiredViewAsType(source, R.id.find_password_layout, "field 'mFindPasswordLayout'", RelativeLayout.class);
    target.mEmailCertificationLayout = Utils.findRequiredViewAsType(source, R.id.find_password_email_layout, "field 'mEmailCertificationLayout'", LinearLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.find_password_send_email_edittext, "field 'mEmailEditText'", EditText.class);
    // The send button is both a field and a click target: the same View is cast for
    // mEmailSendButton and kept in emailSendButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.find_password_send_email_button, "field 'mEmailSendButton' and method 'onClick'");
    target.mEmailSendButton = Utils.castView(view, R.id.find_password_send_email_button, "field 'mEmailSendButton'", ImageView.class);
    emailSendButtonView = view;
    view.setOnClickListener(new FindPasswordClickListener(this, target));
    // The code input is bound as a TextView to match the activity's declared type, so any TextView
    // subclass in the layout satisfies the cast.
    target.mAuthEditText = Utils.findRequiredViewAsType(source, R.id.find_password_certification_number_edittext, "field 'mAuthEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_password_certification_number_button, "field 'mAuthButton' and method 'onClick'");
    target.mAuthButton = Utils.castView(view, R.id.find_password_certification_number_button, "field 'mAuthButton'", ImageView.class);
    authButtonView = view;
    view.setOnClickListener(new FindPasswordTapListener(this, target));
    target.mPasswordInitLayout = Utils.findRequiredViewAsType(source, R.id.find_password_init_layout, "field 'mPasswordInitLayout'", LinearLayout.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.find_password_password_edittext, "field 'mPasswordEditText'", EditText.class);
    target.mReInputPasswordEditText = Utils.findRequiredViewAsType(source, R.id.find_password_password_reinput_edittext, "field 'mReInputPasswordEditText'", EditText.class);
    // The back and re-input buttons have no activity field and are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new FindPasswordPressListener(this, target));
    view = Utils.findRequiredView(source, R.id.find_password_password_reinput_button, "method 'onClick'");
    reInputButtonView = view;
    view.setOnClickListener(new FindPasswordClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A null target means unbind already ran, and clearing this.target next makes the binding
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree, and any later
    // use of them throws NullPointerException.
    target.mTitle = null;
    target.mFindPasswordLayout = null;
    target.mEmailCertificationLayout = null;
    target.mEmailEditText = null;
    target.mEmailSendButton = null;
    target.mAuthEditText = null;
    target.mAuthButton = null;
    target.mPasswordInitLayout = null;
    target.mPasswordEditText = null;
    target.mReInputPasswordEditText = null;

    // Listeners are removed before the references are dropped, so these views stop sending clicks
    // into the activity.
    emailSendButtonView.setOnClickListener(null);
    emailSendButtonView = null;
    authButtonView.setOnClickListener(null);
    authButtonView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reInputButtonView.setOnClickListener(null);
    reInputButtonView = null;
  }
}
