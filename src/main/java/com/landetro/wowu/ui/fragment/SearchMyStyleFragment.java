/*
 * Shows a two-column grid of profiles returned by a photo search, and drives the photo capture
 * that starts that search. Tapping the photo area opens a camera-or-gallery list dialog. The
 * chosen image is cropped to an oval, downsampled and shown, then converted by
 * BitmapToStringGenerater, whose callback sends the Base64 photo to the server with a progress
 * dialog showing. Any non-empty list cached by MainActivity is shown at start; otherwise a
 * tutorial image in the user's language is shown. The broadcast receiver is registered in onCreate
 * and must be unregistered in onDestroy.
 */
package com.landetro.wowu.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.network.element.DiscoverMyStyleElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.SearchMyStyleAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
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
import java.util.Locale;
import java.util.Random;

public class SearchMyStyleFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, IBitmapToStringGeneraterListener, DialogInterface.OnCancelListener
{
	/**
	 * ButterKnife fills these in onCreateView through SearchMyStyleFragment_ViewBinding, so they
	 * are null before that call.
	 */
	@BindView(R.id.frag_search_mystyle_photo_layout)                LinearLayout 		mPhotoLayout;
	@BindView(R.id.frag_search_mystyle_photo_input_layout)          RelativeLayout      mPhotoInputLayout;
	@BindView(R.id.frag_search_mystyle_photo_input_image)           ImageView           mCircleImage;
	@BindView(R.id.frag_search_mystyle_photo_input_person_image)    ImageView           mPersonImage;
	@BindView(R.id.frag_search_mystyle_recyclerview) 				RecyclerView 		mRecyclerView;
	@BindView(R.id.frag_search_mystyle_tutorial_image) 			    ImageView 		    mTutorialImage;
	@BindView(R.id.frag_search_mystyle_list_empty_layout) 			LinearLayout        mEmptyLayout;
	@BindView(R.id.frag_search_mystyle_list_empty_image) 			ImageView        	mEmptyImage;
	@BindView(R.id.frag_search_mystyle_list_empty_text) 			TextView 	        mEmptyText;

	private GridLayoutManager                   gridLayoutManager;
	SearchMyStyleAdapter                adapter;

	/**
	 * Read from the database in onCreate. It picks the silhouette icon, the tutorial image and the
	 * adapter's gender mode.
	 */
	private String                              genderType                          = "";

	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, so they must
	 * differ from each other and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
	 */
	private final int                           typeCamera                          = 0;
	private final int                           typePicker                          = 1;

	/**
	 * One of these is picked at random by showEmptyState each time the empty view is shown.
	 */
	private int[]                               emptyImageIds                       = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
	/**
	 * Returns an index for emptyImageIds. nextInt(5) gives 0 to 4, and the clamp keeps the result
	 * inside the array if its length differs from 5. With the five ids here, a draw of 3 passes
	 * both checks unchanged and selects the fourth image.
	 */
	private int                                 pickRandomEmptyIndex()
	{
		Random          random                  = new Random();
		int             rdx                     = random.nextInt(5);
		if(rdx < 0)
		{
			rdx                                 = 0;
		}
		else if(rdx > emptyImageIds.length - 1)
		{
			rdx                                 = emptyImageIds.length - 1;
		}
		return  rdx;
	}

	private DatabaseManager                     databaseManager;
	/**
	 * Absolute path of the temp file made when the user picks camera or gallery. It is deleted
	 * once a crop succeeds.
	 */
	private String                              photoFilePath                       = "";
	/**
	 * Last Base64 photo sent. It is kept so the clover dialog's right button can repeat the same
	 * request.
	 */
	private String                              photoBase64                         = "";
	private BitmapToStringGenerater             bitmapStringGenerater;
	/**
	 * File URI below API 24, FileProvider content URI from 24 up. It is handed to the camera as
	 * EXTRA_OUTPUT and later used as the crop source.
	 */
	private Uri                                 cameraImageUri;
	/**
	 * The view that receives the cropped bitmap. It is set in onClick before the picker dialog
	 * opens.
	 */
	private ImageView                           photoTargetImage;

	/**
	 * Current result list. It stays null unless MainActivity held a non-empty list in onCreate, or
	 * it is filled later.
	 */
	DiscoverMyStyleData.ResponseDiscoverMyStyle myStyleData                         = null;

	private int                                 pendingValue                        = -1;

	/**
	 * Receives ACTION_VIEW_REFRESH and ACTION_UPDATE once onCreate registers it. Because of that
	 * filter, it also gets the point update this fragment sends itself.
	 */
	private BroadcastReceiver                   updateReceiver                      = new SearchMyStyleRefreshReceiver(this);
	private Handler handler                                                         = new SearchMyStyleHandler(this);

	/**
	 * Flags the first entry whose userSeq matches as sendWowYn "Y". The adapter is redrawn only
	 * when a match was found. With no data loaded, it does nothing.
	 */
	void                                markWowSent(int userSeq)
	{
		if(myStyleData == null || myStyleData.list == null)
		{
			return;
		}
		boolean                                 isExist                             = false;
		for(int i = 0; i < myStyleData.list.size(); i++)
		{
			if(myStyleData.list.get(i).userSeq == userSeq)
			{
				isExist                         = true;
				myStyleData.list.get(i).sendWowYn = "Y";
				break;
			}
		}
		if(isExist)
		{
			adapter.notifyDataSetChanged();
		}
	}

	private void requestMyStyle(DiscoverMyStyleElement discoverMyStyleElement)
	{
		// The progress dialog is shown before the request, so the callback side is expected to
		// close it.
		ProgressDialogUtility.showProgressDialog(getContext(), this, "");
		RequestServerApi.getInstance().requestDiscoverMyStyle(ServerApiConst.API_DISCOVER_MYSTYLE, discoverMyStyleElement, new DiscoverMyStyleCallback(this));
	}

	/**
	 * Broadcasts a point and grade change under ACTION_UPDATE. Listeners, including this
	 * fragment's own receiver, read the "value" and "userGrade" extras.
	 */
	final void sendPointUpdate(String pointValue, String memberGrade)
	{
		Intent                                  intent                              = new Intent(WowUApplication.ACTION_UPDATE);
		intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
		intent.putExtra("value", pointValue);
		intent.putExtra("userGrade", memberGrade);
		getContext().sendBroadcast(intent);
	}

	/**
	 * Swaps the list and tutorial for the empty layout, with a randomly chosen image from
	 * emptyImageIds.
	 */
	final void showEmptyState()
	{
		mRecyclerView.setVisibility(View.GONE);
		mTutorialImage.setVisibility(View.GONE);
		mEmptyLayout.setVisibility(View.VISIBLE);
		int                                 randomIndex                         = pickRandomEmptyIndex();
		mEmptyImage.setBackgroundResource(emptyImageIds[randomIndex]);
		mEmptyText.setText(R.string.search_result_my_style_nothing);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		databaseManager                         = DatabaseManager.getSingleton(getContext());
		genderType                              = databaseManager.getUserGenderType();
		// The cached data is adopted only when it is non-null with a non-empty list, so an empty
		// cache still leads to the tutorial in onCreateView.
		if(((MainActivity)getActivity()).getMyStyleData() != null)
		{
			if(((MainActivity)getActivity()).getMyStyleData().list != null)
			{
				if(((MainActivity) getActivity()).getMyStyleData().list.size() > 0)
				{
					myStyleData             = ((MainActivity)getActivity()).getMyStyleData();
				}
			}
		}
		IntentFilter                        filter                              = new IntentFilter();
		filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
		filter.addAction(WowUApplication.ACTION_UPDATE);
		// Registered on the context, so onDestroy must unregister it or the receiver leaks.
		getContext().registerReceiver(updateReceiver,filter);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_search_mystyle, container, false);
		ButterKnife.bind(SearchMyStyleFragment.this, view);
		mRecyclerView.setHasFixedSize(true);
		gridLayoutManager                       = new GridLayoutManager(getContext(), 2);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		// The adapter is always built, but it is attached to the RecyclerView only when there is
		// data to show.
		adapter                                 = new SearchMyStyleAdapter(getContext(), this, genderType);
		// A man sees a female silhouette and anyone else sees a male one, so the icon hints at the
		// opposite gender.
		if(TextUtils.equals(genderType, WowUApplication.GENDER_MAN))
		{
			mPersonImage.setBackgroundResource(R.drawable.icon_silhouette_female_small_add);
		}
		else
		{
			mPersonImage.setBackgroundResource(R.drawable.icon_silhouette_male_small_add);
		}
		mPhotoLayout.setOnClickListener(SearchMyStyleFragment.this);
		if(Build.VERSION.SDK_INT >= 21)
		{
			// Lets the layout's outline clip its children, so the photo follows the layout's
			// shape. This needs API 21.
			mPhotoInputLayout.setClipToOutline(true);
		}
		// All three content views start hidden, and the branch below reveals either the tutorial
		// or the list.
		mRecyclerView.setVisibility(View.GONE);
		mTutorialImage.setVisibility(View.GONE);
		mEmptyLayout.setVisibility(View.GONE);
		DisplayMetrics                      metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int                                 tutorialWidth = metrics.widthPixels;
		// Scales the tutorial to the full screen width while keeping the y1352:y1125 ratio.
		// Multiplying before dividing keeps integer precision. For example, a width of 1080 px
		// with dimensions of 1352 and 1125 px gives 1080*1352/1125 = 1297 after integer division.
		int                                 tutorialHeight = (tutorialWidth * getResources().getDimensionPixelOffset(R.dimen.y1352)) / getResources().getDimensionPixelOffset(R.dimen.y1125);
		LinearLayout.LayoutParams param     = (LinearLayout.LayoutParams)mTutorialImage.getLayoutParams();
		param.height                        = tutorialHeight;
		mTutorialImage.setLayoutParams(param);
		if(myStyleData == null || myStyleData.list == null || myStyleData.list.size() < 1)
		{
			mTutorialImage.setVisibility(View.VISIBLE);
			String currentLanguage          = "";
			currentLanguage                 = Locale.getDefault().getLanguage();
			// Picks the tutorial image by gender and by the device language. Korean uses the
			// unsuffixed image, Japanese and Chinese have their own images, and every other
			// language falls back to English.
			if(TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN))
			{
				if(TextUtils.equals(currentLanguage, "ko"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_female);
				}
				else if(TextUtils.equals(currentLanguage, "ja"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_female_jp);
				}
				else if(TextUtils.equals(currentLanguage, "zh"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_female_cn);
				}
				else
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_female_en);
				}
			}
			else
			{
				if(TextUtils.equals(currentLanguage, "ko"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_male);
				}
				else if(TextUtils.equals(currentLanguage, "ja"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_male_jp);
				}
				else if(TextUtils.equals(currentLanguage, "zh"))
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_male_cn);
				}
				else
				{
					mTutorialImage.setBackgroundResource(R.drawable.image_my_style_info_male_en);
				}
			}
		}
		else
		{
			mRecyclerView.setVisibility(View.VISIBLE);
			adapter.setDataSet(myStyleData.list);
			mRecyclerView.setAdapter(adapter);
		}
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getContext().unregisterReceiver(updateReceiver);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		if(v == mPhotoLayout)
		{
			// Set before the dialog so the later crop result knows which view to fill.
			photoTargetImage                    = mCircleImage;
			// The order matters: onDialogBtnClick treats position 0 as camera and position 1 as
			// gallery.
			ArrayList<String>                   optionList = new ArrayList<>();
			optionList.add(getString(R.string.photo_camera));
			optionList.add(getString(R.string.photo_gallery));
			showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), optionList);
		}
		else if(v.getId() == R.id.frag_search_list_item_layout)
		{
			Object                          targetObj                = v.getTag();
			if(targetObj == null)
			{
				return;
			}
			// The item view's tag must hold the list index as a decimal string, or parseInt
			// throws.
			int                             index                    = Integer.parseInt(targetObj.toString());
			if(myStyleData == null || myStyleData.list == null)
			{
				return;
			}
			Intent                          intent                  = new Intent(getContext(), DatingDetailActivity.class);
			intent.putExtra("userSeq", myStyleData.list.get(index).userSeq);
			intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_MYSTYLE);
			intent.putExtra("photoUrl", myStyleData.list.get(index).photoUrl);
			startActivity(intent);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			// The camera wrote to cameraImageUri through EXTRA_OUTPUT, so data is not read here. A
			// cancelled capture wrote nothing, so there is nothing to crop.
			case typeCamera:
				if(resultCode != Activity.RESULT_OK)
				{
					break;
				}
				// Crops to an oval with a 5:5 (square) aspect, and passes this fragment so the
				// result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
				CropImage.activity(cameraImageUri)
						.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
						.setCropShape(CropImageView.CropShape.OVAL)
						.setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
						.setAspectRatio(5, 5)
						.start(getContext(), this);
				break;
			case typePicker:
				// The gallery result is read from data.getData(), so a missing intent ends
				// handling here.
				if(data == null)
				{
					return;
				}
				Uri                         tmpUri = data.getData();
				CropImage.activity(tmpUri)
						.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
						.setCropShape(CropImageView.CropShape.OVAL)
						.setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
						.setAspectRatio(5, 5)
						.start(getContext(), this);
				break;
			case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
				if(data == null)
				{
					return;
				}
				CropImageView.CropResult result = CropImage.getActivityResult(data);
				getActivity();
				if(resultCode == Activity.RESULT_OK)
				{
					Uri resultUri               = result.getUri();
					Bitmap                      bitmap = null;
					// The crop file is decoded with sampling toward a y170-pixel square, which
					// keeps the in-memory bitmap small.
					int                         size = getResources().getDimensionPixelSize(R.dimen.y170);
					try
					{
						bitmap                  = ImageUtil.GetBitmapSampleImage(resultUri.getPath(), size, size);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					if(bitmap != null)
					{
						photoTargetImage.setImageBitmap(bitmap);
						// A copy goes to the generator, and its result arrives in
						// onBitmapToStringGenerated.
						Bitmap                  tmpBitmap = Bitmap.createBitmap(bitmap);
						ArrayList<Bitmap>       imageFileArray = new ArrayList<Bitmap>();
						imageFileArray.add(tmpBitmap);
						bitmapStringGenerater   = new BitmapToStringGenerater(imageFileArray, SearchMyStyleFragment.this);
					}
					// Removes the temp file made in onDialogBtnClick. It runs after any successful
					// crop, whether or not decoding worked.
					if(!TextUtils.isEmpty(photoFilePath))
					{
						File                    deleteFile = new File(photoFilePath);
						if(deleteFile.exists())
						{
							deleteFile.delete();
						}
					}
				}
				break;
		}
	}

	@Override
	public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings)
	{
		// Only status 2 is handled. photoBase64 is kept so the "clover_use" dialog can
		// resend the same photo. An empty string shows a toast and sends nothing.
		if(status == 2)
		{
			if(encodedStrings != null)
			{
				if(encodedStrings.size() > 0)
				{
					// A single bitmap was queued, so only the first encoded string is used.
					photoBase64                 = encodedStrings.get(0);
					if(TextUtils.isEmpty(photoBase64))
					{
						Utility.showToast(getContext(), getString(R.string.my_style_photo_input), 0);
						return;
					}
					DiscoverMyStyleElement      element = new DiscoverMyStyleElement();
					element.setPhoto(photoBase64);
					requestMyStyle(element);
				}
			}
		}
	}

	public void showTextPopup(String tag, String title, String mainMessage, String subMessage, String leftButtonValue, String rightButtonValue, String extraValue)
	{
		CustomDialog                        dialog  = new CustomDialog();
		// The tag passed to show() decides which branch of onDialogBtnClick handles the button
		// press.
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, mainMessage, subMessage, -1, leftButtonValue, rightButtonValue);
		if(!TextUtils.isEmpty(extraValue))
		{
			// extraValue is attached under "position" only when it is non-empty.
			Bundle                          bundle = new Bundle();
			bundle.putString("position", extraValue);
			dialog.setSimpleData(bundle);
		}
		dialog.setBtnListener(SearchMyStyleFragment.this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	public void showListPopup(String tag, String title, ArrayList<String> optionList)
	{
		CustomDialog dialog                     = new CustomDialog();
		dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", optionList, null, null);
		dialog.setBtnListener(SearchMyStyleFragment.this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{

	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items)
	{
		// Each dialog is routed by the tag it was shown with.
		if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST))
		{
			if(btnType == dialog.ITEM_CLICK)
			{
				// A temp file is made for both choices, before the position is known. The
				// timestamp prefix, plus the suffix createTempFile adds, keeps names distinct.
				String uniqueId         = "tmp_" + String.valueOf(System.currentTimeMillis());
				File tmpFile            = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				File image              = null;
				try
				{
					image               = File.createTempFile(uniqueId, ".png", tmpFile);
					photoFilePath       = image.getAbsolutePath();
					if(android.os.Build.VERSION.SDK_INT < 24)
					{
						cameraImageUri      = Uri.fromFile(image);
					}
					else
					{
						cameraImageUri      = FileProvider.getUriForFile(getContext(), "com.landetro.wowu.provider", image);
					}
				}
				catch(IOException e)
				{
					e.printStackTrace();
					// Clearing the URI on failure blocks the camera branch, while the gallery
					// branch can still open.
					cameraImageUri      = null;
					photoFilePath       = "";
				}
				if(position == 0 && cameraImageUri != null)
				{
					Intent                  intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
					if(android.os.Build.VERSION.SDK_INT > 23)
					{
						// Lets the camera app write into the FileProvider URI.
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					}
					startActivityForResult(intent, typeCamera);
				}
				else if(position == 1)
				{
					Intent                  intent = new Intent(Intent.ACTION_PICK);
					intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
					if(android.os.Build.VERSION.SDK_INT > 23)
					{
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
					startActivityForResult(intent, typePicker);
				}
			}
		}
		else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_CLOVER_USE))
		{
			if(btnType == dialog.BTN_TYPE_RIGHT)
			{
				// Nothing has been encoded yet, so there is no photo to resend.
				if(TextUtils.isEmpty(photoBase64))
				{
					return;
				}
				DiscoverMyStyleElement      element = new DiscoverMyStyleElement();
				element.setPhoto(photoBase64);
				requestMyStyle(element);
			}
		}
		else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP))
		{
			// Local chat data, files and preferences are cleared before the app finishes and the
			// intro screen opens.
			databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
			try
			{
				FileUtils.deleteFileAll();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			databaseManager.clearPreferenceData();
			((MainActivity)getActivity()).applicationFinish();
			Intent          introIntent     = new Intent(getContext(), IntroActivity.class);
			startActivity(introIntent);
		}
		dialog.dismiss();
	}
}
