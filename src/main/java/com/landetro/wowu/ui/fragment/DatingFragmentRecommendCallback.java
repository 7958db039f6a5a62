/*
 * Handles the server reply to the recommended list request for DatingFragment. A successful reply
 * is stored on the fragment, and its status chooses the screen: cards with a countdown, an empty
 * screen whose text depends on the empty type and the launched flag, an authentication popup, or a
 * plain empty screen. On a success status, the remainPoint and userGrade headers are broadcast as
 * well. The progress dialog is dismissed on every path, including failure.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendListData;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DatingFragmentRecommendCallback implements Callback<RecommendListData>
{
    DatingFragmentRecommendCallback(DatingFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Fragment whose views, adapter and state this callback updates directly.
     */
    final DatingFragment fragment;

    @Override
    public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response)
    {
        DebugMsg.d("aram", "requestRecommendList onResponse");
        if (response != null)
        {
            // A failed HTTP reply, or a fragment that is no longer added, changes nothing; only
            // the dialog is dismissed below.
            if (response.isSuccessful() && fragment.isAdded())
            {
                RecommendListData data = response.body();
                if (data != null)
                {
                    // Stored before the status is checked, so an error status still replaces the
                    // previous data.
                    fragment.recommendListData = data;
                    int status = data.status;
                    switch (status)
                    {
                        case ServerApiConst.RESULT_SUCCESS:
                            // With a null body no view changes, but the headers are still read
                            // below.
                            if (fragment.recommendListData.body != null)
                            {
                                if (fragment.recommendListData.body.list != null && fragment.recommendListData.body.list.size() > 0)
                                {
                                    fragment.mCardStackView.setVisibility(View.VISIBLE);
                                    fragment.mEmptyLayout.setVisibility(View.GONE);

                                    fragment.adapter.setDataSet(fragment.recommendListData.body.list);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.updateLeftOverlay(0);

                                    // The empty text and info layout are set while the empty
                                    // layout is hidden, matching the non-filter empty state
                                    // further down.
                                    fragment.mEmptyText.setText(R.string.suggested_empty_2);
                                    fragment.mInfoLayout.setVisibility(View.VISIBLE);
                                    // remainTime arrives as a string and is parsed to an int for
                                    // the card timer.
                                    fragment.startCardTimer(Integer.parseInt(fragment.recommendListData.body.remainTime));
                                }
                                else
                                {
                                    fragment.mCardStackView.setVisibility(View.GONE);
                                    fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                                    String emptyType = fragment.recommendListData.body.emptyType;
                                    // The filter empty type shows its own text and hides the info
                                    // layout, and starts no timer.
                                    if (TextUtils.equals(emptyType, fragment.EMPTY_TYPE_FILTER))
                                    {
                                        fragment.mEmptyText.setText(fragment.getString(R.string.suggested_empty));
                                        fragment.mInfoLayout.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        // The first non-filter empty reply after launch switches
                                        // MainActivity's menu with menuChange(2, -1) and clears
                                        // launched. Later empty replies show the countdown text
                                        // and start the timer instead.
                                        if (fragment.launched)
                                        {
                                            ((MainActivity) fragment.getActivity()).menuChange(2, -1);
                                            fragment.launched = false;
                                        }
                                        else
                                        {
                                            fragment.mEmptyText.setText(R.string.suggested_empty_2);
                                            fragment.mInfoLayout.setVisibility(View.VISIBLE);
                                            fragment.startCardTimer(Integer.parseInt(fragment.recommendListData.body.remainTime));
                                        }
                                    }

                                    // Every empty screen gets a random image, so
                                    // randomEmptyImageIndex must return a valid index into
                                    // emptyImages.
                                    int imgIndex = fragment.randomEmptyImageIndex();
                                    fragment.mEmptyImage.setBackgroundResource(fragment.emptyImages[imgIndex]);
                                }
                            }

                            Headers headers = response.headers();
                            if (headers != null)
                            {
                                // A missing or empty remainPoint is sent as "0"; userGrade is
                                // passed on as read, and OkHttp returns null for an absent header.
                                String point = headers.get("remainPoint");
                                if (TextUtils.isEmpty(point)) point = "0";
                                String grade = headers.get("userGrade");
                                fragment.sendPointBroadcast(point, grade);
                            }

                            break;
                        case ServerApiConst.RESULT_AUTH_FAIL:
                            fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "",
                                    fragment.getString(R.string.ok), "");
                            break;
                        // Any other status shows the empty screen without touching the info layout
                        // or the timer.
                        default:
                            fragment.mCardStackView.setVisibility(View.GONE);
                            fragment.mEmptyLayout.setVisibility(View.VISIBLE);

                            fragment.mEmptyText.setText(R.string.suggested_empty_2);
                            int imgIndex = fragment.randomEmptyImageIndex();
                            fragment.mEmptyImage.setBackgroundResource(fragment.emptyImages[imgIndex]);
                    }
                }
                else
                {
                    // A successful reply with no body shows the same plain empty screen.
                    fragment.mCardStackView.setVisibility(View.GONE);
                    fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.mEmptyText.setText(R.string.suggested_empty_2);
                    int imgIndex = fragment.randomEmptyImageIndex();
                    fragment.mEmptyImage.setBackgroundResource(fragment.emptyImages[imgIndex]);

                }
            }
        }

        // Runs on every response path, whether or not the views were updated.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<RecommendListData> call, Throwable t)
    {
        // A network failure leaves the views as they were and only closes the dialog.
        DebugMsg.d("aram", "requestRecommendList fail");
        ProgressDialogUtility.dismissProgressDialog();
    }
}
