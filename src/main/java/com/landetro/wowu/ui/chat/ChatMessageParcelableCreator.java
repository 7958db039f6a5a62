/*
 * Lets Android rebuild ChatMessageParcelable objects from a Parcel and allocate arrays of them,
 * through ChatMessageParcelable.CREATOR.
 */
package com.landetro.wowu.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMessageParcelableCreator implements Parcelable.Creator<ChatMessageParcelable> {
    @Override
    public ChatMessageParcelable createFromParcel(Parcel in) {
        return new ChatMessageParcelable(in);
    }

    @Override
    public ChatMessageParcelable[] newArray(int size) {
        return new ChatMessageParcelable[size];
    }
}
