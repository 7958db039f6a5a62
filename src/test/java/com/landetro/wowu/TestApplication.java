package com.landetro.wowu;

import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileManager;
import com.facebook.login.LoginManager;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.iabUtil.Billing;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The app as the tests run it. Robolectric creates a new application for every test in one class
 * loader, while a phone creates it once per process: static state of the last test's application
 * is cleared first (Glide allows its view tag id to be set once, the database and the Facebook
 * SDK keep their context, the file provider its first app's folders;
 * billing is unpaid again).
 */
public class TestApplication extends WowUApplication {

    @Override
    public void onCreate() {
        clear(ViewTarget.class, "tagId", null);
        clear(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        clear(DatabaseManager.class, "singleton", null);
        clear(FacebookSdk.class, "sdkInitialized", false);
        clear(LoginManager.class, "instance", null);
        clear(AccessTokenManager.class, "instance", null);
        clear(ProfileManager.class, "instance", null);
        clear(FileProvider.class, "sCache", new HashMap<>());
        Billing.unpaid();
        super.onCreate();
    }

    static void clear(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
