/*
 * Handles the server's reply to a match update sent from RelationFragment. The reply is read only
 * after a successful HTTP exchange while the fragment is still attached, and the body's status
 * then picks the outcome. Success advances the fragment to its next card and refreshes the title
 * from the reply headers. An auth failure shows the login popup, and status 710 opens the store.
 * Any other status may show the server's message, depending on the date status of the update that
 * was sent.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RelationMatchUpdateCallback implements Callback<MatchUpdateData> {

    /**
     * The fragment that sent the request; every outcome is applied through it.
     */
    final RelationFragment relationFragment;
    /**
     * The update that was sent; its date status decides the tab mark and whether errors are shown.
     */
    final MatchUpdateElement element;

    RelationMatchUpdateCallback(RelationFragment relationFragment, MatchUpdateElement element) {
        this.relationFragment = relationFragment;
        this.element = element;
    }

    @Override
    public void onFailure(Call<MatchUpdateData> call, Throwable t) {
         // Failures are only logged; the current card stays.
         DebugMsg.d("aram", "requestMatchUpdate fail");
    }

    @Override
    public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response) {
         DebugMsg.d("aram", "requestMatchUpdate onResponse");
        // Non-2xx replies, and replies arriving after the fragment has left its activity, are
        // dropped, since the calls below (getString, getActivity, startActivity) need an attached
        // fragment.
        if (response != null && response.isSuccessful() && relationFragment.isAdded()) {
            MatchUpdateData data = response.body();
            // A reply without a body ends the handling with nothing shown.
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Only a GOOD update marks tab 2 as new.
                        if (TextUtils.equals(element.getDateStatus(), RelationFragment.RECOMMENDTYPE_GOOD)) {
                            ((MainActivity)relationFragment.getActivity()).setTabNewImage(2);
                        }

                        // Advances to the next card after every successful update, whatever the
                        // date status.
                        relationFragment.showNext();

                        // A header the server leaves out reaches setTitleClover as null.
                        Headers headers = response.headers();
                        if (headers != null) {
                            relationFragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                        }
                        break;

                    case ServerApiConst.RESULT_AUTH_FAIL:
                        // Shows an alarm popup with the login notice and an OK label; no card
                        // change follows.
                        relationFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,relationFragment.getString(R.string.alarm), relationFragment.getString(R.string.login_noti), "", "", relationFragment.getString(R.string.ok), "");
                        break;

                    case ServerApiConst.RESULT_POINT_FAIL_710:
                        // Status 710 opens the store screen and leaves the current card in place.
                        Intent intent = new Intent(relationFragment.getContext(), StoreActivity.class);
                        relationFragment.startActivity(intent);
                        break;

                    // Status 852 ends with no toast and no card change.
                    case ServerApiConst.RESULT_MATCH_UPDATE_852:
                        break;

                    default:
                        // VIEW updates never toast errors; every other date status shows the
                        // server message.
                        if (!TextUtils.equals(element.getDateStatus(), RelationFragment.RECOMMENDTYPE_VIEW)) {
                            Utility.showToast(relationFragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        }

                        break;
                }
            }
        }
    }
}
