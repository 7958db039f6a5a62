/*
 * Carries a chat room id, user seq, nickname and thumbnail URL across Android Parcel boundaries
 * and turns them into a ChatListEntry. writeToParcel and the Parcel constructor must keep the same
 * four-string order. CREATOR delegates reading to ChatMessageParcelableCreator. Its parcel layout
 * and getObject output are the same as ChatListParcelable's.
 */
package com.landetro.wowu.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageParcelable implements Parcelable {

    public static final Parcelable.Creator<ChatMessageParcelable> CREATOR = new ChatMessageParcelableCreator();

    private String mChatRoomId;
    private String mUserSeq;
    private String mNickName;
    private String mThumbNailUrl;

    public ChatMessageParcelable(Parcel in) {
        mChatRoomId = in.readString();
        mUserSeq = in.readString();
        mNickName = in.readString();
        mThumbNailUrl = in.readString();
    }

    public ChatMessageParcelable(
            String chatRoomId
            , String userSeq
            , String nickName
            , String thumbNailUrl) {
        mChatRoomId = chatRoomId;
        mUserSeq = userSeq;
        mNickName = nickName;
        mThumbNailUrl = thumbNailUrl;
    }

    /**
     * Returns a ChatListEntry, not a message type, built fresh on each call; null fields are
     * stored and read back by getValue as empty strings.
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
