/*
 * Runnable that rewinds the dating card stack for a DatingFragment. It first reports a rewind for
 * the user behind the card just before the layout manager's top position through the fragment's
 * sendMatchUpdate. It then installs a 400 ms decelerating rewind animation on the layout manager
 * and calls rewind on the card stack view. Finally it hides the title back button, so the
 * fragment's activity must be a MainActivity.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.custom.cardstackview.RewindAnimationSetting;

class DatingRewindTask implements Runnable {
    final DatingFragment fragment;

    DatingRewindTask(DatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MatchUpdateElement element = new MatchUpdateElement();
        // The entry one before the top position is the card being rewound. For example, top
        // position 4 sends the userSeq of list entry 3, so the top position must be at least 1.
        element.setUserSeq(this.fragment.recommendListData.body.list.get(this.fragment.layoutManager.getTopPosition() - 1).userSeq);
        element.setDateStatus(DatingFragment.RECOMMENDTYPE_REWIND);
        element.setLocation("RECOMMEND");
        this.fragment.sendMatchUpdate(element);
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator()).build();
        // The setting is applied before rewind() so that this rewind uses the 400 ms decelerating
        // animation.
        this.fragment.layoutManager.setRewindAnimationSetting(setting);
        this.fragment.mCardStackView.rewind();
        ((MainActivity) fragment.getActivity()).setTitleBackButtonVisible(View.GONE);
    }
}
