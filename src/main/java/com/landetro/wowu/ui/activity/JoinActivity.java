/*
 * Runs sign-up as a scripted chat. A list of Join steps is loaded from a gender-specific asset and
 * replayed into mMainLayout as message bubbles, and every step with zero duration opens an input
 * panel in mHiddenPanel whose buttons route back through onClick. nextStep sets currentStep and
 * then either queues an ADD_CONVERSATION message on mHandler after the step's duration or builds
 * that panel. Account Kit, Facebook login, the profile editor, camera, gallery and cropper all
 * return through onActivityResult. A cropped photo is encoded and then uploaded by
 * requestUpdateProfile according to pendingPhotoStep and photoSlot, while myProfile, photoPaths
 * and birthYear carry state between phases.
 */
package com.landetro.wowu.ui.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.model.Join;
import com.landetro.wowu.model.JoinList;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.element.JoinElement;
import com.landetro.wowu.network.element.PhotoElement;
import com.landetro.wowu.network.element.PushIdElement;
import com.landetro.wowu.network.element.UpdateLocationElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.custom.spinnerdatepicker.DatePicker;
import com.landetro.wowu.ui.custom.spinnerdatepicker.DatePickerDialog;
import com.landetro.wowu.ui.custom.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.AssetsHelper;
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class JoinActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener, IBitmapToStringGeneraterListener {
    /**
     * Message.what value that nextStep sends for a timed scripted step and that onDestroy removes;
     * it lives apart from the VIEW_TYPE values even though both are 0.
     */
    public final int ADD_CONVERSATION = 0;
    /**
     * Panel types chosen in nextStep. setHiddenPanel builds views for JOIN, NICKNAME, BIRTH,
     * PROFILE, FINISH and PHOTO, hands IDEAL_TYPE to a delayed runnable, and adds nothing for any
     * other value.
     */
    public final int VIEW_TYPE_JOIN = 0;
    public final int VIEW_TYPE_NICKNAME = 1;
    public final int VIEW_TYPE_BIRTH = 2;
    public final int VIEW_TYPE_PROFILE = 3;
    public final int VIEW_TYPE_PHOTO = 4;
    public final int VIEW_TYPE_PHOTO_CONFIRM = 5;
    public final int VIEW_TYPE_INTEREST = 6;
    public final int VIEW_TYPE_REGION = 7;
    public final int VIEW_TYPE_IDEAL_TYPE = 8;
    public final int VIEW_TYPE_FINISH = 9;
    /**
     * These are indices into joins, the loaded script, and currentStep is compared against them.
     * For example, when the editor returns OK at STEP_PROFILE (9), the step moves by 2 to 11,
     * which is STEP_PROFILE_COMPLETE.
     */
    public final int STEP_NICKNAME = 6;
    public final int STEP_BIRTH = 7;
    public final int STEP_PROFILE = 9;
    public final int STEP_PROFILE_COMPLETE = 11;
    public final int STEP_PHOTO = 12;
    public final int STEP_PHOTO_SELFIE = 17;
    public final int STEP_IDEAL_TYPE = 19;

    /**
     * Values for joinType, set by whichever join-panel button was tapped; after a successful
     * Account Kit login, onActivityResult uses it to choose between the email popup and Facebook
     * login.
     */
    private final int JOIN_TYPE_PHONE = 10;
    private final int JOIN_TYPE_FACEBOOK = 20;
    public static final String INTENT_KEY_GENDER = "gender";
    /**
     * Request code for the Account Kit screen started by accountKitConfiguration; onActivityResult
     * checks it first.
     */
    public static int APP_REQUEST_CODE = 99;
    /**
     * Never assigned in this class, so it keeps the int default of 0 and serves as the request
     * code for JoinEditProfileActivity.
     */
    public static int REQUEST_EDIT_PROFILE;

    /**
     * Column that the chat bubbles are appended to; the methods here only add views to it and
     * never remove them.
     */
    @BindView(R.id.activity_join_main)
    LinearLayout mMainLayout;

    /**
     * Holds the current input panel. setHiddenPanel adds one view, removeHiddenPanel clears every
     * child, and updatePhotoHiddenPanel reads child 0 as the photo panel.
     */
    @BindView(R.id.activity_join_hidden_panel)
    LinearLayout mHiddenPanel;

    /**
     * Created in startFacebookLogin, or in onActivityResult if it is still null when a Facebook
     * result arrives, so the result always has a manager to go to.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * STEP_PHOTO uploads a profile photo and STEP_IDEAL_TYPE the ideal-type photo in
     * onBitmapToStringGenerated.
     */
    private int pendingPhotoStep = -1;
    /**
     * Request codes for the camera and gallery intents launched from onDialogBtnClick and
     * photoCertification.
     */
    private final int REQUEST_CAMERA = 100;
    private final int REQUEST_GALLERY = 101;
    /**
     * Slot number sent in the PhotoElement: 1 or 2 for the two photo views, 3 from
     * photoCertification, and -1 before any is chosen.
     */
    int photoSlot = -1;
    /**
     * Encoder created after a successful crop, with this activity as its listener for
     * onBitmapToStringGenerated.
     */
    private BitmapToStringGenerater bitmapToStringGenerater;
    /**
     * Output Uri given to the camera and later passed to the cropper: a file Uri below API 24, and
     * a FileProvider content Uri from 24 up.
     */
    private Uri cameraImageUri;
    /**
     * Absolute path of the temp file created before each camera or gallery launch; it is deleted
     * after a successful crop.
     */
    private String tempImagePath = "";
    /**
     * Holds the first encoded string of the latest profile-photo upload.
     */
    String uploadedPhotoUrl = "";
    private ImageView selectedPhotoView;
    /**
     * Bound only when the nickname panel is built, so the nickname button's click handler relies
     * on that panel having been shown.
     */
    EditText nicknameEdit;

    private String[] phaseNames = null;
    private int joinType; //10: 번호수신, 20:페이스북수신
    /**
     * Script loaded in onCreate; nextStep, addConversationView and setHiddenPanel index it by
     * step, so each step passed in must be within its size.
     */
    ArrayList<Join> joins;
    /**
     * Profile data that lets nextStep skip the nickname and profile phases once they are filled;
     * the photo bubble and the photo popups read its URLs.
     */
    GetMyProfileData.MyProfile myProfile;

    @BindView(R.id.activity_join_scroll)
    ScrollView mScrollView;
    /**
     * Singleton database that stores the chosen conversation type ("10" or "20") from the
     * two-button panel.
     */
    DatabaseManager databaseManager;

    private boolean hiddenPanelShown = false;
    /**
     * Three flags, read as "photo present" checks: 0 pairs with mainPhotoUrl, 1 with subPhotoUrl,
     * and 2 is checked only in the photo phase. Null entries count as empty for TextUtils.isEmpty.
     */
    String[] photoPaths = new String[3];

    /**
     * Index of the script step last shown; onActivityResult and onBackPressed branch on it.
     */
    int currentStep = 0;
    private int spareCounter = 0;

    /**
     * Year chosen in the date picker, substituted for %s in the birth-phase message; it stays
     * empty until onDateSet runs.
     */
    private String birthYear = "";
    /**
     * Taken from the launching intent. Only a value equal to GENDER_WOMAN picks the woman script
     * and a male default avatar; anything else, including null, picks the man script and a female
     * avatar.
     */
    String gender = "";
    String accountKey = "";
    String accountEmail = "";
    String phoneCountryCode = "";
    String phoneNumber = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The steps are ordered so that views are bound and the location client exists before the
        // script is loaded and step 0 is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);
        Intent intent = getIntent();
        gender = intent.getStringExtra(INTENT_KEY_GENDER);

        // The client is created before the placement check because requestLastLocation
        // dereferences it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if(Utility.isPlacementInfoOn()) {
            requestLastLocation();
        }

        // TextUtils.equals tolerates a null gender, which falls through to the man script.
        String tableName = TextUtils.equals(gender, WowUApplication.GENDER_WOMAN)? "join_info_woman.xml" : "join_info_man.xml";
        JoinList joinList = AssetsHelper.load(this, tableName, JoinList.class);
        // joins is assigned only when the asset parsed into a JoinList.
        if(joinList != null) {
            joins = joinList.joinList;
        }
        phaseNames = getResources().getStringArray(R.array.phase_join);

        // An 800 ms transition on the panel, matching the 800 ms delays posted after
        // removeHiddenPanel throughout the class.
        setLayoutAnimationDuration(mHiddenPanel, 800);
        // currentStep starts at 0, so the flow always begins with the first entry of the script.
        nextStep(currentStep);
    }

    /**
     * Installs a fresh LayoutTransition that uses one duration for all of its animations,
     * replacing any transition the group already had.
     */
    private void setLayoutAnimationDuration(ViewGroup viewGroup, long duration) {
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(duration);
        viewGroup.setLayoutTransition(lt);
    }

    @Override
    public void onClick(View view) {
        // Both join buttons share one path; only joinType records which was pressed, and
        // onActivityResult reads it once Account Kit succeeds.
        if(view.getId() == R.id.include_join_num_button || view.getId() == R.id.include_join_facebook_button) {
            joinType = view.getId() == R.id.include_join_num_button? JOIN_TYPE_PHONE : JOIN_TYPE_FACEBOOK;
            removeHiddenPanel();
            accountKitConfiguration();
        }else if(view.getId() == R.id.include_join_two_button_left) {
            removeHiddenPanel();
            databaseManager.setConversationType("10");
            mHandler.postDelayed(new JoinNextStepRunnable(this), 800);
        }else if(view.getId() == R.id.include_join_two_button_right) {
            Object tag = view.getTag();
            // When the right button is tagged "ideal_type", it starts an ideal-type photo pick
            // through the camera/gallery list and returns early, without storing a conversation
            // type or clearing the panel.
            if(tag != null && TextUtils.equals(tag.toString(), "ideal_type")) {
                pendingPhotoStep = STEP_IDEAL_TYPE;

                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(getString(R.string.photo_camera));
                dataList.add(getString(R.string.photo_gallery));
                showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), dataList);
                return;
            }

            removeHiddenPanel();
            databaseManager.setConversationType("20");
            mHandler.postDelayed(new JoinNextStepRunnable2(this), 800);
        }else if(view.getId() == R.id.include_join_nickname_button) {
            // An empty nickname is ignored without feedback; otherwise it is sent as a profile
            // update and the keyboard is hidden.
            Editable nickname = nicknameEdit.getText();
            if(TextUtils.isEmpty(nickname)) {
                return;
            }

            UpdateProfileElement element = new UpdateProfileElement();
            element.setNickname(nickname.toString());
            requestUpdateProfile(element);
            hideKeyboard();
        }else if(view.getId() == R.id.include_join_one_button_button) {
            Object tag = view.getTag();
            if(tag != null) {
                String tagStr = tag.toString();
                // The tags are the phase strings that setHiddenPanel put on the one-button panel.
                if(TextUtils.equals(tagStr, "birth")) {
                    // Passing three zeros means "no preset date", and showBirthDatePicker then
                    // substitutes its default.
                    showBirthDatePicker(0, 0, 0);
                }else if(TextUtils.equals(tagStr, "profile")) {
                    removeHiddenPanel();
                    Intent intent = new Intent(this, JoinEditProfileActivity.class);
                    startActivityForResult(intent, REQUEST_EDIT_PROFILE);
                }else if(TextUtils.equals(tagStr, "finish")) {
                    removeHiddenPanel();
                    Intent intent = new Intent(this, JudgeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }else if(view.getId() == R.id.include_join_photo_1 || view.getId() == R.id.include_join_photo_2) {
            // Records which view and slot the coming camera or gallery result belongs to before
            // the list popup opens.
            pendingPhotoStep = STEP_PHOTO;
            selectedPhotoView = (ImageView)view;

            if(view.getId() == R.id.include_join_photo_1) {
                photoSlot = 1;
            }else {
                photoSlot = 2;
            }

            ArrayList<String> dataList = new ArrayList<>();
            dataList.add(getString(R.string.photo_camera));
            dataList.add(getString(R.string.photo_gallery));
            showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), dataList);
        }else if(view.getId() == R.id.include_join_photo_button) {
            // Registering requires both photoPaths[0] and photoPaths[1] to be present; the third
            // slot is not checked here.
            if(TextUtils.isEmpty(photoPaths[0]) || TextUtils.isEmpty(photoPaths[1])) {
                Utility.showToast(this, getString(R.string.photo_empty_noti), 0);
                return;
            }

            showPhotoCertificationPopup("photo_certification");
        }else if(view.getId() == R.id.include_join_photo_tip) {
            showPhotoTipPopup("photo_tip");
        }else if(view.getId() == R.id.include_join_photo_skip_button) {
            // Skipping also needs both first photos; otherwise the tap does nothing.
            if(TextUtils.isEmpty(photoPaths[0]) || TextUtils.isEmpty(photoPaths[1])) {
                return;
            }
            removeHiddenPanel();
            addConversationPhotoView();
            mHandler.postDelayed(new JoinNextStepRunnable3(this), 800);
        }
    }

    /**
     * Starts Account Kit with phone login and token response type; the result returns to
     * onActivityResult under APP_REQUEST_CODE.
     */
    public void accountKitConfiguration() {
        Intent intent = new Intent(this, AccountKitActivity.class);

        AccountKitConfiguration.AccountKitConfigurationBuilder builder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        AccountKitConfiguration configuration = builder.build();

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == APP_REQUEST_CODE) {
            // The login result is read from data without a null check, so this branch expects
            // Account Kit to always return data.
            AccountKitLoginResult result = data.getParcelableExtra("account_kit_log_in_result");
            if(result.getError() != null){
                // Errors and cancellations both move to the next step, except that at step 4 the
                // same step is shown again. For example, step 3 goes to 4, and step 4 stays at 4.
                nextStep(currentStep == 4?currentStep:currentStep+1);
            }else if (result.wasCancelled()) {
                nextStep(currentStep == 4?currentStep:currentStep+1);
            }else{
                result.getAccessToken();
                // On success, the current account is requested asynchronously, and joinType picks
                // the follow-up: the email popup for phone, or Facebook login otherwise.
                loadCurrentAccount();

                if(joinType == JOIN_TYPE_PHONE) {
                    showEmailJoinPopup();
                }else {
                    startFacebookLogin();
                }
            }

            return;
        }else if(FacebookSdk.isFacebookRequestCode(requestCode)) {
            // Covers a Facebook result arriving while no manager exists yet.
            if(facebookCallbackManager == null) {
                facebookCallbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(facebookCallbackManager, new JoinFacebookLoginCallback(this));
            }
            // The progress dialog opens before the result is dispatched; closing it is left to the
            // login callback.
            ProgressDialogUtility.showProgressDialog(this, this, "");
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == REQUEST_EDIT_PROFILE) {
            if(resultCode == RESULT_OK) {
                // OK result: step 9 becomes 11, and any other step advances by 1. Then the profile
                // is refetched, and nextStep is not called here.
                currentStep = currentStep == STEP_PROFILE? currentStep + 2 : currentStep + 1;
                requestMyProfile();
            }else if(resultCode == RESULT_CANCELED) {
                // Cancel: step 9 becomes 10, and any other step is shown again unchanged.
                currentStep = currentStep == STEP_PROFILE? currentStep + 1 : currentStep;
                nextStep(currentStep);
            }

            return;
        }else if(requestCode == REQUEST_CAMERA) {
            if(resultCode == RESULT_OK) {
                // The 5:5 aspect ratio forces a square crop of the photo the camera wrote to
                // cameraImageUri.
                CropImage.activity(cameraImageUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH).setCropShape(CropImageView.CropShape.RECTANGLE).setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);
            }else {
                // A failed or cancelled capture reopens a photo prompt through a runnable 500 ms
                // later.
                mHandler.postDelayed(new JoinCameraPopupRunnable(this), 500);
            }

            return;
        }else if(requestCode == REQUEST_GALLERY) {
            // A cancelled picker returns no data, so nothing is cropped.
            if(data == null) {
                return;
            }

            Uri galleryImageUri = data.getData();
            CropImage.activity(galleryImageUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH).setCropShape(CropImageView.CropShape.RECTANGLE).setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);

            return;
        }else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if(data == null) return;

            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if(resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                // The dimension resource y512 is used as both the target width and the target
                // height for sampling the cropped file.
                int bitmapSizeSetting = this.getResources().getDimensionPixelSize(R.dimen.y512);
                try {
                    bitmap = ImageUtil.GetBitmapSampleImage(result.getUri().getPath(), bitmapSizeSetting, bitmapSizeSetting);
                }catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    ProgressDialogUtility.showProgressDialog(this, this, "");
                    ArrayList<Bitmap> photoBitmapList = new ArrayList<Bitmap>();
                    photoBitmapList.add(bitmap);
                    bitmapToStringGenerater = new BitmapToStringGenerater(photoBitmapList, this);
                }

                // The temp file is removed whether or not decoding succeeded.
                if(!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if(file.exists()) {
                        file.delete();
                    }
                }

                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before step 11, Back asks whether to cancel the join. Before step 17, Back asks again if
        // either first photo is missing, and otherwise it shows the photo bubble and moves on.
        // From 17 onward, normal Back handling applies.
        if(currentStep < STEP_PROFILE_COMPLETE) {
            showTextPopup("join_cancel", getString(R.string.alarm), getString(R.string.join_cancel_noti), getString(R.string.join_cancel_noti_2), getString(R.string.cancel), getString(R.string.ok));
        }else if(currentStep < STEP_PHOTO_SELFIE && (TextUtils.isEmpty(photoPaths[0]) || TextUtils.isEmpty(photoPaths[1]))) {
            showTextPopup("join_cancel", getString(R.string.alarm), getString(R.string.join_cancel_noti_3), getString(R.string.join_cancel_noti_4), getString(R.string.cancel), getString(R.string.ok));
        }else if(currentStep < STEP_PHOTO_SELFIE && !TextUtils.isEmpty(photoPaths[0]) && !TextUtils.isEmpty(photoPaths[1])) {
            removeHiddenPanel();
            addConversationPhotoView();
            mHandler.postDelayed(new JoinNextStepRunnable5(this), 800);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the email sign-up dialog. The sign-up listener receives the three fields, the cancel
     * button and key presses have their own listeners, and touching outside does not close it.
     */
    public void showEmailJoinPopup() {
        emailJoinDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.include_join_email_popup, null);
        final EditText id = view.findViewById(R.id.include_join_email_popup_email);
        final EditText pw = view.findViewById(R.id.include_join_email_popup_password);
        final EditText pw2 = view.findViewById(R.id.include_join_email_popup_password_reinput);
        LinearLayout cancelButton = view.findViewById(R.id.include_join_email_popup_title_cancel_button);
        cancelButton.setOnClickListener(new JoinDismissClickListener(this));
        emailJoinDialog.setOnKeyListener(new JoinKeyListener(this));
        TextView signupButton = view.findViewById(R.id.include_join_email_popup_sign_up_button);
        signupButton.setOnClickListener(new JoinSubmitClickListener(this, id, pw, pw2));

        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        emailJoinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emailJoinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        emailJoinDialog.setCanceledOnTouchOutside(false);
        if(view != null)emailJoinDialog.setContentView(view);
        WindowManager.LayoutParams params = emailJoinDialog.getWindow().getAttributes();
        // dimAmount is written to the window's attribute object just before show.
        params.dimAmount = 0.5f;
        emailJoinDialog.show();
    }

    Dialog emailJoinDialog;
    private FusedLocationProviderClient fusedLocationClient;
    private void loadCurrentAccount() {
        // Fetches the Account Kit account asynchronously; the result goes to
        // JoinAccountKitCallback.
        AccountKit.getCurrentAccount(new JoinAccountKitCallback(this));
    }

    private void startFacebookLogin() {
        // A new manager is created for each login, and the callback is registered immediately
        // after the login call. The login result comes back later through onActivityResult, which
        // forwards it to this manager.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new JoinFacebookLoginCallback(this));
    }

    /**
     * Runs the checks in order and shows the message of the first one that fails, returning true
     * only if all pass. Both passwords must have 8 to 64 characters inclusive, so 7 fails and 64
     * passes, and the two must match exactly.
     */
    boolean validateSignUpInput(String email, String pw, String pw2) {
        String message = null;
        // When both email and password are missing, one combined message is shown instead of the
        // email-only one.
        if(TextUtils.isEmpty(email)
                && TextUtils.isEmpty(pw)) {
            message = getString(R.string.str_not_input_id_and_password_noti);
        }else if(TextUtils.isEmpty(email)) {
            message = getString(R.string.str_not_input_id_noti);
        }else if (! Utility.emailPatternCheck(email)) {
            message = getString(R.string.str_not_email_type_noti);
        }else if (TextUtils.isEmpty(pw)) {
            // 비밀번호 입력
            message = getString(R.string.str_not_input_password_noti);
        }else if(Utility.checkContainSpecialCharacters(pw)) {
            message = getResources().getString(R.string.str_do_not_contain_comma);
        }else if (!(pw.length() >= 8 && pw.length() <= 64)) {
            message = getString(R.string.str_not_length_password_noti);
        }else if (TextUtils.isEmpty(pw2)) {
            // 비밀번호 입력
            message = getString(R.string.str_not_input_repassword_noti);
        }else if(Utility.checkContainSpecialCharacters(pw2)) {
            message = getResources().getString(R.string.str_do_not_contain_comma);
        }else if (!(pw2.length() >= 8 && pw2.length() <= 64)) {
            message = getString(R.string.str_not_length_repassword_noti);
        }else if (! TextUtils.equals(pw, pw2)) {
            // 비밀번호 일치 검사
            message = getString(R.string.str_not_equal_password);
        }else {
            return true;
        }

        Utility.showToast(this, message, 0);
        return false;
    }

    public void nextStep(int step) {
        // currentStep is set first because addConversationView, setHiddenPanel and the runnables
        // all read it.
        currentStep = step;

        Join join = joins.get(currentStep);
        // A duration of zero marks an interactive step that waits for input; any other value is a
        // delay before the next message.
        if(join.duration == 0) {
            int viewType = VIEW_TYPE_JOIN;
            if(TextUtils.equals(join.phase, "join")) {
                viewType = VIEW_TYPE_JOIN;
                addConversationView(currentStep);
            }else if(TextUtils.equals(join.phase, "nickname")) {
                addConversationView(currentStep);
                // If the profile already has a nickname, it is echoed as the user's reply and the
                // flow advances without showing an input panel.
                if(myProfile == null || TextUtils.isEmpty(myProfile.nickname)) {
                    viewType = VIEW_TYPE_NICKNAME;
                }else {
                    addConversationView(myProfile.nickname);
                    mHandler.postDelayed(new JoinAdvanceStepRunnable(this), 800);
                    return;
                }
            }else if(TextUtils.equals(join.phase, "birth")) {
                viewType = VIEW_TYPE_BIRTH;
                addConversationView(currentStep);
            }else if(TextUtils.equals(join.phase, "profile")) {
                addConversationView(currentStep);
                // The profile counts as complete only with a greeting, at least three interests,
                // and all ten listed profile fields; myProfile.profile is read directly once
                // myProfile is non-null.
                if(myProfile == null || TextUtils.isEmpty(myProfile.greet)
                        || myProfile.interests == null || myProfile.interests.size() < 3
                        || TextUtils.isEmpty(myProfile.profile.school)
                        || TextUtils.isEmpty(myProfile.profile.career)
                        || TextUtils.isEmpty(myProfile.profile.job)
                        || TextUtils.isEmpty(myProfile.profile.religion)
                        || TextUtils.isEmpty(myProfile.profile.blood)
                        || TextUtils.isEmpty(myProfile.profile.height)
                        || TextUtils.isEmpty(myProfile.profile.appearance)
                        || TextUtils.isEmpty(myProfile.profile.race)
                        || TextUtils.isEmpty(myProfile.profile.smoking)
                        || TextUtils.isEmpty(myProfile.profile.drinking)
                        ) {
                    viewType = VIEW_TYPE_PROFILE;
                }else {
                    // A complete profile skips ahead: step 10 goes to 11, and any other step, such
                    // as 9, jumps by 2.
                    int nextStep = currentStep == 10?currentStep + 1:currentStep + 2;
                    nextStep(nextStep);
                    return;
                }
            }else if(TextUtils.equals(join.phase, "photo")) {
                // With no photos present, the photo panel is shown; with some present, the
                // existing panel is refreshed; with all three, the photos are shown and the flow
                // moves on.
                if(TextUtils.isEmpty(photoPaths[0]) && TextUtils.isEmpty(photoPaths[1]) && TextUtils.isEmpty(photoPaths[2])) {
                    viewType = VIEW_TYPE_PHOTO;
                    addConversationView(currentStep);
                }else {
                    if(TextUtils.isEmpty(photoPaths[0]) || TextUtils.isEmpty(photoPaths[1]) || TextUtils.isEmpty(photoPaths[2])) {
                        updatePhotoHiddenPanel();
                    }else {
                        removeHiddenPanel();
                        addConversationPhotoView();
                        mHandler.postDelayed(new JoinSkipStepRunnable(this), 800);
                    }

                    return;
                }
            }else if(TextUtils.equals(join.phase, "ideal_type")) {
                viewType = VIEW_TYPE_IDEAL_TYPE;
                addConversationView(currentStep);
            }else if(TextUtils.equals(join.phase, "finish")) {
                viewType = VIEW_TYPE_FINISH;
                addConversationView(currentStep);
            }else {
                // An unrecognised phase shows nothing and posts nothing, so the flow stops at this
                // step.
                return;
            }

            setHiddenPanel(viewType);
            // The scroll is posted rather than run immediately, so it happens after the new views
            // are laid out.
            mHandler.post(new JoinScrollDownTask(this));
        }else {
            addConversationView(currentStep);

            Message msg = new Message();
            msg.what = ADD_CONVERSATION;
            // join.duration is used as milliseconds before mHandler receives ADD_CONVERSATION.
            mHandler.sendMessageDelayed(msg, join.duration);
        }
    }

    public void addConversationView(int step) {
        Join join = joins.get(step);
        // join.text is the name of a string resource. getIdentifier returns 0 for an unknown name,
        // and getString then throws Resources.NotFoundException.
        int stringResourceID = getResources().getIdentifier(join.text, "string", this.getPackageName());
        View view = null;
        // Response steps are drawn as the user's reply bubble; all others as the partner's bubble
        // with an avatar.
        if(join.response) {
            view = getLayoutInflater().inflate(R.layout.activity_join_response_item, null);
            TextView textView = view.findViewById(R.id.activity_join_response_item_text);
            textView.setBackgroundResource(R.drawable.solid_80c6f5_corners_50);
            textView.setText(getString(stringResourceID));
        }else {
            view = getLayoutInflater().inflate(R.layout.activity_join_item, null);
            ImageView imageView = view.findViewById(R.id.activity_join_item_image);
            TextView textView = view.findViewById(R.id.activity_join_item_text);

            // The avatar is the opposite of the user's gender: a woman sees the male default
            // photo.
            imageView.setBackgroundResource(TextUtils.equals(gender, WowUApplication.GENDER_WOMAN)? R.drawable.icon_chat_default_male_photo : R.drawable.icon_chat_default_female_photo);
            textView.setBackgroundResource(R.drawable.solid_56d8b2_corners_50);

            String string = getString(stringResourceID);
            // A placeholder is filled with birthYear in the birth phase, and with a fixed
            // character in the join phase.
            if(string.contains("%s")) {
                if(TextUtils.equals(join.phase, "birth")) {
                    string = String.format(getString(stringResourceID), birthYear);
                    textView.setText(string);
                }else if(TextUtils.equals(join.phase, "join")) {
                    string = String.format(getString(stringResourceID), "\uD83D\uDE04");
                    textView.setText(string);
                }
            }else {
                string = getString(stringResourceID);
                textView.setText(string);
            }
        }

        mMainLayout.addView(view);
        // The scroll is posted so it runs after the bubble is attached.
        mHandler.post(new JoinScrollToEndTask(this));
    }

    /**
     * Adds a reply bubble with literal text, used to echo answers such as an existing nickname;
     * unlike the step version, it posts no scroll.
     */
    public void addConversationView(String text) {
        View view = getLayoutInflater().inflate(R.layout.activity_join_response_item, null);
        TextView textView = view.findViewById(R.id.activity_join_response_item_text);
        textView.setBackgroundResource(R.drawable.solid_80c6f5_corners_50);
        textView.setText(text);

        mMainLayout.addView(view);
    }

    /**
     * Shows both profile photos as one reply bubble; it reads myProfile without a null check, so
     * the profile must be loaded first.
     */
    public void addConversationPhotoView() {
        View view = getLayoutInflater().inflate(R.layout.activity_join_response_item_photo, null);
        ImageView imageView1 = view.findViewById(R.id.activity_join_response_item_photo_1);
        ImageView imageView2 = view.findViewById(R.id.activity_join_response_item_photo_2);

        int size = getResources().getDimensionPixelOffset(R.dimen.y400);
        GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.mainPhotoUrl, imageView1, size, size, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));
        GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.subPhotoUrl, imageView2, size, size, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));

        mMainLayout.addView(view);
    }

    public void setHiddenPanel(int viewType) {
        // hiddenPanelShown is set before the type checks, so it is true even for types that add no
        // view.
        hiddenPanelShown = true;
        View view;
        if(viewType == VIEW_TYPE_JOIN) {
            view = getLayoutInflater().inflate(R.layout.include_join_join, null);

            TextView infoView
                    = view.findViewById(R.id.include_join_terms_info);
            String text = getString(R.string.join_provision_info);

            // The key phrases are lowercased before being searched for, so the info text must
            // contain them in lowercase. If a phrase is missing, indexOf gives -1, which
            // getSpannableString rejects.
            String keyString1 = getString(R.string.join_access_terms).toLowerCase();
            int[][] keyIndexex = new int[2][2];
            keyIndexex[0][0] = text.indexOf(keyString1);
            keyIndexex[0][1] = keyIndexex[0][0] + keyString1.length();

            String keyString2 = getString(R.string.join_privacy_terms).toLowerCase();
            keyIndexex[1][0] = text.indexOf(keyString2);
            keyIndexex[1][1] = keyIndexex[1][0] + keyString2.length();

            // The order of urls must match the rows of keyIndexex: row 0 is the terms of use and
            // row 1 is the privacy terms.
            ArrayList<HashMap<String, String>> urls = new ArrayList<>();
            HashMap<String, String> data = new HashMap<>();
            // Each link is the server base URL, then a path resource, then the device language
            // code such as "en".
            data.put("url", ServerApiConst.getUrl() + getString(R.string.request_app_terms_serviceterms) + Locale.getDefault().getLanguage());
            data.put("title", getString(R.string.terms_of_use));
            urls.add(data);

            data = new HashMap<>();
            data.put("url", ServerApiConst.getUrl() + getString(R.string.request_app_terms_privacyterms) + Locale.getDefault().getLanguage());
            data.put("title", getString(R.string.join_privacy_terms));
            urls.add(data);

            SpannableString keyString
                    = getSpannableString(text, "#0000ff", keyIndexex, urls);
            infoView.setText(keyString);
            // LinkMovementMethod makes the spans clickable, and the transparent highlight hides
            // the pressed-state colour.
            infoView.setMovementMethod(LinkMovementMethod.getInstance());
            infoView.setHighlightColor(Color.TRANSPARENT);

            TextView numButton = view.findViewById(R.id.include_join_num_button);
            numButton.setOnClickListener(this);

            TextView facebookButton = view.findViewById(R.id.include_join_facebook_button);
            facebookButton.setOnClickListener(this);
        }else if(viewType == VIEW_TYPE_NICKNAME) {
            view = getLayoutInflater().inflate(R.layout.include_join_nickname, null);
            nicknameEdit = view.findViewById(R.id.include_join_nickname_edittext);
            RelativeLayout nicknameButton = view.findViewById(R.id.include_join_nickname_button);
            nicknameButton.setOnClickListener(this);

            ImageView imageView = view.findViewById(R.id.include_join_nickname_button_image);
            imageView.setBackgroundResource(R.drawable.icon_send_male);
        }else if(viewType == VIEW_TYPE_BIRTH
                || viewType == VIEW_TYPE_PROFILE
                || viewType == VIEW_TYPE_FINISH) {
            view = getLayoutInflater().inflate(R.layout.include_join_one_button, null);
            TextView textView = view.findViewById(R.id.include_join_one_button_button);
            if(TextUtils.equals(joins.get(currentStep).phase, "birth")) {
                textView.setText(R.string.input_birthday);
            }else if(TextUtils.equals(joins.get(currentStep).phase, "profile")) {
                textView.setText(R.string.input_profile);
            }else if(TextUtils.equals(joins.get(currentStep).phase, "finish")) {
                textView.setText(R.string.okay);
            }

            // The phase string becomes the tag that onClick dispatches on.
            textView.setTag(joins.get(currentStep).phase);
            textView.setOnClickListener(this);
        }else if(viewType == VIEW_TYPE_PHOTO) {
            view = getLayoutInflater().inflate(R.layout.include_join_photo, null);

            ImageView tagImage = view.findViewById(R.id.include_join_photo_main_tag);
            ImageView tipButton = view.findViewById(R.id.include_join_photo_tip);
            tagImage.setBackgroundResource(R.drawable.icon_photo_main_ribbon_mail);
            tipButton.setBackgroundResource(R.drawable.icon_photo_input_tip_mail);
            tipButton.setOnClickListener(this);

            ImageView photo1 =  view.findViewById(R.id.include_join_photo_1);
            photo1.setOnClickListener(this);
            ImageView photo2 =  view.findViewById(R.id.include_join_photo_2);
            photo2.setOnClickListener(this);
            ViewTreeObserver viewTreeObserver = photo1.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The layout listener is attached only while the observer is alive, because a dead
                // observer throws on registration.
                viewTreeObserver.addOnGlobalLayoutListener(new ImageSizeLayoutListener(this, photo1, photo2));
            }

            TextView registerButton = view.findViewById(R.id.include_join_photo_button);
            registerButton.setOnClickListener(this);

            TextView skipButton = view.findViewById(R.id.include_join_photo_skip_button);
            skipButton.setOnClickListener(this);
            // Skip starts disabled; only updatePhotoHiddenPanel enables it, once both photos are
            // present.
            skipButton.setEnabled(false);
        }else if(viewType == VIEW_TYPE_IDEAL_TYPE) {
            // The ideal-type panel is not built here; a runnable posted 800 ms later handles it,
            // and no view is added now.
            mHandler.postDelayed(new JoinButtonsRunnable(this), 800);
            return;
        }else {
            return;
        }

        mHiddenPanel.addView(view);
    }

    /**
     * The tag identifies the popup again when onDialogBtnClick receives its button press.
     */
    public void showTextPopup(String tag, String title, String subject, String detailText, String button1, String button2) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, subject, detailText, -1, button1, button2);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * The list popup has no buttons; a choice arrives in onDialogBtnClick as an item click with
     * its position.
     */
    public void showListPopup(String tag, String title, ArrayList<String> arrayList) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", arrayList, null, null);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Passes the first entry of myProfile.photos to the popup, so that list must be non-empty.
     */
    public void showPhotoCertificationPopup(String tag) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_PHOTO_CERTIFICATION, "", "", "", -1, "", getString(R.string.ok));

        Bundle bundle = new Bundle();
        bundle.putString("photoUrl", myProfile.photos.get(0));
        dialog.setSimpleData(bundle);

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showPhotoTipPopup(String tag) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_PHOTO_TIP, "", "", "", -1, "", getString(R.string.ok));

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Refreshes the photo panel already in place instead of rebuilding it. Both photos are loaded
     * as squares of photo1's current width, and each loads only when both its URL and its
     * photoPaths entry are present.
     */
    public void updatePhotoHiddenPanel() {
        View view = mHiddenPanel.getChildAt(0);

        ImageView photo1 =  view.findViewById(R.id.include_join_photo_1);
        ImageView photo2 =  view.findViewById(R.id.include_join_photo_2);

        if(myProfile != null) {
            if(!TextUtils.isEmpty(myProfile.mainPhotoUrl) && !TextUtils.isEmpty(photoPaths[0])) {
                GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.mainPhotoUrl, photo1, photo1.getWidth(), photo1.getWidth(), -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));
            }

            if(!TextUtils.isEmpty(myProfile.subPhotoUrl) && !TextUtils.isEmpty(photoPaths[1])) {
                GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.subPhotoUrl, photo2, photo1.getWidth(), photo1.getWidth(), -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));
            }

            TextView skipButton = view.findViewById(R.id.include_join_photo_skip_button);
            // Skip is enabled only when both URLs and both first paths are present; otherwise it
            // is disabled again.
            if(!TextUtils.isEmpty(myProfile.mainPhotoUrl)
                    && !TextUtils.isEmpty(photoPaths[0])
                    && !TextUtils.isEmpty(myProfile.subPhotoUrl)
                    && !TextUtils.isEmpty(photoPaths[1])
                    ) {
                skipButton.setEnabled(true);
            }else {
                skipButton.setEnabled(false);
            }
        }
    }


    public void photoCertification() {
        // Slot 3 goes straight to the camera without the camera/gallery list.
        pendingPhotoStep = STEP_PHOTO;
        photoSlot = 3;

        String TEMP_FILE = "tmp_"+String.valueOf(System.currentTimeMillis());
        File proDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // The temp file goes into the app's external pictures folder. If it cannot be created,
            // the method returns without launching the camera.
            File f = File.createTempFile(TEMP_FILE, ".png", proDirectory);
            tempImagePath = f.getAbsolutePath();
            if(Build.VERSION.SDK_INT<24) {
                cameraImageUri = Uri.fromFile(f);
            } else {
                cameraImageUri = FileProvider.getUriForFile(this, "com.landetro.wowu.provider", f);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        if(Build.VERSION.SDK_INT > 23) {
            // Grants the camera app write access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void removeHiddenPanel() {
        // The flag is cleared together with the panel's children, keeping it in step with
        // setHiddenPanel.
        hiddenPanelShown = false;
        mHiddenPanel.removeAllViews();
    }

    /**
     * Receives ADD_CONVERSATION messages and every delayed runnable posted by this class.
     */
    public Handler mHandler = new JoinStepHandler(this);
    void sendJoinRequest(JoinElement element) {
        // The progress dialog is shown before the join request; closing it is left to
        // JoinRegisterCallback.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestJoin(ServerApiConst.API_MEMBER_JOIN, element, new JoinRegisterCallback(this));
    }

    void sendLocationUpdate(UpdateLocationElement updateLocationElement) {
        RequestServerApi.getInstance().requestUpdateLocation(ServerApiConst.API_MEMBER_UPDATELOCATION, updateLocationElement, new JoinLocationUpdateCallback(this));
    }

    void sendPushId(String fcmId) {
        PushIdElement pushIdElement = new PushIdElement(fcmId);
        RequestServerApi.getInstance().requestPushId(ServerApiConst.API_INTRO_PUSHID, pushIdElement, new JoinPushIdCallback(this));
    }

    private void showBirthDatePicker(int year, int monthOfYear, int dayOfMonth) {
        // curYear is read before the 18-year subtraction, so the default date uses the real year.
        Calendar today = Calendar.getInstance();
        int curYear = today.get(Calendar.YEAR);
        today.add(Calendar.YEAR, -18);
        // Zeros mean no preset: the picker opens on January 1 (Calendar months start at 0) of the
        // year 25 before the current one.
        if(year == 0 && monthOfYear == 0 && dayOfMonth == 0) {
            year = curYear - 25;
            monthOfYear = 0;
            dayOfMonth = 1;
        }

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.DatePickerSpinner)
                .defaultDate(year, monthOfYear, dayOfMonth)
                .minDate(1944, 0, 1)
                .maxDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        DatePickerDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String yearStr = String.valueOf(year);

        DecimalFormat decimalFormat = new DecimalFormat("00");
        // DatePicker months start at 0, so 1 is added, and "00" pads to two digits. For example,
        // year 1995, month 2 and day 7 become "19950307".
        month = month + 1;
        String monthStr = decimalFormat.format(month);
        String dayStr = decimalFormat.format(day);
        // Stored before the update so the birth-phase message can fill in the year.
        birthYear = yearStr;

        UpdateProfileElement element = new UpdateProfileElement();
        element.setBirth(yearStr + monthStr + dayStr);
        requestUpdateProfile(element);
    }

    @Override
    public void onDateCancel() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(ADD_CONVERSATION); // always remove message when the activity is destroyed
    }

    @Override
    public void onDialogBtnClick(final CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Popups are told apart by their fragment tag.
        if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // position follows the list order built in onClick: 0 is camera, 1 is gallery. A temp
            // file is created for either choice, but a gallery pick is read from the returned data
            // instead.
            if(btnType == dialog.ITEM_CLICK) { //리스트 팝업
                // The temp file and Uri are prepared before the chosen position is checked.
                String TEMP_FILE = "tmp_"+String.valueOf(System.currentTimeMillis());
                File proDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    File f = File.createTempFile(TEMP_FILE, ".png", proDirectory);
                    tempImagePath = f.getAbsolutePath();
                    if(Build.VERSION.SDK_INT<24) {
                        cameraImageUri = Uri.fromFile(f);
                    } else {
                        cameraImageUri = FileProvider.getUriForFile(this, "com.landetro.wowu.provider", f);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    cameraImageUri = null;
                }

                // The camera launches only if its output Uri exists, while the gallery launches
                // either way.
                if(position == 0 && cameraImageUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    if(Build.VERSION.SDK_INT > 23) {
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    startActivityForResult(intent, REQUEST_CAMERA);
                }else if(position == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK);  //ACTION_PICK 즉 사진첩을 부른다
                    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    if(Build.VERSION.SDK_INT > 23) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The gallery result is read from the returned data, not from this output Uri.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
            }
        }else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_PHOTO_CERTIFICATION)) {
            photoCertification();
        }else if(TextUtils.equals(dialog.getTag(), "join_cancel")) {
            // Only btnType 2 ends the activity; any other button just closes the popup.
            if(btnType == dialog.BTN_TYPE_RIGHT) {
                finish();
            }
        }else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_PHOTO_TIP)) {
        }


        // The popup is closed after every branch, including those that launch another activity.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the focused view's window token, so a view must hold focus when this is called.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void requestUpdateProfile(UpdateProfileElement element) {
        // The progress dialog is shown before the request, and the element is handed to the
        // callback along with the request.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, element, new JoinProfileUpdateCallback(this, element));
    }

    /**
     * Builds a string with one link span per index row. The first row is checked fully, and the
     * method returns null if it is invalid; later invalid rows are skipped. urls needs an entry
     * for every valid row. For example, a row {10, 15} puts a span over characters 10 to 14.
     */
    public SpannableString getSpannableString(String text, final String colorValue, int[][] indices, ArrayList<HashMap<String, String>> urls) {
        SpannableString result = null;
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(colorValue) || indices[0][0] < 0 || indices[0][0] >= text.length() || indices[0][1] < indices[0][0] || indices[0][1] > text.length()) {
            return result;
        }

        result = new SpannableString(text);
        for(int i = 0; i < indices.length; i++) {
            if(indices[i][0] < 0 || indices[i][1] < indices[i][0] || indices[i][1] > text.length()) {
                continue;
            }
            HashMap<String, String> urlInfoHashMap = urls.get(i);
            result.setSpan(new JoinActivityUrlSpan(this, urlInfoHashMap, colorValue), indices[i][0]/*start*/, indices[i][1]/*end*/, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings) {
        // Only status 2 leads to an upload; any other status is ignored.
        switch (status) {
            case 2:
                // An upload happens only while pendingPhotoStep is STEP_PHOTO or STEP_IDEAL_TYPE
                // and at least one encoded string came back. A slot 2 pick made while slot 1 is
                // still empty is sent as slot 1, so photos fill in order. Only a slot 2 upload is
                // marked complete with "Y"; slot 1 and slot 3 never are.
                if(pendingPhotoStep == STEP_IDEAL_TYPE && encodedStrings != null && encodedStrings.size() > 0) {
                    UpdateProfileElement element = new UpdateProfileElement();
                    element.setIdealTypePhoto(encodedStrings.get(0));
                    requestUpdateProfile(element);
                }else if(pendingPhotoStep == STEP_PHOTO && encodedStrings != null && encodedStrings.size() > 0) {
                    // For example, a slot-2 pick made while photoPaths[0] is empty is sent as slot
                    // 1, and then it is not marked complete.
                    if(photoSlot == 2 && TextUtils.isEmpty(photoPaths[0])) {
                        photoSlot = 1;
                    }

                    uploadedPhotoUrl = encodedStrings.get(0);

                    UpdateProfileElement element = new UpdateProfileElement();
                    element.setPhoto(new PhotoElement(photoSlot, encodedStrings.get(0)));
                    if(photoSlot == 2) {
                        element.setCompleteYn("Y");
                    }
                    requestUpdateProfile(element);
                }
                break;
        }
    }

    UpdateLocationElement locationElement;
    private void requestLastLocation() {
        // The method returns early only when both fine and coarse location are denied, so either
        // permission is enough.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Registering the listener with this activity ties it to the activity's lifecycle.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new JoinLocationSuccessListener(this));
    }

    final void requestMyProfile() {
        // Fetches the current profile; JoinProfileCallback receives the result.
        RequestServerApi.getInstance().requestGetProfile(ServerApiConst.API_MEMBER_GETMYPROFILE, new JoinProfileCallback(this));
    }
}
