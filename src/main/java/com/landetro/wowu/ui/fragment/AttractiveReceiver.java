/*
 * Broadcast receiver tied to an AttractiveFragment. On each broadcast it reads the intent's action
 * and checks whether the fragment is added, and takes no further action.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AttractiveReceiver extends BroadcastReceiver {

    final AttractiveFragment attractiveFragment;

    AttractiveReceiver(AttractiveFragment attractiveFragment) {
        this.attractiveFragment = attractiveFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        attractiveFragment.isAdded();
    }

}
