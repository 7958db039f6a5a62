/*
 * Shows one flower-message card in one of three modes chosen by the "type" extra: composing a new
 * message ("send"), picking a reply to an offer ("select"), or any other value, which just
 * displays a received message. onCreate reads every extra, then sets which views show. The click
 * handlers build a MatchUpdateElement with a date status of ITEM, DISLIKE or ITSU and pass it to
 * RequestServerApi. Helper classes get this activity to handle server results, text changes,
 * refresh broadcasts and the stamp animation, and they reach back through package-private fields
 * and the final methods. The refresh receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class SendFlowerMessageActivity extends BaseActivity implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    /**
     * Extra keys read in onCreate; a missing string extra makes getStringExtra return null, which
     * replaces the field's "" default.
     */
    public static String INTENT_KEY_CALL = "call";
    public static String INTENT_KEY_TYPE = "type";
    public static String INTENT_KEY_USERSEQ = "userSeq";
    /**
     * Only TYPE_SEND and TYPE_SELECT are compared anywhere, so any other type, missing included,
     * gets the read-only "done" layout.
     */
    public static String TYPE_SEND = "send";
    public static String TYPE_RECEIVE = "receive";
    public static String TYPE_SELECT = "select";
    public static String INTENT_KEY_PHOTOURL = "photoUrl";
    public static String INTENT_KEY_MY_NICKNAME = "my_nickname";
    public static String INTENT_KEY_OTHER_NICKNAME = "other_nickname";
    public static String INTENT_KEY_FLOWER_LEVEL = "flower_level";
    public static String INTENT_KEY_MESSAGE = "message";
    public static String INTENT_KEY_MESSAGE_DATE = "message_date";

    /**
     * Compared with the flowerLevel extra in onCreate to pick the flower drawable; a level outside
     * "1" to "5" leaves mFlowerImage with the layout's own background.
     */
    public final String MENU_FLOWER_LV_1 = "1";
    public final String MENU_FLOWER_LV_2 = "2";
    public final String MENU_FLOWER_LV_3 = "3";
    public final String MENU_FLOWER_LV_4 = "4";
    public final String MENU_FLOWER_LV_5 = "5";
    public final String MENU_FLOWER_LV_3_CLOVER = "29";

    @BindView(R.id.activity_send_flower_message_title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.activity_send_flower_message_cancel_button)
    public ImageView mCancelButton;
    @BindView(R.id.activity_send_flower_message_send_button)
    public RelativeLayout mSendButton;
    @BindView(R.id.activity_send_flower_message_send_button_left_text)
    public TextView mSendButtonLeftText;
    @BindView(R.id.activity_send_flower_message_send_button_left_image)
    public ImageView mSendButtonLeftImage;
    @BindView(R.id.activity_send_flower_message_send_button_right_layout)
    public LinearLayout mSendButtonRightLayout;
    @BindView(R.id.activity_send_flower_message_send_button_text_divider)
    public View mDivider;
    @BindView(R.id.activity_send_flower_message_clover_text)
    public TextView mCloverPrice;

    @BindView(R.id.activity_send_flower_message_textview_scroll)
    public ScrollView mMessageTextScrollView;
    @BindView(R.id.activity_send_flower_message_textview)
    public TextView mMessageTextView;
    @BindView(R.id.activity_send_flower_message_edittext)
    public EditText mEdtInputText;
    @BindView(R.id.activity_send_flower_message_count)
    public TextView mMessageLengthView;

    @BindView(R.id.activity_send_flower_message_my_nickname)
    public TextView mMyNicknameTextView;
    @BindView(R.id.activity_send_flower_message_female_nickname)
    public TextView mOtherNicknameTextView;
    @BindView(R.id.activity_send_flower_message_send_date)
    public TextView mSendDateTextView;
    @BindView(R.id.activity_send_flower_message_female_photo)
    public ImageView mPhotoView;
    @BindView(R.id.activity_send_flower_message_item_stamp)
    public RelativeLayout mStampLayout;
    @BindView(R.id.activity_send_flower_message_image)
    public ImageView mFlowerImage;

    /**
     * Copied into every MatchUpdateElement as its location.
     */
    private String call = "";
    String type = "";
    /**
     * -1 stays when the caller passes no userSeq extra, and it is then sent to the server as is.
     */
    int userSeq = -1;
    String photoUrl = "";
    private String myNickname = "";
    String otherNickname = "";
    private String flowerLevel = "", message = "", messageDate = "";
    int pendingCount = 0;

    @OnClick({R.id.activity_send_flower_message_cancel_button, R.id.activity_send_flower_message_send_button_right_layout, R.id.activity_send_flower_message_send_button_left_layout})
    @Override
    public void onClick(View v) {

        // The cancel button has a bound field, so it is matched by reference; the other buttons
        // are matched by id.
        if (v == mCancelButton) {
            setResult(RESULT_CANCELED, null);
            finish();
        }
        else {

            // The left layout is the main button in every mode, and its meaning depends on which
            // views onCreate made visible.
            if (v.getId() == R.id.activity_send_flower_message_send_button_left_layout) {
                // The edit text is visible only in send mode, so this check tells composing apart
                // from the read-only modes.
                if (mEdtInputText.getVisibility() == View.VISIBLE) {
                    // An empty message shows a toast and sends no request, so the user stays on
                    // the screen.
                    if (mEdtInputText.getText().length() <= 0) {
                        Utility.showToast(this, getString(R.string.message_empty_noti), Toast.LENGTH_SHORT);
                    }
                    else {
                        // A sent flower carries its level and the typed text; the reply comes back
                        // through SendFlowerMatchUpdateCallback.
                        MatchUpdateElement matching = new MatchUpdateElement();
                        matching.setUserSeq(userSeq);
                        matching.setDateStatus("ITEM");
                        matching.setSendItemLevel(flowerLevel);
                        matching.setMessage(mEdtInputText.getText().toString());
                        matching.setLocation(call);
                        sendMatchUpdate(matching);
                    }
                } else {
                    // In select mode the left button is "dislike" and goes to the server; in the
                    // plain read mode it only closes with RESULT_OK and makes no call.
                    if(TextUtils.equals(type, TYPE_SELECT)) {
                        MatchUpdateElement matching = new MatchUpdateElement();
                        matching.setUserSeq(userSeq);
                        matching.setDateStatus("DISLIKE");
                        matching.setLocation(call);
                        sendMatchUpdate(matching);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            else if (v == mPhotoView) {
                // This branch runs only when onCreate attached this listener to the photo, which
                // it does just for a non-empty URL.
                startActivity(new Intent(this, UrlImageViewerActivity.class).putExtra("imgUrl", photoUrl));
            }

            else if (v.getId() == R.id.activity_send_flower_message_send_button_right_layout) {
                // The right layout is visible only in select mode, so this update is sent only
                // from there.
                MatchUpdateElement matching = new MatchUpdateElement();
                matching.setUserSeq(userSeq);
                matching.setDateStatus("ITSU");
                matching.setLocation(call);
                sendMatchUpdate(matching);
            }
        }
    }

    /* Activity Callback */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_flower_message);

        // Views must be bound before any of the setVisibility calls below, or those fields would
        // still be null.
        ButterKnife.bind(this);

        // Unregistered in onDestroy. A premium refresh broadcast re-requests the point balance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        // refreshReceiver is a field initializer, so it already exists when onCreate runs and
        // registers it.
        registerReceiver(refreshReceiver, filter);

        Intent intent = getIntent();
        call = intent.getStringExtra(INTENT_KEY_CALL);
        type = intent.getStringExtra(INTENT_KEY_TYPE);
        userSeq = intent.getIntExtra(INTENT_KEY_USERSEQ, -1);
        photoUrl = intent.getStringExtra(INTENT_KEY_PHOTOURL);
        myNickname = intent.getStringExtra(INTENT_KEY_MY_NICKNAME);
        otherNickname = intent.getStringExtra(INTENT_KEY_OTHER_NICKNAME);
        flowerLevel = intent.getStringExtra(INTENT_KEY_FLOWER_LEVEL);
        message = intent.getStringExtra(INTENT_KEY_MESSAGE);
        messageDate = intent.getStringExtra(INTENT_KEY_MESSAGE_DATE);

        mMyNicknameTextView.setText(myNickname);
        mOtherNicknameTextView.setText(otherNickname);
        // In send mode the stamp is hidden, the editor and price are shown, and there is one send
        // button; the date shows today in "MMM dd, yyyy" with US English month names.
        if (TextUtils.equals(type, TYPE_SEND)) {
            mStampLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.VISIBLE);
            mEdtInputText.setVisibility(View.VISIBLE);
            mMessageTextScrollView.setVisibility(View.GONE);
            // messageWatcher updates the counter as the user types, and it is attached only in
            // send mode because only there is the editor shown.
            mEdtInputText.addTextChangedListener(messageWatcher);
            mCloverPrice.setVisibility(View.VISIBLE);
            mSendButtonLeftText.setText(R.string.flower_popup_send_message);
            mSendButtonLeftImage.setVisibility(View.GONE);
            mSendButtonRightLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mSendDateTextView.setText(TimeUtility.getCurrentDate("MMM dd, yyyy", new Locale("en", "US")));

            // Shows a progress dialog and fetches the point balance, presumably for the clover
            // price shown in this mode.
            requestUserPoint();
        } else {
            // In both read modes the stamp and the received text are shown instead of the editor
            // and the price.
            mStampLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.GONE);
            mEdtInputText.setVisibility(View.GONE);
            mMessageTextScrollView.setVisibility(View.VISIBLE);
            mCloverPrice.setVisibility(View.GONE);

            if (TextUtils.equals(type, TYPE_SELECT)) {
                mSendButtonRightLayout.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
                mSendButtonLeftImage.setVisibility(View.VISIBLE);
                mSendButtonLeftText.setText(R.string.dislike);
            } else {
                mSendButtonLeftImage.setVisibility(View.GONE);
                mSendButtonLeftText.setText(R.string.done);
                mSendButtonRightLayout.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }

            mMessageTextView.setText(message);
            // messageDate must use the yyyyMMddHHmmss pattern; it is parsed and then formatted
            // again as "MMM dd, yyyy" in US English.
            mSendDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(messageDate, "yyyyMMddHHmmss"), "MMM dd, yyyy", new Locale("en", "US")));
        }

        // With no photo URL, the view keeps whatever the layout gives it; with one, a tap shows it full screen.
        if (!TextUtils.isEmpty(photoUrl))    mPhotoView.setOnClickListener(this);
        // The image is loaded at the sizes given by the x162 and y200 dimensions.
        if (!TextUtils.isEmpty(photoUrl))    GlideUtils.displayImageFromUrl(Glide.with(this), photoUrl, mPhotoView, getResources().getDimensionPixelOffset(R.dimen.x162), getResources().getDimensionPixelOffset(R.dimen.y200), -1, -1, null, 0);
        if (TextUtils.equals(flowerLevel, MENU_FLOWER_LV_1))  mFlowerImage.setBackgroundResource(R.drawable.icon_recommend_flower_left_30_lv1);
        else if (TextUtils.equals(flowerLevel, MENU_FLOWER_LV_2))  mFlowerImage.setBackgroundResource(R.drawable.icon_recommend_flower_left_30_lv2);
        else if (TextUtils.equals(flowerLevel, MENU_FLOWER_LV_3))  mFlowerImage.setBackgroundResource(R.drawable.icon_recommend_flower_left_30_lv3);
        else if (TextUtils.equals(flowerLevel, MENU_FLOWER_LV_4))  mFlowerImage.setBackgroundResource(R.drawable.icon_recommend_flower_left_30_lv4);
        else if (TextUtils.equals(flowerLevel, MENU_FLOWER_LV_5))  mFlowerImage.setBackgroundResource(R.drawable.icon_recommend_flower_left_30_lv5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so the receiver cannot outlive the
        // activity.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /* ICustomDialogBtnListener Callback */

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {

        // An auth error resets local state: it clears the chat scroll table, deletes the stored
        // files and clears the preferences. Then it ends the app and opens IntroActivity. A failed
        // file delete is only logged, so the rest of the reset still runs.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            DatabaseManager dbManager = DatabaseManager.getSingleton(this);
            dbManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dbManager.clearPreferenceData();

            applicationFinish();

            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }
        // Every dialog is dismissed after its button is handled, whatever its tag.
        dialog.dismiss();
    }

    /* Common Method */

    public void showTextPopup(String tag, String title, String contentMessage, String info, String purchaseConfirmText, String purchaseCancelText) {
        // The tag is used as the fragment tag and is also what onDialogBtnClick checks to decide
        // what a button does.
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, contentMessage, info, -1, purchaseConfirmText, purchaseCancelText);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /* Server API */

    final void requestUserPoint() {
        // This activity is passed as the cancel listener, and its onCancel does nothing, so
        // cancelling only closes the dialog. The point result and the dialog are handled by
        // SendFlowerPointCallback.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new SendFlowerPointCallback(this));
    }

    private void sendMatchUpdate(MatchUpdateElement matchingUpdateElement) {

        // No progress dialog is shown here, unlike requestUserPoint; SendFlowerMatchUpdateCallback
        // handles the outcome.
        RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, matchingUpdateElement, new SendFlowerMatchUpdateCallback(this));
    }


    /* Receiver */

    private BroadcastReceiver refreshReceiver = new SendFlowerRefreshReceiver(this);


    /* TextWatcher */

    private TextWatcher messageWatcher = new SendFlowerMessageTextWatcher(this);


    /* Private Method */

    final void sendPointUpdateBroadcast(String cloverPoint, String heartPoint) {
        // Does nothing once the activity is finishing. Otherwise it broadcasts the new balances,
        // the clover value under "value" and the heart value under "userGrade".
        if (isFinishing()) return;
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", cloverPoint);
        intent.putExtra("userGrade", heartPoint);
        sendBroadcast(intent);
    }

    final void playStampAnimation() {
        // The stamp is made visible before its scale-with-alpha animation starts, because it is
        // hidden in send mode. SendFlowerStampAnimationListener handles the animation's events.
        Animation stampAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_with_alpha);
        stampAnimation.setAnimationListener(new SendFlowerStampAnimationListener(this));
        mStampLayout.setVisibility(View.VISIBLE);
        mStampLayout.startAnimation(stampAnimation);
    }
}
