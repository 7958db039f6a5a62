/*
 * Request body for one chat message, filled through setters before sending: room, userSeq, message
 * text and messageType. Int fields left unset go out as 0, and unset strings are dropped by Gson's
 * default null handling.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ChatSendElement {
    @SerializedName("roomId")
    int roomId;
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("message")
    String message;
    @SerializedName("messageType")
    String messageType;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserSeq(int userSeq) {
        this.userSeq = userSeq;
    }
}
