/*
 * Makes two join-screen images square once layout has measured them, then loads the profile's main
 * and sub photos into them at that size. The listener is registered on the global layout and
 * removes itself on its first call, so sizing and loading run once per registration. Both images
 * take the main image's width as their height.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.ui.glide.GlideUtils;

class ImageSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JoinActivity activity;
    final ImageView mainImageView;
    final ImageView subImageView;

    ImageSizeLayoutListener(JoinActivity joinActivity, ImageView mainView, ImageView subView) {
        activity = joinActivity;
        mainImageView = mainView;
        subImageView = subView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes, such as the one that
        // setLayoutParams below triggers, from running this again.
        mainImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int showDoggyPhotoPopupSize = mainImageView.getWidth();
        // The cast assumes both images sit in a RelativeLayout; any other parent throws
        // ClassCastException. A width of 300 px makes both images 300 by 300.
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainImageView.getLayoutParams();
        mainParams.height = showDoggyPhotoPopupSize;
        mainImageView.setLayoutParams(mainParams);
        RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams)subImageView.getLayoutParams();
        subParams.height = showDoggyPhotoPopupSize;
        subImageView.setLayoutParams(subParams);
        if(activity.myProfile != null) {
            // A photo loads only when both the profile URL and the matching photoPaths entry are
            // non-empty. The sub check reads photoPaths[1], so photoPaths needs two entries
            // whenever subPhotoUrl is set.
            if (!TextUtils.isEmpty(activity.myProfile.mainPhotoUrl) && !TextUtils.isEmpty(activity.photoPaths[0]))
                GlideUtils.displayImageFromUrl(Glide.with(activity), activity.myProfile.mainPhotoUrl, mainImageView, showDoggyPhotoPopupSize, showDoggyPhotoPopupSize, -1, -1, null, activity.getResources().getDimensionPixelOffset(R.dimen.y30));
            if (!TextUtils.isEmpty(activity.myProfile.subPhotoUrl) && !TextUtils.isEmpty(activity.photoPaths[1]) )
                GlideUtils.displayImageFromUrl(Glide.with(activity), activity.myProfile.subPhotoUrl, subImageView, showDoggyPhotoPopupSize, showDoggyPhotoPopupSize,-1,-1, null, activity.getResources().getDimensionPixelOffset(R.dimen.y30));
        }
    }
}
