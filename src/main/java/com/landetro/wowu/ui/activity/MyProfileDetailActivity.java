/*
 * Loads the signed-in member's profile preview from the server and lays it out as a scrolling
 * detail page with photos, text and keyword chips. onCreate sizes the image views from the screen
 * width and then calls loadPreview, which hands this activity to a MyProfilePreviewCallback;
 * populateViews reads the shared previewData field and fills every section from it. Each photo
 * view is tagged with its index in the photo list, so a click can open ViewPagerActivity at that
 * photo. A dialog tagged as an authentication error clears local data and sends the user back to
 * IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PreviewData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own dialog button listener, so every CustomDialog shown through showTextPopup
 * reports its clicks to onDialogBtnClick.
 */
public class MyProfileDetailActivity extends BaseActivity implements ICustomDialogBtnListener {

    /**
     * Shared by populateViews and every show and label method. populateViews returns early while
     * it is null, but the helpers it calls do not check it, so they may only run after it is set.
     * showProfileDetails also needs its profile and residence members to be non-null.
     */
    PreviewData.ResponsePreview previewData;

    @BindView(R.id.activity_my_profile_exit_button) ImageView mExitButton;
    @BindView(R.id.activity_my_profile_name) TextView mNickname;
    @BindView(R.id.activity_my_profile_age) TextView mAge;
    @BindView(R.id.activity_my_profile_image_extra_layout) LinearLayout mImageExtraInfoLayout;

    @BindView(R.id.activity_my_profile_main_image) ImageView mMainImageView;
    @BindView(R.id.activity_my_profile_image) ImageView mImageInfo;
    @BindView(R.id.activity_my_profile_greeting_text) TextView mGreetingText;

    @BindView(R.id.activity_my_profile_ideal_type_layout) LinearLayout mIdealTypeLayout;
    @BindView(R.id.activity_my_profile_ideal_type_text) TextView mIdealTypeTextView;
    @BindView(R.id.activity_my_profile_image_1_layout) LinearLayout mImageInfo_1_layout;
    @BindView(R.id.activity_my_profile_image_1) ImageView mImageInfo_1;

    @BindView(R.id.activity_my_profile_image_2_layout) LinearLayout mImageInfo_2_layout;
    @BindView(R.id.activity_my_profile_image_2) ImageView mImageInfo_2;

    @BindView(R.id.activity_my_profile_interest_gridview) CustomKeywordFixedGridLayout mInterestLayout;
    @BindView(R.id.activity_my_profile_ideal_date_layout) LinearLayout mIdealDateLayout;
    @BindView(R.id.activity_my_profile_ideal_date_gridview) CustomKeywordFixedGridLayout mIdealDateGridLayout;

    @BindView(R.id.activity_my_profile_job_layout) LinearLayout mJobInfoLayout;
    @BindView(R.id.activity_my_profile_job) TextView mJobInfo;
    @BindView(R.id.activity_my_profile_univ) TextView mUnivInfo;
    @BindView(R.id.activity_my_profile_location) TextView mLocationInfo;
    @BindView(R.id.activity_my_profile_info_tag_layout) CustomKeywordFixedGridLayout mInfoKeywordLayout;

    /**
     * Drawable resource id set in onCreate and applied as the background of every keyword chip in
     * all three grids.
     */
    private int keywordBackground;

    private RequestManager glideManager;
    private DatabaseManager databaseManager;
    private String userGender = "";

    /**
     * Skips the superclass call and closes with the same slide_down exit animation as the exit
     * button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(-1, R.anim.slide_down);
    }

    /**
     * labels is a table of [code, label] rows. A linear scan returns column 1 of the first row
     * whose column 0 equals selectedLabel. TextUtils.equals lets a null code match only a null
     * key. If nothing matches, the method returns "", and callers take that to mean no chip for
     * that field.
     */
    private String lookupLabel(String[][] labels, String selectedLabel) {

        for (int i = 0; i < labels.length; i++) {

            if (TextUtils.equals(selectedLabel, labels[i][0])) {
                return labels[i][1];
            }
        }

        return "";
    }

    /**
     * Maps each wantToDo code to its display label, keeping the order of previewData.wantToDo. A
     * code with no table row is dropped. The break keeps only the first matching row, while
     * repeated codes in the input produce repeated labels. A null list yields an empty list, never
     * null.
     */
    private ArrayList<String> getWantToDoLabels() {

        String[][] wantToDoLabels = Utility.getWantToDoData();
        ArrayList<String> selectedLabels = new ArrayList<String>();

        if (previewData.wantToDo != null) {

            for (int i = 0; i < previewData.wantToDo.size(); i++) {

                for (int j = 0; j < wantToDoLabels.length; j++) {

                    if (TextUtils.equals(previewData.wantToDo.get(i), wantToDoLabels[j][0])) {

                        selectedLabels.add(wantToDoLabels[j][1]);
                        break;
                    }
                }
            }
        }

        return selectedLabels;
    }

    /**
     * Same mapping as getWantToDoLabels, applied to previewData.interests against the interest
     * table.
     */
    private ArrayList<String> getInterestLabels() {

        String[][] interestLabels = Utility.getInterestData();
        ArrayList<String> selectedLabels = new ArrayList<String>();

        if (previewData.interests != null) {

            for (int i = 0; i < previewData.interests.size(); i++) {

                for (int j = 0; j < interestLabels.length; j++) {

                    if (TextUtils.equals(previewData.interests.get(i), interestLabels[j][0])) {

                        selectedLabels.add(interestLabels[j][1]);
                        break;
                    }
                }
            }
        }

        return selectedLabels;
    }

    private void loadPreview() {

        // Handling of the server result lives in MyProfilePreviewCallback, which receives this
        // activity.
        RequestServerApi.getInstance().requestPreview(ServerApiConst.API_MEMBER_PREVIEW, new MyProfilePreviewCallback(this));
    }

    private void showIdealDateKeywords() {

        // Clearing first keeps a repeated populateViews call from stacking duplicate chips.
        mIdealDateGridLayout.removeAllViews();

        ArrayList<String> interestList = getWantToDoLabels();

        // The whole ideal-date section is hidden when no code maps to a label.
        if (interestList != null && interestList.size() > 0) {

            mIdealDateLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < interestList.size(); i++) {

                // Because the inflate has no parent, the grid supplies the layout params when the
                // view is added.
                View view = getLayoutInflater().inflate(R.layout.keyword_interest_text_layout, null);
                LinearLayout backgroundLayout = view.findViewById(R.id.keyword_interest_text_view_layout);
                TextView labelTextView = view.findViewById(R.id.keyword_interest_text_view);

                backgroundLayout.setBackgroundResource(keywordBackground);
                labelTextView.setText(interestList.get(i));
                mIdealDateGridLayout.addView(view);
            }
        } else {

            mIdealDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the ideal-date section, this section's visibility is never changed, so an empty
     * interest list leaves an empty grid on screen.
     */
    private void showInterestKeywords() {

        mInterestLayout.removeAllViews();

        ArrayList<String> interestList = getInterestLabels();

        for (int i = 0; i < interestList.size(); i++) {

            View view = getLayoutInflater().inflate(R.layout.keyword_interest_text_layout, null);
            LinearLayout backgroundLayout = view.findViewById(R.id.keyword_interest_text_view_layout);
            TextView labelTextView = view.findViewById(R.id.keyword_interest_text_view);

            backgroundLayout.setBackgroundResource(keywordBackground);
            labelTextView.setText(interestList.get(i));
            mInterestLayout.addView(view);
        }
    }

    private void showProfileDetails() {

        if (TextUtils.isEmpty(previewData.profile.job)) {

            mJobInfoLayout.setVisibility(View.GONE);
        } else {

            mJobInfoLayout.setVisibility(View.VISIBLE);
            mJobInfo.setText(previewData.profile.job);
        }

        // With a school, the line reads school, " | ", then the career label. Without one, it
        // shows the career label alone, which may be "".
        if (TextUtils.isEmpty(previewData.profile.school)) {

            mUnivInfo.setText(lookupLabel(Utility.getCareerData(), previewData.profile.career));
        } else {

            mUnivInfo.setText(previewData.profile.school + " | " + lookupLabel(Utility.getCareerData(), previewData.profile.career));
        }

        String locationText = "";

        // State and city are joined by one space when both are present, for example "A" and "B"
        // give "A B". Either one alone is shown as is. With neither, the text is set to "" so
        // earlier content is cleared.
        if (!TextUtils.isEmpty(previewData.residence.state) && !TextUtils.isEmpty(previewData.residence.city)) {

            locationText = previewData.residence.state + " " + previewData.residence.city;
        } else if (TextUtils.isEmpty(previewData.residence.state) && !TextUtils.isEmpty(previewData.residence.city)) {

            locationText = previewData.residence.city;
        } else if (!TextUtils.isEmpty(previewData.residence.state) && TextUtils.isEmpty(previewData.residence.city)) {

            locationText = previewData.residence.state;
        }

        mLocationInfo.setText(locationText);

        // These two lists stay parallel: each block below adds to both or to neither, so index i
        // pairs an icon with its text. The order of the blocks sets the chip order.
        ArrayList<Integer> imageIdList = new ArrayList<Integer>();
        ArrayList<String> labelTextList = new ArrayList<String>();
        String label;

        // Height is shown raw, with the cm string appended, and is not looked up in a table.
        if (!TextUtils.isEmpty(previewData.profile.height)) {

            imageIdList.add(R.drawable.icon_profile_mini_height_b);
            labelTextList.add(previewData.profile.height + getString(R.string.cm));
        }

        // label is reused for each coded field. A code missing from its table gives "", which
        // skips that chip.
        label = lookupLabel(Utility.getBloodTypeData(), previewData.profile.blood);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_blood_b);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getAppearanceData(), previewData.profile.appearance);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_body_b);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getReligionData(), previewData.profile.religion);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_religion_b);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getDrinkingData(), previewData.profile.drinking);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_beer_b);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getSmokingData(), previewData.profile.smoking);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_smoking_b);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getPetData(), previewData.profile.pet);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_animal);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getLookData(), previewData.profile.look);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_relation);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getChildrenData(), previewData.profile.children);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_childbirth);
            labelTextList.add(label);
        }

        label = lookupLabel(Utility.getConstellationData(), previewData.profile.constellation);

        if (!TextUtils.isEmpty(label)) {

            imageIdList.add(R.drawable.icon_profile_mini_constellation);
            labelTextList.add(label);
        }

        // The info grid is rebuilt from scratch on each call.
        mInfoKeywordLayout.removeAllViews();

        for (int i = 0; i < labelTextList.size(); i++) {

            View view = getLayoutInflater().inflate(R.layout.keyword_detail_info_text_layout, null);
            LinearLayout backgroundLayout = view.findViewById(R.id.keyword_detail_info_layout);
            ImageView imageView = view.findViewById(R.id.keyword_detail_info_image);
            TextView labelTextView = view.findViewById(R.id.keyword_detail_info_text_view);

            backgroundLayout.setBackgroundResource(keywordBackground);
            // The icon is set as the view background rather than as the image source.
            imageView.setBackgroundResource(imageIdList.get(i));
            labelTextView.setText(labelTextList.get(i));
            mInfoKeywordLayout.addView(view);
        }
    }

    /**
     * Does nothing until previewData is set. The extra-image container is emptied first because
     * its image views are created anew on each call.
     */
    final void populateViews() {

        if (previewData == null) {

            return;
        }

        mImageExtraInfoLayout.removeAllViews();

        mNickname.setText(previewData.nickname);
        // The two leading spaces separate the age from the nickname on screen.
        mAge.setText("  " + previewData.age);
        mGreetingText.setText(previewData.greet);

        // With no photos, none of the image slots is touched and only the keyword and detail
        // sections below are refreshed.
        if (previewData.photos != null && previewData.photos.size() > 0) {

            GlideUtils.displayImageFromUrl(glideManager, previewData.photos.get(0), mMainImageView,
                    mMainImageView.getMeasuredWidth(), mMainImageView.getMeasuredHeight(), -1, -1, null, 0);

            if (previewData.photos.size() > 1) {

                if (!TextUtils.isEmpty(previewData.photos.get(1))) {

                    // The tag is the photo's index, which onViewClick uses as the viewer's start
                    // position. An empty second URL leaves the tag unset, and a click on a view
                    // with no tag is ignored.
                    mImageInfo.setTag(1);
                    GlideUtils.displayImageFromUrl(glideManager, previewData.photos.get(1), mImageInfo,
                            mImageInfo.getMeasuredWidth(), mImageInfo.getMeasuredHeight(), -1, -1, null, 0);
                }
            }

            // Counts the photos after the first two, for example 5 photos give 3. With one photo
            // the value is -1, which fails every later check for more than zero.
            int remainImageCount = previewData.photos.size() - 2;

            // The first extra slot sits inside the ideal-type section, so it is used only when
            // aboutMyMatch has text. Otherwise the section is hidden and the third photo goes to
            // the second slot instead.
            if (TextUtils.isEmpty(previewData.aboutMyMatch)) {

                mIdealTypeLayout.setVisibility(View.GONE);
            } else {

                mIdealTypeLayout.setVisibility(View.VISIBLE);
                mIdealTypeTextView.setText(previewData.aboutMyMatch);

                if (remainImageCount > 0) {

                    mImageInfo_1_layout.setVisibility(View.VISIBLE);
                    // size minus remainImageCount is the next unused index. With 5 photos and 3
                    // remaining, that is index 2, the third photo, and remainImageCount then drops
                    // to 2.
                    mImageInfo_1.setTag(previewData.photos.size() - remainImageCount);
                    GlideUtils.displayImageFromUrl(glideManager, previewData.photos.get(previewData.photos.size() - remainImageCount), mImageInfo_1,
                            mImageInfo_1.getMeasuredWidth(), mImageInfo_1.getMeasuredHeight(), -1, -1, null, 0);
                    remainImageCount--;
                } else {

                    mImageInfo_1_layout.setVisibility(View.GONE);
                }
            }

            if (remainImageCount > 0) {

                // Continuing the 5-photo example, this slot takes index 3 and leaves 1 remaining.
                // Without ideal-type text it would take index 2 and leave 2.
                mImageInfo_2_layout.setVisibility(View.VISIBLE);
                mImageInfo_2.setTag(previewData.photos.size() - remainImageCount);
                GlideUtils.displayImageFromUrl(glideManager, previewData.photos.get(previewData.photos.size() - remainImageCount), mImageInfo_2,
                        mImageInfo_2.getMeasuredWidth(), mImageInfo_2.getMeasuredHeight(), -1, -1, null, 0);

                remainImageCount--;

                if (remainImageCount > 0) {

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // Each remaining photo gets a new ImageView that fills the width, is as tall
                    // as the screen is wide, and has a y5 top margin. Its tag is its index, and
                    // its click listener comes from MyProfileViewPagerClickListener. With 5 photos
                    // and ideal-type text, this builds one view for index 4.
                    for (int i = previewData.photos.size() - remainImageCount; i < previewData.photos.size(); i++) {

                        ImageView imageView = new ImageView(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels);
                        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.y5);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setTag(i);
                        imageView.setOnClickListener(new MyProfileViewPagerClickListener(this));
                        mImageExtraInfoLayout.addView(imageView);

                        GlideUtils.displayImageFromUrl(glideManager, previewData.photos.get(i), imageView,
                                imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), -1, -1, null, 0);
                    }
                }
            } else {

                mImageInfo_2_layout.setVisibility(View.GONE);
            }
        }

        // These sections are refreshed whether or not any photos exist.
        showInterestKeywords();
        showIdealDateKeywords();
        showProfileDetails();
    }

    @OnClick({R.id.activity_my_profile_exit_button, R.id.activity_my_profile_image, R.id.activity_my_profile_image_1, R.id.activity_my_profile_image_2, R.id.activity_my_profile_main_image})
    public void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.activity_my_profile_exit_button:

                // The exit button is hidden before the activity finishes, and the close uses the
                // same animation as back.
                mExitButton.setVisibility(View.GONE);
                finish();
                overridePendingTransition(-1, R.anim.slide_down);
                break;
            case R.id.activity_my_profile_image:
            case R.id.activity_my_profile_image_1:
            case R.id.activity_my_profile_image_2:

                // populateViews stores Integer indexes as tags, and toString followed by parseInt
                // recovers the index.
                Object tag = v.getTag();

                if(tag == null) {

                    return;
                }

                moveViewPagerImage(Integer.parseInt(tag.toString()));
                break;
            case R.id.activity_my_profile_main_image:

                if (previewData == null || previewData.photos == null) {

                    return;
                }

                // The main image always shows photo 0, so it opens the viewer at the start of the
                // list.
                moveViewPagerImage(0);
                break;
            default:

                break;
        }
    }

    /**
     * Sends the whole photo list under "imgUrl" and the start index under "position". previewData
     * must be non-null when this is called.
     */
    public void moveViewPagerImage(int initViewPagerItem) {

        Intent detailIntent = new Intent(this, ViewPagerActivity.class);
        detailIntent.putStringArrayListExtra("imgUrl", previewData.photos);
        detailIntent.putExtra("position", initViewPagerItem);
        startActivity(detailIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile_detail);
        // Views must be bound before the sizing code below touches them.
        ButterKnife.bind(this);

        glideManager = Glide.with(this);
        databaseManager = DatabaseManager.getSingleton(this);
        userGender = databaseManager.getUserGenderType();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 이미지 사이즈 설정
        LinearLayout.LayoutParams imageLinearLayoutParams;
        // Each secondary image is made square by setting its height to the screen width in pixels.
        // The casts require these views to sit inside a LinearLayout.
        imageLinearLayoutParams = (LinearLayout.LayoutParams) mImageInfo.getLayoutParams();
        imageLinearLayoutParams.height = displayMetrics.widthPixels;
        mImageInfo.setLayoutParams(imageLinearLayoutParams);

        imageLinearLayoutParams = (LinearLayout.LayoutParams) mImageInfo_1.getLayoutParams();
        imageLinearLayoutParams.height = displayMetrics.widthPixels;
        mImageInfo_1.setLayoutParams(imageLinearLayoutParams);

        imageLinearLayoutParams = (LinearLayout.LayoutParams) mImageInfo_2.getLayoutParams();
        imageLinearLayoutParams.height = displayMetrics.widthPixels;
        mImageInfo_2.setLayoutParams(imageLinearLayoutParams);

        // The main image is 5/4 as tall as the screen is wide, for example 1080 px wide gives 1350
        // px tall.
        int mainImageHeight = displayMetrics.widthPixels * 5 / 4;
        RelativeLayout.LayoutParams imageRelativeLayoutParams;
        imageRelativeLayoutParams = (RelativeLayout.LayoutParams) mMainImageView.getLayoutParams();
        imageRelativeLayoutParams.height = mainImageHeight;
        mMainImageView.setLayoutParams(imageRelativeLayoutParams);

        imageRelativeLayoutParams = (RelativeLayout.LayoutParams) mExitButton.getLayoutParams();
        // Placing the exit button's top margin y70 above the main image's height puts it near that
        // image's bottom edge.
        imageRelativeLayoutParams.topMargin = mainImageHeight - getResources().getDimensionPixelOffset(R.dimen.y70);
        mExitButton.setLayoutParams(imageRelativeLayoutParams);

        keywordBackground = R.drawable.solid_e7f5ff_corners_100;

        // The preview request comes last, after every view has been bound and sized.
        loadPreview();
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
     * Builds a text dialog with up to three button labels. The extra "type" string is attached
     * only when it is non-empty. The tag passed to show is what onDialogBtnClick checks to decide
     * how to react.
     */
    public void showTextPopup(String tag, String titleText, String messageText, String btn1, String btn2, String btn3, String type) {

        CustomDialog popup = new CustomDialog();
        popup.setTypeWithData(popup.DEFAULT_TEXTVIEW, titleText, messageText, btn1, -1, btn2, btn3);

        if (!TextUtils.isEmpty(type)) {

            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            popup.setSimpleData(bundle);
        }

        popup.setBtnListener(this);
        popup.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {

        // Any button on the authentication-error dialog starts a full local reset. It initialises
        // the chat-scroll table, deletes the stored files and clears preferences, then ends the
        // application and starts IntroActivity. Every other dialog is just dismissed.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {

            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try {

                // A failed delete is only logged, and the rest of the reset still runs.
                FileUtils.deleteFileAll();
            } catch (IOException e) {

                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();
            applicationFinish();

            startActivity(new Intent(this, IntroActivity.class));
        }

        // Runs for every dialog, including after the reset path.
        dialog.dismiss();
    }
}
