/*
 * Hosts one chat room or the notice room, chosen by the room id in the chat entry taken from the
 * launching intent. onCreate reads that entry first, because the content fragment, the title bar
 * and every later handler depend on it. The notice room id shows a NotiFragment with the app logo;
 * any other id shows a ChatFragment with the partner's photo and nickname. Leaving a real room
 * first sends a score-status check through CheckGiveScoreCallback. CustomDialog presses return to
 * onDialogBtnClick, which scores, deletes or wipes local data depending on the dialog tag.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.fcm.MyFirebaseMessagingService;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.ChatDeleteElement;
import com.landetro.wowu.network.element.ChatScoreElement;
import com.landetro.wowu.network.element.CheckGiveScoreYnElement;
import com.landetro.wowu.ui.chat.ChatListEntry;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.chat.ChatMessageParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.fragment.ChatFragment;
import com.landetro.wowu.ui.fragment.NotiFragment;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
        ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    /**
     * Message type codes, compared as two-character strings.
     */
    public static final String CHATTING_MESSAGE_TYPE_TEXT = "00";
    public static final String CHATTING_MESSAGE_TYPE_IMAGE = "01";
    public static final String CHATTING_MESSAGE_USER_TEXT = "11";
    public static final String CHATTING_MESSAGE_USER_IMAGE = "12";
    public static final String CHATTING_MESSAGE_TEMP_MESSAGE = "15";
    public static final String CHATTING_MESSAGE_USER_OUT = "14";

    // WOWU Notice Room ID
    public static final String WOWU_NOTI_ROOM = "1";
    /**
     * Extra key used both for the launching intent and for the ChatFragment arguments.
     */
    public static final String INTENT_PARCELABLE_OBJECT = "parcelableObject";

    /**
     * Set only when a normal chat room is shown; stays null in the notice room.
     */
    ChatFragment chatFragment;

    // Title Bar
    private ImageView titleImage;
    private TextView titleTextView;
    private Button backButton;
    private Button menuButton;

    /**
     * Source of roomId, userSeq, nickname and photoUrl for every action on this screen; filled by
     * loadIntentEntry.
     */
    ChatListEntry chatEntry;
    private ArrayList<String> selectedItems;
    DatabaseManager databaseManager;

    private String draftText = "";
    private String draftTitle = "";

    private Handler mHandler = new Handler();

    private void loadIntentEntry() {
        if (getIntent() != null) {
            // A non-empty INTENT_KEY_CALL extra marks a launch from a push message, whose entry
            // comes from a ChatMessageParcelable; otherwise a ChatListParcelable is read.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(MyFirebaseMessagingService.INTENT_KEY_CALL))) {
                ChatMessageParcelable chatMessageParcelable = getIntent().getParcelableExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY);
                try {
                    if (chatMessageParcelable != null) {
                        chatEntry = chatMessageParcelable.getObject();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                ChatListParcelable chatListParcelable = getIntent().getParcelableExtra(INTENT_PARCELABLE_OBJECT);

                if (chatListParcelable != null) {
                    chatEntry = chatListParcelable.getObject();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The notice room or a room with no id closes at once; a real room first checks the
            // score status, e.g. userSeq "105" and roomId "27" become CheckGiveScoreYnElement(105,
            // 27).
            if (TextUtils.equals(chatEntry.getValue("roomId"), WOWU_NOTI_ROOM)
                    || TextUtils.isEmpty(chatEntry.getValue("roomId"))) {
                finish();
            } else {
                checkGiveScore(new CheckGiveScoreYnElement(
                        Integer.parseInt(chatEntry.getValue("userSeq")),
                        Integer.parseInt(chatEntry.getValue("roomId"))));
            }
        } else if (v == menuButton) {
            showPopupMenu(v);
        } else if (v == titleImage) {
            // Tapping the title photo opens the partner's profile and marks the call as coming
            // from chatting.
            Intent intent = new Intent(this, DatingDetailActivity.class);
            intent.putExtra("userSeq", Integer.parseInt(chatEntry.getValue("userSeq")));
            intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING);
            startActivity(intent);
        }
    }

    private void showPopupMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        // The notice room gets its own menu resource; every other room gets the chat menu.
        if (TextUtils.equals(chatEntry.getValue("roomId"), WOWU_NOTI_ROOM)) {
            menuInflater.inflate(R.menu.noti_popup_menu, menu);
        } else {
            menuInflater.inflate(R.menu.chat_popup_menu, menu);
        }
        // Menu item clicks go to ChatMenuItemClickListener, which receives this activity.
        popupMenu.setOnMenuItemClickListener(new ChatMenuItemClickListener(this));
        popupMenu.show();
    }

    /**
     * 채팅방 나가기
     */

    private void deleteChat(ChatDeleteElement chatDeleteElement) {
        // The same element is handed to ChatDeleteCallback as well as to the request.
        RequestServerApi.getInstance().requestChatDelete(ServerApiConst.API_CHAT_DELETE, chatDeleteElement, new ChatDeleteCallback(this, chatDeleteElement));
    }

    private void scoreChat(ChatScoreElement chatScoreElement) {
        RequestServerApi.getInstance().requestChatScore(ServerApiConst.API_CHAT_SCORE, chatScoreElement, new ChatScoreCallback(this));
    }

    private void checkGiveScore(CheckGiveScoreYnElement checkGiveScoreYnElement) {
        RequestServerApi.getInstance().requestCheckGiveScoreYn(ServerApiConst.API_CHAT_CHECKGIVESCOREYN, checkGiveScoreYnElement, new CheckGiveScoreCallback(this));
    }

    /**
     * 채팅 대화 내용 로컬 파일 삭제
     */
    void deleteLocalChatData(String chatroomId) {
        // Both files are named by the MD5 hex of the room id plus ".data" or ".hash"; hashing or
        // deletion failures are only logged.
        try {
            FileUtils.deleteFile(Utility.generateMD5(chatroomId) + ".data"
                    , Utility.generateMD5(chatroomId) + ".hash");
            DebugMsg.d("ChatActivity", "Delete local Chat Data\n chatroomId : " + chatroomId);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void showContentFragment() {

        FragmentTransaction transaction;

        // Both branches replace whatever fragment is already in fragment_container.
        if (TextUtils.equals(chatEntry.getValue("roomId"), WOWU_NOTI_ROOM)) {
            NotiFragment notiFragment = new NotiFragment();
            transaction = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, notiFragment);
        } else {
            chatFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            // The fragment gets a new parcelable built from the four entry values rather than the
            // entry object itself.
            bundle.putParcelable(INTENT_PARCELABLE_OBJECT, new ChatListParcelable(
                    chatEntry.getValue("roomId"),
                    chatEntry.getValue("userSeq"),
                    chatEntry.getValue("nickname"),
                    chatEntry.getValue("photoUrl"))
            );
            chatFragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, chatFragment);
        }
        transaction.commit();
    }

    // 채팅 내용 삭제 요청
    final void clearChat() {
        // The progress dialog uses this activity as cancel listener, whose onCancel does nothing.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestChatClear(ServerApiConst.API_CHAT_CLEAR, new ChatClearCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);

        // The database singleton is obtained with the application context.
        databaseManager = DatabaseManager.getSingleton(WowUApplication.getContext());

        // Chat Parcelable or Push Entry 읽기
        loadIntentEntry();

        // Load Content fragment
        showContentFragment();

        // Title Bar 셋팅
        titleImage = (ImageView) findViewById(R.id.chat_title_image);
        titleImage.setOnClickListener(this);

        titleTextView = (TextView) findViewById(R.id.chat_title_textview);
        backButton = (Button) findViewById(R.id.chat_title_backbutton);
        backButton.setOnClickListener(this);

        menuButton = (Button) findViewById(R.id.chat_title_menubutton);
        // The menu button is made visible for both room kinds.
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);

        // Notice room: logo and app name; any other room: the partner's photo loaded from its URL
        // with a grey placeholder and error image, and the nickname.
        if (TextUtils.equals(chatEntry.getValue("roomId"), WOWU_NOTI_ROOM)) {
            GlideUtils.displayRoundImageFromResource(Glide.with(this), R.drawable.wow_u_logo, titleImage, getResources().getDimensionPixelSize(R.dimen.y95));
            titleTextView.setText(R.string.app_name);
        } else {
            GlideUtils.displayRoundImageFromUrl(Glide.with(this),
                    chatEntry.getValue("photoUrl"),
                    titleImage,
                    getResources().getDimensionPixelSize(R.dimen.y95),
                    R.drawable.solid_d9d9d9,
                    R.drawable.solid_d9d9d9);

            titleTextView.setText(chatEntry.getValue("nickname"));
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // The dialog tag chooses the branch: "delete_chat", star evaluation or auth error; any
        // other tag is only dismissed.
        if (TextUtils.equals(dialog.getTag(), "delete_chat")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                String roomId = chatEntry.getValue("roomId");

                // An empty room id skips the delete request.
                if (!TextUtils.isEmpty(roomId)) {
                    deleteChat(new ChatDeleteElement(Integer.parseInt(roomId)));
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_STAR_EVALUATION)) {
            // Position is zero-based, so position 3 sends score "4"; -1 means no star was picked.
            // Any other button, or no selection, closes the activity without scoring.
            if (btnType == dialog.BTN_TYPE_RIGHT && position > -1) {
                scoreChat(new ChatScoreElement(Integer.parseInt(chatEntry.getValue("userSeq")), String.valueOf(position + 1)));
            } else {
                finish();
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {

            // Auth failure clears the chat scroll table, local files and preferences, then closes
            // the app and starts IntroActivity; a file error is logged and the remaining steps
            // still run.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();
            applicationFinish();
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);

        }
        // Runs after every branch, so the dialog closes even when the activity is finishing.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Later back, menu, fragment and delete handling read this id, so setting it changes which
     * room they act on; an empty id makes back simply finish.
     */
    public void setRoomId(String roomId) {
        chatEntry.setValue("roomId", roomId);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title back button. super is not called, so for a real room the activity
        // stays open after the score check is sent.
        if (TextUtils.equals(chatEntry.getValue("roomId"), WOWU_NOTI_ROOM)
                || TextUtils.isEmpty(chatEntry.getValue("roomId"))) {
            finish();
        } else {
            checkGiveScore(new CheckGiveScoreYnElement(
                    Integer.parseInt(chatEntry.getValue("userSeq")),
                    Integer.parseInt(chatEntry.getValue("roomId"))));
        }
    }

    // CustomDialog
    public void showDefaultPopup(String tag, String title, String body, String willOpenDate, String btnLeft, String btnRight) {
        // The tag passed here decides which branch of onDialogBtnClick handles the press.
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, body, willOpenDate, -1, btnLeft, btnRight);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), tag);
    }

    public void showStarEvaluationPopup() {
        CustomDialog customDialog = new CustomDialog();
        // Left is "later" and right finishes the evaluation; only the right button with a star
        // chosen reaches scoreChat, and any other outcome finishes the activity.
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_STAR_EVALUATION, "", "", "", -1, getString(R.string.later), getString(R.string.evaluation_finish));
        Bundle bundle = new Bundle();
        // The partner's photo URL reaches the dialog through its simple data bundle.
        bundle.putString("photoUrl", chatEntry.getValue("photoUrl"));
        customDialog.setSimpleData(bundle);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_STAR_EVALUATION);
    }
}
