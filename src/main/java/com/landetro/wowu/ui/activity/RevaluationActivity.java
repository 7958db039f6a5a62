/*
 * Lets a member replace the two main profile photos and apply for a new charm rating. Once the
 * layout is measured, a listener sizes the slots and requests the profile, and displayPhotos then
 * draws it. Tapping a slot records which one was tapped and offers camera or gallery. The chosen
 * image goes through a square crop, is downsampled, encoded to a string by
 * BitmapToStringGenerater, and uploaded as that slot's photo. The revaluation button applies
 * directly when free, or checks points first. The progress dialog it opens is closed by the
 * network callbacks.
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
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.element.PhotoElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.BitmapToStringGenerater;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ImageUtil;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Charm re-evaluation: the two main photos can be replaced, then the member applies for a new
 * rating, which costs clovers unless it is free (charmFreeYn "Y").
 */
public class RevaluationActivity extends BaseActivity implements ICustomDialogBtnListener, DialogInterface.OnCancelListener, IBitmapToStringGeneraterListener {
    /**
     * Its measured width is the square edge used for both photos in displayPhotos, and its view
     * tree observer triggers the first load.
     */
    @BindView(R.id.activity_revaluation_photo_1_layout)
    RelativeLayout mMainPhotoLayout;

    @BindView(R.id.activity_revaluation_photo_1)
    ImageView mMainPhotoImage;

    /**
     * Add overlay of slot 1. Tapping it counts the same as tapping the photo, as onPhotoClick maps
     * both ids to type 1.
     */
    @BindView(R.id.activity_revaluation_photo_1_add)
    RelativeLayout mMainPhotoAddImage;

    @BindView(R.id.activity_revaluation_photo_2_layout)
    RelativeLayout mSubPhotoLayout;

    @BindView(R.id.activity_revaluation_photo_2)
    ImageView mSubPhotoImage;

    @BindView(R.id.activity_revaluation_photo_2_add)
    RelativeLayout mSubPhotoAddImage;

    @BindView(R.id.activity_revaluation_button)
    TextView mRevaluationButton;

    /**
     * Request codes checked in onActivityResult. The crop screen's result arrives under 203.
     */
    private final int mCameraRequestCode = 100;
    private final int mGalleryRequestCode = 101;

    /**
     * Used here only for the sign-out after an auth error.
     */
    DatabaseManager mDatabaseManager;

    /**
     * Set by RevaluationProfileCallback. displayPhotos reads it without a null check, so it must
     * run only after the profile has arrived.
     */
    GetMyProfileData.MyProfile profile;

    /**
     * 1 (main) or 2 (sub), the slot last tapped. Sent with the upload as the PhotoElement type.
     */
    private int mPhotoType = -1;
    /**
     * File the camera writes into. It is a content URI from API 24 and a file URI below. It is
     * null when the temp file could not be created, and then the camera choice does nothing.
     */
    private Uri mImageUri;
    /**
     * Path of the temp file created on each list choice, gallery included. It is deleted after a
     * crop result comes back.
     */
    private String mTempFilePath = "";

    /**
     * The generator reports back through onBitmapToStringGenerated.
     */
    private BitmapToStringGenerater mBitmapGenerator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revaluation);

        // Must run before any bound view is used, including mMainPhotoLayout just below.
        ButterKnife.bind(this);

        mDatabaseManager = DatabaseManager.getSingleton(this);

        // The slots are sized and the profile loaded once the layout has a width.
        ViewTreeObserver viewTreeObserver = mMainPhotoLayout.getViewTreeObserver();
        // If the observer is no longer alive, no listener is added, and neither the sizing nor the
        // profile load happens.
        if(viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new RevaluationLayoutListener(this));
        }
    }

    /**
     * Requests the member's own profile; RevaluationProfileCallback handles the reply.
     */
    final void loadProfile() {
        RequestServerApi.getInstance().requestGetProfile(ServerApiConst.API_MEMBER_GETMYPROFILE, new RevaluationProfileCallback(this));
    }

    /**
     * Photos 0 and 1 of the profile go into the two square slots; a slot without a photo keeps
     * its add icon.
     */
    final void displayPhotos() {
        // Slot edge in pixels, used as both width and height. It is 0 if the layout has not been
        // measured yet.
        final int size = mMainPhotoLayout.getWidth();
        // Corner radius in pixels that GlideUtils uses to round both photos.
        final int defaultRound = getResources().getDimensionPixelOffset(R.dimen.y30);
        ImageView[] photoViews = {mMainPhotoImage, mSubPhotoImage};
        RelativeLayout[] addViews = {mMainPhotoAddImage, mSubPhotoAddImage};
        // i = 0 fills the main views and i = 1 the sub views, matching photo index i. For example,
        // photos ["a", ""] loads "a" into slot 1 and leaves slot 2's add icon showing.
        for(int i = 0; i < 2; i++) {
            // The size test avoids reading past the end of the list when the profile has only one
            // photo.
            if(profile.photos != null && profile.photos.size() > i && !TextUtils.isEmpty(profile.photos.get(i))) {
                addViews[i].setVisibility(View.GONE);
                GlideUtils.displayImageFromUrl(Glide.with(this), profile.photos.get(i), photoViews[i], size, size, -1, -1, null, defaultRound);
            }
            else {
                addViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.activity_revaluation_photo_1, R.id.activity_revaluation_photo_2, R.id.activity_revaluation_photo_1_add, R.id.activity_revaluation_photo_2_add})
    public void onPhotoClick(View view) {
        // Either view of slot 1 gives 1; every other id in the annotation belongs to slot 2 and
        // gives 2.
        mPhotoType = (view.getId() == R.id.activity_revaluation_photo_1 || view.getId() == R.id.activity_revaluation_photo_1_add) ? 1 : 2;

        // List order fixes listIndex: 0 camera, 1 gallery, as read in onDialogBtnClick.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.photo_camera));
        list.add(getString(R.string.photo_gallery));

        // The chosen item comes back through onDialogBtnClick under the DIALOG_TYPE_SELECT_LIST
        // tag.
        showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), list);
    }

    /**
     * The progress dialog stays up through the point check and, when there are enough points,
     * through the apply request. A free revaluation (charmFreeYn "Y") needs no points.
     */
    @OnClick(R.id.activity_revaluation_button)
    public void onRevaluationButtonClick(View view) {
        // This activity is also the dialog's cancel listener, and onCancel does nothing.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        // A null profile skips the free test and takes the point check.
        if(profile != null && TextUtils.equals(profile.charmFreeYn, "Y")) {
            applyCharm();
        }
        else {
            RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new RevaluationPointCallback(this));
        }
    }

    /**
     * Reached directly for a free revaluation, or after the point check.
     * RevaluationPurchaseCallback handles the reply.
     */
    final void applyCharm() {
        RequestServerApi.getInstance().requestCharmApply(ServerApiConst.API_CHARM_APPLY, new RevaluationPurchaseCallback(this));
    }

    @OnClick(R.id.activity_revaluation_exit_button)
    public void onFinishClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera wrote into mImageUri, so data is not read here. Any result other than
        // RESULT_OK does nothing.
        if(requestCode == mCameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // The crop is fixed to a square (5:5 aspect ratio). Its result returns under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE to the branch below.
                CropImage.activity(mImageUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);
            }
        }
        else if(requestCode == mGalleryRequestCode) {
            // A cancelled gallery pick gives null data and nothing happens.
            if (data == null) return;
            // The picked item's URI goes through the same square crop as a camera photo.
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector).setAspectRatio(5, 5).start(this);
        }
        // 203: result of the crop screen
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data != null && resultCode == RESULT_OK) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                Bitmap bitmap = null;
                // Target edge for downsampling, taken from a dimension resource.
                // GetBitmapSampleImage reads the cropped file from the result URI.
                int photoSize = getResources().getDimensionPixelSize(R.dimen.y512);
                try {
                    // A decode failure leaves bitmap null, so no progress dialog opens and nothing
                    // is uploaded.
                    bitmap = ImageUtil.GetBitmapSampleImage(result.getUri().getPath(), photoSize, photoSize);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                if(bitmap != null) {
                    // The dialog opened here stays up until onBitmapToStringGenerated or the
                    // update callback closes it.
                    ProgressDialogUtility.showProgressDialog(this, this, "");
                    ArrayList<Bitmap> bitmapArray = new ArrayList<>();
                    bitmapArray.add(bitmap);
                    // No start call follows: the generator receives the list and this listener at
                    // construction, and its result reaches onBitmapToStringGenerated.
                    mBitmapGenerator = new BitmapToStringGenerater(bitmapArray, this);
                }
                // The temp file from the list choice is removed once a crop result arrives,
                // whether or not decoding worked.
                if(!TextUtils.isEmpty(mTempFilePath)) {
                    File file = new File(mTempFilePath);
                    if(file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings) {
        // 2 means the encoding worked; the callback of the update closes the progress dialog.
        if(status == 2 && encodedStrings != null && encodedStrings.size() > 0) {
            // Only the photo is set, so the update touches one slot. mPhotoType, set earlier by
            // onPhotoClick, picks slot 1 or 2, and the first encoded string is its image data.
            UpdateProfileElement update = new UpdateProfileElement();
            update.setPhoto(new PhotoElement(mPhotoType, encodedStrings.get(0)));
            RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, update, new RevaluationUpdateCallback(this));
        }
        else {
            // A failed or empty encoding ends here; the dialog is closed and nothing is sent.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    /**
     * Cancelling the progress dialog triggers nothing, and no request is cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Dialogs are told apart by the fragment tag they were shown with.
        if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // 99: an item of the list was chosen
            if(btnType == dialog.ITEM_CLICK) {
                // Each item click creates a new temp file in the app's external pictures
                // directory, named from "tmp_" plus the current milliseconds, a random part added
                // by createTempFile, and ".png".
                String timeStamp = "tmp_" + String.valueOf(System.currentTimeMillis());
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // createTempFile needs a prefix of at least three characters, which "tmp_"
                    // always has.
                    File image = File.createTempFile(timeStamp, ".png", storageDir);
                    mTempFilePath = image.getAbsolutePath();
                    // From API 24 a file URI placed in an intent is refused, so the FileProvider
                    // authority is used there. That authority must match the provider declared for
                    // the app.
                    mImageUri = (Build.VERSION.SDK_INT < 24) ? Uri.fromFile(image) : FileProvider.getUriForFile(this, "com.landetro.wowu.provider", image);
                } catch(IOException e) {
                    e.printStackTrace();
                    mImageUri = null;
                }

                // The camera choice needs the URI; without one, choosing the camera does nothing.
                if(position == 0 && mImageUri != null) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    // Grants the camera app write access to the content URI. SDK_INT > 23 is the
                    // same test as >= 24 above.
                    if (Build.VERSION.SDK_INT > 23) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, mCameraRequestCode);
                }
                else if(position == 1){
                    // The gallery choice does not use mImageUri; the picked item's URI comes back
                    // in the result data.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    startActivityForResult(intent, mGalleryRequestCode);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // Same sign-out as the other screens: database, files, preferences, then the intro.
            mDatabaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                // A failed delete is logged and the sign-out carries on.
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDatabaseManager.clearPreferenceData();
            // The task's screens are closed first, and the intro is then started from this
            // finishing activity.
            applicationFinish();
            startActivity(new Intent(this, IntroActivity.class));
        }

        // Dismissed for every tag and button, "photo_tip" included.
        dialog.dismiss();
    }

    public void sendViewRefreshBroadcast() {
        // Tells listening screens to reload profile data.
        Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROFILE);
        sendBroadcast(intent);
    }

    /**
     * Callers pass the new balance and grade, which receivers read from the "value" and
     * "userGrade" extras.
     */
    public void sendPointUpdateBroadcast(String point, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", point);
        intent.putExtra("userGrade", userGrade);
        sendBroadcast(intent);
    }

    /**
     * Each popup helper reports its buttons to onDialogBtnClick, which dispatches on the tag given
     * here.
     */
    public void showListPopup(String tag, String title, ArrayList<String> list) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", list, null, null);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Any button only dismisses this popup, because onDialogBtnClick dismisses every dialog and
     * has no branch for a photo-tip tag.
     */
    public void showPhotoTipPopup(String tag) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_PHOTO_TIP, "", "", "", -1, "", getString(R.string.ok));
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Its buttons only dismiss it, unless the tag is DIALOG_TYPE_SELECT_LIST or
     * DIALOG_TYPE_AUTH_ERROR_POPUP.
     */
    public void showTextPopup(String tag, String title, String body, String subBody, String negative, String positive) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, negative, positive);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }
}
