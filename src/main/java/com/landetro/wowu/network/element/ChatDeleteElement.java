/*
 * Request body naming a chat room by roomId; getRoomId lets the caller read the id back after the
 * call.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ChatDeleteElement {
    @SerializedName("roomId")
    int roomId;

    public ChatDeleteElement(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
