/*
 * Handles the attendance check reply for MainActivity. On success it shows a toast with the points
 * awarded, and on a session error it opens the auth error popup. A failure is only logged, and
 * other statuses are ignored.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.AttendanceData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainAttendanceCallback implements Callback<AttendanceData> {
    final MainActivity activity;

    MainAttendanceCallback(MainActivity act){
        activity = act;
    }

    @Override
    public void onFailure(Call<AttendanceData> call, Throwable t) {
        // A transport failure is only logged; the user sees no message.
        DebugMsg.d("dev", "requestAttendance fail");
    }

    @Override
    public void onResponse(Call<AttendanceData> call, final Response<AttendanceData> response) {
        DebugMsg.d("dev", "requestAttendance onResponse");
        if(response != null && response.isSuccessful()) {
            // body.point is a string, and a toast appears only when it is non-empty and not "0".
            // For example, "5" is substituted into the attendance notice format, while "0" or an
            // empty value shows nothing.
            AttendanceData responseData = response.body();if(responseData != null) {
                if(responseData.status == ServerApiConst.RESULT_SUCCESS) {
                    if(!TextUtils.isEmpty(responseData.body.point) && !TextUtils.equals(responseData.body.point, "0"))
                        Utility.showToast(activity, String.format(activity.getString(R.string.attendance_clover_add_noti), responseData.body.point), Toast.LENGTH_SHORT);

                } else if(responseData.status == ServerApiConst.RESULT_AUTH_FAIL){
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                }
            }
        }
    }
}
