/*
 * Shows and edits a profile: it loads the profile from the server, fills the photo slots and
 * detail rows, and sends each change as its own update request. Each editable row opens a
 * CustomDialog, a date picker or a child activity for text, height or images. The answer comes
 * back through onDialogBtnClick or onActivityResult and becomes an UpdateProfileElement that holds
 * only that one field. A photo edit goes from camera or gallery to a square crop, then to
 * down-sampling and string encoding in BitmapToStringGenerater, and last to requestUpdatePhoto
 * with the slot number. myProfile starts null and most handlers read myProfile.body, so they rely
 * on the profile being loaded first.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.element.ProfileElement;
import com.landetro.wowu.network.element.RemovePhotoElement;
import com.landetro.wowu.network.element.ResidenceElement;
import com.landetro.wowu.network.element.UpdatePhotoElement;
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
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements four listener interfaces, so the dialogs, the bitmap encoder and the date picker all
 * report back to this one activity. The dialog tag or request code then picks the handler, so a
 * tag or code must be the same where a popup is opened and where its result is handled.
 */
public class EditProfileActivity extends BaseActivity implements ICustomDialogBtnListener, IBitmapToStringGeneraterListener, DialogInterface.OnCancelListener, DatePickerDialog.OnDateSetListener
{
    /**
     * Intent extra read in onCreate. When its value equals INTENT_VALUE_PROFILE, showProfileInfo
     * scrolls the page to the bottom after the data is shown. With no value the small photo row
     * gets an animated layout transition instead, and any other non-empty value does neither.
     */
    public static String INTENT_KEY_SCROLL = "scroll";
    public static String INTENT_VALUE_PROFILE = "profile";

    @BindView(R.id.title_sub_text) TextView mTitle;
    @BindView(R.id.title_sub_right_button) TextView mTitlePreviewButton;

    @BindView(R.id.activity_edit_profile_scrollview) ScrollView mScrollView;

    /**
     * Photo slots in upload order: indexes 0 and 1 are the two large slots and 2 to 7 the six
     * small ones. photoIndex, showProfileInfo and the delete rule in onPhotoClick all depend on
     * this order, so reordering the ids moves photos between slots.
     */
    @BindViews({R.id.activity_edit_profile_photo_1, R.id.activity_edit_profile_photo_2,
                R.id.activity_edit_profile_small_photo_1, R.id.activity_edit_profile_small_photo_2,
                R.id.activity_edit_profile_small_photo_3, R.id.activity_edit_profile_small_photo_4,
                R.id.activity_edit_profile_small_photo_5, R.id.activity_edit_profile_small_photo_6}) List<ImageView> mImageLayout;

    /**
     * Add-icon views bound in the same slot order as mImageLayout, so index i in both refers to
     * the same slot.
     */
    @BindViews({R.id.activity_edit_profile_photo_1_add, R.id.activity_edit_profile_photo_2_add,
            R.id.activity_edit_profile_small_photo_1_add, R.id.activity_edit_profile_small_photo_2_add,
            R.id.activity_edit_profile_small_photo_3_add, R.id.activity_edit_profile_small_photo_4_add,
            R.id.activity_edit_profile_small_photo_5_add, R.id.activity_edit_profile_small_photo_6_add}) ImageView[] mAddImageLayout;

    /**
     * Shared database helper, fetched in onCreate and used only by the auth-error branch of
     * onDialogBtnClick.
     */
    DatabaseManager databaseManager;

    @BindView(R.id.activity_edit_profile_list_layout) LinearLayout mProfileListLayout;

    @BindView(R.id.activity_edit_profile_interest) TextView mInterestText;
    @BindView(R.id.activity_edit_my_profile_religion) TextView mReligionText;
    @BindView(R.id.activity_edit_my_profile_degree) TextView mDegreeText;
    @BindView(R.id.activity_edit_my_profile_nickname) TextView mNicknameText;
    @BindView(R.id.activity_edit_my_profile_state) TextView mStateText;
    @BindView(R.id.activity_edit_my_profile_occupation) TextView mOcccupationText;
    @BindView(R.id.activity_edit_my_profile_achievement) TextView mAchievementText;
    @BindView(R.id.activity_edit_my_profile_height) TextView mHeightText;
    @BindView(R.id.activity_edit_my_profile_ethnicity) TextView mEthnicityText;
    @BindView(R.id.activity_edit_my_profile_smoking) TextView mSmokingText;
    @BindView(R.id.activity_edit_my_profile_birthday) TextView mBirthdayText;
    @BindView(R.id.activity_edit_my_profile_drinking) TextView mDrinkingText;
    @BindView(R.id.activity_edit_my_profile_bloodType) TextView mBloodTypeText;
    @BindView(R.id.activity_edit_my_profile_bodyshape) TextView mBodyShapeText;
    @BindView(R.id.activity_edit_my_profile_pet) TextView mPetText;
    @BindView(R.id.activity_edit_my_profile_look) TextView mLookText;
    @BindView(R.id.activity_edit_my_profile_children) TextView mChildrenText;
    @BindView(R.id.activity_edit_my_profile_constellation) TextView mConstellationText;
    @BindView(R.id.activity_edit_profile_greeting) TextView mGreetingText;
    @BindView(R.id.activity_edit_profile_about_my_match) TextView mAboutMyMatchText;
    @BindView(R.id.activity_edit_profile_ideal_date) TextView mIdealDateText;

    @BindView(R.id.activity_edit_profile_extra_photo_layout) LinearLayout mPhotoExtraLayout;
    @BindView(R.id.activity_edit_profile_small_photo_layout) LinearLayout mPhotoSmallLayout;

    /**
     * Slot view last tapped in onPhotoClick.
     */
    private ImageView pendingPhotoView;
    /**
     * Zero-based slot index set by onPhotoClick and read when the upload or removal is sent. It is
     * never reset, so a later result always applies to the last tapped slot.
     */
    private int photoIndex;

    /**
     * Target Uri for the camera picture, built from the temp file in onDialogBtnClick: a
     * FileProvider content Uri on Android N and later, a file Uri before. The camera result passes
     * it to the cropper.
     */
    private Uri cameraUri;

    /**
     * These must stay final with constant initializers, because onActivityResult uses them as
     * switch case labels and Java accepts only constant expressions there. They must also differ
     * from each other and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, or the switch will not
     * compile.
     */
    private final int cameraRequestCode = 0;
    private final int galleryRequestCode = 1;
    private final int popupRequestCode = 2;
    private final int heightRequestCode = 3;

    /**
     * Path of the temp image created when a photo source is chosen. It is deleted after a
     * successful crop; empty means no file has been made yet.
     */
    private String tempFilePath = "";
    /**
     * Encoder created after a crop, with this activity as its listener, so its result arrives in
     * onBitmapToStringGenerated.
     */
    private BitmapToStringGenerater bitmapGenerater;
    /**
     * Last encoded photo string, set just before requestUpdatePhoto.
     */
    private String photoBase64 = "";

    /**
     * Profile from the server, null until loaded. Click handlers that read myProfile.body throw
     * NullPointerException if a click arrives before it is set.
     */
    GetMyProfileData myProfile = null;

    /**
     * Target pixel sizes for the large and small photo slots, passed as width and height to
     * GlideUtils in showProfileInfo. Both start at -1.
     */
    int mainPhotoSize = -1;
    int smallPhotoSize = -1;

    /**
     * Copied from the launch intent in onCreate. It may be null, which TextUtils.isEmpty and
     * TextUtils.equals both accept.
     */
    private String scrollTarget = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);

        mTitle.setText(R.string.edit_profile);
        mTitlePreviewButton.setVisibility(View.VISIBLE);

        // Global layout listeners go on the first large slot and the first small slot before
        // loading, so they run once these views are laid out. isAlive is checked because adding a
        // listener to a dead ViewTreeObserver throws IllegalStateException.
        ViewTreeObserver viewTreeObserver = mImageLayout.get(0).getViewTreeObserver();

        if (viewTreeObserver.isAlive())
        {
            viewTreeObserver.addOnGlobalLayoutListener(new EditProfileLayoutListener(this));
        }

        viewTreeObserver = mImageLayout.get(2).getViewTreeObserver();

        if (viewTreeObserver.isAlive())
        {
            viewTreeObserver.addOnGlobalLayoutListener(new ImageLayoutSizer(this));
        }

        // The extra row of small photos stays hidden until showProfileInfo finds five or more
        // photos.
        mPhotoExtraLayout.setVisibility(View.GONE);

        scrollTarget = getIntent().getStringExtra(INTENT_KEY_SCROLL);

        // The small photo row animates its layout changes over 1000 ms only when no scroll target
        // was given.
        if(TextUtils.isEmpty(scrollTarget))
        {
            setLayoutTransitionDuration(mPhotoSmallLayout, 1000L);
        }

        // This only starts the request; no view is filled with profile data here.
        loadMyProfile();
    }

    /**
     * Each row of a label table is {id, label}. The label of the first row whose id matches is
     * returned, or an empty string when none matches, so an unknown or null id shows as blank
     * text. Example: with rows {"1","A"} and {"2","B"}, id "2" gives "B".
     */
    private String lookupLabel(String[][] labels, String id)
    {
        for(int i = 0 ;i < labels.length; i++)
        {
            if(TextUtils.equals(id, labels[i][0]) == true)
            {
                return labels[i][1];
            }
        }

        return "";
    }

    /**
     * Collects the label column in table order. The index of each label in the list equals its row
     * index, which onDialogBtnClick relies on when it reads data[position][0].
     */
    private ArrayList<String> getLabelList(String[][] labels)
    {
        ArrayList<String> labelList = new ArrayList<>();

        for(int i = 0 ;i < labels.length; i++)
        {
            labelList.add(labels[i][1]);
        }

        return labelList;
    }

    /**
     * Shows a progress dialog, then sends the get-profile request with a GetProfileCallback bound
     * to this activity.
     */
    final void loadMyProfile()
    {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        RequestServerApi.getInstance().requestGetProfile(ServerApiConst.API_MEMBER_GETMYPROFILE, new GetProfileCallback(this));
    }

    /**
     * month is zero-based, as in Calendar. All-zero input means no known date, and the picker then
     * opens on January 1 of the year 25 years before the current one. The earliest date offered is
     * the fixed minDate below.
     */
    private void showBirthdayPicker(int year, int month, int day)
    {
        Calendar nowDate = Calendar.getInstance();
        int thisYear = nowDate.get(Calendar.YEAR);
        // nowDate moves back 18 years only after thisYear has been read, so the default year still
        // counts from the current year. Example: in year Y the default is Y - 25 and the latest
        // choice is today's month and day in Y - 18.
        nowDate.add(Calendar.YEAR, -18);

        if(year == 0 && month == 0 && day == 0)
        {
            year = thisYear - 25;
            month = 0;
            day = 1;
        }

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.DatePickerSpinner)
                .defaultDate(year, month, day)
                .minDate(1944, 0, 1)
                .maxDate(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));

        DatePickerDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Replaces any LayoutTransition already on the group with a new one that uses the given
     * duration for all its animations.
     */
    private void setLayoutTransitionDuration(ViewGroup viewGroup, long duration)
    {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        viewGroup.setLayoutTransition(transition);
    }

    /**
     * Opens the multi-select interest dialog under the given tag. data must be non-null, because
     * its DATA list is read before the null check. CHECKED_DATA, when present, goes in through
     * setSimpleData so the stored interests show as selected.
     */
    private void showInterestPopup(String tag, Bundle data)
    {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(dialog.VIEW_TYPE_TAG, getString(R.string.interest_select), "", "", data.getStringArrayList("DATA"), getString(R.string.cancel), getString(R.string.ok));

        if(data != null && data.getStringArrayList("CHECKED_DATA") != null)
        {
            dialog.setSimpleData(data);
        }

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Starts EditTextPopupActivity for one text field. onActivityResult reads POPUP_TYPE from the
     * result to choose which field to update, so popupType must be one of the types handled there.
     */
    private void startEditTextPopup(String popupType, String title, String desc, String content, String contentHint, int minLength, int maxLength, boolean enter)
    {
        Intent intent = new Intent(this, EditTextPopupActivity.class);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_TYPE, popupType);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_TITLE, title);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_BODY, desc);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_CONTENT, content);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_CONTENT_HINT, contentHint);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_MIN_LENGTH, minLength);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_MAX_LENGTH, maxLength);
        intent.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_ENTER, enter);
        startActivityForResult(intent, popupRequestCode);
    }

    /**
     * Maps each stored wantToDo id to its label through getWantToDoData and joins the labels in
     * stored order. Ids with no matching row are skipped. An empty list gives empty text, while a
     * null list shows the edit_wanttodo prompt.
     */
    private void showIdealDate()
    {
        if(myProfile.body.wantToDo != null)
        {
            String[][] data = Utility.getWantToDoData();
            ArrayList<String> objects = new ArrayList<>();

            for (int i = 0; i < myProfile.body.wantToDo.size(); i++)
            {
                for (int j = 0; j < data.length; j++)
                {
                    if (TextUtils.equals(myProfile.body.wantToDo.get(i), data[j][0]) == true)
                    {
                        objects.add(data[j][1]);
                        break;
                    }
                }
            }

            String profileText = "";

            // Labels are joined with a comma and a space, so labels A and B give "A, B".
            for (int i = 0; i < objects.size(); i++)
            {
                if (TextUtils.isEmpty(profileText) == true)
                {
                    profileText = objects.get(i);
                }
                else
                {
                    profileText += ", " + objects.get(i);
                }
            }

            mIdealDateText.setText(profileText);
        }
        else
        {
            mIdealDateText.setText(getString(R.string.edit_wanttodo));
        }
    }

    /**
     * Same id-to-label join as showIdealDate, but with no null check, so interests must be
     * non-null here.
     */
    private void showInterests()
    {
        String[][] data = Utility.getInterestData();
        ArrayList<String> objects = new ArrayList<>();

        for(int i = 0; i < myProfile.body.interests.size(); i++)
        {
            for(int j = 0; j < data.length; j++)
            {
                if(TextUtils.equals(myProfile.body.interests.get(i), data[j][0]) == true)
                {
                    objects.add(data[j][1]);
                    break;
                }
            }
        }

        String profileText = "";

        for(int i = 0; i < objects.size(); i++)
        {
            if(TextUtils.isEmpty(profileText) == true)
            {
                profileText = objects.get(i);
            }
            else
            {
                profileText += ", " + objects.get(i);
            }
        }

        mInterestText.setText(profileText);
    }

    /**
     * Fills the detail rows from myProfile.body; residence and profile must both be non-null.
     * Coded fields become labels through lookupLabel, so an id that is missing from its table
     * shows as blank. school and job show empty text when they are empty.
     */
    private void showProfileDetails()
    {
        mNicknameText.setText(myProfile.body.nickname);
        // birth is read as yyyyMMdd and shown as yyyy.MM.dd. onProfileClick later splits this
        // shown text on dots to seed the birthday picker, so the two formats must stay in step.
        mBirthdayText.setText(TimeUtility.convertToString(TimeUtility.convertToDate(myProfile.body.birth, "yyyyMMdd"), "yyyy.MM.dd"));

        mStateText.setText(myProfile.body.residence.state);

        String content = lookupLabel(Utility.getCareerData(), myProfile.body.profile.career);
        mDegreeText.setText(content);

        content = "";
        if(TextUtils.isEmpty(myProfile.body.profile.school) == false)
        {
            content = myProfile.body.profile.school;
        }

        mAchievementText.setText(content);

        content = "";
        if(TextUtils.isEmpty(myProfile.body.profile.job) == false)
        {
            content = myProfile.body.profile.job;
        }

        mOcccupationText.setText(content);

        content = lookupLabel(Utility.getReligionData(), myProfile.body.profile.religion);
        mReligionText.setText(content);

        // Shown as the stored value followed by the cm string, so "170" becomes "170" plus that
        // unit.
        content = myProfile.body.profile.height + getString(R.string.cm);
        mHeightText.setText(content);

        content = lookupLabel(Utility.getRaceData(), myProfile.body.profile.race);
        mEthnicityText.setText(content);

        content = lookupLabel(Utility.getSmokingData(), myProfile.body.profile.smoking);
        mSmokingText.setText(content);

        content = lookupLabel(Utility.getDrinkingData(), myProfile.body.profile.drinking);
        mDrinkingText.setText(content);

        content = lookupLabel(Utility.getBloodTypeData(), myProfile.body.profile.blood);
        mBloodTypeText.setText(content);

        content = lookupLabel(Utility.getAppearanceData(), myProfile.body.profile.appearance);
        mBodyShapeText.setText(content);

        content = lookupLabel(Utility.getPetData(), myProfile.body.profile.pet);
        mPetText.setText(content);

        // The label shown here comes from getLookData, while the look list and its save in
        // onDialogBtnClick use getLookEditData.
        content = lookupLabel(Utility.getLookData(), myProfile.body.profile.look);
        mLookText.setText(content);

        content = lookupLabel(Utility.getChildrenData(), myProfile.body.profile.children);
        mChildrenText.setText(content);

        content = lookupLabel(Utility.getConstellationData(), myProfile.body.profile.constellation);
        mConstellationText.setText(content);
    }

    /**
     * Fills photos, text sections, interests, dating wishes and details from myProfile, then
     * scrolls if the launch intent asked for it.
     */
    final void showProfileInfo()
    {
        // Photos fill slots by list position: entries 0 and 1 load at mainPhotoSize, later ones at
        // smallPhotoSize. mImageLayout has eight slots, so the list must hold no more than eight
        // entries. Slots past the end of the list are left as they are.
        if(myProfile.body.photos != null)
        {
            for(int i = 0; i < myProfile.body.photos.size(); i++)
            {
                if(i < 2)
                {
                    GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.body.photos.get(i), mImageLayout.get(i), mainPhotoSize, mainPhotoSize, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));
                }
                else
                {
                    GlideUtils.displayImageFromUrl(Glide.with(this), myProfile.body.photos.get(i), mImageLayout.get(i), smallPhotoSize, smallPhotoSize, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));
                }
            }

            // The extra small row is shown only for five or more photos. Example: 4 photos keep it
            // hidden, 5 show it.
            if(myProfile.body.photos.size() < 5)
            {
                mPhotoExtraLayout.setVisibility(View.GONE);
            }
            else
            {
                mPhotoExtraLayout.setVisibility(View.VISIBLE);
            }
        }

        mGreetingText.setText(myProfile.body.greet);

        // aboutMyMatch is written only when it is non-empty; otherwise the view keeps the text it
        // already has.
        if(TextUtils.isEmpty(myProfile.body.aboutMyMatch) == false)
        {
            mAboutMyMatchText.setText(myProfile.body.aboutMyMatch);
        }

        showInterests();
        showIdealDate();
        showProfileDetails();

        // The scroll task is posted to the view's message queue, so it runs after this method and
        // the text updates above it have returned.
        if(TextUtils.equals(scrollTarget, INTENT_VALUE_PROFILE) == true)
        {
            mScrollView.post(new ScrollToBottomTask(this));
        }
    }

    /**
     * Seeds the popup with the text the view currently shows, not with myProfile. The popup type
     * about_my_match maps to setAboutMyMatch in onActivityResult.
     */
    @OnClick(R.id.activity_edit_profile_about_my_match)
    public void onAboutMyMatchClick(View v)
    {
        switch(v.getId())
        {
            case R.id.activity_edit_profile_about_my_match:
            {
                String title = getString(R.string.about_my_match);
                String desc = getString(R.string.about_my_match_hint);
                String content = mAboutMyMatchText.getText().toString();

                startEditTextPopup("about_my_match", title, desc, content, getString(R.string.about_my_match_hint), -1, -1, true);
            }
            break;
        }
    }

    /**
     * Dispatches by request code. Camera and gallery results go to the cropper, the crop result is
     * decoded and encoded for upload, and height and text results become single-field profile
     * updates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Uri cropuri = null;

        switch(requestCode)
        {
            // The camera case has no break. After the result check it falls into the gallery case
            // with cropuri set to cameraUri, and the gallery-only block is skipped because
            // requestCode differs.
            case cameraRequestCode:
                if(requestCode == cameraRequestCode && resultCode != RESULT_OK)
                {
                    return;
                }
                cropuri = cameraUri;
            case galleryRequestCode:
            {
                // For the gallery, only a null data Intent stops the flow; the picked Uri comes
                // from getData.
                if(requestCode == galleryRequestCode)
                {
                    if(data == null)
                    {
                        return;
                    }

                    cropuri = data.getData();
                }

				// Starts the crop screen with a 5:5, that is square, aspect ratio. Its result
				// returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
				CropImage.activity(cropuri).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.RECTANGLE).setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
                        .setAspectRatio(5, 5).start(this);
            }
            break;

            case heightRequestCode:
            {
                if(resultCode != RESULT_OK)
                {
                    return;
                }

                // The tape-measure popup returns the height as a string under DATA. An empty or
                // missing value sends nothing.
                String height = data.getExtras().getString("DATA");
                if(TextUtils.isEmpty(height) == false)
                {
                    // Only height is set on a fresh ProfileElement, so the update carries just
                    // that field.
                    UpdateProfileElement updateProfile = new UpdateProfileElement();
                    ProfileElement profile = new ProfileElement();
                    profile.setHeight(height);
                    updateProfile.setProfile(profile);
                    requestUpdateProfile(updateProfile);
                }
            }
            break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
            {
                if(data == null)
                {
                    return;
                }

                // result is read before the result code is checked, and only RESULT_OK goes on.
                CropImageView.CropResult result = CropImage.getActivityResult(data);

                if(resultCode == RESULT_OK)
                {
                    Bitmap resizeBitmap = null;
                    ArrayList<Bitmap> bitmaps = new ArrayList<>();

                    // The cropped file is decoded down-sampled to fit the y512 dimension on both
                    // sides. A decode failure is only logged and leaves resizeBitmap null, so no
                    // progress dialog opens and no upload starts.
                    int maxSize = getResources().getDimensionPixelSize(R.dimen.y512);
                    Uri resultUri = result.getUri();
                    try
                    {
                        resizeBitmap = ImageUtil.GetBitmapSampleImage(resultUri.getPath(), maxSize, maxSize);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    if(resizeBitmap != null)
                    {
                        // The progress dialog opens before encoding, and the encoder's result then
                        // leads to requestUpdatePhoto.
                        ProgressDialogUtility.showProgressDialog(this, this, "");

                        bitmaps.add(resizeBitmap);
                        bitmapGenerater = new BitmapToStringGenerater(bitmaps, this);
                    }

                    // Deletes the temp file made when the photo source was chosen, once a crop
                    // succeeds, whether or not decoding worked. The cropped output file is not
                    // touched here.
                    if(TextUtils.isEmpty(tempFilePath) == false)
                    {
                        File file = new File(tempFilePath);
                        if (file.exists() == true)
                        {
                            file.delete();
                        }
                    }
                }
            }
            break;

            // Text popup results: POPUP_TYPE names the field and DATA holds the new text. If
            // either one is empty, nothing is sent.
            case popupRequestCode:
            {
                UpdateProfileElement updateProfile = null;

                if(resultCode != RESULT_OK)
                {
                    return;
                }

                String popupType = data.getExtras().getString("POPUP_TYPE");
                String input = data.getExtras().getString("DATA");

                if(TextUtils.isEmpty(popupType) == true || TextUtils.isEmpty(input) == true)
                {
                    return;
                }

                // Each known type fills only its own field. An unknown type leaves updateProfile
                // null, so no request is sent. The state case also sends an empty city along with
                // the new state.
                if(TextUtils.equals(popupType, "nickname") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    updateProfile.setNickname(input);
                }
                else if(TextUtils.equals(popupType, "state") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    ResidenceElement residenceElement = new ResidenceElement();
                    residenceElement.setState(input);
                    residenceElement.setCity("");
                    updateProfile.setResidence(residenceElement);
                }
                else if(TextUtils.equals(popupType, "school") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    ProfileElement profileElement = new ProfileElement();
                    profileElement.setSchool(input);
                    updateProfile.setProfile(profileElement);
                }
                else if(TextUtils.equals(popupType, "job") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    ProfileElement profileElement = new ProfileElement();
                    profileElement.setJob(input);
                    updateProfile.setProfile(profileElement);
                }
                else if(TextUtils.equals(popupType, "greet") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    updateProfile.setGreet(input);
                }
                else if(TextUtils.equals(popupType, "like") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    updateProfile.setLoveIs(input);
                }
                else if(TextUtils.equals(popupType, "about_my_match") == true)
                {
                    updateProfile = new UpdateProfileElement();
                    updateProfile.setAboutMyMatch(input);
                }

                if(updateProfile != null)
                {
                    requestUpdateProfile(updateProfile);
                }
            }
            break;
        }
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings)
    {
        // Only a non-empty status 2 result triggers an upload, and only its first string is used.
        if(status == 2 && encodedStrings != null && encodedStrings.size() > 0)
        {
            photoBase64 = encodedStrings.get(0);
            // The upload index is one-based: slot index 0 is sent as 1, and the first small slot,
            // index 2, is sent as 3.
            requestUpdatePhoto(photoIndex + 1, photoBase64);
        }
    }

    /**
     * Cancels reported to this listener are ignored, and nothing that was already sent is undone.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {

    }

    /**
     * Closing the birthday picker without a choice changes nothing.
     */
    @Override
    public void onDateCancel()
    {

    }

    /**
     * monthOfYear is zero-based and gets one added; DecimalFormat "00" pads month and day to two
     * digits. Example: 1990, 4, 7 shows "1990.05.07" and sends birth "19900507". The text changes
     * at once, before the server replies.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        String yearStr = String.valueOf(year);
        DecimalFormat formatter = new DecimalFormat("00");

        String monthStr = formatter.format(monthOfYear + 1);
        String dayStr = formatter.format(dayOfMonth);

        mBirthdayText.setText(yearStr +"." + monthStr + "." +dayStr);

        UpdateProfileElement updateProfile = new UpdateProfileElement();
        updateProfile.setBirth(yearStr + monthStr + dayStr);
        requestUpdateProfile(updateProfile);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Routes every CustomDialog result by the tag the dialog was shown under. Single-choice list
     * tags act on ITEM_CLICK and multi-select tags on the right button, and each branch sends a
     * one-field update. Every path reaches dialog.dismiss at the end, except the early return when
     * the temp file fails for the camera choice.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items)
    {
        if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST) == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                // A temp file is created before the choice is known, even for gallery and delete.
                // If createTempFile throws, the camera is not started.
                String tempImageName="tmp_" + String.valueOf(System.currentTimeMillis());
                File parentFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File imageFile = null;

                try
                {
                    imageFile = File.createTempFile(tempImageName, ".png", parentFile);
                    tempFilePath = imageFile.getAbsolutePath();

                    // From Android N, a file Uri handed to another app throws
                    // FileUriExposedException, so a FileProvider content Uri under this app's
                    // authority is used. The authority string must match the provider declared for
                    // the app.
                    if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                    {
                        cameraUri = FileProvider.getUriForFile(this, "com.landetro.wowu.provider", imageFile);
                    }
                    else
                    {
                        cameraUri = Uri.fromFile(imageFile);
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    cameraUri = null;
                    if(position == 0) return;
                }

                // position follows the order of the list built in onPhotoClick: 0 is camera,
                // 1 is gallery, and anything else is the delete entry, which only exists for
                // removable slots.
                if(position == 0)
                {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // On API 24 and later, the camera app is given write access to the content Uri
                    // explicitly.
                    if(Build.VERSION.SDK_INT > 23)
                    {
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(captureIntent, cameraRequestCode);
                }
                else if(position == 1)
                {
                    // Picks from the image content provider; the chosen Uri comes back as the
                    // result's data.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    if(Build.VERSION.SDK_INT > 23)
                    {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, galleryRequestCode);
                }
                else
                {
                    // The delete entry sends photoIndex as it is, zero-based, while uploads in
                    // onBitmapToStringGenerated send photoIndex + 1.
                    requestRemovePhoto(photoIndex);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "career") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getCareerData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                // position indexes the same table that getLabelList turned into the list in
                // onProfileClick. The list order and this lookup must use the same table. The same
                // holds for every single-choice tag below.
                profileElement.setCareer(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "religion") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getReligionData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setReligion(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "race") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getRaceData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setRace(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "drinking") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getDrinkingData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setDrinking(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "smoking") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getSmokingData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setSmoking(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "blood") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getBloodTypeData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setBlood(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "appearance") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getAppearanceData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setAppearance(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "interests") == true)
        {
            if(btnType == dialog.BTN_TYPE_RIGHT)
            {
                if(items != null)
                {
                    // The dialog returns the checked labels, which are mapped back to ids by label
                    // in the order the dialog gives them. A label that matches no row is dropped.
                    String[][] data = Utility.getInterestData();
                    ArrayList<String> ids = new ArrayList<>();

                    for (int i = 0; i < items.size(); i++)
                    {
                        for (int j = 0; j < data.length; j++)
                        {
                            if (TextUtils.equals(items.get(i), data[j][1]) == true)
                            {
                                ids.add(data[j][0]);
                                break;
                            }
                        }
                    }

                    UpdateProfileElement updateProfile = new UpdateProfileElement();
                    updateProfile.setInterests(ids);
                    requestUpdateProfile(updateProfile);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP) == true)
        {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try
            {
                FileUtils.deleteFileAll();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();
            applicationFinish();
            Intent intent = new Intent(EditProfileActivity.this, IntroActivity.class);
            startActivity(intent);
        }
        else if(TextUtils.equals(dialog.getTag(), "pet") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getPetData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setPet(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "look") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getLookEditData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setLook(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "children") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getChildrenData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setChildren(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "constellation") == true)
        {
            if(btnType == dialog.ITEM_CLICK)
            {
                String[][] data = Utility.getConstellationData();

                UpdateProfileElement updateProfile = new UpdateProfileElement();
                ProfileElement profileElement = new ProfileElement();
                profileElement.setConstellation(data[position][0]);
                updateProfile.setProfile(profileElement);
                requestUpdateProfile(updateProfile);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_DATING_INTEREST) == true)
        {
            // The grid dialog is opened with stored ids in CHECKED_DATA, but it answers with
            // positions, which the loop below turns back into ids.
            if(btnType == dialog.BTN_TYPE_RIGHT)
            {
                if(items != null)
                {
                    String[][] data = Utility.getWantToDoData();
                    ArrayList<String> ids = new ArrayList<>();

                    // the dialog returns the checked positions as strings
                    for (int i = 0; i < items.size(); i++)
                    {
                        // items holds positions in the getWantToDoData table, not ids or
                        // labels. A non-numeric entry makes parseInt throw, and a position past
                        // the table end throws as well.
                        ids.add(data[Integer.parseInt(items.get(i))][0]);
                    }

                    UpdateProfileElement updateProfile = new UpdateProfileElement();
                    updateProfile.setWantToDo(ids);
                    requestUpdateProfile(updateProfile);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "nickname_premium") == true)
        {
            // The right button opens the store; the other button only dismisses the dialog.
            if(btnType == dialog.BTN_TYPE_RIGHT)
            {
                Intent intent = new Intent(this, StoreActivity.class);
                startActivity(intent);
            }
        }

        // Reached by every branch that did not return early, the auth-error branch included, after
        // IntroActivity has been started.
        dialog.dismiss();
    }

    /**
     * Seeds the popup with the stored greet value from myProfile, so the profile must be loaded.
     * The greet type maps to setGreet in onActivityResult.
     */
    @OnClick(R.id.activity_edit_profile_greeting)
    public void onGreetingClick(View v)
    {
        switch(v.getId())
        {
            case R.id.activity_edit_profile_greeting:
            {
                String title = getString(R.string.greetings);
                String desc = getString(R.string.greeting_input_title);
                String content = myProfile.body.greet;

                startEditTextPopup("greet", title, desc, content, getString(R.string.greeting_input_title), -1, -1, true);
            }
            break;
        }
    }

    /**
     * Opens the grid dialog with the stored wantToDo ids as the checked set; null means nothing is
     * checked.
     */
    @OnClick(R.id.activity_edit_profile_ideal_date)
    public void onIdealDateClick()
    {
        showDatingInterestPopup(myProfile.body.wantToDo);
    }

    @OnClick(R.id.activity_edit_profile_interest)
    public void onInterestClick()
    {
        // DATA holds every interest; CHECKED_DATA is put in the bundle only when at least one
        // interest is stored.
        Bundle bundle = new Bundle();
        String[][] data = Utility.getInterestData();
        ArrayList<String> items = new ArrayList<>();

        for(int i = 0; i < data.length; i++)
        {
            items.add(data[i][1]);
        }

        bundle.putStringArrayList("DATA", items);

        if(myProfile.body.interests != null && myProfile.body.interests.size() > 0)
        {
            ArrayList<String> checkList = new ArrayList<>();

            // Stored ids become labels because the dialog marks checked items by label. Ids with
            // no matching row are skipped.
            for(int i = 0; i < myProfile.body.interests.size(); i++)
            {
                for(int j = 0; j < data.length; j++)
                {
                    if(TextUtils.equals(myProfile.body.interests.get(i), data[j][0]) == true)
                    {
                        checkList.add(data[j][1]);
                        break;
                    }
                }
            }

            bundle.putStringArrayList("CHECKED_DATA", checkList);
        }

        showInterestPopup("interests", bundle);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @OnClick({R.id.activity_edit_profile_photo_1, R.id.activity_edit_profile_photo_2, R.id.activity_edit_profile_small_photo_1, R.id.activity_edit_profile_small_photo_2,
            R.id.activity_edit_profile_small_photo_3, R.id.activity_edit_profile_small_photo_4, R.id.activity_edit_profile_small_photo_5, R.id.activity_edit_profile_small_photo_6})
    public void onPhotoClick(View v)
    {
        // Records the tapped slot before the popup opens. onDialogBtnClick and the later upload
        // read these fields, not the view.
        pendingPhotoView = (ImageView)v;
        photoIndex = mImageLayout.indexOf(v);

        ArrayList<String> listDatas = new ArrayList<>();
        listDatas.add(getString(R.string.photo_camera));
        listDatas.add(getString(R.string.photo_gallery));

        // Delete is offered only for small slots, index 2 and up, that hold a photo, and only when
        // more than two photos exist. Example: with 4 photos, slot index 3 gets it and slot index
        // 4 does not; the two large slots never do.
        if(myProfile.body.photos != null && myProfile.body.photos.size() > 2 && photoIndex > 1)
        {
            if(myProfile.body.photos.size() > photoIndex)
            {
                listDatas.add(getString(R.string.str_delete));
            }
        }

        showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), listDatas);
    }

    /**
     * Each row either opens its own picker and returns, or fills in the text popup settings and
     * breaks to the shared startEditTextPopup call at the end. minLength stays -1 for every text
     * row, and enter is passed as false.
     */
    @OnClick({R.id.activity_edit_my_profile_nickname_layout, R.id.activity_edit_my_profile_birthday_layout, R.id.activity_edit_my_profile_state_layout,
            R.id.activity_edit_my_profile_degree_layout, R.id.activity_edit_my_profile_achievement_layout, R.id.activity_edit_my_profile_occupation_layout,
            R.id.activity_edit_my_profile_religion_layout, R.id.activity_edit_my_profile_height_layout, R.id.activity_edit_my_profile_ethnicity_layout,
            R.id.activity_edit_my_profile_smoking_layout, R.id.activity_edit_my_profile_drinking_layout, R.id.activity_edit_my_profile_bloodType_layout,
            R.id.activity_edit_my_profile_bodyshape_layout, R.id.activity_edit_my_profile_pet_layout, R.id.activity_edit_my_profile_look_layout,
            R.id.activity_edit_my_profile_children_layout, R.id.activity_edit_my_profile_constellation_layout})
    public void onProfileClick(View v)
    {
        String popupType = "";
        String title = "";
        String desc = "";
        String content = "";
        String contentHint = "";
        int minLength = -1;
        int maxLength = -1;

        switch(v.getId())
        {
            case R.id.activity_edit_my_profile_nickname_layout:
            {
                // Only userGrade "20" may edit the nickname. Otherwise gender "10" gets the
                // premium popup, and anyone else gets no response.
                if(TextUtils.equals(myProfile.body.userGrade, "20") == true)
                {
                    popupType = "nickname";
                    title = getString(R.string.nickname);
                    desc = getString(R.string.edit_nickname_info);
                    content = myProfile.body.nickname;
                    contentHint = getString(R.string.edit_nickname_info);
                    maxLength = 20;
                }
                else
                {
                    if(TextUtils.equals(myProfile.body.gender, "10") == true)
                    {
                        showDefaultPopup("nickname_premium", getString(R.string.nickname_edit), getString(R.string.nickname_edit_premium_noti), "", getString(R.string.cancel), getString(R.string.store));
                    }

                    return;
                }
            }
            break;

            case R.id.activity_edit_my_profile_birthday_layout:
            {
                // Seeds the picker from the shown yyyy.MM.dd text, with the month made zero-based:
                // "1990.05.07" becomes 1990, 4, 7. Empty text, or text without exactly three
                // parts, opens the picker on its default date. Non-numeric parts make parseInt
                // throw.
                if(TextUtils.isEmpty(mBirthdayText.getText()) == false)
                {
                    String[] result =  mBirthdayText.getText().toString().split("\\.");
                    if(result != null && result.length == 3)
                    {
                        showBirthdayPicker(Integer.parseInt(result[0]), Integer.parseInt(result[1]) - 1, Integer.parseInt(result[2]));
                    }
                    else
                    {
                        showBirthdayPicker(0, 0, 0);
                    }
                }
                else
                {
                    showBirthdayPicker(0, 0, 0);
                }

                return;
            }

            case R.id.activity_edit_my_profile_state_layout:
            {
                popupType = "state";
                title = getString(R.string.region);
                desc = getString(R.string.edit_state_info);

                content = "";
                // Unlike showProfileDetails, this checks for a null residence.
                if(myProfile.body.residence != null && TextUtils.isEmpty(myProfile.body.residence.state) == false)
                {
                    content = myProfile.body.residence.state;
                }

                contentHint = getString(R.string.edit_state_info);
                maxLength = 20;
            }
            break;

            case R.id.activity_edit_my_profile_degree_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getCareerData());
                showListPopup("career", getString(R.string.degree), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_achievement_layout:
            {
                popupType = "school";
                title = getString(R.string.achievement);
                desc = getString(R.string.edit_achievement_info);
                content = myProfile.body.profile.school;
                contentHint = getString(R.string.edit_achievement_info);
                maxLength = 30;
            }
            break;

            case R.id.activity_edit_my_profile_occupation_layout:
            {
                popupType = "job";
                title = getString(R.string.occupation);
                desc = getString(R.string.edit_occupation_info);
                content = myProfile.body.profile.job;
                contentHint = getString(R.string.edit_occupation_info);
                maxLength = 30;
            }
            break;

            case R.id.activity_edit_my_profile_religion_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getReligionData());
                showListPopup("religion", getString(R.string.religion), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_height_layout:
            {
                Intent intent = new Intent(this, TapeMeasurePopupActivity.class);

                if(TextUtils.isEmpty(myProfile.body.profile.height) == false)
                {
                    // The stored height goes to the picker as a float default. A value that is not
                    // a number makes parseFloat throw.
                    intent.putExtra("DEFAULT_HEIGHT", Float.parseFloat(myProfile.body.profile.height));
                }

                startActivityForResult(intent, heightRequestCode);
                return;
            }

            case R.id.activity_edit_my_profile_ethnicity_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getRaceData());
                showListPopup("race", getString(R.string.ethnicity), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_smoking_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getSmokingData());
                showListPopup("smoking", getString(R.string.smoking), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_drinking_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getDrinkingData());
                showListPopup("drinking", getString(R.string.drinking), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_bloodType_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getBloodTypeData());
                showListPopup("blood", getString(R.string.bloodtype), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_bodyshape_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getAppearanceData());
                showListPopup("appearance", getString(R.string.body_shape), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_pet_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getPetData());
                showListPopup("pet", getString(R.string.pet), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_look_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getLookEditData());
                showListPopup("look", getString(R.string.look), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_children_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getChildrenData());
                showListPopup("children", getString(R.string.children), listDatas);
                return;
            }

            case R.id.activity_edit_my_profile_constellation_layout:
            {
                ArrayList<String> listDatas = getLabelList(Utility.getConstellationData());
                showListPopup("constellation", getString(R.string.constellation), listDatas);
                return;
            }

            // Other view ids do nothing.
            default:
                return;
        }

        // Reached only by the nickname, state, school and job rows, the ones that break instead of
        // returning.
        startEditTextPopup(popupType, title, desc, content, contentHint, minLength, maxLength, false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Back closes the screen. The right title button, made visible in onCreate, opens
     * MyProfileDetailActivity.
     */
    @OnClick({R.id.title_sub_back, R.id.title_sub_right_button})
    public void onTitleClick(View v)
    {
        switch(v.getId())
        {
            case R.id.title_sub_back:
            {
                finish();
            }
            break;

            case R.id.title_sub_right_button:
            {
                Intent intent = new Intent(this, MyProfileDetailActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Shows a progress dialog and asks the server to remove the photo at index. The response goes
     * to an EditProfilePhotoRemoveCallback bound to this activity.
     */
    public void requestRemovePhoto(int index)
    {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        RemovePhotoElement removePhoto = new RemovePhotoElement(index);
        RequestServerApi.getInstance().requestRemovePhoto(ServerApiConst.API_MEMBER_REMOVEPHOTO, removePhoto, new EditProfilePhotoRemoveCallback(this));
    }

    /**
     * index is the one-based slot number from onBitmapToStringGenerated, and photo is the encoded
     * string.
     */
    public void requestUpdatePhoto(int index, String photo)
    {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        UpdatePhotoElement updatePhoto = new UpdatePhotoElement(index, photo);
        RequestServerApi.getInstance().requestUpdatePhoto(ServerApiConst.API_MEMBER_UPDATEPHOTO, updatePhoto, new EditProfilePhotoUploadCallback(this));
    }

    /**
     * The element is handed to EditProfileUpdateCallback together with this activity, so the
     * callback receives exactly the fields this update set.
     */
    public void requestUpdateProfile(UpdateProfileElement updateElement)
    {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, updateElement, new EditProfileUpdateCallback(this, updateElement));
    }

    /**
     * Broadcasts ACTION_VIEW_REFRESH with the profile refresh type as ACTION_TYPE, so receivers
     * registered for that action can reload profile views.
     */
    public void sendViewRefreshBroadcast()
    {
        Intent updateIntent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        updateIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROFILE);
        sendBroadcast(updateIntent);
    }

    /**
     * Opens the grid dialog with no left button and only an OK button. checked holds stored ids,
     * not positions or labels.
     */
    public void showDatingInterestPopup(ArrayList<String> checked)
    {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(dialog.VIEW_TYPE_GRID, getString(R.string.wanttodo_title), getString(R.string.wanttodo_select_info), "", -1, null, getString(R.string.ok));

        if(checked != null)
        {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("CHECKED_DATA", checked);
            dialog.setSimpleData(bundle);
        }

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_DATING_INTEREST);
    }

    /**
     * Two-button text dialog; its answer arrives in onDialogBtnClick under tag, as
     * nickname_premium does.
     */
    public void showDefaultPopup(String tag, String title, String desc, String desc2, String cancel, String ok)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, desc, desc2, -1, cancel, ok);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Used for the photo source list and for every single-choice profile row; the tag picks the
     * branch in onDialogBtnClick.
     */
    public void showListPopup(String tag, String title, ArrayList<String> listDatas)
    {
        CustomDialog dialog = new CustomDialog();

        // The list popup has no buttons. The chosen row comes back through onDialogBtnClick as
        // position under this tag.
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", listDatas, null, null);

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Builds the same dialog as showDefaultPopup from the same arguments.
     */
    public void showTextPopup(String tag, String title, String desc, String desc2, String cancel, String ok)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, desc, desc2, -1, cancel, ok);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }
}
