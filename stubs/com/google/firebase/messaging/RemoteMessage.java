package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message: a data map, and the sender that the push host's
 * part stamps on it in {@link FirebaseMessagingService#deliver}. Messages are made with the
 * {@link Builder}, by the app and by the push host's part alike.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    String from;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Messages here carry data only, never a notification part.
     */
    public Notification getNotification() {
        return null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * {@code to} names the receiver; nothing here is sent on, so it is not kept.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
