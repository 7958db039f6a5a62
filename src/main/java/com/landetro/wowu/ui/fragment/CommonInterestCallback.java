/*
 * Fills the chat screen's interest views from a common-interest response. When the two users share
 * interests, their names are shown with the chat_start_info and str_interest_message texts.
 * Otherwise the names from the yourInterests list are shown with the second variants of both
 * texts. A failed call only logs. Nothing changes unless the call succeeded, the fragment is still
 * added and the status is success.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CommonInterestData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommonInterestCallback implements Callback<CommonInterestData> {
    final ChatFragment fragment;

    CommonInterestCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<CommonInterestData> call, Throwable t) {
        DebugMsg.d("dev", "requestCommonInterest() fail");
    }

    @Override
    public void onResponse(Call<CommonInterestData> call, Response<CommonInterestData> response) {
        DebugMsg.d("dev", "requestCommonInterest() onResponse");
        // The isAdded check keeps getString and the view updates off a fragment that is no longer
        // attached.
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            CommonInterestData data = response.body();
            if (data != null) {
                int status = data.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    CommonInterestData.ResponseCommonInterest body = data.body;
                    String names;
                    String message;
                    if (body.commonInterestsCnt > 0) {
                        names = fragment.getInterestNames(body.commonInterests);
                        message = fragment.getString(R.string.chat_start_info);
                    } else {
                        names = fragment.getInterestNames(body.yourInterests);
                        message = fragment.getString(R.string.chat_start_info_2);
                    }
                    fragment.matchInterest.setText(names);
                    fragment.matchInterestText.setText(message);
                    String aboutMessage = "";
                    // Tests the same count as the branch above, so the top text and the names
                    // chosen there always come from the same list.
                    if (data.body.commonInterestsCnt > 0) {
                        aboutMessage = String.format(fragment.getString(R.string.str_interest_message), names);
                    } else {
                        aboutMessage = String.format(fragment.getString(R.string.str_interest_message_2), names);
                    }
                    fragment.topInterestInfoText.setText(aboutMessage);
                }
            }
        }
    }
}
