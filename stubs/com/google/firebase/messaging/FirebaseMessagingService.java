package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Stand-in for Firebase Cloud Messaging's service base class (no push host can be reached here).
 * The app's service extends it; {@link #deliver} plays the push host's part.
 */
public class FirebaseMessagingService extends Service {

    /**
     * The action the app's messaging service is declared with in the manifest.
     */
    static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hands a message from the sender {@code from} to this app as the push host does: on the main
     * thread, the service declared for MESSAGING_EVENT is created on the app context, gets the
     * message in onMessageReceived and is destroyed again.
     */
    public static void deliver(Context context, String from, final RemoteMessage message) {
        final Context app = context.getApplicationContext();
        message.from = from;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                FirebaseMessagingService service;
                try {
                    service = (FirebaseMessagingService) app.getClassLoader().loadClass(info.serviceInfo.name).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.attachBaseContext(app);
                service.onCreate();
                service.onMessageReceived(message);
                service.onDestroy();
            }
        });
    }
}
