/*
 * Handles the point check made before a visitor's profile is opened. On success, a point value of
 * 7 or more opens DatingDetailActivity for the visitor at the adapter's selected position and
 * marks that entry viewed. A lower value opens the store. The selection is then cleared and the
 * header points are broadcast. Other statuses show a login popup or a toast, and a failed call
 * clears the selection and toasts the error.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VisitorPointCallback implements Callback<PointData> {
    final SearchVisitorsFragment fragment;

    VisitorPointCallback(SearchVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t) {
        if (fragment.isAdded()) {
            fragment.adapter.setSelectedPosition(-1);
            fragment.adapter.notifyDataSetChanged();
            // Falls back to the throwable's toString when it has no localized message, so the
            // toast never gets null text.
            Utility.showToast(fragment.getContext(), t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response) {
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            PointData data = response.body();
            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // For example, a value of 7 opens the detail screen and 6 opens the store.
                    if (data.body.point >= 7) {
                        Intent intent = new Intent(fragment.getContext(), DatingDetailActivity.class);
                        // The selected position is read three times here and must still point into
                        // the list, which is why it is reset to -1 only afterwards.
                        intent.putExtra("userSeq",
                                fragment.discoverSearch.list.get(fragment.adapter.getSelectedPosition()).userSeq);
                        intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_VISITORS);
                        intent.putExtra("photoUrl", fragment.discoverSearch.list.get(fragment.adapter.getSelectedPosition()).photoUrl);
                        fragment.startActivity(intent);
                        // The entry is marked in the local list, so the redraw below sees viewYn
                        // as "Y".
                        fragment.discoverSearch.list.get(fragment.adapter.getSelectedPosition()).viewYn = "Y";
                    } else {
                        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                        fragment.startActivity(intent);
                    }
                    fragment.adapter.setSelectedPosition(-1);
                    fragment.adapter.notifyDataSetChanged();
                    Headers headers = response.headers();
                    if (headers != null) {
                        String clover = headers.get("remainPoint");
                        // A missing or empty remainPoint is broadcast as "0"; userGrade is passed
                        // as is, even when null.
                        if (TextUtils.isEmpty(clover)) {
                            clover = "0";
                        }
                        String ticket = headers.get("userGrade");
                        fragment.sendPointBroadcast(clover, ticket);
                    }
                }
            }
            // Statuses other than 200 come with a body too.
            if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                // An auth failure shows the login popup; any other non-success status toasts the
                // server's message.
                if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    SearchVisitorsFragment visitorsFragment = fragment;
                    visitorsFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, visitorsFragment.getString(R.string.alarm),
                            visitorsFragment.getString(R.string.login_noti), "", "",
                            visitorsFragment.getString(R.string.ok), "");
                } else {
                    Utility.showToast(fragment.getContext(), data.message, Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
