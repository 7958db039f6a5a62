/*
 * Keeps the user on a gate screen until the app's runtime permissions are granted and location
 * settings are checked through Google Play services. onCreate builds a high-accuracy
 * LocationRequest and an auto-managed GoogleApiClient, and both must exist before
 * showSettingDialog runs. The right button requests the still-denied permissions on API 23 and up,
 * or checks location settings when Utility.isPlacementInfoOn is false. onRequestPermissionsResult
 * closes the screen once every requested permission is granted, and it shows a dialog naming the
 * missing permissions when each one was refused with no rationale to show. onResume also closes it
 * whenever Utility reports all permissions granted, while back and the left button end the whole
 * task.
 */
package com.landetro.wowu.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.landetro.wowu.R;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

public class PermissionActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Location update timing in milliseconds: 10000 asks for roughly one fix every 10 seconds, and
     * the next field keeps updates from arriving more often than every 5000 ms.
     */
    private final long mUpdateInterval = 10000;
    private final long mFastestInterval = 5000;
    /**
     * Client id passed to enableAutoManage; an activity holds at most one auto-managed client per
     * id.
     */
    private final int mAutoManageId = 0;
    /**
     * Request code that onActivityResult matches; only a RESULT_OK result carrying this code
     * re-runs the permission request.
     */
    final int mSettingsRequestCode = 199;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Null until showPermissionDialog finds denied permissions, then rebuilt on each such call.
     */
    Dialog mPermissionDialog = null;

    /**
     * Asks the system only for the permissions Utility reports as denied, using request code 0 so
     * that case 0 of onRequestPermissionsResult handles the answer. Runtime requests exist only
     * above API 22, so older versions do nothing here. A null or empty list sends no request, and
     * no callback follows.
     */
    void requestDeniedPermissions() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ArrayList<String> deniedPermission = Utility.getDeniedPermissionList();
            if (deniedPermission != null && deniedPermission.size() > 0) {
                ActivityCompat.requestPermissions(this, deniedPermission.toArray(new String[deniedPermission.size()]), 0);
            }
        }
    }

    /**
     * Describes the updates that showSettingDialog checks the device settings against; onCreate
     * runs this before any button can reach that check.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(mUpdateInterval);
        mLocationRequest.setFastestInterval(mFastestInterval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * enableAutoManage ties the client to this FragmentActivity's lifecycle and sends unresolved
     * connection failures to the listener passed with it; the explicit connect starts the first
     * connection at once.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, mAutoManageId, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Re-reads the denied list and returns without a dialog when it is null or empty. Otherwise it
     * builds the dialog from the shared custom layout, with the title line and title cancel button
     * hidden. Touches outside cannot dismiss it, so only the two buttons and the key listener,
     * each given this activity, can act on it.
     */
    private void showPermissionDialog() {
        ArrayList<String> deniedPermission = Utility.getDeniedPermissionList();
        if(deniedPermission == null || deniedPermission.isEmpty()) return;

        mPermissionDialog = new Dialog(this);

        final View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        TextView titleTextView = (TextView)dialogView.findViewById(R.id.custom_dialog_title_textview);
        titleTextView.setText(getString(R.string.alarm));
        dialogView.findViewById(R.id.custom_dialog_title_line).setVisibility(View.GONE);
        LinearLayout titleCancelBtn = (LinearLayout) dialogView.findViewById(R.id.custom_dialog_title_cancel_button);
        titleCancelBtn.setVisibility(View.GONE);

        LinearLayout bodyLayout = (LinearLayout)dialogView.findViewById(R.id.custom_dialog_body_layout);
        bodyLayout.setBackgroundResource(R.drawable.bottom_radius_30_solid_ffffff);

        final TextView leftBtn = (TextView)dialogView.findViewById(R.id.custom_dialog_bottom_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(getString(R.string.str_finish));
        leftBtn.setOnClickListener(new PermissionCloseClickListener(this));

        final TextView rightBtn = (TextView)dialogView.findViewById(R.id.custom_dialog_bottom_right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getString(R.string.setting));
        rightBtn.setOnClickListener(new PermissionSettingsClickListener(this));

        mPermissionDialog.setOnKeyListener(new PermissionKeyListener(this));

        final View defaultTextView = getLayoutInflater().inflate(R.layout.include_custom_dialog_default_text, null);
        final TextView bodyTv = (TextView) defaultTextView.findViewById(R.id.custom_dialog_default_textview);
        final TextView subBodyTv = (TextView) defaultTextView.findViewById(R.id.custom_dialog_default_sub_textview);
        subBodyTv.setVisibility(View.GONE);

        // Joins the readable names of the four known permissions with ", "; for example, denied
        // CAMERA and READ_CONTACTS give the camera string, a comma, then the contacts string. Any
        // other permission maps to an empty name and is left out, so names can stay empty.
        String names = "";
        for(int i = 0;i < deniedPermission.size(); i++) {
            String permission = deniedPermission.get(i);
            String name;
            if(TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                name = getString(R.string.permission_storage);
            } else if(TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                name = getString(R.string.permission_camera);
            } else if(TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                name = getString(R.string.permission_location);
            } else if(TextUtils.equals(permission, Manifest.permission.READ_CONTACTS)) {
                name = getString(R.string.contacts);
            } else {
                name = "";
            }

            if(!TextUtils.isEmpty(name)) {
                if(TextUtils.isEmpty(names)) names = name;
                else names = names + ", " + name;
            }
        }

        bodyTv.setText(String.format(getString(R.string.permission_necessary_body), names));

        bodyLayout.addView(defaultTextView);

        // requestWindowFeature must come before setContentView, or the framework throws; the
        // transparent window background leaves only the inflated layout visible.
        mPermissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPermissionDialog.setCanceledOnTouchOutside(false);
        if(dialogView != null) mPermissionDialog.setContentView(dialogView);

        final WindowManager.LayoutParams dialogParam = mPermissionDialog.getWindow().getAttributes();
        // Sets how strongly the screen behind is dimmed, from 0 for none to 1 for black, on the
        // dialog window's own attributes before show.
        dialogParam.dimAmount = 0.7f;

        mPermissionDialog.show();
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity, so leaving here does not return to the previous screen.
     */
    public void applicationFinish() {
        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == mSettingsRequestCode && resultCode == RESULT_OK) {
            requestDeniedPermissions();
        }
    }

    /**
     * Back exits the same way as the left button instead of only closing this screen.
     */
    @Override
    public void onBackPressed() {
        applicationFinish();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        DebugMsg.d("aram", "connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DebugMsg.d("aram", "connection fail");
    }

    /**
     * Locks the current orientation, so turning the device does not rotate this screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        setContentView(R.layout.activity_permission);

        ButterKnife.bind(this);

        // The location request is created before the client so that a later settings check always
        // has it; both are built once per activity instance.
        createLocationRequest();
        buildGoogleApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mGoogleApiClient.isConnected()) mGoogleApiClient.disconnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Splits each result into granted or permanently denied, where permanently denied means
     * refused and shouldShowRequestPermissionRationale returns false, as after the user picks
     * "don't ask again". The dialog appears only when every entry is permanently denied, and the
     * screen finishes only when every entry is granted. A mix, such as CAMERA granted and
     * READ_CONTACTS refused once, does neither and leaves the screen open. An empty result array
     * keeps both flags true and takes the dialog path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 0:
                int index;
                boolean[] permissionGrantedArray = new boolean[permissions.length];
                boolean[] permissionDeniedPermanentArray = new boolean[permissions.length];

                for(index = 0; index < permissions.length; index++) {
                    permissionGrantedArray[index] = (grantResults[index] == PackageManager.PERMISSION_GRANTED);
                    permissionDeniedPermanentArray[index] = !permissionGrantedArray[index] && !ActivityCompat.shouldShowRequestPermissionRationale (this, permissions[index]);
                }

                boolean isDeniedPermanent = true;
                for(int i = 0; i < permissionDeniedPermanentArray.length; i++) {
                    if(!permissionDeniedPermanentArray[i]) isDeniedPermanent = false;
                }

                if(isDeniedPermanent) {
                    showPermissionDialog();
                }
                else {
                    boolean checkAllGranted = true;
                    for(int i = 0; i < permissionGrantedArray.length ; i++) {
                        if(!permissionGrantedArray[i]) checkAllGranted = false;
                    }
                    if(checkAllGranted) {
                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returning from the system settings screen passes through here, so a permission granted there
     * closes this screen without another request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Utility.checkAllPermissionGranted()) {
            finish();
        }
    }

    /**
     * Asks Play services whether the device's location settings satisfy mLocationRequest through
     * the connected client. The answer arrives asynchronously in
     * PermissionLocationSettingsCallback, and nothing else happens here.
     */
    public void showSettingDialog() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new PermissionLocationSettingsCallback(this));
    }

    /**
     * Right button: when placement info is on, it re-requests denied permissions, and the SDK
     * check repeats the one inside requestDeniedPermissions. When placement info is off, it checks
     * location settings instead. Left button: exits like back.
     */
    @OnClick({R.id.activity_permission_left, R.id.activity_permission_right})
    public void onClick(View view) {
        if(view.getId() == R.id.activity_permission_right) {
            if(Utility.isPlacementInfoOn()) {
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestDeniedPermissions();
                }
            }
            else {
                showSettingDialog();
            }
        }
        else if(view.getId() == R.id.activity_permission_left) {
            applicationFinish();
        }
    }
}
