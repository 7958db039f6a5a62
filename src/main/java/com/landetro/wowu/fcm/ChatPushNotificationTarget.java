/*
 * A Glide target that turns a PushChatData into a chat notification with a custom layout. The
 * layout shows the sender nickname, the message line and the sender photo when it arrives as a
 * BitmapDrawable. Both load success and load failure end in onResourceReady, so a notification is
 * posted either way. Tapping it opens an activity with the push code and the room and sender
 * details as extras.
 */
package com.landetro.wowu.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.chat.ChatMessageParcelable;
import com.landetro.wowu.ui.fragment.ChatFragment;

class ChatPushNotificationTarget extends SimpleTarget {
    final ChatPhotoLoader loader;
    ChatPushNotificationTarget(ChatPhotoLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A failed load passes a plain Object, which fails the BitmapDrawable check below, so the
        // notification shows no image.
        onResourceReady(new Object(), null);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Intent mainActIntent = new Intent(WowUApplication.getContext().getPackageName());
        mainActIntent.putExtra(MyFirebaseMessagingService.INTENT_KEY_CALL, loader.data.pushCode);


        // "10": text message, "20": image message
        String message = "";
        // Message types other than text and image leave the second line empty.
        if(TextUtils.equals(loader.data.messageType, ChatFragment.MESSAGE_TYPE_TEXT)) {
            message = loader.data.message;
        } else if(TextUtils.equals(loader.data.messageType, ChatFragment.MESSAGE_TYPE_IMAGE)) {
            message = WowUApplication.getContext().getResources().getString(R.string.str_message_type_image);
        }

        mainActIntent.putExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY, new ChatMessageParcelable(loader.data.roomId, String.valueOf(loader.data.sender.userSeq), loader.data.sender.nickname, loader.data.sender.photoUrl));
        // The request code is the hash of messageId and roomId joined by a separator, so each
        // message gets its own PendingIntent.
        int requestCode = (loader.data.messageId + "_" + loader.data.roomId).hashCode();
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of the target activity.
        mainActIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code gets this
        // intent's extras.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(WowUApplication.getContext(), requestCode, mainActIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = null;
        // From Android O, notifications must name a channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(WowUApplication.getContext(), WowUApplication.CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(WowUApplication.getContext());
        }

        RemoteViews remoteViews = new RemoteViews(loader.service.getPackageName(), R.layout.custom_push_chat_layout);

        remoteViews.setTextViewText(R.id.custom_push_chat_text_1, loader.data.sender.nickname);
        remoteViews.setTextViewText(R.id.custom_push_chat_text_2, message);


        if(null != resource && resource instanceof BitmapDrawable) {
            remoteViews.setImageViewBitmap(R.id.custom_push_chat_image, ((BitmapDrawable)resource).getBitmap());
        }

        builder.setSmallIcon(R.drawable.icon_small_logo)
                .setCustomContentView(remoteViews)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) WowUApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // The room id is the notification id, so a newer message from the same room replaces the
        // earlier one. A non-numeric roomId throws NumberFormatException.
        notificationManager.notify(Integer.parseInt(loader.data.roomId), notification);
    }
}
