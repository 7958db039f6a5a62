/*
 * Handles the reply to a photo update in RevaluationActivity. Success broadcasts a view refresh
 * and reloads the profile. Face-check codes 601 and 603 show the server message plus a photo tip
 * popup, and any other status shows only the message. The progress dialog is closed after every
 * response and on failure.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RevaluationUpdateCallback implements Callback<BaseData> {
    final RevaluationActivity activity;

    RevaluationUpdateCallback(RevaluationActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure only closes the progress dialog, with no toast or retry.
     */
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                int status = data.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // 데이터 변경 성공
                        this.activity.sendViewRefreshBroadcast();
                        // Reloading after the broadcast fetches the profile again rather than
                        // patching it locally.
                        this.activity.loadProfile();
                        break;
                    // Both face failure codes share one branch: the server's message goes into a
                    // short toast, then the photo tip popup opens with the "photo_tip" type.
                    case ServerApiConst.RESULT_FACE_FAIL_601:
                    case ServerApiConst.RESULT_FACE_FAIL_603:
                        Utility.showToast(this.activity, response.body().message, Toast.LENGTH_SHORT);
                        this.activity.showPhotoTipPopup("photo_tip");
                        break;
                    default:
                        // 기타 에러
                        Utility.showToast(this.activity, response.body().message, Toast.LENGTH_SHORT);
                        break;
                }
            }

        }
        // Dismissed on every onResponse path, including a non-2xx response or a null body.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
