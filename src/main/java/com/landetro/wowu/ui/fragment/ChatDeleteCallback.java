/*
 * Retrofit callback that completes deleting one chat room from a ProgressFragment's expandable
 * list. On success it adjusts the saved scroll index and removes the room's local chat data and
 * scroll record. It then drops the child from the adapter and rebuilds the list, keeping each
 * group's expanded state and the scroll position. Auth failures open the login popup, and other
 * statuses show the server message as a toast.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatDeleteCallback implements Callback<BaseData>
{
    final ProgressFragment progressFragment;
    /**
     * Child position of the deleted room in the chat group, also used as the index into
     * chatRoomList.
     */
    final int position;

    ChatDeleteCallback(ProgressFragment fragment, int position)
    {
        this.progressFragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestChatDelete fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response)
    {
        DebugMsg.d("aram", "requestChatDelete onResponse");
        if(response != null && response.isSuccessful() && this.progressFragment.isAdded())
        {
            BaseData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    // DB 데이터 삭제
                    if(position >= (progressFragment.chatRoomList.size() - 1))
                    {
                        // 맨 아래에 열려있던것이 사라지는경우
                        this.progressFragment.selectedIndex--;
                    }
                    // Before this, selectedIndex is moved back by one when the last room is
                    // deleted, so the restored scroll stays inside the shorter list. Example: with
                    // 5 rooms, deleting position 4 decrements it. The room id is read by position
                    // before the adapter child is removed.
                    progressFragment.deleteLocalChatData(String.valueOf(progressFragment.chatRoomList.get(position).roomId));
                    progressFragment.databaseManager.requestDataBase(RequestTypeDb.deleteChatScroll, String.valueOf(progressFragment.chatRoomList.get(position).roomId));

                    // The room's local chat data and stored scroll state are cleared first, so
                    // only the list row remains to remove here.
                    progressFragment.adapter.removeChild(ProgressFragment.TYPE_CHAT, position);

                    // setAdapter below resets group expansion, so each group's expanded flag is
                    // recorded first and re-applied afterwards.
                    ArrayList<Boolean> expandCollapseList = new ArrayList<Boolean>();
                    for(int i = 0 ; i < progressFragment.adapter.getGroupCount(); i++)
                    {
                        expandCollapseList.add(progressFragment.mExpandableListView.isGroupExpanded(i));
                    }
                    // Re-setting the same adapter redraws the list with the removed child gone.
                    progressFragment.mExpandableListView.setAdapter(progressFragment.adapter);

                    for(int i = 0 ; i < expandCollapseList.size() ; i++)
                    {
                        if(expandCollapseList.get(i))
                        {
                            progressFragment.mExpandableListView.expandGroup(i);
                        }
                    }
                    // Restores the flat scroll position saved when the swipe menu was tapped,
                    // adjusted above when the last row was removed.
                    progressFragment.mExpandableListView.setSelection(progressFragment.selectedIndex);

                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    this.progressFragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.progressFragment.getString(R.string.alarm), this.progressFragment.getString(R.string.login_noti), "", "",
                            this.progressFragment.getString(R.string.ok), "");
                }
                else
                {
                    // Any status other than success or auth failure shows the server-supplied
                    // message.
                    Utility.showToast(this.progressFragment.getContext(), data.message, 0);
                }
            }
        }

        ProgressDialogUtility.dismissProgressDialog();
    }
}
