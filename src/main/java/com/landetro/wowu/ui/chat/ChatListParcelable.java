/*
 * Carries one chat list item across Android Parcel boundaries and rebuilds it as a ChatListEntry.
 * writeToParcel writes the four strings in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must always change together. CREATOR hands Parcel reading to
 * ChatListParcelableCreator.
 */
package com.landetro.wowu.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatListParcelable implements Parcelable {

    public static final Parcelable.Creator<ChatListParcelable> CREATOR = new ChatListParcelableCreator();

    private String mChatRoomId;
    private String mUserSeq;
    private String mNickName;
    private String mThumbNailUrl;

    public ChatListParcelable(Parcel in) {
        mChatRoomId = in.readString();
        mUserSeq = in.readString();
        mNickName = in.readString();
        mThumbNailUrl = in.readString();
    }

    public ChatListParcelable(String chatRoomId, String userSeq, String nickName, String thumbNailUrl) {
        mChatRoomId = chatRoomId;
        mUserSeq = userSeq;
        mNickName = nickName;
        mThumbNailUrl = thumbNailUrl;
    }

    /**
     * Builds a new entry on each call; a null field is stored as is, and getValue later reports it
     * as an empty string.
     */
    public ChatListEntry getObject() {
        ChatListEntry entry = new ChatListEntry();
        entry.setValue(ChatListEntry.FIELD_CHAT_ROOM_ID, mChatRoomId);
        entry.setValue(ChatListEntry.FIELD_CHAT_USERSEQ, mUserSeq);
        entry.setValue(ChatListEntry.FIELD_CHAT_NICKNAME, mNickName);
        entry.setValue(ChatListEntry.FIELD_CHAT_PHOTO_URL, mThumbNailUrl);

        return entry;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mChatRoomId);
        parcel.writeString(mUserSeq);
        parcel.writeString(mNickName);
        parcel.writeString(mThumbNailUrl);
    }
}
