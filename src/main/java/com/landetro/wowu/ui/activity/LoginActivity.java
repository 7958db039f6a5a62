/*
 * Signs a user in with email and password or through Facebook, and can send a location update to
 * the server. onCreate binds the views, gets the database singleton and a fused location client,
 * then asks for the last known location if a location permission is already held. The email button
 * first checks both fields locally and only then sends a login request whose response goes to
 * LoginCallback. The Facebook button starts the SDK login, whose result comes back through
 * onActivityResult into the callback manager and on to FacebookLoginCallback.
 */
package com.landetro.wowu.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LoginData;
import com.landetro.wowu.network.element.LoginElement;
import com.landetro.wowu.network.element.UpdateLocationElement;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.util.Arrays;

public class LoginActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    DatabaseManager databaseManager;
    LoginData loginData;

    @BindView(R.id.activity_login_email)
    EditText mEmailEdit;
    @BindView(R.id.activity_login_password)
    EditText mPasswordEdit;
    UpdateLocationElement updateLocationElement;
    /**
     * Passed as the first argument of LoginElement for the email and password login.
     */
    private final String loginType = "10";
    private final String loginTypeFacebook = "20";
    private CallbackManager callbackManager;
    private FusedLocationProviderClient locationClient;

    @SuppressLint({"MissingPermission"})
    private void requestLastLocation() {
        // Either fine or coarse permission is enough. If neither is granted, nothing is requested
        // and no permission prompt is shown from here.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Registering with the activity ties the listener to its lifecycle, so the Play
            // services task stops delivering once the activity stops.
            this.locationClient.getLastLocation().addOnSuccessListener(this, new LoginLocationSuccessListener(this));
        }
    }

    final void updateLocation(UpdateLocationElement updateLocationElement) {
        // Sends the given element to the member location-update endpoint; the server's answer goes
        // to LoginLocationCallback.
        RequestServerApi.getInstance().requestUpdateLocation(ServerApiConst.API_MEMBER_UPDATELOCATION, updateLocationElement, new LoginLocationCallback(this));
    }

    private boolean validateInput(Editable email, Editable password) {
        String message = null;
        // Both fields empty gets its own message, which takes priority over the single-field
        // messages below.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
            message = getString(R.string.str_not_input_id_and_password_noti);
        } else if (TextUtils.isEmpty(email)) {
            message = getString(R.string.str_not_input_id_noti);
        } else if (!Utility.emailPatternCheck(email.toString())) {
            message = getString(R.string.str_not_email_type_noti);
        } else if (TextUtils.isEmpty(password)) {
            message = getString(R.string.str_not_input_password_noti);
        } else if (password.length() >= 8 && password.length() <= 64) {
            if (Utility.checkContainSpecialCharacters(password.toString())) {
                message = getResources().getString(R.string.str_do_not_contain_comma);
            } else {
                return true;
            }
        } else {
            message = getString(R.string.str_not_length_password_noti);
        }
        // Reached only on failure, where message is always set by one of the branches.
        Utility.showToast(this, message, 0);
        return false;
    }

    private void loginWithFacebook() {
        // A fresh CallbackManager is created on each press and the callback is registered on it.
        // The SDK result arrives later in onActivityResult, so registering after starting the
        // login still sees it.
        this.callbackManager = CallbackManager.Factory.create();
        // Asks for only the public profile and email read permissions.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));
    }

    @OnClick({R.id.activity_login_find_password, R.id.activity_facebook_login_button, R.id.activity_login_button})
    public void OnClick(View view) {
        // One handler serves all three buttons and tells them apart by view id.
        if (view.getId() == R.id.activity_login_button) {
            Editable email = this.mEmailEdit.getText();
            Editable password = this.mPasswordEdit.getText();
            if (validateInput(email, password)) {
                // The final empty string is passed as the last LoginElement argument for email
                // login.
                requestLogin(new LoginElement(this.loginType, email.toString(), password.toString(), ""));
            }
        } else if (view.getId() == R.id.activity_facebook_login_button) {
            loginWithFacebook();
        } else if (view.getId() == R.id.activity_login_find_password) {
            startActivity(new Intent(this, FindPasswordActivity.class));
            // Finishing means Back from the password screen does not return to this login screen.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Facebook request codes are handled. callbackManager is set in loginWithFacebook,
        // which starts the flow that returns those codes, or here if this instance was recreated.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (this.callbackManager == null) {
                this.callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));
            }
            // The progress dialog is shown before the result is dispatched and uses this activity
            // as its cancel listener, whose onCancel does nothing.
            ProgressDialogUtility.showProgressDialog(this, this, "");
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The database manager is fetched but not used by the shown login flow.
        this.databaseManager = DatabaseManager.getSingleton(this);
        // The client must exist before requestLastLocation, which uses it without a null check.
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        requestLastLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog left from a login attempt so it does not outlive this
        // activity's window.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void requestLogin(LoginElement loginElement) {
        // The login response is handled by LoginCallback, which receives this activity.
        RequestServerApi.getInstance().requestLogin(ServerApiConst.API_MEMBER_LOGIN, loginElement, new LoginCallback(this));
    }
}
