package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.landetro.wowu.WowUApplication;

import java.util.UUID;

/**
 * Stand-in for Firebase instance ids: one push token per install, kept in the app's preferences.
 * The push host's part rotates it with {@link #refreshToken}.
 */
public class FirebaseInstanceId {

    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * This install's token, issued on first use.
     */
    public String getToken() {
        String token = preferences().getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * Issues a new token for this install and tells the app's FirebaseInstanceIdService, as the
     * push host does when it rotates a token.
     */
    public void refreshToken() {
        preferences().edit().putString(KEY_TOKEN, UUID.randomUUID().toString()).apply();
        FirebaseInstanceIdService.deliverTokenRefresh(WowUApplication.getContext());
    }

    private static SharedPreferences preferences() {
        return WowUApplication.getContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }
}
