/*
 * Handles taps on child rows of SendFavorFragment's expandable list. In group 0, child 3 expands
 * the list once by hiding the more button and loading the full sendGoodList. Other rows in range
 * store the tapped group and child in pendingGroup and pendingChild. They then open the detail
 * screen, or a photo popup when viewYn is not "Y". In group 1, any row in range opens the detail
 * screen. Every path returns false.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.landetro.wowu.ui.activity.DatingDetailActivity;

class SendFavorChildClickListener implements ExpandableListView.OnChildClickListener
{
    SendFavorChildClickListener(SendFavorFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    final SendFavorFragment fragment;

    @Override
    public boolean onChildClick(ExpandableListView listView, View v, int groupPosition, int childPosition, long id)
    {
        // Nothing happens until the fragment has response data.
        if (fragment.responseData != null)
        {
            if (groupPosition == 0)
            { // 보낸관심 => 프로필 상세페이지 이동
                // refreshPending makes this a one-time step. Once it is set, a tap on child 3
                // falls through and opens the fourth entry like any other row.
                if (childPosition == 3 && !fragment.refreshPending)
                { // more button
                    fragment.refreshPending = true;
                    fragment.adapter.setMoreButtonVisible(View.GONE);
                    fragment.adapter.setFavorData(fragment.responseData.sendGoodList);
                    fragment.adapter.notifyDataSetChanged();
                    return false;
                }

                // The bounds check skips taps beyond the list, for example child 4 when
                // sendGoodList has four entries.
                if (fragment.responseData.sendGoodList != null && fragment.responseData.sendGoodList.size() > childPosition)
                {
                    fragment.pendingGroup = 0;
                    fragment.pendingChild = childPosition;

                    if (TextUtils.equals(fragment.responseData.sendGoodList.get(childPosition).viewYn, "Y"))
                    {
                        Intent detail = new Intent(fragment.getContext(), DatingDetailActivity.class);
                        detail.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_SEND_GOOD);
                        detail.putExtra("userSeq", fragment.responseData.sendGoodList.get(childPosition).userSeq);
                        detail.putExtra("photoUrl", fragment.responseData.sendGoodList.get(childPosition).mainPhotoUrl);
                        fragment.startActivity(detail);
                    }
                    else
                    {
                        fragment.showMemberDetailPopup(fragment.responseData.sendGoodList.get(childPosition).mainPhotoUrl);
                    }
                }
            }
            else if (groupPosition == 1)
            { // 보낸호감
                if (fragment.responseData.sendLikeList != null && fragment.responseData.sendLikeList.size() > childPosition)
                {
                    fragment.pendingGroup = 1;
                    fragment.pendingChild = childPosition;

                    Intent detail = new Intent(fragment.getContext(), DatingDetailActivity.class);
                    // The call type is left empty for sent-like rows, unlike the send-good call
                    // type used in group 0.
                    detail.putExtra("callType", "");
                    detail.putExtra("userSeq", fragment.responseData.sendLikeList.get(childPosition).userSeq);
                    detail.putExtra("photoUrl", fragment.responseData.sendLikeList.get(childPosition).mainPhotoUrl);
                    fragment.startActivity(detail);
                }
            }
        }

        return false;
    }
}
