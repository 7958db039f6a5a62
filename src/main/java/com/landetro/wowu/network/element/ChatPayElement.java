/*
 * Request body carrying only the roomId of a chat room.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ChatPayElement {
    @SerializedName("roomId")
    int roomId;

    public ChatPayElement(int roomId) {
        this.roomId = roomId;
    }
}
