package com.landetro.wowu;

import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;
import com.landetro.wowu.database.DatabaseManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The app as the tests run it. Robolectric creates a new application for every test in one class
 * loader, while a phone creates it once per process: static state of the last test's application
 * is cleared first (Glide allows its view tag id to be set once, the database keeps its context,
 * the file provider its folders).
 */
public class TestApplication extends WowUApplication {

    @Override
    public void onCreate() {
        clear(ViewTarget.class, "tagId", null);
        clear(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        clear(DatabaseManager.class, "singleton", null);
        clear(FileProvider.class, "sCache", new HashMap<>());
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
