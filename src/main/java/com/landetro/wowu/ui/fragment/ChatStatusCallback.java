/*
 * Handles the chat status reply. On success, if the status has not yet been fetched and the last
 * message id is a real id, it marks the status as fetched and loads the chat detail from that id.
 * Otherwise it enables chatting on the input field. For a success it then forwards the remainPoint
 * and userGrade headers through sendPointUpdateBroadcast. Non-success statuses show the login
 * popup or a toast. The progress dialog is dismissed on failure and at the end of every response.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatStatusCallback implements Callback<BaseData> {
    private final ChatFragment fragment;

    ChatStatusCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            if (fragment.isAdded()) {
                BaseData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        // The id must be non-empty and not "temp", and it must be numeric, because
                        // it is parsed with Integer.parseInt below; a non-numeric id throws
                        // NumberFormatException.
                        if (!fragment.mGetChatStatus && !TextUtils.isEmpty(fragment.messageAdapter.getLastMessageId()) && !TextUtils.equals(fragment.messageAdapter.getLastMessageId(), "temp")) {
                            // Set before the load, so a later successful status reply takes the
                            // else branch instead of loading the detail again.
                            fragment.mGetChatStatus = true;
                            ChatDetailElement element = new ChatDetailElement();
                            // roomId from chatRoomEntry must also parse as an integer.
                            element.setRoomId(Integer.parseInt(fragment.chatRoomEntry.getValue("roomId")));
                            element.setIndex(Integer.parseInt(fragment.messageAdapter.getLastMessageId()));
                            fragment.loadChatDetail(element, true, true);
                        } else {
                            // Otherwise chatting is enabled: mChatYn becomes "Y", the messages are
                            // redrawn, and the input becomes focusable (in touch mode too) with its
                            // click handler removed.
                            fragment.mChatYn = "Y";
                            fragment.messageAdapter.notifyDataSetChanged();
                            fragment.messageInput.setFocusable(true);
                            fragment.messageInput.setFocusableInTouchMode(true);
                            fragment.messageInput.setOnClickListener(null);
                        }
                        Headers headers = response.headers();
                        if (headers != null) {
                            String count = headers.get("remainPoint");
                            // A missing or empty remainPoint header is sent as "0"; userGrade is
                            // passed as returned and is null when absent.
                            if (TextUtils.isEmpty(count)) { count = "0"; }
                            String grade = headers.get("userGrade");
                            fragment.sendPointUpdateBroadcast(count, grade);
                        }
                    }
                }
                // Checked after the success block; only non-success statuses reach the popup or
                // the toast.
                if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                    if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        fragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok));
                    } else {
                        Utility.showToast(fragment.getContext(), data.message, 0);
                    }
                }
            }
        }
        // Reached on every response path, including unsuccessful HTTP replies and a detached
        // fragment.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
