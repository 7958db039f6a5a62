/*
 * Collects two profile photos, main and sub, and then offers a selfie for photo certification. A
 * tap sets mPhotoType to the photo being replaced and opens a camera or gallery choice.
 * onDialogBtnClick prepares a temp file and URI, and onActivityResult sends the picture through a
 * square crop, samples it down and hands it to BitmapToStringGenerater. onBitmapToStringGenerated
 * then uploads the first encoded string through requestUpdateProfile. updatePhotoViews shows each
 * uploaded photo or a gender-specific sample and enables the selfie button only when both URLs are
 * set. Leaving with a photo missing asks first and ends with RESULT_CANCELED; otherwise RESULT_OK
 * carries selfieAuthYn "N".
 */
package com.landetro.wowu.ui.activity;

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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.PhotoElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoInputActivity extends BaseActivity implements IBitmapToStringGeneraterListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {
    @BindView(R.id.activity_photo_input_photo_1_layout)
    RelativeLayout mMainPhotoLayout;

    @BindView(R.id.activity_photo_input_photo_1)
    ImageView mMainPhotoImage;

    @BindView(R.id.activity_photo_input_photo_1_add)
    RelativeLayout mMainPhotoAddImage;

    @BindView(R.id.activity_photo_input_photo_2_layout)
    RelativeLayout mSubPhotoLayout;

    @BindView(R.id.activity_photo_input_photo_2)
    ImageView mSubPhotoImage;

    @BindView(R.id.activity_photo_input_photo_2_add)
    RelativeLayout mSubPhotoAddImage;

    @BindView(R.id.activity_photo_input_photo_1_sample)
    ImageView mMainSampleTagView;

    @BindView(R.id.activity_photo_input_photo_2_sample)
    ImageView mSubSampleTagView;

    @BindView(R.id.activity_photo_input_certification_info)
    TextView mPhotoCertiTextView;

    @BindView(R.id.activity_photo_input_button)
    TextView mSelfieButton;

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private final int mCameraRequestCode = 100;
    private final int mGalleryRequestCode = 101;

    /**
     * Drawable ids of the sample pictures, chosen by gender in onCreate and shown in any slot that
     * has no uploaded photo.
     */
    private int mMainSampleResId;
    private int mSubSampleResId;

    private String mGenderType = "";

    DatabaseManager mDatabaseManager;

    /**
     * Uploaded photo URLs; an empty value means that slot has none. These values decide the sample
     * display, the selfie button, the completeYn flag and whether leaving needs confirmation.
     */
    String mMainPhotoUrl = "";
    String mSubPhotoUrl = "";

    /**
     * Which photo the next upload replaces: 1 main, 2 sub, 3 selfie, or -1 before any choice. It
     * is set before the camera or gallery starts and read only when encoding finishes.
     */
    private int mPhotoType = -1;
    /**
     * Capture target and its file path, written by onDialogBtnClick or photoCertification and used
     * later by the camera result and the crop cleanup.
     */
    private Uri mImageUri;
    private String mTempFilePath = "";
    private String mUnusedPhotoName;

    private View mPlaceholderView;

    /**
     * Encoded data of the last photo sent for upload.
     */
    private String mPhotoData = "";

    private BitmapToStringGenerater mBitmapGenerator;

    /**
     * Fetches the current profile; PhotoProfileCallback receives the answer together with this
     * activity.
     */
    final void requestProfile() {
        RequestServerApi.getInstance().requestGetProfile(ServerApiConst.API_MEMBER_GETMYPROFILE, new PhotoProfileCallback(this));
    }

    /**
     * Uses the main slot's measured width as both sides of a square target for both slots. The
     * width is 0 before the first layout pass, so this only sizes images correctly after layout.
     * The corner radius comes from dimen y30.
     */
    final void updatePhotoViews() {
        final int size = mMainPhotoLayout.getWidth();
        final int defaultRound = getResources().getDimensionPixelOffset(R.dimen.y30);
        if(!TextUtils.isEmpty(mMainPhotoUrl)) {
            mMainSampleTagView.setVisibility(View.GONE);
            GlideUtils.displayImageFromUrl(Glide.with(this), mMainPhotoUrl, mMainPhotoImage, size, size, -1, -1, null, defaultRound);
        }
        else {
            mMainSampleTagView.setVisibility(View.VISIBLE);
            GlideUtils.displayImageFromResource(Glide.with(this), mMainSampleResId, mMainPhotoImage, size, size, defaultRound);
        }

        if(!TextUtils.isEmpty(mSubPhotoUrl)) {
            mSubSampleTagView.setVisibility(View.GONE);
            GlideUtils.displayImageFromUrl(Glide.with(this), mSubPhotoUrl, mSubPhotoImage, size, size, -1, -1, null, defaultRound);
        }
        else {
            mSubSampleTagView.setVisibility(View.VISIBLE);
            GlideUtils.displayImageFromResource(Glide.with(this), mSubSampleResId, mSubPhotoImage, size, size, defaultRound);
        }

        // For example, with the main photo set and the sub photo empty, the certification text
        // stays hidden and the selfie button stays disabled.
        if(!TextUtils.isEmpty(mMainPhotoUrl) && !TextUtils.isEmpty(mSubPhotoUrl)) {
            mPhotoCertiTextView.setVisibility(View.VISIBLE);
            mSelfieButton.setEnabled(true);
        }
        else {
            mPhotoCertiTextView.setVisibility(View.GONE);
            mSelfieButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture posts CameraPopupRunnable to run 500 ms later on the UI
        // thread instead of cropping.
        if(requestCode == mCameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // An aspect ratio of 5:5 fixes the crop to a square, matching the square slots.
                CropImage.activity(mImageUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);
            }
            else {
                mMainPhotoLayout.postDelayed(new CameraPopupRunnable(this), 500);
            }
        }
        else if(requestCode == mGalleryRequestCode) {
            // A pick that returns no Intent, as on cancel, crops nothing.
            if (data == null) return;
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);
        }
        // 203: result of the crop screen
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                switch(resultCode) {
                    case RESULT_OK:
                        Bitmap bitmap = null;
                        // Decodes the cropped file sampled toward the y512 size in pixels. Any
                        // exception leaves bitmap null, which skips both the progress dialog and
                        // the upload.
                        int photoSize = getResources().getDimensionPixelSize(R.dimen.y512);
                        try {
                            bitmap = ImageUtil.GetBitmapSampleImage(result.getUri().getPath(), photoSize, photoSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        if(bitmap != null) {
                            // Hands the single bitmap to the generator with this activity as
                            // listener; the encoded result returns through
                            // onBitmapToStringGenerated.
                            ProgressDialogUtility.showProgressDialog(this, this, "");
                            ArrayList<Bitmap> bitmapArray = new ArrayList<>();
                            bitmapArray.add(bitmap);
                            mBitmapGenerator = new BitmapToStringGenerater(bitmapArray, this);
                        }
                        break;
                    default:
                        break;

                }
            }
            // The temp file is deleted once any crop result arrives, whether or not a bitmap came
            // out of it.
            if(!TextUtils.isEmpty(mTempFilePath)) {
                File file = new File(mTempFilePath);
                if(file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Same rule as the exit button: while either photo is missing, the join_cancel popup asks
     * first, and its right button ends with RESULT_CANCELED in onDialogBtnClick.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(mMainPhotoUrl) || TextUtils.isEmpty(mSubPhotoUrl)) {
            showTextPopup("join_cancel", getString(R.string.alarm), getString(R.string.join_cancel_noti_3), getString(R.string.join_cancel_noti_4), getString(R.string.cancel), getString(R.string.ok));
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("selfieAuthYn", "N");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings) {
        // Only status 2 with at least one string triggers an upload, and only the first
        // string is sent.
        if(status == 2 && encodedStrings != null && encodedStrings.size() > 0) {
            // A sub-photo upload while the main slot is still empty is sent as the main photo
            // instead; for example, filling the second slot first turns type 2 into 1.
            if(mPhotoType == 2) {
                if(TextUtils.isEmpty(mMainPhotoUrl)) mPhotoType = 1;
            }
            mPhotoData = encodedStrings.get(0);
            UpdateProfileElement update = new UpdateProfileElement();
            update.setPhoto(new PhotoElement(mPhotoType, encodedStrings.get(0)));
            // Because of the switch above, type 2 here implies the main photo exists, so
            // completeYn "Y" marks the upload that fills the last empty slot.
            if(mPhotoType == 2 && TextUtils.isEmpty(mSubPhotoUrl)) {
                update.setCompleteYn("Y");
            }
            requestUpdateProfile(update);
        }
    }

    /**
     * Registered as the progress dialogs' cancel listener; cancelling does nothing here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_input);

        ButterKnife.bind(this);

        // The stored gender picks the sample pictures; any value other than GENDER_WOMAN, empty
        // included, gets the male samples.
        mDatabaseManager = DatabaseManager.getSingleton(this);

        mGenderType = mDatabaseManager.getUserGenderType();

        mMainPhotoAddImage.setBackgroundResource(R.drawable.oval_stroke_ffffff_solid_80c6f5_dimen_10);
        mSubPhotoAddImage.setBackgroundResource(R.drawable.oval_stroke_ffffff_solid_80c6f5_dimen_10);
        mSelfieButton.setBackgroundResource(R.drawable.solid_nor_80c6f5_press_dff2ff_dim_9d9d9d_corners_30_selector);

        if(TextUtils.equals(mGenderType, WowUApplication.GENDER_WOMAN)) {
            mMainSampleResId = R.drawable.image_user_photo_sample_female_01;
            mSubSampleResId = R.drawable.image_user_photo_sample_female_02;
        }
        else {
            mMainSampleResId = R.drawable.image_user_photo_sample_male_01;
            mSubSampleResId = R.drawable.image_user_photo_sample_male_02;
        }

        // Photo sizing depends on the measured width, so that work waits for a global layout
        // listener; the observer is checked first because a dead observer throws when used.
        ViewTreeObserver viewTreeObserver = mMainPhotoLayout.getViewTreeObserver();
        if(viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new PhotoInputLayoutListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles both popups this activity shows, told apart by the fragment tag, and dismisses the
     * dialog after every button, whatever the tag.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // 99: an item of the list was chosen
            if(btnType == dialog.ITEM_CLICK) {
                String timeStamp = "tmp_" + String.valueOf(System.currentTimeMillis());
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File image;
                try {
                    image = File.createTempFile(timeStamp, ".png", storageDir);
                    mTempFilePath = image.getAbsolutePath();
                    mImageUri = (Build.VERSION.SDK_INT < 24) ? Uri.fromFile(image) : FileProvider.getUriForFile(this, "com.landetro.wowu.provider", image);
                } catch(IOException e) {
                    e.printStackTrace();
                    // A null URI blocks the camera branch but not the gallery branch, which still
                    // adds it as an extra.
                    mImageUri = null;
                }

                if(position == 0 && mImageUri != null) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    // The grant flag lets the camera app write through the content URI; the
                    // gallery branch below grants read access the same way.
                    if (Build.VERSION.SDK_INT > 23) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, mCameraRequestCode);
                }
                else if(position == 1){
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    if (Build.VERSION.SDK_INT > 23) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    startActivityForResult(intent, mGalleryRequestCode);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "join_cancel")) {
            // 2: the confirming button of the text popup
            if(btnType == dialog.BTN_TYPE_RIGHT) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        dialog.dismiss();
    }

    /**
     * Follows onBackPressed's rule: confirmation while a photo is missing, otherwise RESULT_OK
     * with selfieAuthYn "N".
     */
    @OnClick(R.id.activity_photo_input_exit_button)
    public void onFinishClick(View view) {
        if(view.getId() == R.id.activity_photo_input_exit_button) {
            if (TextUtils.isEmpty(mMainPhotoUrl) || TextUtils.isEmpty(mSubPhotoUrl)) {
                showTextPopup("join_cancel", getString(R.string.alarm), getString(R.string.join_cancel_noti_3), getString(R.string.join_cancel_noti_4), getString(R.string.cancel), getString(R.string.ok));
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("selfieAuthYn", "N");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.activity_photo_input_photo_1_layout, R.id.activity_photo_input_photo_2_layout, R.id.activity_photo_input_photo_1_add, R.id.activity_photo_input_photo_2_add})
    public void onPhotoClick(View view) {
        // Ids photo_1 and photo_1_add give type 1, and every other id gives 2.
        mPhotoType = (view.getId() == R.id.activity_photo_input_photo_1 || view.getId() == R.id.activity_photo_input_photo_1_add) ? 1 : 2;

        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.photo_camera));
        list.add(getString(R.string.photo_gallery));

        // The list order fixes the positions that onDialogBtnClick reads: 0 is camera, 1 is
        // gallery.
        showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), list);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.activity_photo_input_button)
    public void onSelfieButtonClick(View view) {
        photoCertification();
    }

    /**
     * Selfie path: marks the upload as type 3 and goes straight to the camera without the list
     * popup. If the temp file can't be created, it returns without starting the camera.
     */
    public void photoCertification() {
        mPhotoType = 3;
        String timeStamp = "tmp_" + String.valueOf(System.currentTimeMillis());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image;
        try {
            image = File.createTempFile(timeStamp, ".png", storageDir);
            mTempFilePath = image.getAbsolutePath();
            mImageUri = (Build.VERSION.SDK_INT < 24) ? Uri.fromFile(image) : FileProvider.getUriForFile(this, "com.landetro.wowu.provider", image);
        } catch(IOException e) {
            e.printStackTrace();
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        if (Build.VERSION.SDK_INT > 23) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(takePictureIntent, mCameraRequestCode);
    }

    /**
     * Shows a progress dialog with this activity as its cancel listener, then sends the update;
     * PhotoUpdateCallback is given both this activity and the element that was sent.
     */
    public void requestUpdateProfile(UpdateProfileElement updateElement) {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, updateElement, new PhotoUpdateCallback(this, updateElement));
    }

    /**
     * Broadcasts ACTION_VIEW_REFRESH tagged as a profile refresh to any registered receivers.
     */
    public void sendViewRefreshBroadcast() {
        Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROFILE);
        sendBroadcast(intent);
    }

    /**
     * The tag passed to show becomes the dialog tag that onDialogBtnClick switches on, for this
     * popup and the two below.
     */
    public void showListPopup(String tag, String title, ArrayList<String> list) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", list, null, null);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showPhotoTipPopup(String tag) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_PHOTO_TIP, "", "", "", -1, "", getString(R.string.ok));
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showTextPopup(String tag, String title, String body, String subBody, String negative, String positive) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, negative, positive);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }
}
