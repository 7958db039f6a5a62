/*
 * Request for messages of one chat room, built through setters. Fields that are never set are sent
 * as 0, since all three are ints. getIndex lets the caller read back the index it sent.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ChatDetailElement {
    @SerializedName("roomId")
    int roomId;
    @SerializedName("index")
    int index;
    @SerializedName("chatListSize")
    int chatListSize;

    public int getIndex() {
        return index;
    }

    public void setChatListSize(int chatListSize) {
        this.chatListSize = chatListSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
