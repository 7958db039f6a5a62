/*
 * Lets Android rebuild ChatListParcelable objects from a Parcel and allocate arrays of them,
 * through ChatListParcelable.CREATOR.
 */
package com.landetro.wowu.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatListParcelableCreator implements Parcelable.Creator<ChatListParcelable> {
    @Override
    public ChatListParcelable createFromParcel(Parcel in) {
        return new ChatListParcelable(in);
    }

    @Override
    public ChatListParcelable[] newArray(int size) {
        return new ChatListParcelable[size];
    }
}
