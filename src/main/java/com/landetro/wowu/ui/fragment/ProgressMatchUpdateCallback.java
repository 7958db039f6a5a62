/*
 * Retrofit callback for a match status update made from a ProgressFragment. On success, a CANCEL
 * request removes the child at the given position from the new-match group, and any other request
 * only redraws the adapter. The title is then updated from the point and grade headers. Status 852
 * changes nothing, an auth failure opens the login popup, and remaining statuses toast the server
 * message.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressMatchUpdateCallback implements Callback<MatchUpdateData>
{
    final ProgressFragment progressFragment;
    final MatchUpdateElement element;
    /**
     * Child position within the new-match group, used only when the update cancels the match.
     */
    final int position;

    ProgressMatchUpdateCallback(ProgressFragment fragment, MatchUpdateElement element, int position)
    {
        this.progressFragment = fragment;
        this.element = element;
        this.position = position;
    }

    @Override
    public void onFailure(Call<MatchUpdateData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestMatchUpdate fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response)
    {
        DebugMsg.d("aram", "requestMatchUpdate onResponse");
        if(response != null && response.isSuccessful() && this.progressFragment.isAdded())
        {
            MatchUpdateData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    // The branch follows the status that was sent in the request, not the response
                    // body; for example, a request with dateStatus CANCEL removes the row.
                    if(TextUtils.equals(this.element.getDateStatus(), "CANCEL"))
                    {
                        this.progressFragment.adapter.removeChild(ProgressFragment.TYPE_NEW_MATCHED, position);
                    }
                    else
                    {
                        // Non-cancel updates keep the row and only redraw the list in place.
                        this.progressFragment.adapter.notifyDataSetChanged();
                    }

                    // 클로버, 등급 값
                    Headers headers = response.headers();
                    if(headers != null)
                    {
                        // Either header may be absent and is then passed to the title as null.
                        this.progressFragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                    }

                }
                else if(data.status == ServerApiConst.RESULT_MATCH_UPDATE_852)
                {
                    // no action for status 852
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // Auth failure leaves the list unchanged and shows the login notice popup.
                    this.progressFragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.progressFragment.getString(R.string.alarm), this.progressFragment.getString(R.string.login_noti), "", "",
                            this.progressFragment.getString(R.string.ok), "");
                }
                else
                {
                    // Statuses other than success, 852 and auth failure show the server-supplied
                    // message.
                    Utility.showToast(this.progressFragment.getContext(), data.message, 0);
                }
            }
        }

        // Dismissal runs after every response, including one ignored because the fragment was
        // detached.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
