/*
 * Receives FCM messages and parses the JSON in the "data" entry with Gson. A chat push code gives
 * a PushChatData, and any other code gives a PushData. Either way it may post a notification and
 * then broadcasts the parsed object with the ACTION_PUSH_MESSAGE_RECEIVE action. A chat
 * notification is skipped while the app is in the foreground with the chat activity on top.
 * Notifications that need a photo are finished on the main thread through the loader and target
 * classes.
 */
package com.landetro.wowu.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.util.ParcelableObject;

import java.util.List;

/**
 * 푸쉬 메세지를 받아 처리하는 클래스
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Extra keys shared with ChatPushNotificationTarget and with whatever reads the opening or
     * broadcast intents.
     */
    public final static String INTENT_KEY_CALL            = "intent_key_call";
    public final static String INTENT_PUSH_ENTRY          = "push_entry";
    public final static String INTENT_MESSAGE   = "message";

    private static final String LOG_TAG = "push_log";
    public final static String INTENT_TYPE = "type";

    /**
     * Wraps the data in a ParcelableObject stored in a Bundle under "parcelable". The Bundle goes
     * under INTENT_MESSAGE and the push code under INTENT_TYPE, so a receiver must unwrap in that
     * order.
     */
    private void broadcastChatPush(final PushChatData data, final String type) {
        Intent broadcastIntent = new Intent(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        Bundle extras = new Bundle();
        Parcelable paracelable = new ParcelableObject(data);
        extras.putParcelable("parcelable", paracelable);
        broadcastIntent.putExtra(INTENT_MESSAGE, extras);
        broadcastIntent.putExtra(INTENT_TYPE, type);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Same intent layout as broadcastChatPush, for PushData.
     */
    private void broadcastPush(final PushData data, final String type) {
        Intent broadcastIntent = new Intent(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        Bundle extras = new Bundle();
        Parcelable paracelable = new ParcelableObject(data);
        extras.putParcelable("parcelable", paracelable);
        broadcastIntent.putExtra(INTENT_MESSAGE, extras);
        broadcastIntent.putExtra(INTENT_TYPE, type);
        sendBroadcast(broadcastIntent);
    }

    /**
     * pushCode "1202" carries PushChatData. Every other code is parsed as PushData and always gets
     * a notification. A message without the data entry is dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(LOG_TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(LOG_TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(LOG_TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        Gson gson = new Gson();
        // A missing key reads as null. A null pushCode fails the equals check below and takes the
        // PushData path.
        final String pushCode = remoteMessage.getData().get("pushCode");
        final String data = remoteMessage.getData().get("data");
        if (TextUtils.equals(pushCode, WowUApplication.PUSH_CODE_CHATTING)) {
            String runningActivityName = "";
            try {
                ActivityManager activityManager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
                // Asks only for the top task, whose top activity decides whether the user is
                // already in the chat screen.
                List< ActivityManager.RunningTaskInfo > runningTaskInfo = activityManager.getRunningTasks(1);
                // Any exception here, such as from an empty task list, leaves the name empty,
                // which counts as not being in the chat screen.
                runningActivityName = runningTaskInfo == null ? "" : runningTaskInfo.get(0).topActivity.getShortClassName();
            } catch (Exception e) {

            }

            PushChatData chatData = gson.fromJson(data, PushChatData.class);
            if (chatData == null) {
                return;
            }
            // In the foreground with .ui.activity.ChatActivity on top, only the broadcast happens.
            // In the foreground on any other activity, or in the background, a notification is
            // posted as well.
            if(WowUApplication.getAppStatus() == WowUApplication.AppStatus.BACKGROUND || !TextUtils.equals(runningActivityName, ".ui.activity.ChatActivity")) {
                sendNotification(chatData);
            }
            // The broadcast goes out whether or not a notification was posted.
            broadcastChatPush(chatData, pushCode);
        } else {
            PushData pushData = gson.fromJson(data, PushData.class);
            if (pushData == null) {
                return;
            }
            sendNotification(pushData);
            broadcastPush(pushData, pushCode);
        }
    }

    /**
     * onMessageReceived runs off the main thread, so the loader is posted to the main looper to
     * start the Glide request there.
     */
    public void sendNotification(final PushChatData data) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ChatPhotoLoader(this, data));
    }

    public void sendNotification(final PushData data) {
        Intent mainActIntent = new Intent(WowUApplication.getContext().getPackageName());
        mainActIntent.putExtra(INTENT_KEY_CALL, data.pushCode);
        mainActIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is always 1 with FLAG_UPDATE_CURRENT, so all non-chat notifications
        // share one PendingIntent carrying the latest push code.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(WowUApplication.getContext(), 1, mainActIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        // From Android O, notifications must name a channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(WowUApplication.getContext(), WowUApplication.CHANNEL_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(WowUApplication.getContext());
        }

        notificationBuilder.setSmallIcon(R.drawable.icon_small_logo)
                .setContentTitle(data.title)
                .setContentText(data.message)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) WowUApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // With a photo, LargeIconTarget posts the notification once the image load ends, with the
        // image as large icon only when it arrives as a BitmapDrawable.
        if (!TextUtils.isEmpty(data.photoUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new LargeIconLoader(this, notificationBuilder, data, notificationManager));

        } else {
            Notification notification = notificationBuilder.build();
            // The push code is the notification id, as in LargeIconTarget, so a later push with
            // the same code replaces this one. A non-numeric code throws NumberFormatException.
            int notificationId = Integer.parseInt(data.pushCode);
            notificationManager.notify(notificationId, notification);
        }
    }
}
