/*
 * Gson target for a non-chat push's "data" JSON. An empty photoUrl means no large icon.
 */
package com.landetro.wowu.fcm;

public class PushData {
    public String pushCode;
    public String title;
    public String message;
    public String photoUrl;
}
