/*
 * Lets the user edit match filters: age, height and distance ranges, multi-select ethnicity,
 * religion and ideal-date lists, and, in recommend mode for women, a photo. onCreate reads the
 * "call" extra. A value of "recommend" selects the recommend APIs and any other value selects the
 * discover APIs, and the current filter is then requested from the server. fillFilterViews copies
 * the held filter into the views, and list choices live only as display names joined by ", " in
 * TextViews. On save, getCodesFromNames turns those names back into codes. A chosen photo goes
 * from picker to crop to a sampled bitmap, which is encoded in the background into photoBase64;
 * only a changed photo is sent with the recommend filter on title tap or back press.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.landetro.wowu.network.data.DiscoverGetFilterData;
import com.landetro.wowu.network.data.RecommendGetFilterData;
import com.landetro.wowu.network.element.DiscoverSetFilterElement;
import com.landetro.wowu.network.element.RecommendSetFilterElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.custom.rangebar.RangeBar;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FilterActivity extends BaseActivity implements ICustomDialogBtnListener, IBitmapToStringGeneraterListener, DialogInterface.OnCancelListener {

    /**
     * Only one of these two is read, picked by callSource, and fillFilterViews needs that one set
     * before it runs.
     */
    RecommendGetFilterData.ResponseRecommendGetFilter recommendFilter;
    DiscoverGetFilterData.ResponseDiscoverGetFilter discoverFilter;
    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.filter_age_rangebar)
    RangeBar mAgeRangeBar;
    @BindView(R.id.filter_age_text)
    TextView mAgeText;
    @BindView(R.id.filter_height_rangebar)
    RangeBar mHeightRangeBar;
    @BindView(R.id.filter_height_text)
    TextView mHeightText;
    @BindView(R.id.filter_distance_rangebar)
    RangeBar mDistanceRangeBar;
    @BindView(R.id.filter_distance_text)
    TextView mDistanceText;
    @BindView(R.id.filter_ethnicity_text)
    TextView mEthnicityText;
    @BindView(R.id.filter_religion_text)
    TextView mReligionText;
    @BindView(R.id.filter_ideal_date_text)
    TextView mIdealDateText;
    @BindView(R.id.filter_ideal_date_layout)
    LinearLayout mIdealDateLayout;
    @BindView(R.id.activity_filter_photo_layout)
    LinearLayout mPhotoLayout;
    @BindView(R.id.filter_photo_image)
    ImageView mPhotoImage;
    @BindView(R.id.filter_photo_image_delete)
    ImageView mPhotoDelete;
    @BindView(R.id.filter_info_text_2)
    TextView mPhotoInfoLayout;
    public static final String INTENT_KEY_CALL = "call";
    public static final String INTENT_VALUE_RECOMMEND = "recommend";
    public static final String INTENT_VALUE_DISCOVER = "discover";
    private DatabaseManager databaseManager;
    /**
     * These values are both the request codes for onActivityResult and the row positions in the
     * camera/gallery list, so the list must put camera first and gallery second.
     */
    private final int modeCamera = 0;
    private final int modeGallery = 1;
    private String callSource = "";
    private String userGender = "";
    /**
     * Path of the temp image file, kept so the file can be deleted once the crop result has been
     * read.
     */
    private String photoFilePath = "";
    private Uri photoUri;
    private String photoBase64 = "";
    /**
     * Set on a new crop or a delete, and only then is photoBase64 sent, so an untouched photo is
     * never resent.
     */
    private boolean photoChanged = false;
    private BitmapToStringGenerater bitmapToStringGenerater;

    /**
     * Maps codes to names through column 0 to column 1 of listData and keeps the order of codes,
     * skipping unknown codes. Example: rows {"1","A"},{"2","B"} and codes ["2","1","9"] give "B,
     * A". If nothing matches, the non_select placeholder text is returned.
     */
    private String getNamesFromCodes(String[][] listData, ArrayList<String> codes) {
        String names = "";
        for (int i = 0; i < codes.size(); i++) {
            for (int j = 0; j < listData.length; j++) {
                if (TextUtils.equals(codes.get(i), listData[j][0])) {
                    if (TextUtils.isEmpty(names)) {
                        names = listData[j][1];
                    } else {
                        names = names + ", " + listData[j][1];
                    }
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(names)) names = getString(R.string.non_select);
        return names;
    }

    /**
     * Keeps row order, so a position in the shown list is a row index into the same array, which
     * onDialogBtnClick relies on.
     */
    private ArrayList<String> getNames(String[][] listData) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < listData.length; i++) {
            names.add(listData[i][1]);
        }
        return names;
    }

    /**
     * Inverse of getNamesFromCodes: splits on ", " and looks each name up in column 1. Names not
     * found are dropped, so the placeholder or an empty text gives an empty list. A display name
     * that itself contains ", " would not match.
     */
    private ArrayList<String> getCodesFromNames(String[][] listData, String string) {
        ArrayList<String> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            String[] names = string.split(", ");
            for (int i = 0; i < names.length; i++) {
                for (int j = 0; j < listData.length; j++) {
                    if (TextUtils.equals(names[i], listData[j][1])) {
                        codes.add(listData[j][0]);
                        break;
                    }
                }
            }
        }
        return codes;
    }

    /**
     * Used to pre-check the dialog from the current text; the placeholder gives a one-item array
     * that matches no name.
     */
    private String[] splitNames(String names) {
        return names.split(", ");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        // callSource and userGender must be read before setupViews, which branches on both.
        databaseManager = DatabaseManager.getSingleton(this);
        userGender = databaseManager.getUserGenderType();
        Intent intent = getIntent();
        callSource = intent.getStringExtra(INTENT_KEY_CALL);

        mTitle.setText(R.string.filter);
        mPhotoDelete.setVisibility(View.GONE);
        setupViews();
        // Any call value other than "recommend", including a missing extra, falls to discover
        // mode.
        if (TextUtils.equals(callSource, INTENT_VALUE_RECOMMEND)) {
            requestRecommendFilter();
        } else {
            requestDiscoverFilter();
        }

    }

    /**
     * Decides which photo views show and attaches range listeners that keep each label in step
     * with its bar. The photo section shows only in recommend mode for women. In discover mode
     * only the photo layout is hidden and the info text keeps its layout visibility.
     */
    private void setupViews() {

        // The ideal-date row is always hidden, yet its text is still read into both save elements.
        mIdealDateLayout.setVisibility(View.GONE);
        if (TextUtils.equals(callSource, INTENT_VALUE_RECOMMEND)) {
            if (TextUtils.equals(userGender, WowUApplication.GENDER_WOMAN)) {
                mPhotoLayout.setVisibility(View.VISIBLE);
                mPhotoInfoLayout.setVisibility(View.VISIBLE);
            } else {
                mPhotoLayout.setVisibility(View.GONE);
                mPhotoInfoLayout.setVisibility(View.GONE);
            }
        } else {
            mPhotoLayout.setVisibility(View.GONE);
        }

        mAgeRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                mAgeText.setText(rangeBar.getLeftPinValue() + " - " + rangeBar.getRightPinValue());
            }
        });

        mHeightRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                String cm = FilterActivity.this.getString(R.string.cm);
                mHeightText.setText(rangeBar.getLeftPinValue() + cm + " - " + rangeBar.getRightPinValue() + cm);
            }
        });

        mDistanceRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                String km = FilterActivity.this.getString(R.string.km);
                // Distance shows only the right pin, because only the upper bound is saved.
                mDistanceText.setText(rangeBar.getRightPinValue() + km);
            }
        });

        // Color.parseColor throws on a string it cannot parse, so both gender colors must be valid
        // color strings.
        String colorForPin = TextUtils.equals(userGender, WowUApplication.GENDER_WOMAN) ? WowUApplication.COLOR_WOMAN : WowUApplication.COLOR_MAN;
        mAgeRangeBar.setConnectingLineColor(Color.parseColor(colorForPin));
        mAgeRangeBar.setPinColor(Color.parseColor(colorForPin));

        mHeightRangeBar.setConnectingLineColor(Color.parseColor(colorForPin));
        mHeightRangeBar.setPinColor(Color.parseColor(colorForPin));

        mDistanceRangeBar.setConnectingLineColor(Color.parseColor(colorForPin));
        mDistanceRangeBar.setPinColor(Color.parseColor(colorForPin));

    }

    /**
     * The tag passed here is what onDialogBtnClick uses to route the dialog's button events.
     */
    public void showTextPopup(String tag, String title, String message, String point, String positiveText, String cancelText) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, message, point, -1, positiveText, cancelText);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showListPopup(String tag, String title, ArrayList<String> contents) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", contents, null, null);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Previously chosen names go in under "CHECKED_DATA" so the dialog can start with them
     * checked; null skips this.
     */
    public void showCheckListPopup(String tag, String title, ArrayList<String> contents, String[] prevSelects) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST_CHECK, title, "", "", contents, null, getString(R.string.ok));
        if (prevSelects != null) {
            Bundle simpleData = new Bundle();
            simpleData.putStringArray("CHECKED_DATA", prevSelects);
            dialog.setSimpleData(simpleData);
        }
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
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
     * Tapping the title saves the filter, using the same path as back press.
     */
    @OnClick(R.id.title_sub_text)
    public void onTitleClick(View view) {
        if (TextUtils.equals(callSource, INTENT_VALUE_RECOMMEND)) {
            sendRecommendFilter(getRecommendSetFilterData());
        } else {
            sendDiscoverFilter(getDiscoverSetFilterData());
        }
    }

    /**
     * Does not call super.onBackPressed(), so back only starts the save request and does not by
     * itself close the activity.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.equals(callSource, INTENT_VALUE_RECOMMEND)) {
            sendRecommendFilter(getRecommendSetFilterData());
        } else {
            sendDiscoverFilter(getDiscoverSetFilterData());
        }
    }

    /**
     * Each row opens a check list built from its Utility array and tagged "religion", "race" or
     * "ideal_date"; onDialogBtnClick reads the choice back by that tag.
     */
    @OnClick({R.id.filter_religion_layout, R.id.filter_ethnicity_layout, R.id.filter_ideal_date_text_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.filter_religion_layout) {
            String[][] data = Utility.getFilterReligionData();
            ArrayList<String> names = getNames(data);
            showCheckListPopup("religion", getString(R.string.religion), names, splitNames(mReligionText.getText().toString()));
        } else if (view.getId() == R.id.filter_ethnicity_layout) {
            String[][] data = Utility.getFilterRaceData();
            ArrayList<String> names = getNames(data);
            showCheckListPopup("race", getString(R.string.ethnicity), names, splitNames(mEthnicityText.getText().toString()));
        } else if (view.getId() == R.id.filter_ideal_date_text_layout) {
            String[][] data = Utility.getFilterWantToDoData();
            ArrayList<String> names = getNames(data);
            showCheckListPopup("ideal_date", getString(R.string.ideal_date), names, splitNames(mIdealDateText.getText().toString()));
        }
    }

    @OnClick({R.id.filter_photo_image, R.id.filter_photo_image_delete})
    public void onPhotoClick(View view) {
        if (view.getId() == R.id.filter_photo_image) {
            ArrayList<String> contents = new ArrayList<>(2);
            contents.add(getString(R.string.photo_camera));
            contents.add(getString(R.string.photo_gallery));
            showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), contents);
        } else if (view.getId() == R.id.filter_photo_image_delete) {
            // Delete acts only if there is a new encoded photo or a server photo, and it marks the
            // change so the empty photo is sent on save.
            if (!TextUtils.isEmpty(photoBase64) || !TextUtils.isEmpty(recommendFilter.photoUrl)) {
                photoChanged = true;
                resetPhoto();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri areaUri = null;
        // The camera case falls through on purpose into the gallery case to share the crop launch.
        // The requestCode check inside keeps the gallery lines from overwriting areaUri with
        // intent data for a camera result.
        switch (requestCode) {
            case modeCamera:
                // A cancelled capture wrote nothing to photoUri, so there is nothing to crop.
                if (requestCode == modeCamera && resultCode != Activity.RESULT_OK) return;
                areaUri = photoUri;
            case modeGallery:
                if (requestCode == modeGallery) {
                    if (data == null) return;
                    areaUri = data.getData();
                }
                // The oval crop with ratio 5:5 gives a square region, which is then shown as a
                // round image.
                CropImage.activity(areaUri)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
                        .setAspectRatio(5, 5)
                        .start(this);
                break;
            // The crop result is read, sampled to the y170 size and shown. It then runs through
            // BitmapToStringGenerater, whose callback fills photoBase64.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (data == null) return;
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bitmap = null;
                    int size = getResources().getDimensionPixelSize(R.dimen.y170);
                    try {
                        // Sampling failure is only logged; a null bitmap leaves the old photo and
                        // photoChanged as they were.
                        bitmap = ImageUtil.GetBitmapSampleImage(result.getUri().getPath(), size, size);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        photoChanged = true;
                        GlideUtils.displayRoundImageFromUri(Glide.with(this), result.getUri(), mPhotoImage, size, -1, -1, null);
                        mPhotoDelete.setVisibility(View.VISIBLE);
                        // This progress dialog stays up until onBitmapToStringGenerated reports
                        // status 2.
                        ProgressDialogUtility.showProgressDialog(this, FilterActivity.this, "");
                        ArrayList<Bitmap> bitmaps = new ArrayList<>(1);
                        bitmaps.add(bitmap);
                        bitmapToStringGenerater = new BitmapToStringGenerater(bitmaps, this);
                    }
                    // The temp file is deleted only after the cropped image was read, whether or
                    // not sampling worked.
                    if (!TextUtils.isEmpty(photoFilePath)) {
                        File temp = new File(photoFilePath);
                        if (temp.exists()) {
                            temp.delete();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each send shows a progress dialog and hands the server reply to its callback class.
     */
    private void sendDiscoverFilter(final DiscoverSetFilterElement element) {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestDiscoverSetFilter(ServerApiConst.API_DISCOVER_SETFILTER, element, new FilterSetFilterCallback(this));
    }

    private void sendRecommendFilter(final RecommendSetFilterElement element) {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestRecommendSetFilter(ServerApiConst.API_RECOMMEND_SETFILTER, element, new RecommendSetFilterCallback(this));
    }

    /**
     * Builds the discover save element from the view state: the distance upper bound, age and
     * height pin pairs, and the three lists turned back into codes.
     */
    public DiscoverSetFilterElement getDiscoverSetFilterData() {
        return new DiscoverSetFilterElement(mDistanceRangeBar.getRightPinValue(), mAgeRangeBar.getLeftPinValue(),
                mAgeRangeBar.getRightPinValue(), mHeightRangeBar.getLeftPinValue(),
                mHeightRangeBar.getRightPinValue(), getCodesFromNames(Utility.getFilterRaceData(), mEthnicityText.getText().toString()),
                getCodesFromNames(Utility.getFilterReligionData(), mReligionText.getText().toString()),
                getCodesFromNames(Utility.getFilterWantToDoData(), mIdealDateText.getText().toString()));
    }

    /**
     * Same fields as the discover element, plus the photo string only when photoChanged is set.
     * After a delete, an empty string is sent.
     */
    public RecommendSetFilterElement getRecommendSetFilterData() {
        RecommendSetFilterElement element = new RecommendSetFilterElement(mDistanceRangeBar.getRightPinValue(), mAgeRangeBar.getLeftPinValue(),
                mAgeRangeBar.getRightPinValue(), mHeightRangeBar.getLeftPinValue(),
                mHeightRangeBar.getRightPinValue(), getCodesFromNames(Utility.getFilterRaceData(), mEthnicityText.getText().toString()),
                getCodesFromNames(Utility.getFilterReligionData(), mReligionText.getText().toString()),
                getCodesFromNames(Utility.getFilterWantToDoData(), mIdealDateText.getText().toString()));
        if (photoChanged) {
            element.setPhoto(photoBase64);
        }
        return element;
    }

    private void requestDiscoverFilter() {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestDiscoverGetFilter(ServerApiConst.API_DISCOVER_GETFILTER, new DiscoverFilterCallback(this));
    }

    private void requestRecommendFilter() {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestRecommendGetFilter(ServerApiConst.API_RECOMMEND_GETFILTER, new FilterRecommendCallback(this));
    }

    /**
     * Called once the server filter is held, it pushes the values into the bars and labels. Age
     * and height go through Float.parseFloat, so they must be numeric strings. Distance is skipped
     * when empty, leaving the bar's own default.
     */
    final void fillFilterViews() {
        String minAge;
        String maxAge;
        String minHeight;
        String maxHeight;
        String distance;
        ArrayList<String> races;
        ArrayList<String> religions;
        ArrayList<String> wantToDos;

        if (TextUtils.equals(callSource, INTENT_VALUE_RECOMMEND)) {
            // Only the recommend filter carries a photo; when its URL is present, the image and
            // the delete button are shown.
            if (!TextUtils.isEmpty(recommendFilter.photoUrl)) {
                mPhotoDelete.setVisibility(View.VISIBLE);
                GlideUtils.displayRoundImageFromUrl(Glide.with(this), recommendFilter.photoUrl, mPhotoImage, getResources().getDimensionPixelSize(R.dimen.y170), -1, -1);
            }
            minAge = recommendFilter.minAge;
            maxAge = recommendFilter.maxAge;
            minHeight = recommendFilter.minHeight;
            maxHeight = recommendFilter.maxHeight;
            distance = recommendFilter.distance;
            races = recommendFilter.race;
            religions = recommendFilter.religion;
            wantToDos = recommendFilter.wantToDo;
        } else {
            minAge = discoverFilter.minAge;
            maxAge = discoverFilter.maxAge;
            minHeight = discoverFilter.minHeight;
            maxHeight = discoverFilter.maxHeight;
            distance = discoverFilter.distance;
            races = discoverFilter.race;
            religions = discoverFilter.religion;
            wantToDos = discoverFilter.wantToDo;
        }

        mAgeRangeBar.setRangePinsByValue(Float.parseFloat(minAge), Float.parseFloat(maxAge));
        mAgeText.setText(minAge + " - " + maxAge);
        mHeightRangeBar.setRangePinsByValue(Float.parseFloat(minHeight), Float.parseFloat(maxHeight));
        mHeightText.setText(minHeight + getString(R.string.cm) + " - " + maxHeight + getString(R.string.cm));
        if (!TextUtils.isEmpty(distance)) {
            // The left distance pin is fixed at 5; for distance "30" the pins go to 5 and 30 and
            // the label shows 30 followed by the km string.
            mDistanceRangeBar.setRangePinsByValue(5.0F, Float.parseFloat(distance));
            mDistanceText.setText(distance + getString(R.string.km));
        }
        mEthnicityText.setText(getNamesFromCodes(Utility.getFilterRaceData(), races));
        mReligionText.setText(getNamesFromCodes(Utility.getFilterReligionData(), religions));
        mIdealDateText.setText(getNamesFromCodes(Utility.getFilterWantToDoData(), wantToDos));
    }

    /**
     * Clears the encoded photo and shows the default icon. photoChanged is set by the caller, not
     * here.
     */
    private void resetPhoto() {
        photoBase64 = "";
        mPhotoDelete.setVisibility(View.GONE);
        GlideUtils.displayRoundImageFromResource(Glide.with(this), R.drawable.icon_default_photo_man, mPhotoImage, getResources().getDimensionPixelSize(R.dimen.y170));
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings) {
        // Only status 2 stores the first encoded string and closes the progress dialog; other
        // statuses are ignored here.
        if (status == 2) {
            if (encodedStrings != null && encodedStrings.size() > 0) {
                photoBase64 = encodedStrings.get(0);
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    /**
     * For the three check lists, btnType 2 delivers items as row indexes (as strings) into the same
     * data array that built the list. So the list order must match Utility's array order. Choosing
     * nothing leaves an empty text rather than the placeholder, which still saves as no codes.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), "religion")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                String[][] data = Utility.getFilterReligionData();
                String selectedMessage = "";
                // Each item is a row index as a string. Example: items ["0","2"] give data[0][1] +
                // ", " + data[2][1].
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.isEmpty(selectedMessage)) {
                        selectedMessage = data[Integer.parseInt(items.get(i))][1];
                    } else {
                        selectedMessage = selectedMessage + ", " + data[Integer.parseInt(items.get(i))][1];
                    }
                }
                mReligionText.setText(selectedMessage);
            }
        } else if (TextUtils.equals(dialog.getTag(), "race")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                String[][] data = Utility.getFilterRaceData();
                String selectedMessage = "";
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.isEmpty(selectedMessage)) {
                        selectedMessage = data[Integer.parseInt(items.get(i))][1];
                    } else {
                        selectedMessage = selectedMessage + ", " + data[Integer.parseInt(items.get(i))][1];
                    }
                }
                mEthnicityText.setText(selectedMessage);
            }
        } else if (TextUtils.equals(dialog.getTag(), "ideal_date")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                String[][] data = Utility.getFilterWantToDoData();
                String selectedMessage = "";
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.isEmpty(selectedMessage)) {
                        selectedMessage = data[Integer.parseInt(items.get(i))][1];
                    } else {
                        selectedMessage = selectedMessage + ", " + data[Integer.parseInt(items.get(i))][1];
                    }
                }
                mIdealDateText.setText(selectedMessage);
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // ITEM_CLICK in the photo source list: position 0 starts the camera and position 1 the
            // gallery.
            if (btnType == dialog.ITEM_CLICK) {
                // The temp file is created before either picker starts, so photoFilePath and
                // photoUri are set for the gallery too. If creation throws, the camera is not
                // started.
                String fileName = "tmp_" + String.valueOf(System.currentTimeMillis());
                File photoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    File photoFile = File.createTempFile(fileName, ".png", photoDir);
                    photoFilePath = photoFile.getAbsolutePath();
                    // Below API 24 a file URI is used; from 24 on a FileProvider content URI is
                    // used, whose authority must match the provider declared for the app.
                    if (Build.VERSION.SDK_INT < 24) {
                        photoUri = Uri.fromFile(photoFile);
                    } else {
                        photoUri = FileProvider.getUriForFile(this, "com.landetro.wowu.provider", photoFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    photoUri = null;
                }
                // The camera starts only with a usable output URI, because it writes the picture
                // to photoUri and onActivityResult crops from there.
                if (position == modeCamera && photoUri != null) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    if (Build.VERSION.SDK_INT > 23) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, modeCamera);
                } else if (position == modeGallery) {
                    Intent getPictureIntent = new Intent(Intent.ACTION_PICK);
                    getPictureIntent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    if (Build.VERSION.SDK_INT > 23) {
                        getPictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The gallery path does not check photoUri; the chosen image comes back
                    // through data.getData() in onActivityResult.
                    getPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(getPictureIntent, modeGallery);
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // On an auth error popup, the chat scroll table, stored files and preferences are
            // cleared, and the app is finished before the intro screen starts.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            applicationFinish();
            startActivity(new Intent(this, IntroActivity.class));
        }
        // Every tag reaches this dismiss, so each button event closes its dialog.
        dialog.dismiss();
    }

    /**
     * A cancel leaves fields and any pending request untouched.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
