/*
 * Handles the server's answer after a card in the like stack is swiped or viewed. When the
 * element's date status is not TYPE_VIEW, a matched result opens MatchActivity for the swiped card
 * and the header points are shown. For TYPE_VIEW a success does nothing and other errors stay
 * silent. An auth failure shows a login popup, 710 opens the store, and 852 reloads the like list.
 * Failures only log, and no progress dialog is touched here.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeListData;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.activity.MatchActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendMatchUpdateCallback implements Callback<MatchUpdateData> {
    final RecommendFragment fragment;

    final MatchUpdateElement element;

    /**
     * Fixed when the callback is built, so swipes made before the response arrives do not change
     * which card is read. For example, a top position of 3 at request time gives index 2 in
     * likeList.
     */
    final int swipedPosition;

    RecommendMatchUpdateCallback(RecommendFragment fragment, MatchUpdateElement element) {
        this.fragment = fragment;
        this.element = element;
        // The card that was just swiped sits one below the stack's top position at the time
        // the request is made.
        this.swipedPosition = fragment.cardStackLayoutManager.getTopPosition() - 1;
    }

    @Override
    public void onFailure(Call<MatchUpdateData> call, Throwable t) {
        DebugMsg.d("dev", "requestMatchUpdate fail");
    }

    @Override
    public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response) {
        DebugMsg.d("dev", "requestMatchUpdate onResponse");
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            MatchUpdateData data = response.body();
            if (data != null) {
                int status = data.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // A TYPE_VIEW request skips both the match screen and the header update.
                        if (!TextUtils.equals(element.getDateStatus(), RecommendFragment.TYPE_VIEW)) {
                            // Only a matchedYn of exactly "Y" opens the match screen; any other
                            // value, including null, does not.
                            if (TextUtils.equals(data.body.matchedYn, "Y")) {
                                Intent intent = new Intent(fragment.getContext(), MatchActivity.class);
                                // The card that was swiped when the request was made.
                                LikeListData.LikeList likeList = fragment.likeList.get(swipedPosition);
                                intent.putExtra("userSeq", likeList.userSeq);
                                intent.putExtra("nickname", likeList.nickname);
                                intent.putExtra("photoUrl", likeList.mainPhotoUrl);
                                // The chat room id comes from the response, while the user data
                                // comes from the swiped card.
                                intent.putExtra("roomId", data.body.chatRoomId);
                                fragment.startActivity(intent);
                            }
                            Headers headers = response.headers();
                            if (headers != null) {
                                fragment.setTitleClover(headers.get("remainPoint"),
                                        headers.get("userGrade"));
                            }
                        }
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm),
                                fragment.getString(R.string.login_noti), "", "",
                                fragment.getString(R.string.ok), "");
                        break;
                    case ServerApiConst.RESULT_POINT_FAIL_710:
                        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                        fragment.startActivity(intent);
                        break;
                    case ServerApiConst.RESULT_MATCH_UPDATE_852:
                        // Status 852 reloads the like list instead of showing a message.
                        fragment.loadLikeList();
                        break;
                    default:
                        // Error toasts are shown only for requests that are not TYPE_VIEW.
                        if (!TextUtils.equals(element.getDateStatus(), RecommendFragment.TYPE_VIEW)) {
                            Utility.showToast(fragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        }
                        break;
                }
            }
        }
    }
}
