/*
 * Retrofit callback that applies a progress list response to a ProgressFragment, branching on the
 * list type carried by the request element. The all type replaces both the new-match list and the
 * chat room list, then either refreshes the existing list or builds it fresh with expanded groups,
 * and may open the notice chat room. The new-matched and chat types replace only their own list
 * and refresh it. Title points and grade are updated from headers only for the all type. An auth
 * failure opens the login popup, and the progress dialog is dismissed after every reply or
 * failure.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ProgressListData;
import com.landetro.wowu.network.element.ProgressListElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressListCallback implements Callback<ProgressListData>
{
    final ProgressFragment progressFragment;
    /**
     * Request element whose type chooses which part of the response body is applied.
     */
    final ProgressListElement element;

    ProgressListCallback(ProgressFragment fragment, ProgressListElement element)
    {
        this.progressFragment = fragment;
        this.element = element;
    }

    @Override
    public void onFailure(Call<ProgressListData> call, Throwable t)
    {
        DebugMsg.d("aram", "progressList() fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ProgressListData> call, Response<ProgressListData> response) {
        DebugMsg.d("aram", "progressList() onResponse");
        if(response != null && response.isSuccessful() && this.progressFragment.isAdded())
        {
            ProgressListData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    // A type that matches none of the three constants applies nothing, but the
                    // dialog is still dismissed.
                    String listType = this.element.getType();

                    if(TextUtils.equals(listType, ProgressFragment.TYPE_ALL))
                    {
                        this.progressFragment.listType = data.body.userGrade;

                        // Any value other than "Y", including null, clears the adapter's new-match
                        // flag.
                        if(TextUtils.equals(data.body.newMatchedNewYn, "Y"))
                        {
                            // 신규매칭한명있어요
                            this.progressFragment.adapter.setNewMatchedNewYn(true);
                        }
                        else
                        {
                            this.progressFragment.adapter.setNewMatchedNewYn(false);
                        }


                        // The first visible flat position is saved only when chat rooms were
                        // already loaded, so a reload keeps the scroll place; otherwise
                        // selectedIndex keeps its earlier value.
                        if(progressFragment.chatRoomList != null && progressFragment.chatRoomList.size() > 0)
                        {
                            // 한개 이상이면 그 포지션
                            this.progressFragment.selectedIndex = this.progressFragment.mExpandableListView.getFirstVisiblePosition();
                        }

                        // Both lists and the adapter data are replaced together so the group
                        // contents match the new response.
                        this.progressFragment.newMatchedList = data.body.newMatchedList;
                        this.progressFragment.chatRoomList = data.body.chatRoomList;

                        this.progressFragment.adapter.setNewMatchedData(this.progressFragment.newMatchedList);
                        this.progressFragment.adapter.setChatRoomData(this.progressFragment.chatRoomList);

                        // A selectedIndex of -1 takes the fresh-build path, and any other value
                        // refreshes the list in place.
                        if(this.progressFragment.selectedIndex != -1)
                        {
                            this.progressFragment.refreshList();
                        }
                        else
                        {

                            // Setting the adapter starts with every group collapsed, so the last
                            // group is expanded explicitly; for example, with two groups group 1
                            // opens.
                            this.progressFragment.mExpandableListView.setAdapter(this.progressFragment.adapter);
                            this.progressFragment.mExpandableListView.expandGroup(this.progressFragment.adapter.getGroupCount() - 1);

                            // A pending expandGroup tag opens that group too, then is cleared so
                            // later loads do not reopen it.
                            if(!TextUtils.isEmpty(progressFragment.expandGroup))
                            {
                                this.progressFragment.mExpandableListView.expandGroup(this.progressFragment.adapter.getGroupPosition(progressFragment.expandGroup));
                                this.progressFragment.expandGroup = "";
                            }

                            // 채팅을 확인해보세요
                            if(TextUtils.equals(progressFragment.noticeNewYn, "Y"))
                            {
                                // When noticeNewYn is "Y", ChatActivity opens on the notice room
                                // with empty remaining fields, and the flag is cleared below so
                                // this happens once.
                                Intent intent = new Intent(this.progressFragment.getActivity(), ChatActivity.class);
                                intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, new ChatListParcelable(ChatActivity.WOWU_NOTI_ROOM, "", "", ""));
                                this.progressFragment.startActivity(intent);

                                this.progressFragment.noticeNewYn = "";
                            }
                        }

                        // 클로버, 등급 값
                        Headers headers = response.headers();
                        if(headers != null)
                        {
                            // Either header may be absent and is passed to the title as null.
                            this.progressFragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                        }
                    }
                    else if(TextUtils.equals(listType, ProgressFragment.TYPE_NEW_MATCHED))
                    {
                        // 신규매칭리스트
                        this.progressFragment.newMatchedList = data.body.newMatchedList;
                        // Only the new-match list and its flag change; the chat list and saved
                        // scroll index stay as they were.
                        this.progressFragment.adapter.setNewMatchedData(this.progressFragment.newMatchedList);

                        if(TextUtils.equals(data.body.newMatchedNewYn, "Y"))
                        {
                            // 신규매칭한명있어요
                            this.progressFragment.adapter.setNewMatchedNewYn(true);
                        }
                        else
                        {
                            this.progressFragment.adapter.setNewMatchedNewYn(false);
                        }

                        // The refresh comes before the collapse, so an empty group is first
                        // redrawn and then closed.
                        this.progressFragment.refreshList();

                        // 매칭이 없어요
                        if(this.progressFragment.newMatchedList.size() <= 0)
                        {
                            // The group is found by its tag through getGroupPosition rather than
                            // by a fixed index.
                            this.progressFragment.mExpandableListView.collapseGroup(this.progressFragment.adapter.getGroupPosition(ProgressFragment.TYPE_NEW_MATCHED));
                        }

                    }
                    else if(TextUtils.equals(listType, ProgressFragment.TYPE_CHAT))
                    {
                        // 채팅리스트
                        this.progressFragment.chatRoomList = data.body.chatRoomList;
                        // The chat type replaces only chatRoomList and leaves the new-match data
                        // and flag untouched.
                        this.progressFragment.adapter.setChatRoomData(this.progressFragment.chatRoomList);

                        this.progressFragment.refreshList();
                    }
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // An auth failure changes no list data and only shows the login notice popup.
                    this.progressFragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.progressFragment.getString(R.string.alarm), this.progressFragment.getString(R.string.login_noti), "", "",
                            this.progressFragment.getString(R.string.ok), "");

                }
            }
        }

        ProgressDialogUtility.dismissProgressDialog();
    }
}
