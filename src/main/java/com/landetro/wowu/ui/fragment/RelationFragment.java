/*
 * Runs a people-recommendation screen with three parts: a card deck of recommended users, a
 * horizontal list of users who liked back, and a search for users who look like a chosen photo.
 * onCreate copies any non-empty style-search result cached on MainActivity. onCreateView binds the
 * views, registers the update receiver, sizes images from the screen, and asks the server for
 * recommendations; network replies go to callback objects built with this fragment. The deck walks
 * relationList through currentIndex. The photo search runs from a list popup to the camera or
 * gallery, then crop, then base64 encoding, then a confirm popup, then the discover request.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.network.element.DiscoverMyStyleElement;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.RecommendTodayElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.adapter.ImageViewPagerAdapter;
import com.landetro.wowu.ui.adapter.RelationHorizontalListAdapter;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cropper.CropImage;
import com.landetro.wowu.ui.custom.cropper.CropImageView;
import com.landetro.wowu.ui.custom.horizontallistview.AbsHListView;
import com.landetro.wowu.ui.custom.horizontallistview.AdapterView;
import com.landetro.wowu.ui.custom.horizontallistview.HorizontalListView;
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

public class RelationFragment extends Fragment implements AdapterView.OnHorizontalListViewItemClickListener, AbsHListView.OnScrollListener, View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener, IBitmapToStringGeneraterListener
{
    /**
     * GOOD and BAD are the date statuses onRelationListButtonClick sends for the right and left
     * card buttons.
     */
    public static final String RECOMMENDTYPE_VIEW = "VIEW";
    public static final String RECOMMENDTYPE_GOOD = "GOOD";
    public static final String RECOMMENDTYPE_BAD = "BAD";

    /**
     * Values of similarType. "url" means a user picked from the horizontal list, sent as user seq
     * plus photo URL. "uri" means the user's own cropped photo, sent as base64.
     */
    public static final String TYPE_URI = "uri";
    public static final String TYPE_URL = "url";
    /**
     * Title bar views: setTitleClover writes the clover count here, and updateCoinCrown picks the
     * crown visibility and text background from the user grade.
     */
    @BindView(R.id.main_title_coin_crown)
    ImageView mTitleCoinCrown;
    @BindView(R.id.main_title_coin_text)
    TextView mTitleCoinText;
    @BindView(R.id.main_title_store_button)
    ImageView mTitleStoreButton;
    @BindView(R.id.main_title_text)
    TextView mTitle;

    /**
     * Shows goodList through horizontalAdapter. The adapter is given this fragment, and item image
     * clicks reach onClick with the item position stored in the view tag.
     */
    @BindView(R.id.frag_relation_horizontal_listview)
    HorizontalListView mHorizontalListView;

    // 관심친구 관련..
    @BindView(R.id.frag_relation_move_like_button_text)
    TextView mMoveLikeButtonText;

    @BindView(R.id.frag_relation_time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.frag_relation_time_text)
    TextView mTimeTextView;

    // 탐색관련..
    @BindView(R.id.frag_relation_search_tutorial)
    RelativeLayout mRelationSearchTutorial;
    @BindView(R.id.frag_relation_search_top_image)
    ImageView mRelationSearchTopImage;
    @BindView(R.id.frag_relation_search_cardview)
    CardView mCardView;
    /**
     * showNext hides this item, and it stays hidden while the next card is prepared after a short
     * delay.
     */
    @BindView(R.id.frag_relation_search_cardview_item)
    FrameLayout mCardViewItem;

    // 탐색
    @BindView(R.id.frag_relation_search_viewpager_layout)
    RelativeLayout mSearchCardViewPagerLayout;
    /**
     * onCreateView sets the pager height to the screen height minus the y360 dimension, so card
     * photos fill the remaining space.
     */
    @BindView(R.id.frag_relation_search_viewpager)
    ViewPager mSearchCardViewPager;
    @BindView(R.id.frag_relation_search_card_info)
    TextView mSearchCardInfo;
    @BindView(R.id.frag_relation_search_indicator)
    CircleIndicator mIndicator;
    /**
     * Stacked-card image under the current card; showSearchList picks its drawable or hides it
     * from how many cards are left.
     */
    @BindView(R.id.frag_relation_search_elevation_image)
    ImageView mSearchCardElevationImage;
    @BindView(R.id.frag_relation_search_card_info_nickname)
    TextView mSearchCardNickname;
    @BindView(R.id.frag_relation_search_card_info_age)
    TextView mSearchCardAge;

    // 유사탐색
    @BindView(R.id.frag_relation_search_similar_layout)
    LinearLayout mSimilarLayout;
    @BindView(R.id.frag_relation_search_add_button)
    ImageView mSearchAddButton;
    @BindView(R.id.frag_relation_search_1_image)
    ImageView mSearchResultImage_1;
    @BindView(R.id.frag_relation_search_1_image_similar)
    ImageView mSearchResultSimilarImage_1;
    @BindView(R.id.frag_relation_search_1_info_empty)
    ImageView mSearchResult_Empty_1;
    @BindView(R.id.frag_relation_search_1_info_layout)
    LinearLayout mSearchResultInfoLayout;
    @BindView(R.id.frag_relation_search_1_text_nickname)
    TextView mSearchResultNickname_1;
    @BindView(R.id.frag_relation_search_1_text_age)
    TextView mSearchResultAge_1;
    @BindView(R.id.frag_relation_search_1_info)
    TextView mSearchResultInfo_1;
    @BindView(R.id.frag_relation_search_layout_1)
    LinearLayout mSearchLayout_1;

    @BindView(R.id.frag_relation_search_2_image)
    ImageView mSearchResultImage_2;
    @BindView(R.id.frag_relation_search_2_image_similar)
    ImageView mSearchResultSimilarImage_2;
    @BindView(R.id.frag_relation_search_2_info_empty)
    ImageView mSearchResult_Empty_2;
    @BindView(R.id.frag_relation_search_2_info_layout)
    LinearLayout mSearchResultInfoLayout_2;
    @BindView(R.id.frag_relation_search_2_text_nickname)
    TextView mSearchResultNickname_2;
    @BindView(R.id.frag_relation_search_2_text_age)
    TextView mSearchResultAge_2;
    @BindView(R.id.frag_relation_search_2_info)
    TextView mSearchResultInfo_2;
    @BindView(R.id.frag_relation_search_layout_2)
    LinearLayout mSearchLayout_2;

    /**
     * Passed to requestRecommendToday2: RELATION when the screen opens or the move button asks
     * again, GOOD when showNext runs out of cards.
     */
    public final String REQUEST_TYPE_RELATION = "RELATION";
    public final String REQUEST_TYPE_GOOD = "GOOD";

    // 하단 친구목록 가로 리스트 관련..
    private RelationHorizontalListAdapter horizontalAdapter;
    private ImageViewPagerAdapter searchPagerAdapter;

    private final int typeRelation = 0;
    private final int typeGood = 1;

    DatabaseManager databaseManager;

    // 카드형태 친구 리스트
    ArrayList<RecommendTodayData.RelationListInfo> relationList;
    // 하단 가로형태 좋아요한사람 리스트
    ArrayList<RecommendTodayData.GoodListInfo> goodList;

    // 닮은친구 리스트(탐색에 쓰임)
    DiscoverMyStyleData.ResponseDiscoverMyStyle myStyleData;

    // 닮은친구 검색에 쓰이는 데이터
    Uri photoUri;
    /**
     * Base64 text of the cropped photo. While it is empty, the similar popup's right button sends
     * no request in the uri case.
     */
    String photoBase64 = "";
    String selectedPhotoUrl;
    /**
     * Stays -1 until onClick copies a liked user's seq from goodList.
     */
    int selectedUserSeq = -1;
    String similarType; // url, uri 둘중 하나.

    // 성별...
    private String gender = "";

    // 화면너비.
    private int screenWidth = -1;
    /**
     * At most one timer is kept: startCountDown cancels the previous one first, and onDestroyView
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    // 메인스레드 핸들러
    private Handler handler = new Handler();

    /**
     * -1 means no card is shown yet. showNext increments before reading, so its first call shows
     * index 0.
     */
    int currentIndex = -1;

    // 문자열변환..
    private BitmapToStringGenerater bitmapGenerator;
    /**
     * Absolute path of the temp file created for a camera or gallery pick; a successful crop
     * deletes that file.
     */
    private String tempImagePath = "";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RelationFragment()
    {

    }

    /**
     * Reads the gender for the empty-state artwork. It takes MainActivity's cached style data only
     * when that data has a non-empty list; otherwise myStyleData stays null and onCreateView shows
     * the empty state. The casts require the host activity to be MainActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        databaseManager = DatabaseManager.getSingleton(getContext());

        gender = databaseManager.getUserGenderType();

        if(((MainActivity)getActivity()).getMyStyleData() != null)
        {
            if(((MainActivity)getActivity()).getMyStyleData().list != null)
            {
                if(((MainActivity)getActivity()).getMyStyleData().list.size() > 0)
                {
                    myStyleData = ((MainActivity)getActivity()).getMyStyleData();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.frag_relation, container, false);

        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this, view);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WowUApplication.ACTION_UPDATE);
        intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);

        // Paired with the unregister in onDestroyView, so the receiver lives exactly as long as
        // this view.
        getContext().registerReceiver(updateReceiver, intentFilter);

        mTitle.setText(R.string.search_more_person);

        // Fills the clover count only if MainActivity already holds both a clover value and a
        // grade.
        refreshTitleClover();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;

        // 카드 이미지 사이즈.
        int cardImageHeight = outMetrics.heightPixels - getResources().getDimensionPixelOffset(R.dimen.y360);

        // 카드 이미지 세팅 작업.
        FrameLayout.LayoutParams mSearchCardViewPagerLayoutparams = (FrameLayout.LayoutParams)mSearchCardViewPager.getLayoutParams();
        mSearchCardViewPagerLayoutparams.height = cardImageHeight;
        mSearchCardViewPager.setLayoutParams(mSearchCardViewPagerLayoutparams);

        // 결과 이미지 사이즈 재설정.
        int resultSize = screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.x292);
        resultSize = resultSize / 2;

        FrameLayout.LayoutParams mSearchResultImage_1_LayoutParams = (FrameLayout.LayoutParams)mSearchResultImage_1.getLayoutParams();
        mSearchResultImage_1_LayoutParams.height = resultSize;
        mSearchResultImage_1.setLayoutParams(mSearchResultImage_1_LayoutParams);

        FrameLayout.LayoutParams mSearchResultImage_2_LayoutParams = (FrameLayout.LayoutParams)mSearchResultImage_2.getLayoutParams();
        mSearchResultImage_2_LayoutParams.height = resultSize;
        mSearchResultImage_2.setLayoutParams(mSearchResultImage_2_LayoutParams);

        // 가로 리스트 세팅작업.
        mHorizontalListView.setOnScrollListener(this);
        mHorizontalListView.setHeaderDividersEnabled(true);
        mHorizontalListView.setFooterDividersEnabled(true);
        mHorizontalListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mHorizontalListView.setOnItemClickListener(this);

        horizontalAdapter = new RelationHorizontalListAdapter(getContext(), this);
        mHorizontalListView.setAdapter(horizontalAdapter);

        // No cached style result, so placeholders and the gender-based tutorial image are shown
        // until a search succeeds.
        if(myStyleData == null || myStyleData.list == null || myStyleData.list.isEmpty())
        {
            showEmptyState();
        }

        // Animates layout changes in these containers, such as visibility flips, over 300 ms and
        // 400 ms.
        setLayoutTransitionDuration(mSearchCardViewPagerLayout, 300);
        setLayoutTransitionDuration(mCardView, 400);

        // First load of the card deck and the liked list for this view.
        requestRecommendToday2(REQUEST_TYPE_RELATION);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Must match the register in onCreateView; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getContext().unregisterReceiver(updateReceiver);

        // Stops the countdown so it does not keep running after the views are gone.
        removeTimer();
    }

    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * onCreateView registers it.
     */
    private BroadcastReceiver updateReceiver = new RelationUpdateReceiver(this);

    /**
     * Handles three request codes. Camera (0) and gallery (1) both hand an image to the cropper.
     * The crop result is sampled to a bitmap and passed to the base64 encoder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Uri imageUri = null;

        switch(requestCode)
        {
            // 크롭 결과
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                // Returns without a result or cleanup, so the temp file is kept in this case.
                if(data == null)
                {
                    return;
                }

                CropImageView.CropResult result = CropImage.getActivityResult(data);

                if(resultCode == getActivity().RESULT_OK)
                {
                    Bitmap bitmap = null;

                    // Both sides of the sampled bitmap are bounded by the y170 dimension.
                    int photoSize = getResources().getDimensionPixelSize(R.dimen.y170);

                    try
                    {
                        // Any decoding failure leaves bitmap null, so no encoding starts; the temp
                        // file below is still deleted.
                        bitmap = ImageUtil.GetBitmapSampleImage(result.getUri().getPath(), photoSize, photoSize);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    if(bitmap != null)
                    {
                        // Kept so onBitmapToStringGenerated can show this cropped image in the
                        // confirm popup.
                        photoUri = result.getUri();

                        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                        bitmapArrayList.add(bitmap);

                        // The fragment is passed as listener, so the encoded string arrives in
                        // onBitmapToStringGenerated.
                        bitmapGenerator = new BitmapToStringGenerater(bitmapArrayList, this);
                    }

                    // Runs only after a successful crop, whether or not decoding worked.
                    if(!TextUtils.isEmpty(tempImagePath))
                    {
                        File tempImageFile = new File(tempImagePath);

                        if(tempImageFile.exists())
                        {
                            tempImageFile.delete();
                        }
                    }

                }

                return;
            // 앨범
            case 1:

                // Gallery result: only a null Intent stops it here, and the picked content URI
                // goes straight to the cropper.
                if(data == null)
                {
                    return;
                }

                imageUri = data.getData();

                // crop image.
                CropImage
                        .activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
                        .setAspectRatio(5, 5)
                        .start(getContext(), this);

                return;
            // 카메라
            case 0:

                // The camera writes into the URI given through EXTRA_OUTPUT, so the result Intent
                // is not read; photoUri must still hold the temp-file URI set before launch.
                if(resultCode != getActivity().RESULT_OK)
                {
                    return;
                }

                // 이후에 이미지 크롭 어플리케이션을 호출하게 됩니다.

                CropImage
                        .activity(photoUri)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setCropMenuCropButtonIcon(R.drawable.crop_image_menu_confirm_selector)
                        .setAspectRatio(5, 5)
                        .start(getContext(), this);

                return;
        }
    }

    /**
     * Passed as the cancel listener of the progress dialog in requestDiscoverMyStyle2; cancelling
     * does nothing extra.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {

    }

    @Override
    public void onClick(View view)
    {
        // Handles taps on horizontal-list images. The tag holds the item position as text, and
        // goodList must be non-null when a tag is present.
        if(view.getId() == R.id.frag_progress_horizontal_list_image)
        {
            Object value = view.getTag();

            if(value != null)
            {
                int pos = Integer.parseInt(value.toString());

                if(goodList.size() > pos)
                {
                    // Switches the search source to the tapped user's photo and drops any earlier
                    // picked photo URI.
                    similarType = TYPE_URL;
                    selectedUserSeq = goodList.get(pos).userSeq;
                    selectedPhotoUrl = goodList.get(pos).mainPhotoUrl;

                    photoUri = null;

                    showSimilarSearchPopup(TYPE_URL, selectedPhotoUrl);
                }
            }
        }
    }

    /**
     * Routes by dialog tag, the same tag given to show(). Every branch falls through to dismiss at
     * the end, including unmatched tags and other button types.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items)
    {
        if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST))
        {
            // 리스트 항목 선택
            if(btnType == dialog.ITEM_CLICK)
            {
                Intent intent = null;

                // File.createTempFile adds generated characters between this prefix and the ".png"
                // suffix, so each pick gets its own file.
                String tempFileName = "tmp_" + String.valueOf(System.currentTimeMillis());
                File tempPhotoDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try
                {
                    // Creates a fresh temp file in the app's own pictures directory for each pick.
                    File tempFile = File.createTempFile(tempFileName, ".png", tempPhotoDir);

                    tempImagePath = tempFile.getAbsolutePath();

                    // 7.0 이상에서는 FileProvider를 통해서 file에 접근해서 사용하도록 변경
                    if(Build.VERSION.SDK_INT < 24)
                    {
                        photoUri = Uri.fromFile(tempFile);
                    }
                    else
                    {
                        photoUri = FileProvider.getUriForFile(getContext(), "com.landetro.wowu.provider", tempFile);
                    }
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                    // With no URI the camera choice is skipped, but the gallery choice below still
                    // launches.
                    photoUri = null;
                }

                // Position 0 is the camera and 1 is the gallery, in the order onViewClick adds
                // them to the list.
                if(position == 0 && photoUri != null)
                {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    if(Build.VERSION.SDK_INT > 23)
                    {
                        // The camera app must be allowed to write the captured image into the
                        // content URI.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    startActivityForResult(intent, 0);
                }
                else if(position == 1)
                {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/image");

                    if(Build.VERSION.SDK_INT > 23)
                    {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    startActivityForResult(intent, 1);
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SIMILAR))
        {
            if(btnType == dialog.BTN_TYPE_RIGHT)
            {
                DiscoverMyStyleElement element;

                // A list user is searched by seq and photo URL, while the user's own photo is sent
                // as base64 and only when encoding produced text.
                if(TextUtils.equals(similarType, TYPE_URL))
                {
                    element = new DiscoverMyStyleElement();

                    element.setUserSeq(selectedUserSeq);
                    element.setPhotoUrl(selectedPhotoUrl);

                    requestDiscoverMyStyle2(element);
                }
                else
                {
                    if(!TextUtils.isEmpty(photoBase64))
                    {
                        element = new DiscoverMyStyleElement();

                        element.setPhoto(photoBase64);

                        requestDiscoverMyStyle2(element);
                    }
                }
            }
        }
        else if(TextUtils.equals(dialog.getTag(), "selfie"))
        {
            if(btnType == dialog.BTN_TYPE_RIGHT)
            {
                Intent intent = new Intent(getContext(), PhotoInputActivity.class);

                startActivity(intent);
            }
        }
        else if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP))
        {
            // Auth error: clears the chat scroll table, stored files and preferences, ends the app
            // through MainActivity, then opens IntroActivity. A failed file delete is only logged,
            // and the remaining steps still run.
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

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }

        dialog.dismiss();
    }

    @Override
    public void onHorizontalListViewItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Only the store button is bound here, so any other view leaves intent null and nothing
     * starts.
     */
    @OnClick(R.id.main_title_store_button)
    public void onTitleClick(View v)
    {
        Intent intent = null;

        if(v == mTitleStoreButton)
        {
            intent = new Intent(getContext(), StoreActivity.class);
        }

        if(intent != null)
        {
            startActivity(intent);
        }
    }

    /**
     * Result slot 1 needs at least one style result and slot 2 needs at least two; both checks
     * read myStyleData.list without a null test.
     */
    @OnClick({R.id.frag_relation_move_like_button, R.id.frag_relation_search_tutorial, R.id.frag_relation_search_add_button, R.id.frag_relation_search_layout_1, R.id.frag_relation_search_layout_2})
    public void onViewClick(View view)
    {
        Intent intent = null;

        if(view == mSearchAddButton)
        {
            ArrayList<String> itemList = new ArrayList<>();
            itemList.add(getString(R.string.photo_camera));
            itemList.add(getString(R.string.photo_gallery));

            showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.edit_photo), itemList);
        }
        else if(view == mSearchLayout_1)
        {
            // 결과화면.1
            if(myStyleData != null && myStyleData.list.size() > 0)
            {
                intent = new Intent(getContext(), DatingDetailActivity.class);
                intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_MYSTYLE);
                intent.putExtra("userSeq", myStyleData.list.get(0).userSeq);
                intent.putExtra("photoUrl", myStyleData.list.get(0).photoUrl);

                startActivity(intent);
            }
        }
        else if(view == mSearchLayout_2)
        {
            // 결과화면.2
            if(myStyleData != null && myStyleData.list.size() > 1)
            {
                intent = new Intent(getContext(), DatingDetailActivity.class);
                intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_MYSTYLE);
                intent.putExtra("userSeq", myStyleData.list.get(1).userSeq);
                intent.putExtra("photoUrl", myStyleData.list.get(1).photoUrl);

                startActivity(intent);
            }
        }
        else if(view.getId() == R.id.frag_relation_move_like_button)
        {
            // The favorite-list label switches to menu 2; the remaining-time label does nothing;
            // any other label requests a fresh deck.
            if(TextUtils.equals(mMoveLikeButtonText.getText(), getString(R.string.favorite_member_list)))
            {
                // 관심친구 리스트로 이동
                ((MainActivity)getActivity()).menuChange(2, 0);
            }
            else
            {
                // 남은 시간이 남아있을때는 아무것도 하지 않음
                if(!TextUtils.equals(mMoveLikeButtonText.getText(), getString(R.string.next_relation_remain_time)))
                {
                    requestRecommendToday2(REQUEST_TYPE_RELATION);
                }
            }
        }
        else if(view == mRelationSearchTutorial)
        {
            mRelationSearchTutorial.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.frag_relation_search_button_left, R.id.frag_relation_search_button_right})
    public void onRelationListButtonClick(View view)
    {
        // Both buttons send the current card's user seq; left sends BAD and right sends GOOD.
        // currentIndex must point inside relationList.
        MatchUpdateElement element;

        String status;

        if(view.getId() == R.id.frag_relation_search_button_left)
        {
            status = RECOMMENDTYPE_BAD;

            element = new MatchUpdateElement();
            element.setUserSeq(relationList.get(currentIndex).userSeq);
        }
        else
        {
            status = RECOMMENDTYPE_GOOD;

            element = new MatchUpdateElement();
            element.setUserSeq(relationList.get(currentIndex).userSeq);
        }

        element.setDateStatus(status);

        // The callback gets the element, so the reply can be matched to the user and status sent.
        requestMatchUpdate3(element);
    }

    // 빈리스트 안내 화면
    final void showEmptyState()
    {
        // 결과 이미지 사이즈 재설정.
        int resultSize = screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.x292);
        resultSize = resultSize / 2;

        GlideUtils.displayImageFromResource(Glide.with(getContext()), R.drawable.image_recommend_find_user_tumb, mSearchResultImage_1, resultSize, resultSize, getResources().getDimensionPixelOffset(R.dimen.y30));
        GlideUtils.displayImageFromResource(Glide.with(getContext()), R.drawable.image_recommend_find_user_tumb, mSearchResultImage_2, resultSize, resultSize, getResources().getDimensionPixelOffset(R.dimen.y30));

        mSearchResultSimilarImage_1.setVisibility(View.GONE);
        mSearchResultSimilarImage_2.setVisibility(View.GONE);
        mSearchResultInfoLayout.setVisibility(View.GONE);
        mSearchResultInfoLayout_2.setVisibility(View.GONE);

        mSearchResult_Empty_1.setVisibility(View.VISIBLE);
        mSearchResult_Empty_2.setVisibility(View.VISIBLE);

        int topImageResource = 0;

        // Only the woman gender value picks the female image; any other value, including an empty
        // one, picks the male image.
        if(TextUtils.equals(gender, WowUApplication.GENDER_WOMAN))
        {
            topImageResource = R.drawable.image_search_tutorial_my_style_female;
        }
        else
        {
            topImageResource = R.drawable.image_search_tutorial_my_style_male;
        }

        mRelationSearchTopImage.setBackgroundResource(topImageResource);
    }

    // 리스트의 타이머 보여주기.
    void startCountDown(int time)
    {
        // Cancels any running timer first, so only one countdown exists at a time.
        removeTimer();

        // The timer is built with this fragment and a 1000 ms tick interval argument.
        countDownTimer = new RelationCountdownTimer(this, time, 1000L).start();
    }

    //Layout 변경시 animation 적용
    private void setLayoutTransitionDuration(ViewGroup view, long duration)
    {
        // A new LayoutTransition replaces any transition already set on the view.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        view.setLayoutTransition(layoutTransition);
    }

    // 닮은친구 검색시도...(유저시퀀스 및 사진 base64string 집어넣기)
    private void requestDiscoverMyStyle2(DiscoverMyStyleElement discoverMyStyleElement)
    {
        // Shows the progress dialog with this fragment as its cancel listener before the request
        // goes out.
        ProgressDialogUtility.showProgressDialog(getContext(), this, "");

        RequestServerApi.getInstance().requestDiscoverMyStyle(ServerApiConst.API_DISCOVER_MYSTYLE, discoverMyStyleElement, new MyStyleCallback(this));
    }

    // 좋아요/싫어요 결과 전송
    private void requestMatchUpdate3(MatchUpdateElement matchUpdateElement)
    {
        RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, matchUpdateElement, new RelationMatchUpdateCallback(this, matchUpdateElement));
    }

    void requestRecommendToday2(final String type)
    {
        RecommendTodayElement recommendTodayElement = new RecommendTodayElement(type);

        // The callback gets the element, so it can tell a RELATION load from a GOOD load.
        RequestServerApi.getInstance().requestRecommendToday(ServerApiConst.API_RECOMMEND_TODAY, recommendTodayElement, new RecommendTodayCallback(this, recommendTodayElement));
    }

    /**
     * Safe to call repeatedly: it cancels and clears only when a timer exists.
     */
    public void removeTimer()
    {
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // clover 수정
    public void setTitleClover(String clover, String userGrade)
    {
        // 메인 저장소에 저장.
        ((MainActivity)getActivity()).setCloverInfo(clover, userGrade);

        if(TextUtils.isEmpty(clover))
        {
            clover = "0";
        }

        mTitleCoinText.setText(clover);

        // 회원등급에 따른 크라운 표시.
        updateCoinCrown(userGrade);
    }

    /**
     * The tag given here becomes the dialog tag that onDialogBtnClick checks.
     */
    public void showListPopup(String tag, String title, ArrayList<String> list)
    {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_LIST, title, "", "", list, null, null);
        customDialog.setBtnListener(this);

        customDialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * Advances the deck. For example, with 3 cards and currentIndex 1, the index becomes 2 and
     * card 2 is shown after 280 ms; on the next call it becomes 3, which is out of range, so a
     * GOOD load is requested.
     */
    public void showNext()
    {
        mCardViewItem.setVisibility(View.INVISIBLE);

        currentIndex++;

        if(relationList.size() > currentIndex)
        {
            handler.postDelayed(new ShowSearchListTask(this), 280);
        }
        else
        {
            // 현재 보여줄 리스트가 없으므로 다음 리스트 요청
            requestRecommendToday2(REQUEST_TYPE_GOOD);
        }

    }

    /**
     * Only the exact string "20" shows the crown and its background; any other value, including
     * null, hides it.
     */
    private void updateCoinCrown(String userGrade)
    {
        if(TextUtils.equals(userGrade, "20"))
        {
            mTitleCoinCrown.setVisibility(View.VISIBLE);
            mTitleCoinText.setBackgroundResource(R.drawable.solid_fdc40a_corners_50);
        }
        else
        {
            mTitleCoinCrown.setVisibility(View.GONE);
            mTitleCoinText.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
        }
    }

    /**
     * Fills the card for relationList[currentIndex]. The info line joins the job, then the state
     * or else the city, then the height with the cm string. For example, job "A", no state, city
     * "B" and height 170 give "A | B | 170" followed by that string.
     */
    public void showSearchList()
    {
        mSearchCardNickname.setText(relationList.get(currentIndex).nickname);
        mSearchCardAge.setText(", " + relationList.get(currentIndex).age);

        int cardWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.x100);

        // A new adapter is built for each card, with its width set to the screen width minus the
        // x100 dimension.
        searchPagerAdapter = new ImageViewPagerAdapter(Glide.with(this), cardWidth);
        searchPagerAdapter.setDataSet(relationList.get(currentIndex).photos);

        mSearchCardViewPager.setAdapter(searchPagerAdapter);

        String info = "";

        if(!TextUtils.isEmpty(relationList.get(currentIndex).job))
        {
            info = relationList.get(currentIndex).job;
        }

        // 내가사는 지역 정보가 있는경우
        if(!TextUtils.isEmpty(relationList.get(currentIndex).state))
        {
            // info가 존재하지 않으면 state만 추가..
            if(TextUtils.isEmpty(info))
            {
                info = relationList.get(currentIndex).state;
            }
            else
            {
                info = info + " | " + relationList.get(currentIndex).state;
            }
        }
        else if(!TextUtils.isEmpty(relationList.get(currentIndex).city))
        {
            if(TextUtils.isEmpty(info))
            {
                info = relationList.get(currentIndex).city;
            }
            else
            {
                info = info + " | " + relationList.get(currentIndex).city;
            }
        }

        if(TextUtils.isEmpty(info))
        {
            info = relationList.get(currentIndex).height + getString(R.string.cm);
        }
        else
        {
            info = info + " | " + relationList.get(currentIndex).height + getString(R.string.cm);
        }

        mSearchCardInfo.setText(info);

        // The indicator is rebound after the pager gets its new adapter, so it counts the new
        // photos.
        mIndicator.setViewPager(mSearchCardViewPager, getResources().getDimensionPixelSize(R.dimen.y20), getResources().getDimensionPixelSize(R.dimen.y25), R.drawable.oval_solid_ffffff_, R.drawable.oval_solid_80c6f5);

        // 탑이미지 들어가야될경우
        if(relationList.size() - 2 <= currentIndex)
        {
            // Picks the stacked-card image under the current card from how many cards are left.
            // For example, with 5 cards, indexes 0 to 2 show card_3, index 3 (size - 2) shows
            // card_2, and index 4 hides it. The card_2 branch also makes the image visible.
            if(relationList.size() - 2 == currentIndex)
            {
                mSearchCardElevationImage.setVisibility(View.VISIBLE);
                mSearchCardElevationImage.setBackgroundResource(R.drawable.image_recommend_find_user_card_2);
            }
            else
            {
                mSearchCardElevationImage.setVisibility(View.GONE);
            }
        }
        else
        {
            mSearchCardElevationImage.setVisibility(View.VISIBLE);
            mSearchCardElevationImage.setBackgroundResource(R.drawable.image_recommend_find_user_card_3);
        }

    }

    /**
     * Both values must be non-empty, or the title keeps whatever it already shows.
     */
    private void refreshTitleClover()
    {
        if(!TextUtils.isEmpty(((MainActivity)getActivity()).mClover) && !TextUtils.isEmpty(((MainActivity)getActivity()).mUserGrade))
        {
            setTitleClover(((MainActivity)getActivity()).mClover, ((MainActivity)getActivity()).mUserGrade);
        }
    }

    // 닮은 친구 표시해주기
    final void showSimilarSearchResults(String type, String photo)
    {
        int resultSize = screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.x292);
        resultSize = resultSize / 2;

        if(myStyleData != null && myStyleData.list != null && myStyleData.list.size() > 0)
        {
            // 리스트 데이터에 대한 처리
            for(int i = 0; i < myStyleData.list.size(); i++)
            {
                ImageView mSearchResultImage, mSearchResultSimilar;
                TextView mSearchResultNickname, mSearchResultAge, mSearchResultInfo;

                if(i == 0)
                {
                    mSearchResultImage = mSearchResultImage_1;
                    mSearchResultSimilar = mSearchResultSimilarImage_1;
                    mSearchResultNickname = mSearchResultNickname_1;
                    mSearchResultAge = mSearchResultAge_1;
                    mSearchResultInfo = mSearchResultInfo_1;
                }
                else
                {
                    mSearchResultImage = mSearchResultImage_2;
                    mSearchResultSimilar = mSearchResultSimilarImage_2;
                    mSearchResultNickname = mSearchResultNickname_2;
                    mSearchResultAge = mSearchResultAge_2;
                    mSearchResultInfo = mSearchResultInfo_2;
                }

                // 결과 회원 사진 표시
                GlideUtils.displayImageFromUrl(Glide.with(getContext()), myStyleData.list.get(i).photoUrl, mSearchResultImage, resultSize, resultSize, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));

                int topSize = getResources().getDimensionPixelSize(R.dimen.y82);

                // A list user's photo URL is drawn round at the y82 size; the user's own photo is
                // parsed as a URI and drawn at y324.
                if(TextUtils.equals(type, TYPE_URL))
                {
                    GlideUtils.displayRoundImageFromUrl(Glide.with(this), photo, mSearchResultSimilar, topSize, -1, -1);
                }
                else
                {
                    // 선택한 사진표시
                    topSize = getResources().getDimensionPixelSize(R.dimen.y324);

                    GlideUtils.displayRoundImageFromUri(Glide.with(this), Uri.parse(photo), mSearchResultSimilar, topSize, -1, -1, null);
                }

                mSearchResultNickname.setText(myStyleData.list.get(i).nickname);
                mSearchResultAge.setText(", " + myStyleData.list.get(i).age);

                String info = "";

                if(!TextUtils.isEmpty(myStyleData.list.get(i).job))
                {
                    info = myStyleData.list.get(i).job;
                }

                String area = "";

                // State is preferred over city. With a job the line is "job | area", and without
                // one it is just the area. For example, no job and city "C" give "C".
                if(!TextUtils.isEmpty(myStyleData.list.get(i).state))
                {
                    area = myStyleData.list.get(i).state;
                }
                else if(!TextUtils.isEmpty(myStyleData.list.get(i).city))
                {
                    area = myStyleData.list.get(i).city;
                }

                if(!TextUtils.isEmpty(info) && !TextUtils.isEmpty(area))
                {
                    info = info + " | " + area;
                }
                else if(TextUtils.isEmpty(info))
                {
                    info = area;
                }

                mSearchResultInfo.setText(info);
            }

            // With a single result, slot 2 goes back to the placeholder and its info is hidden.
            if(myStyleData.list.size() < 2){ // 항목이 1개인경우..
                GlideUtils.displayImageFromResource(Glide.with(getContext()), R.drawable.image_recommend_find_user_tumb, mSearchResultImage_2, resultSize, resultSize, getResources().getDimensionPixelOffset(R.dimen.y30));

                mSearchResultSimilarImage_1.setVisibility(View.VISIBLE);
                mSearchResultInfoLayout.setVisibility(View.VISIBLE);
                mSearchResult_Empty_1.setVisibility(View.GONE);
                mSearchResultSimilarImage_2.setVisibility(View.GONE);
                mSearchResultInfoLayout_2.setVisibility(View.GONE);
                mSearchResult_Empty_2.setVisibility(View.VISIBLE);
            } else {
                mSearchResultSimilarImage_1.setVisibility(View.VISIBLE);
                mSearchResultSimilarImage_2.setVisibility(View.VISIBLE);
                mSearchResultInfoLayout.setVisibility(View.VISIBLE);
                mSearchResultInfoLayout_2.setVisibility(View.VISIBLE);
                mSearchResult_Empty_1.setVisibility(View.GONE);
                mSearchResult_Empty_2.setVisibility(View.GONE);
            }
        }
        else
        {
            showEmptyState();
        }
    }

    public void showSimilarSearchPopup(String type, String url)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_OVAL_IMAGE_TEXT, "", getString(R.string.similar_search_noti), getString(R.string.clover_15_used), -1, "", "");

        // The type and photo bundle is attached only for a non-empty URL. The DIALOG_TYPE_SIMILAR
        // tag routes the right button to the discover request in onDialogBtnClick.
        if(!TextUtils.isEmpty(url))
        {
            Bundle bundle = new Bundle();

            bundle.putString("type", type);
            bundle.putString("photoUrl", url);

            dialog.setSimpleData(bundle);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_SIMILAR);
    }

    public void showTextPopup(String tag, String title, String body, String subBody, String leftText, String rightText, String type)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, leftText, rightText);

        // The type bundle is attached only when type is non-empty; the tag decides which branch of
        // onDialogBtnClick handles the buttons.
        if(!TextUtils.isEmpty(type))
        {
            Bundle bundle = new Bundle();

            bundle.putString("type", type);

            dialog.setSimpleData(bundle);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    final void sendLikeFavorite()
    {
        RequestServerApi.getInstance().requestLikeFavoriteSend(ServerApiConst.API_LIKE_FAVORITE_SEND, new LikeFavoriteSendCallback(this));
    }

    // 좋아요 한사람 리스트 갱신하기..
    final void refreshHorizontalList()
    {
        // Hands the adapter the current goodList reference and redraws the list.
        horizontalAdapter.setDataSet(goodList);
        horizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings)
    {
        // Only status 2 is handled; other statuses leave photoBase64 and the popup unchanged.
        if(status == 2)
        {
            // Only the first encoded string is used, because a single bitmap was queued. An empty
            // string shows a toast asking for a photo instead of the popup. photoUri is set before
            // encoding starts.
            if(encodedStrings != null && encodedStrings.size() > 0)
            {
                photoBase64 = encodedStrings.get(0);

                if(!TextUtils.isEmpty(photoBase64))
                {
                    similarType = TYPE_URI;

                    showSimilarSearchPopup(TYPE_URI, photoUri.toString());
                }
                else
                {
                    Utility.showToast(getContext(), getString(R.string.my_style_photo_input), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
