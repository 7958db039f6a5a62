/*
 * Retrofit callback for a charm rating submitted from an AttractiveFragment. On a success status
 * it broadcasts a view refresh, advances to the next entry and forwards the remainPoint and
 * userGrade headers. An auth failure opens the login popup. Other statuses, a null body and
 * network failures only dismiss the progress dialog.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmRatingData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmRatingCallback implements Callback<CharmRatingData>
{
    final AttractiveFragment attractiveFragment;

    CharmRatingCallback(AttractiveFragment fragment)
    {
        this.attractiveFragment = fragment;
    }


    @Override
    public void onFailure(Call<CharmRatingData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestCharmList fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<CharmRatingData> call, Response<CharmRatingData> response)
    {
        DebugMsg.d("aram", "requestCharmRating onResponse");
        if(response != null && response.isSuccessful() && this.attractiveFragment.isAdded())
        {
            CharmRatingData data = response.body();
            if(data != null)
            {
                // Only a success status advances, so after any other status the user stays on the
                // same entry.
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    // The refresh broadcast goes out before this fragment moves to the next entry.
                    attractiveFragment.sendViewRefreshBroadcast();

                    // 다음으루
                    attractiveFragment.showNext();

                    // 클로버, 등급 값
                    Headers headers = response.headers();
                    if(headers != null)
                    {
                        String remainPoint = headers.get("remainPoint");
                        // A missing or empty remainPoint is reported as "0"; the grade header is
                        // forwarded even when absent.
                        if(TextUtils.isEmpty(remainPoint))
                        {
                            remainPoint = "0";
                        }
                        String userGrade = headers.get("userGrade");
                        this.attractiveFragment.sendPointUpdateBroadcast(remainPoint, userGrade);
                    }
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // The login notice popup is shown without advancing, so the entry stays on
                    // screen behind it.
                    this.attractiveFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.attractiveFragment.getString(R.string.alarm), this.attractiveFragment.getString(R.string.login_noti), "", "",
                            this.attractiveFragment.getString(R.string.ok), "");
                }
            }
        }

        // Dismissal also runs when the fragment was detached or the body was null.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
