package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

/**
 * Built through setters only; ints left unset go out as 0, and strings left unset stay null.
 */
public class ChatSendElement {
    @SerializedName("roomId")
    int roomId;
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("message")
    String message;
    @SerializedName("messageType")
    String messageType;

    public void setMessage(String res) {
        message = res;
    }

    public void setMessageType(String res) {
        messageType = res;
    }

    public void setRoomId(int id) {
        roomId = id;
    }

    public void setUserSeq(int seq) {
        userSeq = seq;
    }
}
