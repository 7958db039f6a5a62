/*
 * Handles a point-balance reply for the entry that SendFavorFragment has marked as pending through
 * pendingGroup and pendingChild. When the status is success and the pending position still names
 * an entry of sendGoodList, it opens that user's profile if the point balance is at least 5, and
 * the store otherwise. In any other case the pending position is cleared. It also refreshes the
 * parent title from the remainPoint and userGrade headers, shows the login popup on auth failure,
 * toasts other failure messages, and always closes the progress dialog.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendFavorPointCallback implements Callback<PointData> {
    final SendFavorFragment fragment;

    SendFavorPointCallback(SendFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response) {

        if (response != null && response.isSuccessful() && this.fragment.isAdded()) {
            PointData pointData = response.body();

            if (pointData != null) {
                // Only group 0 is handled, and its child index is read from sendGoodList. The
                // child must not be -1 and must be below the list size. For example, child 2
                // passes with 3 entries and fails with 2.
                if (pointData.status == ServerApiConst.RESULT_SUCCESS && this.fragment.responseData != null && this.fragment.responseData.sendGoodList != null && this
                        .fragment.pendingGroup == 0 && (this.fragment.pendingChild != -1) && this.fragment
                        .responseData.sendGoodList.size() > fragment.pendingChild) {
                    Intent intent;
                    // With enough points open the profile, otherwise go to the store
                    if (pointData.body.point >= 5) {
                        intent = new Intent(fragment.getContext(), DatingDetailActivity.class);
                        intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_SEND_GOOD);
                        // The profile screen needs the call type plus the chosen entry's userSeq
                        // and mainPhotoUrl, all taken from the same pending index.
                        intent.putExtra("userSeq", this.fragment.responseData.sendGoodList.get(fragment
                                .pendingChild).userSeq);
                        intent.putExtra("photoUrl", fragment.responseData.sendGoodList.get(fragment
                                .pendingChild).mainPhotoUrl);
                    } else {
                        intent = new Intent(fragment.getContext(), StoreActivity.class);
                    }
                    // The pending position is not reset on this path, so it stays set after the
                    // new screen opens.
                    fragment.startActivity(intent);
                } else {
                    // A failed check clears the pending position, so a stale index is not used on
                    // a later reply.
                    fragment.pendingGroup = -1;
                    fragment.pendingChild = -1;
                }
                // The cast requires the parent fragment to be a LikeHistoryFragment. The headers
                // are applied for any parsed body, whatever its status.
                Headers headers = response.headers();
                if (headers != null) {
                    ((LikeHistoryFragment) fragment.getParentFragment())
                            .setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                }
            }
            if (pointData != null && pointData.status == ServerApiConst.RESULT_AUTH_FAIL) {
                fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm),
                        fragment.getString(R.string.login_noti), "", "",
                        fragment.getString(R.string.ok), "");
            } else if (pointData != null && pointData.status != ServerApiConst.RESULT_SUCCESS) {
                // For failure statuses other than auth failure, the pending position is reset
                // again before the server's message is shown.
                fragment.pendingGroup = -1;
                fragment.pendingChild = -1;
                Utility.showToast(fragment.getContext(), pointData.message, Toast.LENGTH_SHORT);
            }
        }
        // Runs after every response, including HTTP errors and replies that arrive after the
        // fragment is detached.
        ProgressDialogUtility.dismissProgressDialog();
    }

}
