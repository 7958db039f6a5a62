/*
 * Handles the server's reply to the match update sent for one swiped card in DatingFragment. On
 * success, unless the element's date status is the view type, it opens the match screen when
 * matchedYn is "Y" and broadcasts the point and grade read from the response headers. An auth
 * failure shows the auth-error popup, a point shortage opens the store, and status 852 reloads the
 * recommend list. Any other status shows the server's message as a toast, except for the view
 * type. Network failures, empty bodies and replies after the fragment has left its activity are
 * ignored.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.data.RecommendListData;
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

class MatchUpdateCallback implements Callback<MatchUpdateData> {
  final DatingFragment fragment;

  final MatchUpdateElement element;

  final int swipedPosition;

  MatchUpdateCallback(DatingFragment fragment, MatchUpdateElement element) {
    this.fragment = fragment;
    this.element = element;
    // The card that was just swiped sits one below the stack's top position at the time the
    // request is made.
    this.swipedPosition = fragment.layoutManager.getTopPosition() - 1;
  }

  @Override
  public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response) {
    DebugMsg.d("jdoe", "requestMatchUpdate onResponse");
    // isAdded() guards the calls below, because getContext() and startActivity fail once the
    // fragment is detached.
    if (response != null && response.isSuccessful() && this.fragment.isAdded()) {
      MatchUpdateData data = response.body();
      if (data != null) {
        switch (data.status) {
          case ServerApiConst.RESULT_SUCCESS:
            if(!TextUtils.equals(element.getDateStatus(), DatingFragment.RECOMMENDTYPE_VIEW)) {
              if (TextUtils.equals(data.body.matchedYn, "Y")) {
                Intent matchIntent = new Intent(this.fragment.getContext(), MatchActivity.class);
                // Uses the card that was swiped when the request was made. The list must hold that
                // entry and its first photo.
                RecommendListData.Info itemInfo = this.fragment.recommendListData.body.list.get(swipedPosition);
                matchIntent.putExtra("userSeq", itemInfo.userSeq);
                matchIntent.putExtra("nickname", itemInfo.memInfo.nickname);
                matchIntent.putExtra("photoUrl", itemInfo.memInfo.photos.get(0));
                matchIntent.putExtra("roomId", data.body.chatRoomId);
                this.fragment.startActivity(matchIntent);
              }

              // Read whether or not a match happened, so every non-view success updates the point
              // display.
              Headers headers = response.headers();
              if (headers != null) {
                String point = headers.get("remainPoint");
                // A missing or empty remainPoint header is sent as "0". A missing userGrade header
                // is passed on as null.
                if (TextUtils.isEmpty(point)) {
                  point = "0";
                }
                String grade = headers.get("userGrade");
                this.fragment.sendPointBroadcast(point, grade);
              }
            }
            break;
          case ServerApiConst.RESULT_AUTH_FAIL:
            this.fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.fragment.getString(R.string.alarm), this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
            break;
          case ServerApiConst.RESULT_POINT_FAIL_710:
            Intent storeIntent = new Intent(this.fragment.getContext(), StoreActivity.class);
            this.fragment.startActivity(storeIntent);
            break;
          case ServerApiConst.RESULT_MATCH_UPDATE_852:
            this.fragment.loadRecommendList();
            break;
          default:
            if(!TextUtils.equals(element.getDateStatus(), DatingFragment.RECOMMENDTYPE_VIEW)) {
              Utility.showToast(this.fragment.getContext(), data.message, Toast.LENGTH_SHORT);
            }
            break;
        }
      }
    }
  }

  @Override
  public void onFailure(Call<MatchUpdateData> call, Throwable t) {
    // Failures are only logged, and nothing is shown to the user.
    DebugMsg.d("jdoe", "requestMatchUpdate fail");
  }
}
