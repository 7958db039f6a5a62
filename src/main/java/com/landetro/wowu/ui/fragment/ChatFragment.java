/*
 * Shows one chat room: it lists messages, sends text and cropped images, and keeps the read
 * position between visits. onCreate reads the room entry from the fragment arguments and clears
 * that room's notification. onCreateView registers ChatReceiver, wires the views, loads up to 20
 * cached messages and asks the server for anything newer; ChatReceiver asks again when a chat push
 * or a premium refresh arrives. Server replies come back through separate callback classes built
 * with this fragment, which use its package-private fields, flags and final methods. onDestroyView
 * stores the last message id per room in the local database, and restoreScrollPosition reads it
 * back on the next visit to mark where unread messages begin.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.network.element.ChatPayElement;
import com.landetro.wowu.network.element.ChatSendElement;
import com.landetro.wowu.network.element.CommonInterestElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.PremiumInfoActivity;
import com.landetro.wowu.ui.activity.ViewPagerActivity;
import com.landetro.wowu.ui.adapter.ChatMessageAdapter;
import com.landetro.wowu.ui.chat.ChatListEntry;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.chat.ChatScrollEntry;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also listens to clicks on its own views and rows, to CustomDialog buttons, to the bitmap
 * encoder's result, and to dialog cancels; requestPoint passes this instance to
 * ProgressDialogUtility.showProgressDialog.
 */
public class ChatFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener,
        IBitmapToStringGeneraterListener, DialogInterface.OnCancelListener {

    /**
     * Sent as the message type of a ChatSendElement: onClick uses MESSAGE_TYPE_TEXT and
     * onBitmapToStringGenerated uses MESSAGE_TYPE_IMAGE.
     */
    public static final String MESSAGE_TYPE_TEXT = "10";
    public static final String MESSAGE_TYPE_IMAGE = "20";
    public static final String OTEHR_USER_STATUS_NORMAL = "10";
    public static final String OTHER_USER_STATUS_OUT = "20";

    private final String tag = ChatFragment.class.getSimpleName();

    /**
     * These views and helpers are package-private rather than private, so classes in this package,
     * such as the listeners and callbacks built with this fragment, can reach them.
     */
    RecyclerView recyclerView;
    ChatMessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;

    // Top 매치 정보에 들어가는 요소들
    private RelativeLayout bodyLayout;
    LinearLayout infoLayout;
    private ImageView profileImage;
    private TextView matchText;
    private TextView matchTimeText;
    TextView matchInterest;
    TextView matchInterestText;
    LinearLayout cautionLayout;

    //채팅 Top 매치되었을 때 나오는 리스트
    LinearLayout topInterestInfoLayout;
    TextView topInterestInfoText;

    // Bottom 채팅 입력 관련 레이아웃
    LinearLayout bottomLayout;
    EditText messageInput;
    private ImageView sendButton;
    private LinearLayout uploadImageLayout;
    private LinearLayout keyboardLayout;

    // 업로드 사진 가져오는 Layout
    LinearLayout imageUploadLayout;
    private ImageView galleryItem;
    private ImageView pictureItem;

    // Activity로 부터 받은 ChatListEntry 객체
    ChatListEntry chatRoomEntry;
    /**
     * Created per cropped image in onActivityResult, with this fragment as its listener; the
     * encoded result arrives in onBitmapToStringGenerated.
     */
    private BitmapToStringGenerater bitmapToStringGenerater;
    /**
     * Each is final and has a constant initializer, which makes it a compile-time constant; the
     * switch in onActivityResult needs that to use them as case labels.
     */
    private final int requestCodeCamera = 0;
    private final int requestCodeGallery = 1;
    /**
     * Output target for the camera, set by launchImagePicker, and the source that onActivityResult
     * passes to the cropper after a capture.
     */
    private Uri imageUri;
    /**
     * Absolute path of the temp file made by launchImagePicker; onBitmapToStringGenerated deletes
     * that file once the image has been encoded and sent.
     */
    private String imagePath = "";
    private String encodedImage = "";
    /**
     * Bound to the looper of the thread that creates the fragment. restoreScrollPosition posts its
     * scroll-to-end runnables here, so they run on a later pass of the message loop instead of
     * inside the current call.
     */
    private Handler handler = new Handler();
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Read only by updateMatchInfo: when empty, the match time line is hidden.
     */
    private String matchDate = "";
    private String lastChatTime = "";

    private DatabaseManager databaseManager;
    private ChatReceiver receiver;
    /**
     * Set to CHAT_NORMAL_STATUS in onCreate through setChatStatus.
     */
    private int chatStatus = -1;
    public final int CHAT_NORMAL_STATUS = 1;
    public final int CHAT_DELETE_STATUS = 2;

    /**
     * Set to true by updateMatchInfo. When true, onPause broadcasts a match-screen refresh.
     */
    public boolean mFirstStatus = false;
    /**
     * Set to true just before ChatReceiver starts a reload. While it is true, the receiver starts
     * no further reload.
     */
    public boolean mGetChatStatus = false;

    private ArrayList<String> interestList;
    /**
     * Created once with the fragment, so the same listener is added again each time onCreateView
     * rebuilds the RecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new ChatScrollListener(this);

    /*사용자 성별 정보*/
    public String mGender = "";
    /**
     * Becomes "Y" when a premium refresh arrives that triggers no reload. onClick then lets the
     * image-upload panel open instead of showing the chat popup.
     */
    public String mChatYn = "N";
    /**
     * Set to true after a text message is sent. While it is true, onClick ignores further sends.
     */
    public boolean mSendMessageStatus = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the status on each fresh creation. With setRetainInstance, a configuration change
        // keeps the instance and does not run onCreate again.
        setChatStatus(CHAT_NORMAL_STATUS);

        if (getArguments() != null) {
            // Unwraps the ChatListEntry that ChatActivity put under INTENT_PARCELABLE_OBJECT.
            // Without arguments, chatRoomEntry stays null.
            chatRoomEntry = ((ChatListParcelable) getArguments().getParcelable(ChatActivity.INTENT_PARCELABLE_OBJECT)).getObject();
        }

        databaseManager = DatabaseManager.getSingleton(getActivity());

        mGender = databaseManager.getUserGenderType();

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // The room id doubles as the notification id, so opening room "1523" cancels notification
        // 1523. A non-numeric room id would make parseInt throw.
        if (chatRoomEntry != null && !TextUtils.isEmpty(chatRoomEntry.getValue("roomId"))) {
            NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.parseInt(chatRoomEntry.getValue("roomId")));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_chat_message_layout, container, false);
        // Keeps this instance across configuration changes. Only the view is rebuilt, which is why
        // the receiver and the view fields are set up here and not in onCreate.
        setRetainInstance(true);
        receiver = new ChatReceiver();
        // Only these two actions reach ChatReceiver: chat pushes and view refreshes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        // Registered here and unregistered in onDestroyView, so the retained fragment's recreated
        // view registers it again.
        getActivity().registerReceiver(receiver, filter);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_group_chat);
        bodyLayout = (RelativeLayout) rootView.findViewById(R.id.frag_chat_message_body_layout);
        // Animates visibility changes inside the body for 800 ms, for example when updateMatchInfo
        // reveals infoLayout.
        enableLayoutTransition(bodyLayout, 800);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.frag_chat_message_info_layout);
        // Hidden until updateMatchInfo fills in the match card and shows it.
        infoLayout.setVisibility(View.GONE);
        cautionLayout = (LinearLayout) rootView.findViewById(R.id.frag_chat_message_caution_layout);

        topInterestInfoLayout = (LinearLayout) rootView.findViewById(R.id.chat_top_interest_info_layout);
        topInterestInfoLayout.setOnClickListener(this);
        topInterestInfoText = (TextView) rootView.findViewById(R.id.chat_top_interest_info_text);
        profileImage = (ImageView) rootView.findViewById(R.id.frag_chat_message_image);
        matchText = (TextView) rootView.findViewById(R.id.frag_chat_message_match);
        matchTimeText = (TextView) rootView.findViewById(R.id.frag_chat_message_match_time);
        matchInterest = (TextView) rootView.findViewById(R.id.frag_chat_message_match_interest);
        matchInterest.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
        matchInterestText = (TextView) rootView.findViewById(R.id.frag_chat_message_match_interest_text);
        // Starts the common-interest request early. It needs chatRoomEntry's "userSeq", and its
        // reply is handled by CommonInterestCallback.
        loadCommonInterest();

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.chat_bottom_layout);
        messageInput = (EditText) rootView.findViewById(R.id.etxt_message);
        sendButton = (ImageView) rootView.findViewById(R.id.btn_send_layout);
        sendButton.setBackgroundResource(R.drawable.icon_send_male);

        uploadImageLayout = (LinearLayout) rootView.findViewById(R.id.upload_image_layout);
        keyboardLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_layout);

        imageUploadLayout = (LinearLayout) rootView.findViewById(R.id.image_upload_list_item_layout);
        galleryItem = (ImageView) rootView.findViewById(R.id.gallery_item);
        pictureItem = (ImageView) rootView.findViewById(R.id.picture_item);

        messageAdapter = new ChatMessageAdapter(this, this);
        layoutManager = new LinearLayoutManager(getActivity());
        // Starts top-aligned. updateStackFromEnd switches to bottom-aligned once more than 8 rows
        // exist, so a short chat stays at the top.
        layoutManager.setStackFromEnd(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnClickListener(new ChatClickListener(this));
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));
        messageInput.setOnFocusChangeListener(new ChatFocusChangeListener(this));
        messageInput.setOnEditorActionListener(new ChatEditorActionListener(this));

        sendButton.setOnClickListener(this);
        uploadImageLayout.setOnClickListener(this);
        keyboardLayout.setOnClickListener(this);
        galleryItem.setOnClickListener(this);
        pictureItem.setOnClickListener(this);

        // History loads only for a non-empty room id other than "0". Otherwise the list starts
        // empty and no detail request is sent from here.
        String roomId = chatRoomEntry.getValue("roomId");
        if (!TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, "0")) {
            // Applies the stacking mode and the saved read position only when the adapter reports
            // that it loaded the cached messages (up to 20).
            if (messageAdapter.load(chatRoomEntry.getValue("roomId"), 20)) {
                updateStackFromEnd();
                restoreScrollPosition();
            }

            ChatDetailElement chatDetailElement = new ChatDetailElement();
            chatDetailElement.setRoomId(Integer.parseInt(roomId));
            // If cached rows exist and the last one is not the unsent "temp" placeholder, the last
            // message id becomes the request index, so the server is asked only for newer
            // messages. scrollToBottom is false so the restored position is kept.
            if (messageAdapter.getMessageDataTotalCount() > 0 && !TextUtils.equals(messageAdapter.getLastMessageId(), "temp")) {
                if (!TextUtils.isEmpty(messageAdapter.getLastMessageId())) {
                    chatDetailElement.setIndex(Integer.parseInt(messageAdapter.getLastMessageId()));
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                loadChatDetail(chatDetailElement, true, false);
            } else {
                // A leftover "temp" placeholder means the cache ends with an unsent row. The
                // room's cached files and saved scroll row are dropped, and the whole room is
                // reloaded from the server and scrolled to the bottom; an empty cache takes the
                // same full reload.
                if (TextUtils.equals(messageAdapter.getLastMessageId(), "temp")) {
                    deleteLocalChatData(roomId);
                    databaseManager.requestDataBase(RequestTypeDb.deleteChatScroll, String.valueOf(roomId));
                }
                loadChatDetail(chatDetailElement, true, true);
            }

        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mFirstStatus) {
            // 매치 화면 갱신을 위한 Broadcast 전송
            Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
            intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_MATCH);
            getContext().sendBroadcast(intent);
        }

        // Requests the room detail again on every pause, without an index, with isNew false and
        // scrollToBottom true. Unlike onCreateView, this path does not skip a room id of "0".
        String roomId = chatRoomEntry.getValue("roomId");
        if (!TextUtils.isEmpty(roomId)) {
            ChatDetailElement chatDetailElement = new ChatDetailElement();
            chatDetailElement.setRoomId(Integer.parseInt(roomId));
            loadChatDetail(chatDetailElement, false, true);
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The receiver is cleared after unregistering, so a second pass cannot unregister it
        // twice. The next onCreateView registers a new one.
        if (receiver != null) {
            receiver.clearAbortBroadcast();
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }

        // Tells the chat list screen to refresh each time this view goes away.
        Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_CHAT);
        getContext().sendBroadcast(intent);

        // 채팅 화면에서 나갈 시 채팅방 스크롤 위치를 저장
        if (messageAdapter != null) {
            // All three branches store the adapter's last message id under the room, inserting a
            // row when none exists and updating it otherwise. They differ only in the "temp" case,
            // which removes the placeholder first.
            if (TextUtils.equals(messageAdapter.getLastMessageType(), "me")) {
                ArrayList<HashMap<String, String>> ret = databaseManager
                        .requestDataBase(RequestTypeDb.readChatScroll,
                                chatRoomEntry.getValue("roomId"));

                if (ret == null || ret.size() == 0) {
                    // The last message id is saved, which restoreScrollPosition reads back.
                    databaseManager.requestDataBase(RequestTypeDb.insertChatScroll,
                            createScrollEntry(chatRoomEntry.getValue("roomId"), messageAdapter.getLastMessageId()));
                    DebugMsg.d("aram", "insertChatScroll setChattingScrollPosition() : " + String.valueOf(messageAdapter.getItemCount() - 1));
                } else {
                    databaseManager.requestDataBase(RequestTypeDb.updateChatScroll,
                            createScrollEntry(chatRoomEntry.getValue("roomId"), messageAdapter.getLastMessageId()));
                    DebugMsg.d("aram", " updateChatScroll setChattingScrollPosition() : " + String.valueOf(messageAdapter.getItemCount()));
                }
            } else if (!TextUtils.equals(messageAdapter.getLastMessageType(), "temp")) {
                ArrayList<HashMap<String, String>> ret = databaseManager
                        .requestDataBase(RequestTypeDb.readChatScroll,
                                chatRoomEntry.getValue("roomId"));

                if (ret == null || ret.size() == 0) {
                    databaseManager.requestDataBase(RequestTypeDb.insertChatScroll,
                            createScrollEntry(chatRoomEntry.getValue("roomId"), messageAdapter.getLastMessageId()));
                    DebugMsg.d("aram", "insertChatScroll setChattingScrollPosition() : " + String.valueOf(messageAdapter.getLastMessageId()));
                } else {
                    databaseManager.requestDataBase(RequestTypeDb.updateChatScroll,
                            createScrollEntry(chatRoomEntry.getValue("roomId"), messageAdapter.getLastMessageId()));
                    DebugMsg.d("aram", "updateChatScroll setChattingScrollPosition() : " + String.valueOf(messageAdapter.getLastMessageId()));
                }
            } else {
                // The unsent placeholder is removed before the last message id is read, so the id
                // is that of the last real row.
                messageAdapter.delTempUploadMessage();
                ArrayList<HashMap<String, String>> ret = databaseManager
                        .requestDataBase(RequestTypeDb.readChatScroll,
                                chatRoomEntry.getValue("roomId"));
                databaseManager.requestDataBase((ret == null || ret.size() == 0) ? RequestTypeDb.insertChatScroll : RequestTypeDb.updateChatScroll,
                        createScrollEntry(chatRoomEntry.getValue("roomId"), messageAdapter.getLastMessageId()));
                DebugMsg.d("aram", "insertChatScroll setChattingScrollPosition() : " + String.valueOf(messageAdapter.getItemCount() - 1));
            }
        }


        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory cache, which holds the chat and profile images loaded through
        // it.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // The dialog's fragment tag, given in show(), selects the handler. For the chat popup,
        // button 1 opens the premium info screen and button 2 starts a point request.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_CHAT)) {
            switch (btnType) {
                case 1:
                    Intent intent = new Intent(getContext(), PremiumInfoActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    requestPoint();
                    break;
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // The auth-error popup wipes local state: saved scroll rows, cached files and
            // preferences. Only then are the activities finished and the intro screen started, so
            // it begins with empty preferences.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            ((ChatActivity) getActivity()).applicationFinish();

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }
        // Every button click dismisses the dialog, including tags that match neither branch.
        dialog.dismiss();
    }

    private class ChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive while the retained fragment is detached. The isAdded guard
            // keeps them from touching views or the context then.
            if (isAdded()) {
                String action = intent.getAction();
                ChatDetailElement chatDetailElement;
                if (action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                    if (TextUtils.equals(intent.getStringExtra("type"), WowUApplication.PUSH_CODE_CHATTING)) {
                        // A chat push while history exists: fetch only messages newer than the
                        // last real message id, then scroll to the bottom.
                        if (!mGetChatStatus
                                && (!TextUtils.isEmpty(messageAdapter.getLastMessageId()) && !TextUtils.equals(messageAdapter.getLastMessageId(), "temp"))) {
                            mGetChatStatus = true;
                            chatDetailElement = new ChatDetailElement();
                            chatDetailElement.setRoomId(Integer.parseInt(chatRoomEntry.getValue("roomId")));
                            chatDetailElement.setIndex(Integer.parseInt(messageAdapter.getLastMessageId()));
                            loadChatDetail(chatDetailElement, true, true);
                        } else if (!mGetChatStatus && messageAdapter.getMessageDataTotalCount() <= 0 && infoLayout.getVisibility() == View.VISIBLE) {
                            mGetChatStatus = true;
                            chatDetailElement = new ChatDetailElement();
                            chatDetailElement.setRoomId(Integer.parseInt(chatRoomEntry.getValue("roomId")));
                            loadChatDetail(chatDetailElement, true, true);
                        }
                    }
                } else if (TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH)) {
                    // A premium refresh fetches newer messages the same way as a push when a
                    // reload may start.
                    if (TextUtils.equals(intent.getStringExtra("type"), "premium")) {
                        if (!mGetChatStatus
                                && (!TextUtils.isEmpty(messageAdapter.getLastMessageId()) && !TextUtils.equals(messageAdapter.getLastMessageId(), "temp"))) {
                            mGetChatStatus = true;
                            chatDetailElement = new ChatDetailElement();
                            chatDetailElement.setRoomId(Integer.parseInt(chatRoomEntry.getValue("roomId")));
                            chatDetailElement.setIndex(Integer.parseInt(messageAdapter.getLastMessageId()));
                            loadChatDetail(chatDetailElement, true, true);
                        } else {
                            mChatYn = "Y";
                            messageAdapter.notifyDataSetChanged();
                            messageInput.setFocusable(true);
                            messageInput.setFocusableInTouchMode(true);
                            messageInput.setOnClickListener(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite the field name, the stored "position" is a message id, not an adapter index;
     * restoreScrollPosition resolves it with getMessageIdPosition.
     */
    private ChatScrollEntry createScrollEntry(String room, String position) {
        ChatScrollEntry entry = new ChatScrollEntry();
        entry.setValue(ChatScrollEntry.FIELD_CHAT_ROOM_ID, room);
        entry.setValue(ChatScrollEntry.FIELD_CHAT_SCROLL_POSITION, position);
        return entry;
    }

    /**
     * Maps each interest code to its name using the first matching row of Utility.getInterestData,
     * where column 0 is the code and column 1 the name. Input order is kept, unknown codes are
     * skipped, and duplicates repeat. If codes A and B map to "Music" and "Travel", the result is
     * "Music, Travel"; an empty list gives "".
     */
    String getInterestNames(ArrayList<String> interests) {
        String[][] values = Utility.getInterestData();
        String strInterests = "";

        for (int index = 0; index < interests.size(); index++) {
            for (int index2 = 0; index2 < values.length; index2++) {
                if (TextUtils.equals(interests.get(index), values[index2][0])) {
                    if (TextUtils.isEmpty(strInterests)) {
                        strInterests = values[index2][1];
                    } else {
                        strInterests += ", " + values[index2][1];
                    }
                    break;
                }
            }
        }
        return strInterests;
    }

    /**
     * Pays for the current room. ChatStatusCallback handles the server reply.
     */
    final void requestPay() {
        ChatPayElement element = new ChatPayElement(Integer.parseInt(chatRoomEntry.getValue("roomId")));
        RequestServerApi.getInstance().requestChatPay(ServerApiConst.API_CHAT_PAY, element, new ChatStatusCallback(this));
    }

    /**
     * A type of 0 opens the camera and any other value opens the gallery. Both paths first create
     * a temp .png file, named "tmp_" plus the current millis with a random suffix, in the app's
     * external pictures directory. If that directory is null, File.createTempFile uses the system
     * temp directory instead.
     */
    private void launchImagePicker(int type) {
        String imageName = "tmp_" + String.valueOf(System.currentTimeMillis());
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            File image = File.createTempFile(imageName, ".png", storageDir);
            imagePath = image.getAbsolutePath();

            // Below API 24 a plain file Uri is used. From API 24 a content Uri from FileProvider
            // is needed, and its authority must match the provider declared for the app.
            if (Build.VERSION.SDK_INT < 24) {
                imageUri = Uri.fromFile(image);
            } else {
                imageUri = FileProvider.getUriForFile(getContext(), "com.landetro.wowu.provider", image);
            }

        } catch (IOException e) {
            e.printStackTrace();
            imageUri = null;
            if (type == 0) return;
        }

        switch (type) {
            case 0:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The same test as API 24 and up. It lets the camera app write into the content
                // Uri.
                if (Build.VERSION.SDK_INT > 23) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivityForResult(intent, requestCodeCamera);
                break;
            default:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                if (Build.VERSION.SDK_INT > 23) {
                    pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(pickIntent, requestCodeGallery);
                break;
        }
    }

    private void enableLayoutTransition(ViewGroup target, long duration) {
        LayoutTransition changeTransition = new LayoutTransition();
        changeTransition.setDuration(duration);
        target.setLayoutTransition(changeTransition);
    }

    /**
     * All room-detail requests go through here. The callback receives the request element, so it
     * knows which index was asked for, along with the isNew and scrollToBottom flags.
     */
    final void loadChatDetail(ChatDetailElement element, boolean isNew, boolean scrollToBottom) {
        RequestServerApi.getInstance().requestChatDetail(ServerApiConst.API_CHAT_DETAIL, element, new ChatFragmentDetailCallback(this, isNew, element, scrollToBottom));
    }

    /**
     * lastMessageId is read by each caller before it appends its placeholder row, so
     * ChatSendCallback gets the id of the last row that existed before the send.
     */
    void sendChatMessage(ChatSendElement element, String lastMessageId) {
        RequestServerApi.getInstance().requestChatSend(ServerApiConst.API_CHAT_SEND, element, new ChatSendCallback(this, lastMessageId));
    }

    /**
     * The cached files are named by the MD5 of the room id, one with .data and one with .hash.
     * Failures are only logged, so a missing file does not stop the reload that follows.
     */
    private void deleteLocalChatData(String roomId) {
        try {
            FileUtils.deleteFile(Utility.generateMD5(roomId) + ".data",
                    Utility.generateMD5(roomId) + ".hash");
            DebugMsg.d("ChatActivity", "Delete local Chat Data" +
                    "\n chatroomId : " + roomId);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void loadCommonInterest() {
        // Looks up common interests with the other user's "userSeq". CommonInterestCallback
        // handles the reply.
        CommonInterestElement element = new CommonInterestElement(chatRoomEntry.getValue("userSeq"));
        RequestServerApi.getInstance().requestCommonInterest(ServerApiConst.API_MEMBER_COMMONINTEREST, element,
                new CommonInterestCallback(this));
    }

    /**
     * Tells other screens, through an ACTION_UPDATE broadcast, the new point value and the user's
     * grade.
     */
    final void sendPointUpdateBroadcast(String updatePoint, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", updatePoint);
        intent.putExtra("userGrade", userGrade);
        getContext().sendBroadcast(intent);
    }

    private void requestPoint() {
        // The progress dialog is shown before the request goes out. ChatPointCallback handles the
        // reply.
        ProgressDialogUtility.showProgressDialog(getContext(), this, "");
        RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new ChatPointCallback(this));
    }

    final void scrollToBottom() {
        // Skips an empty list, which would otherwise give a target position of -1.
        if (recyclerView != null && messageAdapter.getItemCount() > 0) {
            layoutManager.smoothScrollToPosition(recyclerView, null, messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * The saved value is the last message id seen before leaving. If the last row is not the
     * user's own and the saved id differs, newer messages arrived. A marker row is inserted right
     * after the saved message, and the list scrolls to the row after the marker. For example, if
     * the saved message is at 5, the marker goes to 6 and the scroll goes to 7.
     */
    final void restoreScrollPosition() {
        ArrayList<HashMap<String, String>> ret = databaseManager
                .requestDataBase(RequestTypeDb.readChatScroll,
                        chatRoomEntry.getValue("roomId"));
        if (ret != null && ret.size() != 0) {
            String min = ret.get(0).get("scroll_position");
            if (!TextUtils.equals(messageAdapter.getLastMessageType(), "me") && !TextUtils.equals(min, messageAdapter.getLastMessageId())) {
                messageAdapter.addTempUploadMessage(ChatActivity.CHATTING_MESSAGE_TEMP_MESSAGE, messageAdapter.getMessageIdPosition(min) + 1, "");
                int scrollPosition = messageAdapter.getMessageIdPosition(min) + 2;
                messageAdapter.notifyItemInserted(scrollPosition - 1);
                layoutManager.smoothScrollToPosition(recyclerView, null, scrollPosition);
            } else {
                messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
                handler.post(new ChatScrollToEndRunnable(this));
            }
        } else {
            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
            handler.post(new ChatScrollToEndTask(this));
        }
    }

    final void updateStackFromEnd() {
        // Strictly more than 8 rows, so 9 rows switch on stacking from the end. Nothing in this
        // class switches it back off.
        if (messageAdapter.getItemCount() > 8) {
            layoutManager.setStackFromEnd(true);
        }
    }

    final void updateMatchInfo() {
        // Loads the other user's photo as a round image sized by R.dimen.y399.
        GlideUtils.displayRoundImageFromUrl(Glide.with(this), chatRoomEntry.getValue("photoUrl"), profileImage, getResources().getDimensionPixelSize(R.dimen.y399), -1, -1);

        matchText.setText(String.format(getString(R.string.new_matched_content), chatRoomEntry.getValue("nickname")));

        if (TextUtils.isEmpty(matchDate)) {
            matchTimeText.setVisibility(View.GONE);
        } else {
            matchTimeText.setVisibility(View.VISIBLE);
            // A stored yyyyMMddHHmmss value is shown as yyyy-MM-dd HH:mm, dropping the seconds.
            String parseTime = TimeUtility.convertToString(TimeUtility.convertToDate(matchDate, "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm");
            matchTimeText.setText(parseTime);
        }

        matchInterest.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
        // Marks the match card as shown, which makes onPause send the match refresh broadcast.
        mFirstStatus = true;
        infoLayout.setVisibility(View.VISIBLE);
        // Only male users get the first-message hint in the input.
        if (TextUtils.equals(mGender, WowUApplication.GENDER_MAN)) {
            messageInput.setHint(R.string.first_message_input);
        }
    }

    public void setChatStatus(int status) {
        chatStatus = status;
    }

    /**
     * The tag becomes the dialog's fragment tag, which onDialogBtnClick compares to pick its
     * branch.
     */
    public void showDefaultPopup(String tag, String title, String body, String subBody, String leftButton, String rightButton) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, leftButton, rightButton);
        customDialog.setBtnListener(this);
        customDialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * Sends the other user's photo and nickname to the dialog in a Bundle. It uses the
     * DIALOG_TYPE_CHAT tag, which onDialogBtnClick answers with the premium or point action.
     */
    public void showChatPopup() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_CHAT, "", "", "", -1, "", "");
        Bundle bundle = new Bundle();
        bundle.putString("photoUrl", chatRoomEntry.getValue("photoUrl"));
        bundle.putString("nickname", chatRoomEntry.getValue("nickname"));
        customDialog.setSimpleData(bundle);
        customDialog.setBtnListener(this);
        customDialog.show(getActivity().getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_CHAT);
    }

    public void hideKeyboard(Activity ac) {
        // The window token comes from the focused view, so with nothing focused the method quietly
        // does nothing.
        if (ac == null || ac.getCurrentFocus() == null) return;
        Log.d("aram", "hide");
        InputMethodManager inputManager = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow((ac.getCurrentFocus().getWindowToken()), 0);
    }

    public void showKeyboard(Activity ac) {
        // Like hideKeyboard, this needs some focused view, even though the toggle uses
        // messageInput's token. After forcing the keyboard, focus moves to the input.
        if (ac == null || ac.getCurrentFocus() == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) ac.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInputFromWindow(messageInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            messageInput.requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            String messageText = messageInput.getText().toString();

            // Blank input sends nothing. Whitespace-only text does pass this check.
            if (messageText == null || messageText.length() <= 0) {
                return;
            }

            // 전송 대기 중인 메시지가 있으면 무시
            if (TextUtils.equals(messageAdapter.getLastMessageId(), "temp") || mSendMessageStatus) {

            } else {
                // The room id is set only when known. The other user's "userSeq" is always sent
                // and must be numeric.
                ChatSendElement element = new ChatSendElement();
                String roomId = chatRoomEntry.getValue("roomId");
                if (!TextUtils.isEmpty(roomId)) {
                    element.setRoomId(Integer.parseInt(roomId));
                }
                element.setUserSeq(Integer.parseInt(chatRoomEntry.getValue("userSeq")));
                element.setMessage(messageText);
                element.setMessageType(ChatFragment.MESSAGE_TYPE_TEXT);
                sendChatMessage(element, messageAdapter.getLastMessageId());
                // Blocks repeat sends until the flag is cleared again. The input and its hint are
                // cleared right after.
                mSendMessageStatus = true;
                messageInput.setText(null);
                messageInput.setHint("");
                // A local placeholder row shows the message at once, and the list jumps to it
                // without animation.
                messageAdapter.addTempUploadMessage(ChatActivity.CHATTING_MESSAGE_USER_TEXT, 0, messageText);
                updateStackFromEnd();

                messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else if (view.getId() == R.id.image_group_chat_profile) {
            Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
            intent.putExtra("userSeq", Integer.parseInt(chatRoomEntry.getValue("userSeq")));
            intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING);
            startActivity(intent);


        } else if (view == keyboardLayout) {
            keyboardLayout.setVisibility(View.GONE);
            messageInput.setVisibility(View.VISIBLE);
            showKeyboard(getActivity());
        } else if (view == uploadImageLayout) {

            // The image panel toggles only when there is no room yet, the chat is paid ("Y"), or
            // no messages exist. In every other case the panel is closed and the chat popup is
            // shown.
            if (TextUtils.isEmpty(chatRoomEntry.getValue("roomId")) || TextUtils.equals(mChatYn, "Y") || messageAdapter.getMessageDataTotalCount() <= 0) {
                messageInput.clearFocus();
                hideKeyboard(getActivity());

                if (imageUploadLayout.getVisibility() == View.GONE) {
                    imageUploadLayout.setVisibility(View.VISIBLE);
                } else {
                    imageUploadLayout.setVisibility(View.GONE);
                }
            } else {
                imageUploadLayout.setVisibility(View.GONE);
                showChatPopup();
            }
        } else if (view == galleryItem) {
            launchImagePicker(1);
        } else if (view == pictureItem) {
            launchImagePicker(0);
        } else if (view == topInterestInfoLayout) {
            topInterestInfoLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.img_group_chat_message) {
            // Image rows carry their URL in the view tag. It opens in the pager as a one-item
            // list.
            String imgUrl = (String) view.getTag();
            ArrayList<String> imgArray = new ArrayList<>();
            imgArray.add(imgUrl);
            Intent pagerIntent = new Intent(getActivity(), ViewPagerActivity.class);
            pagerIntent.putStringArrayListExtra("imgUrl", imgArray);
            startActivity(pagerIntent);
        } else if (view.getId() == R.id.img_group_chat_other_message) {
            String imgUrl = (String) view.getTag();
            ArrayList<String> imgArray = new ArrayList<>();
            imgArray.add(imgUrl);
            Intent pagerIntent = new Intent(getActivity(), ViewPagerActivity.class);
            pagerIntent.putStringArrayListExtra("imgUrl", imgArray);
            startActivity(pagerIntent);
        } else if (view.getId() == R.id.text_group_chat_view_button ||
                view.getId() == R.id.img_group_chat_other_view_button || view == messageInput) {
            showChatPopup();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CropImage.ActivityBuilder activityBuilder = null;

        switch (requestCode) {
            case requestCodeGallery:

                // The gallery result does not check resultCode; a null intent counts as cancelled.
                // The picked content Uri goes to the cropper.
                if (intent == null) {
                    break;
                }

                activityBuilder = CropImage.activity(intent.getData()).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
                break;

            case requestCodeCamera:
                // The camera writes into imageUri and returns no data, so only RESULT_OK is
                // checked before cropping that file.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                activityBuilder = CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
                break;

            // 크롭 결과
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if(intent == null) {
                    break;
                }

                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                Activity activity = getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    // Width is R.dimen.y512 in pixels, and height follows the cropped image's
                    // aspect ratio. If decoding fails, the error is logged and nothing is sent.
                    int resizeWidth = getResources().getDimensionPixelSize(R.dimen.y512);
                    int resizeHeight = ImageUtil.GetHeightFromRatioWidth(result.getUri().getPath(), getResources().getDimensionPixelSize(R.dimen.y512));

                    Bitmap bitmap = null;
                    try {
                        bitmap = ImageUtil
                                .GetBitmapSampleImage(result.getUri().getPath(), resizeWidth, resizeHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null) {
                        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                        bitmapArrayList.add(bitmap);
                        // Encoding continues in BitmapToStringGenerater. The result comes back
                        // through onBitmapToStringGenerated.
                        bitmapToStringGenerater = new BitmapToStringGenerater(bitmapArrayList, this);
                    }
                }
                break;
        }

        // Gallery and camera results both go to the cropper, started with this fragment. Its
        // result returns here as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (activityBuilder != null) {
            activityBuilder.setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
                    .start(getContext(), this);
        }
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings) {
        // The status is not checked. Only the first encoded string is sent, as an image message.
        if (encodedStrings != null && encodedStrings.size() > 0) {
            encodedImage = encodedStrings.get(0);

            ChatSendElement element = new ChatSendElement();
            String roomId = chatRoomEntry.getValue("roomId");
            if (!TextUtils.isEmpty(roomId)) {
                element.setRoomId(Integer.parseInt(roomId));
            }
            element.setUserSeq(Integer.parseInt(chatRoomEntry.getValue("userSeq")));
            element.setMessage(encodedImage);
            element.setMessageType(ChatFragment.MESSAGE_TYPE_IMAGE);
            sendChatMessage(element, messageAdapter.getLastMessageId());
            // The image placeholder row has no text. As with text, the last message id was read
            // before this row was added.
            messageAdapter.addTempUploadMessage(ChatActivity.CHATTING_MESSAGE_USER_IMAGE, 0, null);
            updateStackFromEnd();
            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
            layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);

            // Removes the temp file that launchImagePicker created, both for camera captures and,
            // as an empty file, for gallery picks.
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            imageUploadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
