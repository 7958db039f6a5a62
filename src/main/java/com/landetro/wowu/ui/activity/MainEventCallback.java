/*
 * Handles the event query result for MainActivity. A success status with an attendance event makes
 * the activity show its attendance popup with that event's point code. An auth failure shows the
 * login-required popup. A transport failure is only logged, while an unsuccessful response, a null
 * body or any other status is ignored.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.EventData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainEventCallback implements Callback<EventData> {
  final MainActivity activity;

  MainEventCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<EventData> call, Throwable t) {
    DebugMsg.d("jdoe", "requestEvent fail");
  }

  @Override
  public void onResponse(Call<EventData> call, Response<EventData> response) {
    DebugMsg.d("jdoe", "requestEvent onResponse");
    if(response == null || !response.isSuccessful())	return;

    EventData eventData = response.body();
    if(eventData != null) {
      if (eventData.status == ServerApiConst.RESULT_SUCCESS) {
        // A success reply may lack a body or an attendance event, and then no popup is shown.
        if (eventData.body != null && eventData.body.attendanceEvent != null) {
          activity.showAttendanceEventPopup(eventData.body.attendanceEvent.pointCode);
          response.headers();
        }
      } else if (eventData.status == ServerApiConst.RESULT_AUTH_FAIL) {
        String error = "auth_error";
        activity.showTextPopup(error, activity.getString(R.string.alarm),
            activity.getString(R.string.login_noti), "",
            "", activity.getString(R.string.ok));
      }
    }
  }
}
