/*
 * Child-row click listener for the received-likes list. Depending on the row's viewYn flag, it
 * opens the member's detail screen or a photo popup.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.landetro.wowu.ui.activity.DatingDetailActivity;

class ReceiveFavorChildClickListener implements ExpandableListView.OnChildClickListener {
    final ReceiveFavorFragment fragment;

    ReceiveFavorChildClickListener(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Clicks do nothing before the first successful load, while receiveResponse or its list is
        // still null. Only childPosition indexes the list; groupPosition is not used.
        if (!(this.fragment.receiveResponse == null || this.fragment.receiveResponse.receiveGoodList == null)) {
            // The clicked position is stored on the fragment before either branch runs.
            this.fragment.pendingPosition = childPosition;
            // "Y" opens DatingDetailActivity with the receive-good call type, the user sequence
            // and the photo URL. Any other value, including null, calls showMemberDetailPopup with
            // only the photo URL.
            if (TextUtils.equals(this.fragment.receiveResponse.receiveGoodList.get(childPosition).viewYn, "Y")) {
                Intent intent = new Intent(this.fragment.getContext(), DatingDetailActivity.class);
                intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_RECEIVE_GOOD);
                intent.putExtra("userSeq", this.fragment.receiveResponse.receiveGoodList.get(childPosition).userSeq);
                intent.putExtra("photoUrl", this.fragment.receiveResponse.receiveGoodList.get(childPosition).mainPhotoUrl);
                this.fragment.startActivity(intent);
            } else {
                this.fragment.showMemberDetailPopup(this.fragment.receiveResponse.receiveGoodList.get(childPosition).mainPhotoUrl);
            }
        }
        // Returning false reports the click to the ExpandableListView as not consumed.
        return false;
    }
}
