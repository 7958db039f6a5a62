package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Stand-in for Firebase's instance id service base class. The app's service extends it and is
 * told of a new token through onTokenRefresh, which {@link FirebaseInstanceId#refreshToken} calls.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * The action the app's instance id service is declared with in the manifest.
     */
    static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On the main thread, creates the service declared for INSTANCE_ID_EVENT on the app context,
     * calls its onTokenRefresh and destroys it again.
     */
    static void deliverTokenRefresh(Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(INSTANCE_ID_EVENT).setPackage(app.getPackageName());
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                FirebaseInstanceIdService service;
                try {
                    service = (FirebaseInstanceIdService) app.getClassLoader().loadClass(info.serviceInfo.name).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.attachBaseContext(app);
                service.onCreate();
                service.onTokenRefresh();
                service.onDestroy();
            }
        });
    }
}
