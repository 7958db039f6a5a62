/*
 * A Runnable posted to the main looper that starts a Glide load of the chat sender's photo,
 * rounded at a size taken from a dimension resource, and passes the result to a
 * ChatPushNotificationTarget, which builds the chat notification.
 */
package com.landetro.wowu.fcm;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.glide.GlideUtils;

class ChatPhotoLoader implements Runnable {
    final MyFirebaseMessagingService service;
    final PushChatData data;
    ChatPhotoLoader(final MyFirebaseMessagingService service, final PushChatData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void run() {
        ChatPushNotificationTarget target = new ChatPushNotificationTarget(this);
        GlideUtils.displayRoundImageFromUrl(Glide.with(WowUApplication.getContext()), data.sender.photoUrl, target
                , service.getResources().getDimensionPixelOffset(R.dimen.y159));
    }
}
