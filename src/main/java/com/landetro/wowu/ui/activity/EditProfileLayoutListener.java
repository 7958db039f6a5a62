/*
 * Sizes the first two image slots of the edit profile screen once the first slot has been laid
 * out. It stores that slot's width as mainPhotoSize and gives both slots that height.
 */
package com.landetro.wowu.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class EditProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final EditProfileActivity activity;

  EditProfileLayoutListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // Removed first because setLayoutParams below starts another layout pass, which would run this
    // listener again.
    activity.mImageLayout.get(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);

    activity.mainPhotoSize = activity.mImageLayout.get(0).getWidth();

    // Needs at least two entries in mImageLayout; index 1 is read on the second pass.
    for(int i = 0; i < 2; ++i) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.mImageLayout.get(i).getLayoutParams();
      layoutParams.height = activity.mainPhotoSize;
      activity.mImageLayout.get(i).setLayoutParams(layoutParams);
    }
  }
}
