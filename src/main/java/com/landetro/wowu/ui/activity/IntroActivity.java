/*
 * Runs the intro screen and routes the user onward from it. onCreate posts three delayed messages
 * to IntroImageHandler, and onDestroy cancels them. registerDevice and requestIntroInit2 send
 * server requests whose replies go to IntroDeviceCallback and IntroInitCallback.
 * proceedToNextScreen first empties the popupBundles queue one dialog at a time, going through
 * onDialogBtnClick. It then picks the next activity from the stored account state and introData.
 * Login and photo-input results come back through onActivityResult, which opens MainActivity or
 * JudgeActivity.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.fcm.MyFirebaseMessagingService;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.IntroInitData;
import com.landetro.wowu.network.element.DeviceElement;
import com.landetro.wowu.ui.chat.ChatMessageParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

public class IntroActivity
extends BaseActivity
implements ICustomDialogBtnListener {
    /**
     * Login-result "state" value that sends the user to MainActivity; any other state goes to
     * JudgeActivity.
     */
    public final String JUDGE_APPROVAL = "20";
    /**
     * Request codes shared by startActivityForResult calls and the matching branches in
     * onActivityResult.
     */
    public static int REQUEST_PHOTO = 1;
    public static int REQUEST_LOGIN = 0;
    @BindView(R.id.activity_intro_button_layout)
    LinearLayout mButtonLayout;
    @BindView(R.id.activity_intro_layout)
    RelativeLayout mIntroLayout;
    @BindView(R.id.activity_intro_title_image_1)
    ImageView mImage1;
    @BindView(R.id.activity_intro_title_image_2)
    RelativeLayout mImage2;
    IntroInitData introData;
    /**
     * FIFO queue of dialog bundles, each holding a "dialogType" key and popup-specific keys;
     * proceedToNextScreen always takes index 0.
     */
    ArrayList<Bundle> popupBundles = new ArrayList<>();
    private Handler mHandler;
    /**
     * Messages that onCreate posts to IntroImageHandler.
     */
    public final int TITLE_IMAGE_GONE = 0;
    public final int TITLE_IMAGE_VISIBLE = 1;
    public final int INIT_START = 2;
    DatabaseManager databaseManager;

    /**
     * Created in the constructor so the handler exists before onCreate posts its delayed messages.
     */
    public IntroActivity() {
        this.mHandler = new IntroImageHandler(this);
    }

    /**
     * Reads versionName for the application context's package; if the lookup fails it returns an
     * empty string, so DeviceElement still gets a non-null version.
     */
    private String getVersionName() {
        try {
            return this.getPackageManager().getPackageInfo(WowUApplication.getContext().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            return "";
        }
    }

    /**
     * Installs a new LayoutTransition whose animations all use the given duration; onCreate passes
     * 1000, so layout changes inside mIntroLayout animate over one second.
     */
    private void setLayoutTransitionDuration(ViewGroup viewGroup, long duration) {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        viewGroup.setLayoutTransition(layoutTransition);
    }

    /**
     * Only "major" or "minor" queue an update popup, with the matching dialog type and message;
     * any other non-null value adds nothing.
     */
    final void addUpdatePopup(String updateType) {
        Bundle bundle;
        if (updateType.equals("major")) {
            bundle = new Bundle();
            bundle.putString("dialogType", CustomDialog.DIALOG_TYPE_APP_UPDATE_MAJOR);
            bundle.putString("content", this.getString(R.string.upgrade_dialog_major_message));
            this.popupBundles.add(bundle);
            return;
        }
        if (!updateType.equals("minor")) return;
        bundle = new Bundle();
        bundle.putString("dialogType", CustomDialog.DIALOG_TYPE_APP_UPDATE_MINOR);
        bundle.putString("content", this.getString(R.string.upgrade_dialog_minor_message));
        this.popupBundles.add(bundle);
    }

    /**
     * Sends the device model, OS release and app version name to API_INTRO_DEVICE; the reply is
     * handled by IntroDeviceCallback.
     */
    final void registerDevice() {
        DeviceElement deviceElement = new DeviceElement(Build.MODEL, Build.VERSION.RELEASE, this.getVersionName());
        RequestServerApi.getInstance().requestDevice(ServerApiConst.API_INTRO_DEVICE, deviceElement, new IntroDeviceCallback(this));
    }

    final void requestIntroInit2() {
        RequestServerApi.getInstance().requestIntroInit(ServerApiConst.API_INTRO_INIT, new IntroInitCallback(this));
    }

    /**
     * Each call either shows one queued popup or routes away. Example: with two bundles queued,
     * the first call shows bundle A and leaves B. A dialog button then calls back here and B is
     * shown. The third call does the routing. Routing needs introData to be set already.
     */
    final void proceedToNextScreen() {
        if (!this.popupBundles.isEmpty()) {
            Bundle bundle = this.popupBundles.get(0);
            this.showPopupDialog((String)bundle.get("dialogType"), bundle);
            this.popupBundles.remove(0);
            return;
        }
        // Only the state that is not ACCOUNT_STATE_10 falls into the join/judge checks;
        // ACCOUNT_STATE_10 goes straight to MainActivity.
        if (!TextUtils.equals(databaseManager.getUserState(), WowUApplication.ACCOUNT_STATE_10)) {
            // A joinStep of "main" or "sub" opens PhotoInputActivity for a result. It returns
            // before finish() so this activity is still alive to receive onActivityResult.
            if (!TextUtils.equals(introData.body.joinStep, "main") && !TextUtils.equals(introData.body.joinStep, "sub")) {
                // States 01, 60 and 61 open JudgeActivity and then finish. Any other state shows
                // the login/create-account buttons and keeps the intro open.
                if (!TextUtils.equals(databaseManager.getUserState(), WowUApplication.ACCOUNT_STATE_01) && !TextUtils.equals(databaseManager.getUserState(), WowUApplication.ACCOUNT_STATE_60) && !TextUtils.equals(databaseManager.getUserState(), WowUApplication.ACCOUNT_STATE_61)) {
                    this.mButtonLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Intent intent = new Intent(this, JudgeActivity.class);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this, PhotoInputActivity.class);
                this.startActivityForResult(intent, REQUEST_PHOTO);
                return;
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // Carries the call extra and any pushed chat message from the launching intent into
            // MainActivity, so a start from a push still reaches its target.
            if (this.getIntent() != null) {
                intent.putExtra(MyFirebaseMessagingService.INTENT_KEY_CALL, this.getIntent().getStringExtra(MyFirebaseMessagingService.INTENT_KEY_CALL));
                //푸시 메시지 전달
                ChatMessageParcelable chatMessageParcelable = this.getIntent().getParcelableExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY);
                if(chatMessageParcelable != null) {
                    intent.putExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY, chatMessageParcelable);
                }
            }
            // The "new" and event flags from the intro response are passed on as MainActivity
            // extras.
            intent.putExtra(MainActivity.INTENT_KEY_PROGRESS_STATUS, introData.body.progressNewYn);
            intent.putExtra(MainActivity.INTENT_KEY_NEWMATCHED_STATUS, introData.body.newMatchedNewYn);
            intent.putExtra(MainActivity.INTENT_KEY_WANTTODO_STATUS, introData.body.wantToDoYn);
            intent.putExtra(MainActivity.INTENT_KEY_EVENT, introData.body.eventWinnerYn);
            intent.putExtra(MainActivity.INTENT_KEY_NOTICE_NEW_YN, introData.body.noticeNewYn);
            // eventPopup is read only when eventWinnerYn is "Y"; for other values its fields are
            // never touched.
            if (TextUtils.equals(introData.body.eventWinnerYn, "Y")) {
                intent.putExtra(MainActivity.INTENT_KEY_EVENT_SEQ, introData.body.eventPopup.eventSeq);
                intent.putExtra(MainActivity.INTENT_KEY_EVENT_TITLE, introData.body.eventPopup.title);
                intent.putExtra(MainActivity.INTENT_KEY_EVENT_SUBTITLE, introData.body.eventPopup.subTitle);
                intent.putExtra(MainActivity.INTENT_KEY_EVENT_CONTENTS, introData.body.eventPopup.contents);
            }
            startActivity(intent);
        }
        // Reached only by the MainActivity and JudgeActivity branches; the photo-input and
        // show-buttons branches return earlier.
        this.finish();
    }

    /**
     * Photo result: RESULT_OK opens JudgeActivity, and the intro finishes either way. Login
     * result: a failure acts only on error code 910, restarting sign-up through the gender popup.
     * Success opens MainActivity or JudgeActivity depending on the returned state.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_LOGIN) {
            if (requestCode != REQUEST_PHOTO) return;
            if (resultCode == Activity.RESULT_OK) {
                Intent judgeIntent = new Intent(this, JudgeActivity.class);
                this.startActivity(judgeIntent);
            }
            this.finish();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // A failed login without data, or with any other error code, leaves the intro screen
            // as it is, so the user can try again.
            if (intent == null || intent.getIntExtra("errorCode", -1) != ServerApiConst.RESULT_LOGIN_FAIL_910) return;
            Utility.showToast(this, this.getString(R.string.join_restart_noti), Toast.LENGTH_SHORT);
            this.showGenderSelectPopup();
            return;
        }
        // On RESULT_OK the returned intent is dereferenced, so LoginActivity has to supply data
        // with its "state" extra.
        Intent nextIntent = TextUtils.equals(intent.getStringExtra("state"), JUDGE_APPROVAL) ? new Intent(this, MainActivity.class) : new Intent(this, JudgeActivity.class);
        // Only an approved login copies the main-screen flags and event fields from the login
        // result extras, mirroring what proceedToNextScreen takes from introData.
        if (TextUtils.equals(intent.getStringExtra("state"), JUDGE_APPROVAL)) {
            nextIntent.putExtra(MainActivity.INTENT_KEY_PROGRESS_STATUS, intent.getStringExtra("progressNewYn"));
            nextIntent.putExtra(MainActivity.INTENT_KEY_NEWMATCHED_STATUS, intent.getStringExtra("newMatchedNewYn"));
            nextIntent.putExtra(MainActivity.INTENT_KEY_WANTTODO_STATUS, intent.getStringExtra("wantTodoYn"));
            nextIntent.putExtra(MainActivity.INTENT_KEY_EVENT, intent.getStringExtra("eventWinnerYn"));
            nextIntent.putExtra(MainActivity.INTENT_KEY_NOTICE_NEW_YN, intent.getStringExtra("noticeNewYn"));
            if (TextUtils.equals(intent.getStringExtra("eventWinnerYn"), "Y")) {
                nextIntent.putExtra(MainActivity.INTENT_KEY_EVENT_SEQ, intent.getStringExtra("eventSeq"));
                nextIntent.putExtra(MainActivity.INTENT_KEY_EVENT_TITLE, intent.getStringExtra("title"));
                nextIntent.putExtra(MainActivity.INTENT_KEY_EVENT_SUBTITLE, intent.getStringExtra("subTitle"));
                nextIntent.putExtra(MainActivity.INTENT_KEY_EVENT_CONTENTS, intent.getStringExtra("contents"));
            }
        }
        this.startActivity(nextIntent);
        this.finish();
    }

    /**
     * Login opens LoginActivity for a result under REQUEST_LOGIN; create-account shows the gender
     * picker, whose choice starts JoinActivity.
     */
    @OnClick(value={R.id.activity_intro_login, R.id.activity_intro_create_account})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_intro_login) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivityForResult(intent, REQUEST_LOGIN);
            return;
        }
        if (view.getId() != R.id.activity_intro_create_account) return;
        this.showGenderSelectPopup();
    }

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setRequestedOrientation(14);
        this.setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        this.databaseManager = DatabaseManager.getSingleton(this);
        this.setLayoutTransitionDuration(this.mIntroLayout, 1000);
        // The three messages arrive 1000, 1800 and 2800 ms after creation, 800 ms and then 1000 ms
        // apart, matching the one-second layout transition set just above.
        this.mHandler.sendEmptyMessageDelayed(TITLE_IMAGE_GONE, 1000);
        this.mHandler.sendEmptyMessageDelayed(TITLE_IMAGE_VISIBLE, 1800);
        this.mHandler.sendEmptyMessageDelayed(INIT_START, 2800);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so that none of the three reaches the handler after the
        // activity is destroyed.
        this.mHandler.removeMessages(TITLE_IMAGE_GONE);
        this.mHandler.removeMessages(TITLE_IMAGE_VISIBLE);
        this.mHandler.removeMessages(INIT_START);
        super.onDestroy();
    }

    /**
     * Dispatches on the tag the dialog was shown with. Gender select starts JoinActivity with the
     * first chosen item, or does nothing if none was chosen. Major update always finishes, opening
     * the store page on the right button. Minor update and the emergency popup either leave or
     * call proceedToNextScreen again. Every path dismisses the dialog.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        Intent intent;
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_GENDER_SELECT)) {
            if (items != null && items.size() > 0) {
                intent = new Intent(this, JoinActivity.class);
                intent.putExtra("gender", items.get(0));
                this.startActivity(intent);
                this.finish();
            }
        } else if (dialog.getTag().equals(CustomDialog.DIALOG_TYPE_APP_UPDATE_MAJOR)) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(872415232);
                String marketUrl = String.format("market://details?id=%s", this.getPackageName());
                intent.setData(Uri.parse(marketUrl));
                this.startActivity(intent);
            }
            this.finish();
        } else if (dialog.getTag().equals(CustomDialog.DIALOG_TYPE_APP_UPDATE_MINOR)) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(872415232);
                String marketUrl = String.format("market://details?id=%s", this.getPackageName());
                intent.setData(Uri.parse(marketUrl));
                this.startActivity(intent);
                this.finish();
            } else {
                this.proceedToNextScreen();
            }
        } else if (dialog.getTag().equals(CustomDialog.DIALOG_TYPE_APP_EMERGENCY_POPUP)) {
            // getSimpleData returns the bundle that showPopupDialog attached, so "close" here is
            // the same value that chose the button label.
            if (dialog.getSimpleData().get("close").toString().equals("Y")) {
                this.finish();
            } else {
                this.proceedToNextScreen();
            }
        } else if (dialog.getTag().equals(CustomDialog.DIALOG_TYPE_USER_STOP)) {
            this.finish();
        }
        dialog.dismiss();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * The DIALOG_TYPE_GENDER_SELECT tag is what lets onDialogBtnClick recognise the picker's
     * result.
     */
    public void showGenderSelectPopup() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_GENDER_SELECT, "", "", "", null, null, null);
        customDialog.setBtnListener(this);
        customDialog.show(this.getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_GENDER_SELECT);
    }

    /**
     * Builds the dialog for the given type and shows it tagged with that type, the key
     * onDialogBtnClick switches on. A null bundle shows nothing. Major update gets only an update
     * button, while minor also gets cancel. User stop shows a fixed message with the bundle text
     * as sub-content.
     */
    public void showPopupDialog(String dialogType, Bundle bundle) {
        if (bundle == null) return;
        CustomDialog customDialog = new CustomDialog();
        if (dialogType.equals(CustomDialog.DIALOG_TYPE_APP_UPDATE_MAJOR)) {
            String title = this.getString(R.string.alarm);
            String content = bundle.get("content").toString();
            String okText = this.getString(R.string.str_update);
            customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, content, null, -1, "", okText);
        } else if (dialogType.equals(CustomDialog.DIALOG_TYPE_APP_UPDATE_MINOR)) {
            String title = this.getString(R.string.alarm);
            String content = bundle.get("content").toString();
            String cancelText = this.getString(R.string.cancel);
            String okText = this.getString(R.string.str_update);
            customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, content, null, -1, cancelText, okText);
        } else if (dialogType.equals(CustomDialog.DIALOG_TYPE_USER_STOP)) {
            String title = this.getString(R.string.alarm);
            String content = this.getString(R.string.user_stop);
            String subContent = bundle.get("content").toString();
            String okText = this.getString(R.string.ok);
            customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, content, subContent, -1, null, okText);
        } else if (dialogType.equals(CustomDialog.DIALOG_TYPE_APP_EMERGENCY_POPUP)) {
            // Only the emergency popup stores its bundle on the dialog, because its button handler
            // later needs the "close" flag.
            String close = bundle.get("close").toString();
            customDialog.setSimpleData(bundle);
            String title = bundle.get("title").toString();
            String content = bundle.get("content").toString();
            String okText = close.equals("Y") ? this.getString(R.string.str_finish) : this.getString(R.string.ok);
            customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, content, null, -1, null, okText);
        }
        customDialog.setBtnListener(this);
        customDialog.show(this.getSupportFragmentManager(), dialogType);
    }
}
