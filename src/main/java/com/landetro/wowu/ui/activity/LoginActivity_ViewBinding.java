/*
 * Connects a LoginActivity to its layout. It assigns the email and password fields and gives the
 * login, Facebook login and find-password views debounced listeners that all call the activity's
 * OnClick with the clicked view. The three clickable views are kept here so unbind can detach
 * their listeners. unbind may run once; a second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private View facebookLoginButtonView;
    private View findPasswordButtonView;
    private LoginActivity target;
    private View loginButtonView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_email, "field 'mEmailEdit'", EditText.class);
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_password, "field 'mPasswordEdit'", EditText.class);
        // The login button has no field on the activity; it is looked up only to attach the
        // listener.
        View view = Utils.findRequiredView(source, R.id.activity_login_button, "method 'OnClick'");
        this.loginButtonView = view;
        // Debouncing drops repeat taps that arrive before the previous click has been handled,
        // which keeps a double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.activity_facebook_login_button, "method 'OnClick'");
        this.facebookLoginButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.activity_login_find_password, "method 'OnClick'");
        this.findPasswordButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call throw at the check above.
        this.target = null;
        target.mEmailEdit = null;
        target.mPasswordEdit = null;
        // Removing each listener drops its reference to the activity, and nulling the field
        // releases the view.
        this.loginButtonView.setOnClickListener(null);
        this.loginButtonView = null;
        this.facebookLoginButtonView.setOnClickListener(null);
        this.facebookLoginButtonView = null;
        this.findPasswordButtonView.setOnClickListener(null);
        this.findPasswordButtonView = null;
    }
}
