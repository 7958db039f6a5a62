/*
 * Binds a chat room's messages, held as RemoteMessage objects whose data maps carry string fields
 * such as messageType, sendDate, message and sender, to a RecyclerView, with one row layout per
 * message type. History comes from a per-room cache file: load fills the list with the newest page
 * of lines, and loadPreviousMessage then prepends older pages, walking the shared startIndex
 * cursor towards the start of the file. Callers can also append or insert messages directly, and
 * can add and later remove one upload placeholder whose position is kept in tempPosition. At bind
 * time each row is checked against the row before it to decide whether it shows a date header. A
 * shared chatYn flag decides whether other users' text and images are shown clearly or blurred
 * behind a view button.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.chat.RemoteMessageWorker;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.DateUtils;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the message list in display order, oldest first, so index 0 is the top row and the last
 * index is the newest message.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each code here has a matching case in both switches.
     */
    private static final int TYPE_ME_MESSAGE = 10;
    private static final int TYPE_OTHER_MESSAGE = 11;
    private static final int TYPE_IMAGE_ME = 12;
    private static final int TYPE_IMAGE_OTHER = 13;
    private static final int TYPE_USER_LEAVE = 16;
    private static final int TYPE_TEMP = 0;
    /**
     * The listener belongs to each adapter; the holders that take taps are inner classes.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Static, so it is shared across all adapters.
     */
    private static String chatYn = "N";
    /**
     * Every read and write of this list goes through the adapter's methods, and a change only
     * reaches the screen after one of the notifyDataSetChanged calls here or one made by the
     * caller.
     */
    private ArrayList<RemoteMessage> messages = null;
    private Fragment fragment = null;
    private RequestManager glideManager;
    /**
     * Read once in the constructor and passed to the text holders on every bind, so a later change
     * in the database is not picked up by an existing adapter.
     */
    private String genderType;
    /**
     * Number of lines in the cache file at the last successful load; stays -1 until load has read
     * a file.
     */
    private int totalCount = -1;
    /**
     * File line index of the oldest message currently in the list; load sets it and each
     * loadPreviousMessage call moves it back by one page.
     */
    private int startIndex = -1;
    /**
     * Read and written only through the synchronized accessors below, so a second
     * loadPreviousMessage call that starts while one is running sees true and returns.
     */
    private boolean loadingPrevious;
    /**
     * List index of the current upload placeholder, set by addTempUploadMessage and used by
     * delTempUploadMessage.
     */
    private int tempPosition;

    /**
     * Glide.with(fragment) ties image requests to the fragment's lifecycle; the gender type is
     * looked up once from the local database.
     */
    public ChatMessageAdapter(Fragment fragment, View.OnClickListener itemClickListener) {
        this.messages = new ArrayList<>();
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
        this.glideManager = Glide.with(this.fragment);
        genderType = DatabaseManager.getSingleton(fragment.getContext()).getUserGenderType();
    }

    // Undoes the per-index XOR mask, then Base64-decodes the stored JSON.
    private String decodeMessage(byte[] body) {
        // Works on the caller's array in place, so the decoded bytes replace the input and the
        // array can't be decoded a second time.
        for (int i = 0; i < body.length; i++) {
            body[i] ^= (i & 0xff);
        }

        try {
            // The unmasked bytes are themselves Base64 text, so a second decode gives the UTF-8
            // JSON string.
            String str = new String(Base64.decode(body, Base64.DEFAULT), "UTF-8");

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(str);
            JsonObject object = element.getAsJsonObject();

            // Parsing and re-serialising through Gson returns the object in compact form; input
            // that isn't a JSON object throws a runtime exception here, which load and
            // loadPreviousMessage catch.
            return object.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized so the flag written at the end of one loadPreviousMessage call is seen by the
     * next caller, which may run on a different thread.
     */
    private synchronized void setLoadingPrevious(boolean loadingPrevious) {
        this.loadingPrevious = loadingPrevious;
    }

    private boolean bothNonNull(RemoteMessage first, RemoteMessage second) {
        return (first == null || second == null) ? false : true;
    }

    private synchronized boolean isLoadingPrevious() {
        return this.loadingPrevious;
    }

    /**
     * Inserts at the top, i.e. before the oldest loaded message, and refreshes every row.
     */
    public void addFirstMessage(RemoteMessage message) {
        messages.add(0, message);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying the RecyclerView, so the caller has to call a notify method itself
     * before the new row appears.
     */
    public void addMessage(RemoteMessage message) {
        messages.add(message);
    }

    /**
     * Adds a fake message whose fields are mostly "temp"; its messageType decides through
     * getItemViewType which row layout shows it. An addPoint of 0 means append, so this method
     * can't insert at index 0.
     */
    public void addTempUploadMessage(String type, int addPoint, @Nullable String imageId) {
        // tempPosition is the index the placeholder takes: addPoint when inserting, otherwise the
        // list size before insertion. delTempUploadMessage removes at this index.
        tempPosition = (addPoint != 0) ? addPoint : messages.size();

        // The JSON is turned into a RemoteMessage by RemoteMessageWorker.buildRemoteMessage so the
        // placeholder goes through the same getData lookups as real messages.
        JSONObject data = new JSONObject();

        try {
            data.put("senderId", "temp");
            data.put("senderNickname", "temp");
            data.put("senderThumbnailUrl", "temp");
            data.put("pushType", WowUApplication.PUSH_CODE_CHATTING);

            data.put("chatRoomId", "temp");
            data.put("messageType", type);

            // A text placeholder carries the passed string as its message, the current time as
            // sendDate and "me" as sender, so it renders like a sent text row with a real time.
            // Any other type gets "temp" everywhere; for an image row the "temp" message turns on
            // the progress bar, and a "temp" sendDate keeps onBindViewHolder from parsing it as a
            // date.
            if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_USER_TEXT)) {
                data.put("messageId", "temp");
                data.put("message", imageId);
                data.put("sendDate", TimeUtility.getCurrentTime());
                data.put("sender", "me");
            } else {
                data.put("messageId", "temp");
                data.put("message", "temp");
                data.put("sendDate", "temp");
                data.put("sender", "temp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: with 20 messages, addPoint 5 inserts the placeholder at index 5 and
        // tempPosition is 5; addPoint 0 appends it at index 20 and tempPosition is 20.
        if (addPoint != 0)
            messages.add(addPoint, RemoteMessageWorker.buildRemoteMessage(data));
        else
            messages.add(RemoteMessageWorker.buildRemoteMessage(data));

        notifyDataSetChanged();
    }

    /**
     * Removes whatever sits at tempPosition, so if rows were inserted before the placeholder after
     * it was added, a different message is removed.
     */
    public void delTempUploadMessage() {
        // The size check skips removal when the list has shrunk below tempPosition, for example
        // after load cleared and refilled it with fewer rows.
        if (messages.size() > tempPosition)
            messages.remove(tempPosition);

        notifyDataSetChanged();
    }

    /**
     * Returns the chatRoomId of the newest (last) message, "" when the list is empty, and null
     * when that message has no chatRoomId key.
     */
    public String getChatRoomdId() {
        String idx = "";
        if (this.messages.size() != 0) {
            idx = messages.get(messages.size() - 1).getData().get("chatRoomId");
        }
        return idx;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Maps the messageType string of a row to a view-type code; a type that matches none of the
     * listed constants, or a missing messageType, falls through to TYPE_TEMP.
     */
    @Override
    public int getItemViewType(int index) {
        String type = messages.get(index).getData().get("messageType");
        if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_USER_TEXT))
            return TYPE_ME_MESSAGE;
        else if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_USER_IMAGE))
            return TYPE_IMAGE_ME;
        else if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_TYPE_TEXT))
            return TYPE_OTHER_MESSAGE;
        else if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_TYPE_IMAGE))
            return TYPE_IMAGE_OTHER;
        else if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_USER_OUT))
            return TYPE_USER_LEAVE;
        else if (TextUtils.equals(type, ChatActivity.CHATTING_MESSAGE_TEMP_MESSAGE))
            return TYPE_TEMP;

        return TYPE_TEMP;
    }

    /**
     * Returns the messageId of the last message, or "" for an empty list.
     */
    public String getLastMessageId() {
        String idx = "";
        if (this.messages.size() != 0) {
            idx = messages.get(messages.size() - 1).getData().get("messageId");
        }
        return idx;
    }

    /**
     * Returns the senderId field of the last message, or "" for an empty list.
     */
    public String getLastMessageType() {
        String idx = "";
        if (this.messages.size() != 0) {
            idx = messages.get(messages.size() - 1).getData().get("senderId");
        }
        return idx;
    }

    public int getMessageDataTotalCount() {
        return totalCount;
    }

    /**
     * Linear scan from the oldest message; the first row whose messageId matches wins.
     */
    public int getMessageIdPosition(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getData().get("messageId"), messageId))
                return i;
        }

        // 0 is returned both when the match is the first row and when nothing matches, so callers
        // can't tell the two apart from the result.
        return 0;
    }

    public boolean isExistUser() {
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                String pushType = messages.get(i).getData().get("pushType");
            }
        }
        return false;
    }

    public String isLastMessageMe() {
        String idx = "";
        if (this.messages.size() != 0) {
            idx = messages.get(messages.size() - 1).getData().get("");
        }
        return idx;
    }

    /**
     * Load messages from disk
     */
    public boolean load(String groupId, int page) {
        // Reads the whole cache file for the group and keeps only its last page lines; returns
        // true once those lines are in the list, false when the file is missing or any step
        // throws.
        try {
            // The cache directory is created if needed so the path exists before the file check
            // below.
            File file = new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
            file.mkdirs();

            // The file name is the MD5 of the group id plus ".data", so each room has its own
            // file; loadPreviousMessage builds the same path and so reads the same file.
            File read = new File(file, Utility.generateMD5(groupId) + ".data");

            if (!read.exists())
                return false;

            String read_string = FileUtils.loadFromFile(read);
            // One message per line, each Base64 text that decodeMessage then unmasks and decodes
            // again.
            String message[] = read_string.split("\n");

            // The list is cleared before decoding, so a failure partway through returns false with
            // a list that is empty or partly filled.
            messages.clear();
            totalCount = message.length;
            startIndex = totalCount - page;

            // Example: a file of 10 lines with page 30 clamps page to 10 and startIndex to 0, so
            // the whole file is loaded.
            if (totalCount < page) {
                page = totalCount;
                startIndex = 0;
            }

            for (int i = 0; i < page; i++) {
                // NO_WRAP is used because split already removed the line breaks and each line is
                // one unbroken Base64 string.
                byte decoded[] = Base64.decode(message[startIndex + i], Base64.NO_WRAP);

                String str = decodeMessage(decoded);

                DebugMsg.d("aram", "getarray" + str);

                // Lines are added in file order, so the last line of the file becomes the last
                // row.
                messages.add(RemoteMessageWorker.changeStringtoRemoteMesssage(str));
            }

            notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prepends the page of file lines just before startIndex to the list; it relies on the cursor
     * left by load or by the previous call to this method.
     */
    public void loadPreviousMessage(String groupId, int page) {
        // A call made while another is still running returns without loading anything, which keeps
        // the two from moving startIndex twice for one scroll.
        if (isLoadingPrevious())
            return;

        setLoadingPrevious(true);

        try {
            File file = new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
            file.mkdirs();

            File read = new File(file, Utility.generateMD5(groupId) + ".data");

            // This return still runs the finally block, so the loading flag is always reset.
            if (!read.exists())
                return;

            String read_string = FileUtils.loadFromFile(read);
            String message[] = read_string.split("\n");

            startIndex -= page;
            if (startIndex < 0) {
                page += startIndex;
                startIndex = 0;
            }

            ArrayList<RemoteMessage> addedRemoteMessage = new ArrayList<>();

            for (int i = 0; i < page; i++) {
                byte decoded[] = Base64.decode(message[startIndex + i], Base64.NO_WRAP);

                String str = decodeMessage(decoded);

                DebugMsg.d("JROH", "getarray" + str);

                addedRemoteMessage.add(RemoteMessageWorker.changeStringtoRemoteMesssage(str));
            }

            // The new page is collected first and inserted in one block at index 0, which keeps
            // its file order above the rows already shown.
            messages.addAll(0, addedRemoteMessage);

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared on success, on failure and on the early return, so a failed load doesn't
            // block later calls.
            setLoadingPrevious(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header placement depends on the row before this one, so changing a row's sendDate or
        // inserting rows needs the neighbours to be rebound too, which notifyDataSetChanged does.
        RemoteMessage remoteMessage = messages.get(position);
        // Only the top row gets the extra top margin applied by the holders.
        boolean isFirst = (position == 0) ? true : false;

        // A date header is shown when the day differs from the previous message.
        boolean day = false;

        // Every row except the last; at position 0 prevRemoteMessage is null, so the first row
        // gets a header unless its own sendDate is "temp".
        if (position < messages.size() - 1) {
            RemoteMessage prevRemoteMessage = ((position == 0) ? null : messages.get(position - 1));

            // Placeholder rows from addTempUploadMessage carry sendDate "temp"; that value is
            // never parsed as a date, and a row after one gets a header as a first row does.
            day = TextUtils.equals("temp", remoteMessage.getData().get("sendDate")) ? false : (prevRemoteMessage == null
                    || TextUtils.equals("temp", prevRemoteMessage.getData().get("sendDate"))
                    || !DateUtils.hasSameDate(TimeUtility.convertToDate(remoteMessage.getData().get("sendDate"), "yyyyMMddHHmmss").getTime(),
                    TimeUtility.convertToDate(prevRemoteMessage.getData().get("sendDate"), "yyyyMMddHHmmss").getTime()));

        } else if (position == messages.size() - 1) {
            // Last row: it is compared with the row before it, except when it is also the only
            // row.
            if (position != 0) {
                RemoteMessage prevRemoteMessage = messages.get(position - 1);

                day = TextUtils.equals("temp", remoteMessage.getData().get("sendDate")) ? false : (prevRemoteMessage == null
                        || TextUtils.equals("temp", prevRemoteMessage.getData().get("sendDate"))
                        || !DateUtils.hasSameDate(TimeUtility.convertToDate(remoteMessage.getData().get("sendDate"), "yyyyMMddHHmmss").getTime(),
                        TimeUtility.convertToDate(prevRemoteMessage.getData().get("sendDate"), "yyyyMMddHHmmss").getTime()));
            } else {
                // A single-row list always shows the header, even for a placeholder.
                day = true;
            }
        }

        // Each holder was created in onCreateViewHolder for this view type, so the casts match;
        // text rows also get genderType.
        switch (holder.getItemViewType()) {
            case TYPE_TEMP:
                ((TempViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, isFirst);
                break;
            case TYPE_USER_LEAVE:
                ((UserLeaveViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, isFirst);
                break;
            case TYPE_ME_MESSAGE:
                ((MeMessageViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, genderType, isFirst);
                break;
            case TYPE_OTHER_MESSAGE:
                ((OtherMessageViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, genderType, isFirst);
                break;
            case TYPE_IMAGE_ME:
                ((ImageMeViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, isFirst);
                break;
            case TYPE_IMAGE_OTHER:
                ((ImageOtherViewHolder) holder).bind(fragment.getContext(), remoteMessage, day, isFirst);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every code that getItemViewType can return has a case here, so the final null is not
        // reached for those codes.
        switch (viewType) {
            case TYPE_USER_LEAVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_user_leave_item, parent, false);
                return new UserLeaveViewHolder(view);
            case TYPE_ME_MESSAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_me_item, parent, false);
                return new MeMessageViewHolder(view);
            case TYPE_IMAGE_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_image_me_item, parent, false);
                return new ImageMeViewHolder(view, glideManager);
            case TYPE_OTHER_MESSAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_other_item, parent, false);
                return new OtherMessageViewHolder(view, glideManager);
            case TYPE_TEMP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_temp_item, parent, false);
                return new TempViewHolder(view);
            case TYPE_IMAGE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_chat_message_image_other_item, parent, false);
                return new ImageOtherViewHolder(view, glideManager);
        }
        return null;
    }

    /**
     * Writes the static flag, so it changes every adapter; rows already on screen keep their blur
     * state until they are bound again, so the caller needs to trigger a rebind.
     */
    public void setChatYn(String chatYn) {
        this.chatYn = chatYn;
    }

    /**
     * Row for TYPE_TEMP: it always shows the read_line string in the date slot and ignores the
     * date and first-row flags.
     */
    private static class TempViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topContainer;
        TextView titleDate;

        TempViewHolder(View view) {
            super(view);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            titleDate = (TextView) topContainer.findViewById(R.id.text_title_date);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, boolean isFirst) {
            titleDate.setText(context.getString(R.string.read_line));
        }

    }

    /**
     * Row for a user leaving the room; the message field is used as the name shown before the
     * room_out text.
     */
    private static class UserLeaveViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topContainer;
        TextView roomOutText;

        UserLeaveViewHolder(View view) {
            super(view);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            roomOutText = (TextView) view.findViewById(R.id.chat_room_out_text);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, boolean isFirst) {
            String name = chatMessage.getData().get("message");
            roomOutText.setText(name + " " + context.getString(R.string.room_out));
        }

    }

    /**
     * Row for the current user's own text, drawn on the 80c6f5 rounded background.
     */
    private static class MeMessageViewHolder extends RecyclerView.ViewHolder {
        View placeholderView;
        RelativeLayout layoutGroupChat;
        LinearLayout messageContainer;
        TextView messageText;
        TextView timeText;
        LinearLayout topContainer;
        TextView titleDate;

        MeMessageViewHolder(View view) {
            super(view);
            layoutGroupChat = (RelativeLayout) view.findViewById(R.id.layout_group_chat);
            messageContainer = (LinearLayout) view.findViewById(R.id.group_chat_message_container);
            messageText = (TextView) view.findViewById(R.id.text_group_chat_message);
            timeText = (TextView) view.findViewById(R.id.text_group_chat_time);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            titleDate = (TextView) topContainer.findViewById(R.id.text_title_date);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, String genderType, boolean isFirst) {
            // New LayoutParams are set on every bind because holders are recycled: without the
            // else branch a holder first used for row 0 would keep the large top margin in any
            // later row.
            if (isFirst) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.y130), 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            }

            messageContainer.setBackgroundResource(R.drawable.solid_80c6f5_corners_50);

            messageText.setText(chatMessage.getData().get("message"));

            // sendDate is read as a 14-digit yyyyMMddHHmmss string after syncTime, then shown with
            // the "aa hh:mm" pattern.
            String time = TimeUtility.convertToString(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss"), "aa hh:mm");
            timeText.setText(time);

            // The header visibility is set in both branches so a recycled holder doesn't keep a
            // header from its previous row.
            if (day) {
                topContainer.setVisibility(View.VISIBLE);
                titleDate.setVisibility(View.VISIBLE);
                titleDate.setText(DateUtils.formatDate(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss").getTime()));
            } else {
                topContainer.setVisibility(View.GONE);
                titleDate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Non-static so it can attach the adapter's itemClickListener; row for an image sent by the
     * current user, including the upload placeholder.
     */
    private class ImageMeViewHolder extends RecyclerView.ViewHolder {
        ImageView messageImage;
        RequestManager glideManager;
        RelativeLayout layoutGroupChat;
        TextView timeText;
        LinearLayout topContainer;
        TextView titleDate;
        LinearLayout progressBar;

        ImageMeViewHolder(View view, RequestManager glideManager) {
            super(view);
            this.glideManager = glideManager;

            messageImage = (ImageView) view.findViewById(R.id.img_group_chat_message);
            layoutGroupChat = (RelativeLayout) view.findViewById(R.id.layout_group_chat);
            timeText = (TextView) view.findViewById(R.id.text_group_chat_time);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            titleDate = (TextView) topContainer.findViewById(R.id.text_title_date);
            progressBar = (LinearLayout) view.findViewById(R.id.progressBar2);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, boolean isFirst) {
            if (isFirst) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.y130), 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            }

            // A placeholder image row carries "temp" as its message, which shows the progress
            // overlay until delTempUploadMessage removes it.
            if (TextUtils.equals("temp", chatMessage.getData().get("message")))
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);

            int size = context.getResources().getDimensionPixelSize(R.dimen.y373);
            GlideUtils.displayImageFromUrl(glideManager, chatMessage.getData().get("message"), messageImage, size, size, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null, context.getResources().getDimensionPixelOffset(R.dimen.y20));

            // The message string is stored as the view tag so the shared click listener can tell
            // which image was tapped.
            messageImage.setTag(chatMessage.getData().get("message"));
            messageImage.setOnClickListener(itemClickListener);

            String time = TimeUtility.convertToString(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss"), "aa hh:mm");
            timeText.setText(time);

            if (day) {
                topContainer.setVisibility(View.VISIBLE);
                titleDate.setVisibility(View.VISIBLE);
                titleDate.setText(DateUtils.formatDate(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss").getTime()));
            } else {
                topContainer.setVisibility(View.GONE);
                titleDate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Row for an image from another user; the sender's profile picture is shown, and the image
     * itself is clear or blurred depending on chatYn.
     */
    private class ImageOtherViewHolder extends RecyclerView.ViewHolder {
        ImageView otherImage;
        RequestManager glideManager;
        LinearLayout viewButton;

        RelativeLayout layoutGroupChat;
        TextView timeText;
        ImageView profileImage;
        LinearLayout topContainer;
        TextView titleDate;
        TextView placeholderText;
        TextView placeholderLabel;

        public ImageOtherViewHolder(View view, RequestManager glideManager) {
            super(view);
            this.glideManager = glideManager;


            otherImage = (ImageView) view.findViewById(R.id.img_group_chat_other_message);
            viewButton = (LinearLayout) view.findViewById(R.id.img_group_chat_other_view_button);
            layoutGroupChat = (RelativeLayout) view.findViewById(R.id.layout_group_chat);
            timeText = (TextView) view.findViewById(R.id.text_group_chat_time);
            profileImage = (ImageView) view.findViewById(R.id.image_group_chat_profile);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            titleDate = (TextView) topContainer.findViewById(R.id.text_title_date);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, boolean isFirst) {
            if (isFirst) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.y130), 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            }

            String time = TimeUtility.convertToString(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss"), "aa hh:mm");
            timeText.setText(time);

            if (day) {
                topContainer.setVisibility(View.VISIBLE);
                titleDate.setVisibility(View.VISIBLE);
                titleDate.setText(DateUtils.formatDate(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss").getTime()));
            } else {
                topContainer.setVisibility(View.GONE);
                titleDate.setVisibility(View.GONE);
            }

            profileImage.setVisibility(View.VISIBLE);
            int proSize = context.getResources().getDimensionPixelSize(R.dimen.y115);
            // The sender field is a JSON object with id, nickname and thumbnailUrl; only
            // thumbnailUrl is used below.
            String nickName, thumnailUrl, id = "";
            try {
                // thumbnailUrl is read last, so a JSONException from any of the three keys or from
                // bad JSON leaves it set to "" by the catch.
                JSONObject object = new JSONObject(chatMessage.getData().get("sender"));
                id = object.getString("id");
                nickName = object.getString("nickname");
                thumnailUrl = object.getString("thumbnailUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                thumnailUrl = "";
            }
            GlideUtils.displayRoundImageFromUrl(glideManager, thumnailUrl, profileImage, proSize, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9);
            profileImage.setOnClickListener(itemClickListener);

            // With chatYn "Y" the full image loads and becomes tappable; any other value,
            // including the default "N", loads it blurred and shows the view button instead.
            if (TextUtils.equals(chatYn, "Y")) {
                int size = context.getResources().getDimensionPixelSize(R.dimen.y373);
                GlideUtils.displayImageFromUrl(glideManager, chatMessage.getData().get("message"), otherImage, size, size, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null, context.getResources().getDimensionPixelOffset(R.dimen.y20));

                otherImage.setTag(chatMessage.getData().get("message"));
                otherImage.setOnClickListener(itemClickListener);

                viewButton.setVisibility(View.GONE);
            } else {
                int size = context.getResources().getDimensionPixelSize(R.dimen.y373);
                // The blurred path sets no tag on the image and no click listener on it, so taps
                // in this state reach the listener only through viewButton.
                GlideUtils.displayBlurImageFromUrl(glideManager, chatMessage.getData().get("message"), otherImage, size, size, -1, -1, null, 50, context.getResources().getDimensionPixelOffset(R.dimen.y20));

                viewButton.setVisibility(View.VISIBLE);
                viewButton.setOnClickListener(itemClickListener);
            }

        }
    }

    /**
     * Row for text from another user, drawn on the 56d8b2 rounded background with the sender's
     * profile picture.
     */
    private class OtherMessageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutGroupChat;
        LinearLayout messageContainer;
        TextView messageText;
        LinearLayout viewButton;

        TextView timeText;
        ImageView profileImage;
        LinearLayout topContainer;
        TextView titleDate;
        RequestManager glideManager;

        OtherMessageViewHolder(View view, RequestManager glideManager) {
            super(view);
            this.glideManager = glideManager;

            layoutGroupChat = (RelativeLayout) view.findViewById(R.id.layout_group_chat);
            messageContainer = (LinearLayout) view.findViewById(R.id.group_chat_message_container);
            messageText = (TextView) view.findViewById(R.id.text_group_chat_message);
            viewButton = (LinearLayout) view.findViewById(R.id.text_group_chat_view_button);

            timeText = (TextView) view.findViewById(R.id.text_group_chat_time);
            profileImage = (ImageView) view.findViewById(R.id.image_group_chat_profile);
            topContainer = (LinearLayout) view.findViewById(R.id.top_container);
            titleDate = (TextView) topContainer.findViewById(R.id.text_title_date);
        }

        void bind(Context context, RemoteMessage chatMessage, boolean day, String genderType, boolean isFirst) {
            if (isFirst) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.y130), 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                layoutGroupChat.setLayoutParams(lp);
            }

            // The background is set again on each bind, so a recycled holder always gets this
            // colour.
            messageContainer.setBackgroundResource(R.drawable.solid_56d8b2_corners_50);
            messageText.setText(chatMessage.getData().get("message"));

            String time = TimeUtility.convertToString(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss"), "aa hh:mm");
            timeText.setText(time);

            if (day) {
                topContainer.setVisibility(View.VISIBLE);
                titleDate.setVisibility(View.VISIBLE);
                titleDate.setText(DateUtils.formatDate(TimeUtility.convertToDate(TimeUtility.syncTime(chatMessage.getData().get("sendDate")), "yyyyMMddHHmmss").getTime()));
            } else {
                topContainer.setVisibility(View.GONE);
                titleDate.setVisibility(View.GONE);
            }

            profileImage.setVisibility(View.VISIBLE);
            int size = context.getResources().getDimensionPixelSize(R.dimen.y115);
            String nickName, thumnailUrl, id = "";
            try {
                JSONObject object = new JSONObject(chatMessage.getData().get("sender"));
                id = object.getString("id");
                nickName = object.getString("nickname");
                thumnailUrl = object.getString("thumbnailUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                thumnailUrl = "";
            }
            GlideUtils.displayRoundImageFromUrl(glideManager, thumnailUrl, profileImage, size, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9);

            profileImage.setOnClickListener(itemClickListener);

            // The mask filter lives on the TextView's paint and stays across binds, so it is
            // cleared explicitly when chatYn is "Y"; otherwise a recycled, previously blurred row
            // would stay blurred.
            if (TextUtils.equals(chatYn, "Y")) {
                messageText.getPaint().setMaskFilter(null);
                viewButton.setVisibility(View.GONE);
            } else {
                // Blur radius 15 with NORMAL style is applied to the text paint, so the message
                // text is drawn blurred while the view button is shown.
                BlurMaskFilter blurFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);

                messageText.getPaint().setMaskFilter(blurFilter);
                viewButton.setVisibility(View.VISIBLE);
                viewButton.setOnClickListener(itemClickListener);
            }
        }

    }
}
