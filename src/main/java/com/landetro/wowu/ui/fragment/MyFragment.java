/*
 * Shows a member profile screen inside MainActivity: a header with a clover count and grade badge,
 * a photo, basic info, keyword chips and a list of profile rows. onCreate reads the gender and
 * registers a broadcast receiver. onCreateView binds views with ButterKnife, shows gender
 * placeholders and calls requestProfile, whose callback object is given this fragment. showProfile
 * then fills every view from the myProfile field, turning coded values into labels through [code,
 * label] tables from Utility. Header state is shared with MainActivity through its mClover and
 * mUserGrade fields and setCloverInfo, and an auth-error dialog sends the user back to
 * IntroActivity after wiping local data.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.landetro.wowu.ui.activity.EditProfileActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.MyProfileDetailActivity;
import com.landetro.wowu.ui.activity.SettingActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyFragment extends Fragment implements ICustomDialogBtnListener {
    /**
     * Codes are compared as strings with TextUtils.equals; updateTitleCoinStyle checks the grade
     * it is given against CHARM_PROGRESS_COMPLETE.
     */
    public final String CHARM_PROGRESS_INIT = "00";            // 매력지표 초기화
    public final String CHARM_PROGRESS_EVALUATION = "10";      // 매력지표 평가중
    public final String CHARM_PROGRESS_COMPLETE = "20";        // 매력지표 완료

    public final String CHARM_GRADE_BRONZE = "1";              // 브론즈
    public final String CHARM_GRADE_SILVER = "2";              // 실버
    public final String CHARM_GRADE_GOLD = "3";                // 골드
    public final String CHARM_GRADE_DIAMOND = "4";             // 다이아몬드

    @BindView(R.id.main_title_text)
    TextView mTitle;

    @BindView(R.id.main_title_setting_layout)
    ImageView mSettingButton;

    @BindView(R.id.main_title_store_button)
    ImageView mTitleStoreButton;

    @BindView(R.id.main_title_coin_crown)
    ImageView mTitleCoinCrown;

    @BindView(R.id.main_title_coin_text)
    TextView mTitleCoinText;

    @BindView(R.id.frag_my_scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.frag_my_interest_gridview)
    CustomKeywordFixedGridLayout mGridView;

    @BindView(R.id.frag_my_ideal_date_gridview)
    CustomKeywordFixedGridLayout mIdealDateGridView;

    @BindView(R.id.frag_my_background_image)
    ImageView mBackgroundImage;

    @BindView(R.id.frag_my_image_circle)
    ImageView mCircleImage;

    @BindView(R.id.frag_my_profile_layout)
    LinearLayout mProfileListLayout;

    @BindView(R.id.frag_my_name)
    TextView mNickname;

    @BindView(R.id.frag_my_info)
    TextView mInfoText;

    @BindView(R.id.frag_my_greeting_text)
    TextView mGreetingText;

    @BindView(R.id.frag_my_about_my_match_text)
    TextView mAboutMyMatchText;

    @BindView(R.id.frag_my_edit_button)
    RelativeLayout mEditButton;

    /**
     * Singleton obtained in onCreate and used again by onDialogBtnClick to clear stored data.
     */
    private DatabaseManager databaseManager;

    /**
     * Read once in onCreate. Any value other than GENDER_WOMAN, including this empty default,
     * selects the male silhouette placeholder.
     */
    private String userGenderType = "";

    /**
     * Package-visible and never assigned in this class. showProfile and the populate methods
     * require it to be non-null with body set, while onTitleClick checks it before use.
     */
    GetMyProfileData myProfile = null;

    /**
     * Created with the field, so the instance registered in onCreate is the same one unregistered
     * in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new MyFragmentReceiver( this );

    /**
     * Linear search of [code, label] rows that returns column 1 of the first row whose column 0
     * equals key, or "" when no row matches. TextUtils.equals lets a null key match a null code.
     * Example: rows {"1","A"},{"2","B"} with key "2" give "B", and key "3" gives "".
     */
    private String findDisplayValue ( String[][] data, String key )
    {
        for ( int i = 0; i < data.length; i++ )
        {
            if ( TextUtils.equals( key, data[i][0] ) )
                return data[i][1];
        }

        return "";
    }

    /**
     * Copies the clover count and grade cached on MainActivity into the header, but only when both
     * are non-empty; otherwise the badge keeps what the layout shows. The cast requires the host
     * activity to be MainActivity.
     */
    private void refreshTitleClover ()
    {
        if ( !TextUtils.isEmpty( ((MainActivity)getActivity()).mClover ) && !TextUtils.isEmpty( ((MainActivity)getActivity()).mUserGrade ) )
            setTitleClover( ((MainActivity)getActivity()).mClover, ((MainActivity)getActivity()).mUserGrade );
    }

    /**
     * The crown and gold background appear only when grade equals CHARM_PROGRESS_COMPLETE ("20").
     * Any other value, null included, gives the blue style without a crown.
     */
    final void updateTitleCoinStyle ( String grade )
    {
        if ( TextUtils.equals( grade, CHARM_PROGRESS_COMPLETE ) )
        {
            mTitleCoinCrown.setVisibility( View.VISIBLE );
            mTitleCoinText.setBackgroundResource( R.drawable.solid_fdc40a_corners_50 );
        }
        else
        {
            mTitleCoinCrown.setVisibility( View.GONE );
            mTitleCoinText.setBackgroundResource( R.drawable.solid_80c6f5_corners_100 );
        }
    }

    /**
     * Inflates one title/value row with no parent and appends it to mProfileListLayout, so rows
     * appear in the order of the calls.
     */
    private void addProfileItem ( String title, String value )
    {
        View item = getLayoutInflater().inflate( R.layout.frag_my_profile_item, null );

        TextView text0 = (TextView)item.findViewById( R.id.frag_my_profile_title );
        TextView text1 = (TextView)item.findViewById( R.id.frag_my_profile_value );

        text0.setText( title );
        text1.setText( value );

        mProfileListLayout.addView( item );
    }

    /**
     * The response is handled by MyProfileCallback, which is given this fragment; this method
     * returns without waiting for it.
     */
    final void requestProfile ()
    {
        RequestServerApi.getInstance().requestGetProfile( ServerApiConst.API_MEMBER_GETMYPROFILE, new MyProfileCallback( this ) );
    }

    /**
     * Sends ACTION_UPDATE with type "point". Because onCreate registers updateReceiver for that
     * action, this fragment's own receiver also receives it, along with any other receiver
     * registered for it.
     */
    private void sendPointUpdateBroadcast ( final String clover, final String grade )
    {
        Intent intent = new Intent( WowUApplication.ACTION_UPDATE );
        intent.putExtra( "type", "point" );
        intent.putExtra( "value", clover );
        intent.putExtra( "userGrade", grade );
        getContext().sendBroadcast( intent );
    }

    /**
     * Maps each wantToDo code to its label, keeps the profile's order and drops codes that are
     * absent from the table; the inner break stops at the first matching row. A null list leaves
     * the grid untouched.
     */
    private void populateIdealDates()
    {
        if ( myProfile.body.wantToDo != null )
        {
            String[][] keywords = Utility.getWantToDoData();
            List<String> displayData = new ArrayList<>();

            for ( int j = 0; j < myProfile.body.wantToDo.size(); j++ )
            {
                for ( int i = 0; i < keywords.length; i++ )
                {
                    if ( TextUtils.equals( myProfile.body.wantToDo.get(j), keywords[i][0] ) )
                    {
                        displayData.add( keywords[i][1] );
                        break;
                    }
                }
            }

            // Clearing first keeps repeated calls from stacking duplicate chips.
            mIdealDateGridView.removeAllViews();
            for ( int i = 0; i < displayData.size(); i++ )
            {
                View element = getLayoutInflater().inflate( R.layout.keyword_interest_text_layout, null );

                LinearLayout layout = (LinearLayout)element.findViewById( R.id.keyword_interest_text_view_layout );
                layout.setBackgroundResource( R.drawable.solid_e7f5ff_corners_100 );

                TextView textView = (TextView) element.findViewById( R.id.keyword_interest_text_view );
                textView.setText(displayData.get(i));

                mIdealDateGridView.addView( element );
            }
        }
    }

    /**
     * Applies the same code-to-label mapping as populateIdealDates to the interest codes, using
     * the interest table; the interests list must be non-null here.
     */
    private void populateInterests()
    {
        String[][] data = Utility.getInterestData();

        List<String> displayData = new ArrayList<>();
        for ( int j = 0; j < myProfile.body.interests.size(); j++ )
        {
            for ( int i = 0; i < data.length; i++ )
            {
                if ( TextUtils.equals( myProfile.body.interests.get(j), data[i][0] ) )
                {
                    displayData.add( data[i][1] );
                    break;
                }
            }
        }

        mGridView.removeAllViews();
        for ( int i = 0; i < displayData.size(); i++ )
        {
            View element = getLayoutInflater().inflate( R.layout.keyword_interest_text_layout, null );

            LinearLayout layout = (LinearLayout)element.findViewById( R.id.keyword_interest_text_view_layout );
            layout.setBackgroundResource( R.drawable.solid_e7f5ff_corners_100 );

            TextView textView = (TextView) element.findViewById( R.id.keyword_interest_text_view );
            textView.setText(displayData.get(i));

            mGridView.addView( element );
        }
    }

    /**
     * Row order comes from indexes 0 to 16 of R.array.profile_list, so that array needs at least
     * 17 entries. The birth date is reformatted, e.g. "19900105" becomes "1990.01.05".
     */
    private void populateProfileList ()
    {
        String[] profileList = getResources().getStringArray( R.array.profile_list );
        addProfileItem( profileList[0], TimeUtility.convertToString( TimeUtility.convertToDate( myProfile.body.birth, "yyyyMMdd" ), "yyyy.MM.dd" ) );

        // The nation code is used as a Locale region and shown as its country name in the device's
        // default locale, e.g. "KR" under an English locale gives "South Korea". An empty code is
        // shown unchanged.
        String country = myProfile.body.residence.nation;
        if ( !TextUtils.isEmpty( country ) )
            country = new Locale( "", country ).getDisplayCountry();

        addProfileItem( profileList[1], country );

        // Joins state and city with ", " when both are set, uses whichever one is set otherwise,
        // and stays "" when both are empty.
        String district = "";
        if (  !TextUtils.isEmpty( myProfile.body.residence.state ) &&
                !TextUtils.isEmpty( myProfile.body.residence.city ) )
            district = myProfile.body.residence.state + ", " + myProfile.body.residence.city;
        else if ( TextUtils.isEmpty( myProfile.body.residence.state ) &&
                !TextUtils.isEmpty( myProfile.body.residence.city ) )
            district = myProfile.body.residence.city;
        else if ( !TextUtils.isEmpty( myProfile.body.residence.state ) &&
                TextUtils.isEmpty( myProfile.body.residence.city ) )
            district = myProfile.body.residence.state;

        addProfileItem( profileList[2], district );

        String[][] data = Utility.getCareerData();
        // Career, religion, race, smoking and drinking show "" when a code has no label, while the
        // rows from blood type onward replace that with "-".
        addProfileItem( profileList[3], findDisplayValue( data, myProfile.body.profile.career ) );

        String value = TextUtils.isEmpty( myProfile.body.profile.school ) ? "-" : myProfile.body.profile.school;
        addProfileItem( profileList[4], value );

        value = TextUtils.isEmpty( myProfile.body.profile.job ) ? "-" : myProfile.body.profile.job;
        addProfileItem( profileList[5], value );

        data = Utility.getReligionData();
        addProfileItem( profileList[6], findDisplayValue( data, myProfile.body.profile.religion ) );

        // The height value is concatenated directly with the unit string.
        addProfileItem( profileList[7], myProfile.body.profile.height + getString(R.string.cm) );

        data = Utility.getRaceData();
        addProfileItem( profileList[8], findDisplayValue( data, myProfile.body.profile.race ) );

        data = Utility.getSmokingData();
        addProfileItem( profileList[9], findDisplayValue( data, myProfile.body.profile.smoking ) );

        data = Utility.getDrinkingData();
        addProfileItem( profileList[10], findDisplayValue( data, myProfile.body.profile.drinking ) );

        data = Utility.getBloodTypeData();
        value = findDisplayValue( data, myProfile.body.profile.blood );
        addProfileItem( profileList[11], TextUtils.isEmpty( value ) ? "-" : value );

        data = Utility.getAppearanceData();
        value = findDisplayValue( data, myProfile.body.profile.appearance );
        addProfileItem( profileList[12], TextUtils.isEmpty( value ) ? "-" : value );

        data = Utility.getPetData();
        value = findDisplayValue( data, myProfile.body.profile.pet );
        addProfileItem( profileList[13], TextUtils.isEmpty( value ) ? "-" : value );

        data = Utility.getLookData();
        value = findDisplayValue( data, myProfile.body.profile.look );
        addProfileItem( profileList[14], TextUtils.isEmpty( value ) ? "-" : value );

        data = Utility.getChildrenData();
        value = findDisplayValue( data, myProfile.body.profile.children );
        addProfileItem( profileList[15], TextUtils.isEmpty( value ) ? "-" : value );

        data = Utility.getConstellationData();
        value = findDisplayValue( data, myProfile.body.profile.constellation );
        addProfileItem( profileList[16], TextUtils.isEmpty( value ) ? "-" : value );
    }

    final void showProfile ()
    {
        // The photo views get the first URL only when the photo list is non-null; otherwise they
        // keep the placeholders set in onCreateView. The same URL drives both the round avatar and
        // the blurred background.
        if ( myProfile.body.photos != null )
        {
            int placeHolder;
            if ( TextUtils.equals( userGenderType, WowUApplication.GENDER_WOMAN ) )
                placeHolder = R.drawable.icon_silhouette_female_small;
            else
                placeHolder = R.drawable.icon_silhouette_male_small;

            GlideUtils.displayRoundImageFromUrl(
                    Glide.with( this ),
                    myProfile.body.photos.get( 0 ),
                    mCircleImage,
                    getResources().getDimensionPixelSize( R.dimen.y584 ),
                    placeHolder,
                    placeHolder );

            GlideUtils.displayBlurImageFromUrl(
                    Glide.with( this ),
                    myProfile.body.photos.get( 0 ),
                    mBackgroundImage,
                    getResources().getDimensionPixelSize( R.dimen.y584 ),
                    getResources().getDimensionPixelSize( R.dimen.y584 ),
                    placeHolder,
                    placeHolder,
                    null,
                    20,
                    0);
        }



        mNickname.setText( myProfile.body.nickname );

        // The info line is the age, then " / " and the residence parts joined by a space, e.g. age
        // "28", state "CA", city "LA" give "28 / CA LA". With neither state nor city it is just
        // the age.
        String year = myProfile.body.age;
        String pos = year;

        if ( !TextUtils.isEmpty( myProfile.body.residence.state ) &&
                !TextUtils.isEmpty( myProfile.body.residence.city ) )
            pos = year + " / " + myProfile.body.residence.state + " " + myProfile.body.residence.city;
        else if (  !TextUtils.isEmpty( myProfile.body.residence.state ) &&
                TextUtils.isEmpty( myProfile.body.residence.city ) )
            pos = year + " / " + myProfile.body.residence.state;
        else if (  TextUtils.isEmpty( myProfile.body.residence.state ) &&
                !TextUtils.isEmpty( myProfile.body.residence.city ) )
            pos = year + " / " + myProfile.body.residence.city;

        mInfoText.setText( pos );
        mGreetingText.setText( myProfile.body.greet );

        if ( TextUtils.isEmpty( myProfile.body.aboutMyMatch ) )
            mAboutMyMatchText.setText( "-" );
        else
            mAboutMyMatchText.setText( myProfile.body.aboutMyMatch );

        // Posted rather than run directly, so the scroll happens on a later turn of the main
        // thread's loop, after the content set in this method.
        mScrollView.post( new ScrollToTopRunnable( this ) );

        populateInterests();
        populateIdealDates();
        populateProfileList();
    }

    @OnClick({R.id.frag_my_edit_button, R.id.frag_my_image_circle})
    public void OnClick( View view )
    {
        // Each bound id opens its own screen. Any other id leaves intent null, so nothing starts.
        Intent intent = null;
        if ( view.getId() == R.id.frag_my_edit_button )
            intent = new Intent( getContext(), EditProfileActivity.class );
        else if ( view.getId() == R.id.frag_my_image_circle )
            intent = new Intent( getContext(), MyProfileDetailActivity.class );

        if ( intent != null )
            startActivity( intent );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // The gender is read here, before onCreateView, which picks the placeholders from it.
        databaseManager = DatabaseManager.getSingleton( getContext() );
        userGenderType = databaseManager.getUserGenderType();

        // The receiver is registered on the context in onCreate and unregistered in onDestroy, so
        // it stays active while the view is destroyed and recreated.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction( WowUApplication.ACTION_UPDATE );
        intentFilter.addAction( WowUApplication.ACTION_VIEW_REFRESH );
        getContext().registerReceiver( updateReceiver, intentFilter );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View frag = inflater.inflate( R.layout.frag_my, container, false );
        ButterKnife.bind( this, frag );

        mTitle.setText( R.string.title_my_profile );
        refreshTitleClover();

        RelativeLayout layout = (RelativeLayout)frag.findViewById( R.id.frag_my_image_circle_layout );
        RelativeLayout inner_layout = (RelativeLayout)frag.findViewById( R.id.frag_my_image_circle_inner_layout );
        // setClipToOutline exists from API 21 onward. Older devices skip the clipping and drop the
        // edit button's background instead.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            layout.setClipToOutline( true );
            inner_layout.setClipToOutline( true );
        }
        else
            mEditButton.setBackground( null );

        // These placeholders stay visible until showProfile loads the real photo.
        int placeHolder;
        if ( TextUtils.equals( userGenderType, WowUApplication.GENDER_WOMAN ) )
            placeHolder = R.drawable.icon_silhouette_female_small;
        else
            placeHolder = R.drawable.icon_silhouette_male_small;

        GlideUtils.displayRoundImageFromResource( Glide.with( MyFragment.this ), placeHolder, mCircleImage,
                getResources().getDimensionPixelSize( R.dimen.y584 ) );

        GlideUtils.displayImageFromResource( Glide.with( MyFragment.this ), placeHolder, mBackgroundImage,
                getResources().getDimensionPixelSize( R.dimen.y584 ),
                getResources().getDimensionPixelSize( R.dimen.y584 ), 0 );


        // Runs every time the view is created, so each return to this fragment fetches the profile
        // again.
        requestProfile();

        return frag;
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();

        // Pairs with the registration in onCreate, using the same receiver instance.
        getContext().unregisterReceiver( updateReceiver );
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items)
    {
        // Any button on the auth-error popup logs the user out: it clears the chat scroll table,
        // deletes files, clears preferences, finishes through MainActivity and opens
        // IntroActivity. Other dialogs are only dismissed.
        if ( TextUtils.equals( dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP ) )
        {
            databaseManager.requestDataBase( RequestTypeDb.initTableChatScroll, null);

            // A failed file deletion is only printed, so the remaining cleanup still runs.
            try
            {
                FileUtils.deleteFileAll();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();

            ((MainActivity) getActivity()).applicationFinish();

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }

        // Runs for every dialog, whichever branch was taken.
        dialog.dismiss();
    }

    @OnClick({R.id.main_title_setting_layout, R.id.main_title_store_button})
    public void onTitleClick(View view)
    {
        Intent intent = null;
        // Compares by identity with the bound views, so only those two title views start an
        // activity.
        if ( view == mSettingButton )
        {
            intent = new Intent( getContext(), SettingActivity.class );
            // The extras are added only after a profile has been set; before that SettingActivity
            // opens without them.
            if ( myProfile != null )
            {
                // a profile may come without photos
                if ( myProfile.body.photos != null )
                    intent.putExtra( "imageUrl", myProfile.body.photos.get( 0 ) );
                intent.putExtra( "nickname", myProfile.body.nickname );
                intent.putExtra( "id", myProfile.body.id );
            }
        }
        else if ( view == mTitleStoreButton )
            intent = new Intent( getContext(), StoreActivity.class );

        if ( intent != null )
            startActivity( intent );
    }

    /**
     * Writes the values back to MainActivity first, so a later refreshTitleClover restores the
     * same header. An empty clover is shown as "0".
     */
    public void setTitleClover ( final String clover, final String grade )
    {
        ((MainActivity)getActivity()).setCloverInfo( clover, grade );

        String point = clover;
        if ( TextUtils.isEmpty( point ) )
            point = "0";

        mTitleCoinText.setText( point );
        updateTitleCoinStyle( grade );
    }

    /**
     * showTag becomes the dialog's fragment tag, which onDialogBtnClick checks. Showing with
     * CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP therefore turns any button into the logout path.
     * This fragment is set as the button listener.
     */
    public void showTextPopup ( final String showTag, final String title, final String body, final String btnText0, final String btnText1, final String btnText2 )
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, btnText0, -1, btnText1, btnText2);
        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), showTag);
    }
}
