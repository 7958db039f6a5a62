/*
 * Collects the signup profile through a chain of popups, checks that the required fields are
 * filled, and sends the result to the server together with a residence derived from the device
 * location. Each field click opens a CustomDialog, EditTextPopupActivity or
 * TapeMeasurePopupActivity, and the answers return through onDialogBtnClick or onActivityResult.
 * Those handlers fill the matching TextView and then call showProfileNextPopup, which opens the
 * next empty field so the user is led through them in a fixed order. The TextViews hold display
 * labels, which findCode turns back into codes at submit time, while interestValues and
 * wantToDoValues already hold codes. Meanwhile onCreate either checks location settings through a
 * GoogleApiClient or starts fused location updates, and reverseGeocode keeps the latest Address in
 * lastAddress for onFinishClick to read.
 */
package com.landetro.wowu.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.landetro.wowu.R;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.element.ProfileElement;
import com.landetro.wowu.network.element.ResidenceElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own CustomDialog button listener and as the GoogleApiClient connection callbacks;
 * the dialog's tag, not the listener, tells the handlers which field a click belongs to.
 */
public class JoinEditProfileActivity extends BaseActivity implements ICustomDialogBtnListener, DialogInterface.OnCancelListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate. onDestroy removes updates using the same locationCallback instance that
     * was registered, so both fields must keep the same objects for the whole life of the
     * activity.
     */
    FusedLocationProviderClient fusedLocationClient;
    LocationCallback locationCallback;

    /**
     * Stays null until reverseGeocode finds at least one address; while null, onFinishClick sends
     * only the network country as residence.
     */
    private Address lastAddress;


    @BindView(R.id.activity_join_edit_profile_list_layout)
    LinearLayout mProfileListLayout;

    /**
     * These views show labels from the Utility tables (column 1), not codes; onFinishClick
     * converts them with findCode before sending.
     */
    @BindView(R.id.activity_join_edit_profile_greeting)
    TextView mGreetingText;
    @BindView(R.id.activity_join_edit_profile_interest)
    TextView mInterestText;
    @BindView(R.id.activity_join_edit_profile_ideal_date)
    TextView mIdealDateText;

    @BindView(R.id.activity_join_edit_profile_about_my_match)
    TextView mAboutMyMatchText;

    @BindView(R.id.activity_join_edit_my_profile_degree)
    TextView mDegreeText;
    @BindView(R.id.activity_join_edit_my_profile_achievement)
    TextView mAchievementText;
    @BindView(R.id.activity_join_edit_my_profile_occupation)
    TextView mOccupationText;
    @BindView(R.id.activity_join_edit_my_profile_religion)
    TextView mReligionText;
    @BindView(R.id.activity_join_edit_my_profile_height)
    TextView mHeightText;
    @BindView(R.id.activity_join_edit_my_profile_ethnicity)
    TextView mEthnicityText;
    @BindView(R.id.activity_join_edit_my_profile_smoking)
    TextView mSmokingText;
    @BindView(R.id.activity_join_edit_my_profile_drinking)
    TextView mDrinkingText;



    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * With 10*1000 the requested interval is 10,000 ms and the fastest accepted interval is half
     * of that, 5,000 ms.
     */
    private final long updateIntervalMs = 10*1000;
    private final long fastestIntervalMs = updateIntervalMs/2;

    /**
     * All four edit-text popups share editRequestCode, so onActivityResult tells them apart by the
     * POPUP_TYPE extra, not by the request code.
     */
    private final int editRequestCode = 2;
    private final int heightRequestCode = 3;
    /**
     * Matched in onActivityResult like the other request codes; a RESULT_OK there starts location
     * updates, but only once all permissions are granted.
     */
    final int permissionRequestCode = 199;

    private GetMyProfileData myProfileData = null;

    /**
     * Scans the required fields in a fixed order and toasts only the first empty one. For example,
     * a filled greeting with an empty interest toasts the interest message and returns false.
     * About-my-match, achievement and occupation are optional and are never checked.
     */
    public boolean allInputData(){
        int errorStr = 0;
        if(TextUtils.isEmpty(mGreetingText.getText())){
            errorStr = R.string.str_not_input_greet_noti;
        }else if(TextUtils.isEmpty(mInterestText.getText())){
            errorStr = R.string.str_not_input_interest_noti;
        }else if(TextUtils.isEmpty(mIdealDateText.getText())){
            errorStr = R.string.str_not_input_ideal_date_noti;
        }else if(TextUtils.isEmpty(mDegreeText.getText())){
            errorStr = R.string.str_not_input_degree_noti;
        }else if(TextUtils.isEmpty(mReligionText.getText())){
            errorStr = R.string.str_not_input_religion_noti;
        }else if(TextUtils.isEmpty(mHeightText.getText())){
            errorStr = R.string.str_not_input_height_noti;
        }else if(TextUtils.isEmpty(mEthnicityText.getText())){
            errorStr = R.string.str_not_input_ethnicity_noti;
        }else if(TextUtils.isEmpty(mSmokingText.getText())){
            errorStr = R.string.str_not_input_smoking_noti;
        }else if(TextUtils.isEmpty(mDrinkingText.getText())){
            errorStr = R.string.str_not_input_drinking_noti;
        }
        // errorStr stays 0 only when every checked field is non-empty, so no toast appears on
        // success.
        if(errorStr != 0){
            Utility.showToast(this, getString(errorStr), Toast.LENGTH_SHORT);
        }
        return !TextUtils.isEmpty(mGreetingText.getText()) && !TextUtils.isEmpty(mInterestText.getText())
                && !TextUtils.isEmpty(mIdealDateText.getText()) && !TextUtils.isEmpty(mDegreeText.getText())
                && !TextUtils.isEmpty(mReligionText.getText()) && !TextUtils.isEmpty(mHeightText.getText())
                && !TextUtils.isEmpty(mEthnicityText.getText()) && !TextUtils.isEmpty(mSmokingText.getText())
                && !TextUtils.isEmpty(mDrinkingText.getText());
    }

    /**
     * Codes (column 0 of the interest table) from the last confirmed interest dialog; null until
     * the first confirmation and sent as-is by onFinishClick.
     */
    private ArrayList<String> interestValues = null;
    /**
     * Codes from the want-to-do table chosen in the dating-interest grid; null until the first
     * confirmation.
     */
    private ArrayList<String> wantToDoValues = null;

    /**
     * The views are bound before anything else, and locationRequest is built before the branch,
     * because both startLocationUpdates and onConnected read it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_edit_profile);
        ButterKnife.bind(this);


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        initLocationCallback();

        initLocationRequest();


        // When the placement flag is off, the settings check goes through the GoogleApiClient.
        // Otherwise updates start right away, but only if every permission is already granted; if
        // not, nothing starts here.
        if (Utility.isPlacementInfoOn() == false) {
            connectGoogleApiClient();
        }else {
            if (Utility.checkAllPermissionGranted()) {
                startLocationUpdates();
            }
        }
    }

    private void initLocationCallback(){
        locationCallback = new JoinLocationCallback(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops location delivery to locationCallback so no updates arrive after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Greeting has no length limits (-1, -1) and is marked required with true.
     */
    @OnClick(R.id.activity_join_edit_profile_greeting)
    public void onGreetingClick(View v) {
        switch (v.getId()) {
            case R.id.activity_join_edit_profile_greeting:
                openEditTextPopup("greet",
                        getString(R.string.greetings),
                        getString(R.string.greeting_input_title),
                        mGreetingText.getText().toString(),
                        getString(R.string.greeting_input_title),
                        -1, -1,true);
                break;
        }
    }

    /**
     * Sends every interest label as DATA. It maps each stored code back to its label so the tag
     * dialog can show the previous picks; a stored code with no matching row is simply dropped.
     */
    @OnClick(R.id.activity_join_edit_profile_interest)
    public void onInterestClick() {
        Bundle bundle = new Bundle();
        String[][] interestDatas = Utility.getInterestData();
        ArrayList<String> arrDatas = new ArrayList<>();
        ArrayList<String> arrSelectedDatas = new ArrayList<>();
        for (int i = 0; i < interestDatas.length; i++) {
            arrDatas.add(interestDatas[i][1]);
        }
        bundle.putStringArrayList("DATA", arrDatas);
        //이전에 선택되어있던 데이터들의 code를 다시 label로 변환
        if (interestValues != null && interestValues.size() > 0) {
            for (int i=0; i<interestValues.size(); i++) {
                for (int j = 0; j < interestDatas.length; j++) {
                    if (TextUtils.equals(interestValues.get(i), interestDatas[j][0])) {
                        arrSelectedDatas.add(interestDatas[j][1]);
                        break;
                    }
                }
            }
            // CHECKED_DATA is added only when there are previous codes, so the first open shows
            // nothing selected.
            bundle.putStringArrayList("CHECKED_DATA", arrSelectedDatas);
        }
        // The "interests" tag is what routes the confirm click to the interests branch of
        // onDialogBtnClick.
        showInterestPopup("interests", bundle);
    }

    @OnClick(R.id.activity_join_edit_profile_about_my_match)
    public void onAboutMyMatchClick(View v) {
        switch (v.getId()) {
            case R.id.activity_join_edit_profile_about_my_match:
                openEditTextPopup("about_my_match",
                        getString(R.string.about_my_match),
                        getString(R.string.about_my_match_hint),
                        mAboutMyMatchText.getText().toString(),
                        getString(R.string.about_my_match_hint),
                        -1, -1,true);
                break;
        }
    }

    @OnClick(R.id.activity_join_edit_profile_ideal_date)
    public void onIdealDateClick() {
        // Passes the current want-to-do codes, or null on the first open, in which case
        // showDatingInterestPopup adds no checked data.
        showDatingInterestPopup(wantToDoValues);
    }

    /**
     * Set as soon as the optional school or job popup is opened, whether or not text is entered.
     * This stops showProfileNextPopup from reopening a field the user chose to leave blank.
     */
    private boolean achievementEdited = false;
    private boolean occupationEdited = false;

    /**
     * List fields open a CustomDialog whose fragment tag is the type string that onDialogBtnClick
     * switches on. Achievement and occupation open free-text popups limited to 30 characters and
     * not required, and height opens the tape-measure activity.
     */
    @OnClick({
            R.id.activity_join_edit_my_profile_degree_layout,
            R.id.activity_join_edit_my_profile_achievement_layout,
            R.id.activity_join_edit_my_profile_occupation_layout,
            R.id.activity_join_edit_my_profile_religion_layout,
            R.id.activity_join_edit_my_profile_height_layout,
            R.id.activity_join_edit_my_profile_ethnicity_layout,
            R.id.activity_join_edit_my_profile_smoking_layout,
            R.id.activity_join_edit_my_profile_drinking_layout
    })
    public void onProfileClick(View v) {
        String title = "";
        String type = "";
        ArrayList<String> labels = null;

        switch (v.getId()) {
            case R.id.activity_join_edit_my_profile_degree_layout:
                labels = getLabels(Utility.getCareerData());
                title = getString(R.string.degree);
                type = "career";
                break;
            case R.id.activity_join_edit_my_profile_achievement_layout:
                openEditTextPopup("school",
                        getString(R.string.achievement),
                        getString(R.string.edit_achievement_info),
                        mAchievementText.getText().toString(),
                        getString(R.string.edit_achievement_info),
                        -1, 30,false);
                achievementEdited = true;
                return;
            case R.id.activity_join_edit_my_profile_occupation_layout:
                openEditTextPopup("job",
                        getString(R.string.occupation),
                        getString(R.string.edit_occupation_info),
                        mOccupationText.getText().toString(),
                        getString(R.string.edit_occupation_info),
                        -1, 30,false);
                occupationEdited = true;
                return;
            case R.id.activity_join_edit_my_profile_religion_layout:
                labels = getLabels(Utility.getReligionData());
                title = getString(R.string.religion);
                type = "religion";
                break;
            case R.id.activity_join_edit_my_profile_height_layout:
                startActivityForResult(new Intent(this, TapeMeasurePopupActivity.class), heightRequestCode);
                return;
            case R.id.activity_join_edit_my_profile_ethnicity_layout:
                labels = getLabels(Utility.getRaceData());
                title = getString(R.string.ethnicity);
                type = "race";
                break;
            case R.id.activity_join_edit_my_profile_smoking_layout:
                labels = getLabels(Utility.getSmokingData());
                title = getString(R.string.smoking);
                type = "smoking";
                break;
            case R.id.activity_join_edit_my_profile_drinking_layout:
                labels = getLabels(Utility.getDrinkingData());
                title = getString(R.string.drinking);
                type = "drinking";
                break;
            default:
                return;
        }
        showListPopup(type, title, labels);
    }

    /**
     * Does nothing unless allInputData passes, and in that case the user has already seen a toast
     * naming the first missing field.
     */
    @OnClick(R.id.activity_join_edit_profile_finish_btn)
    public void onFinishClick() {
        if (allInputData()){
            UpdateProfileElement e = new UpdateProfileElement();
            e.setGreet(mGreetingText.getText().toString());
            // About-my-match is optional, so it is left unset when empty rather than sent as an
            // empty string.
            if (!TextUtils.isEmpty(mAboutMyMatchText.getText())) {
                e.setAboutMyMatch(mAboutMyMatchText.getText().toString());
            }
            e.setInterests(interestValues);
            e.setWantToDo(wantToDoValues);

            getApplicationContext();
            TelephonyManager tm = (TelephonyManager)getSystemService(this.TELEPHONY_SERVICE);
            String residenceState= "";
            String residenceNation= "";
            String residenceCity= "";

            // For example, with adminArea "X" and locality "X", the city becomes "" so the same
            // name is not sent twice; the comparison uses the raw adminArea, before checkState.
            // The state is passed through Utility.checkState only when adminArea is non-empty, and
            // the nation is upper-cased, so a network ISO "us" becomes "US".
            if (lastAddress != null) {
                residenceNation = lastAddress.getCountryCode();
                residenceState = lastAddress.getAdminArea();
                residenceCity = lastAddress.getLocality();
                // Filtering the same value.
                residenceCity = (TextUtils.equals(residenceState,residenceCity)) ? "" : residenceCity;
                residenceState = (TextUtils.isEmpty(lastAddress.getAdminArea())) ? residenceState : Utility.checkState(lastAddress.getAdminArea());
                // If the address has no country code, use the network country ISO code.
                residenceNation = (TextUtils.isEmpty(residenceNation)) ? tm.getNetworkCountryIso() : residenceNation;

                ResidenceElement residence = new ResidenceElement(residenceNation.toUpperCase(), residenceState, residenceCity);
                e.setResidence(residence);
            } else {
                residenceNation = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(residenceNation)) {
                    ResidenceElement residence = new ResidenceElement(residenceNation.toUpperCase(),"","");
                    e.setResidence(residence);
                }
            }


            // Each list field goes from label to code through findCode, and height is sent as the
            // displayed text. School and job are left out when empty.
            ProfileElement p = new ProfileElement();
            p.setCareer(findCode(Utility.getCareerData(), mDegreeText.getText().toString()));
            if (!TextUtils.isEmpty(mAchievementText.getText())) {
                p.setSchool(mAchievementText.getText().toString());
            }
            if (!TextUtils.isEmpty(mOccupationText.getText())) {
                p.setJob(mOccupationText.getText().toString());
            }
            p.setReligion(findCode(Utility.getReligionData(), mReligionText.getText().toString()));
            p.setHeight(mHeightText.getText().toString());
            p.setRace(findCode(Utility.getRaceData(), mEthnicityText.getText().toString()));
            p.setSmoking(findCode(Utility.getSmokingData(), mSmokingText.getText().toString()));
            p.setDrinking(findCode(Utility.getDrinkingData(), mDrinkingText.getText().toString()));
            e.setProfile(p);

            requestUpdateProfile(e);
        }
    }

    /**
     * Linear search of column 1 that returns column 0 of the first match. A label found in no row,
     * including an empty one, gives "".
     */
    private String findCode(String[][] datas, String label) {
        for (int i=0; i<datas.length; i++) {
            if (TextUtils.equals(label, datas[i][1])) {
                return datas[i][0];
            }
        }
        return "";
    }

    /**
     * Keeps table order, so list position i is row i; onDialogBtnClick relies on this when it
     * reads datas[position][1].
     */
    private ArrayList<String> getLabels(String[][] datas) {
        ArrayList<String> labels = new ArrayList<>();
        for (int i=0; i<datas.length; i++) {
            labels.add(datas[i][1]);
        }
        return labels;
    }

    /**
     * Grid dialog tagged DIALOG_TYPE_DATING_INTEREST, with only an OK button; previous selections
     * are attached only when typeData is non-null.
     */
    public void showDatingInterestPopup(ArrayList<String> typeData) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_GRID,
                getString(R.string.wanttodo_title),
                getString(R.string.wanttodo_select_info),
                "",
                -1,
                null,
                getString(R.string.ok));
        if (typeData != null) {
            Bundle b = new Bundle();
            b.putStringArrayList("CHECKED_DATA", typeData);
            customDialog.setSimpleData(b);
        }
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_DATING_INTEREST);
    }

    /**
     * List dialog with no buttons; the selection comes back as an ITEM_CLICK whose position
     * indexes the same table the labels came from.
     */
    public void showListPopup(String type, String title, ArrayList<String> labels) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_LIST,
                title,
                "",
                "",
                labels,
                null,
                null);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), type);
    }

    /**
     * datas.getStringArrayList("DATA") is read before the null check below, so callers must pass a
     * non-null Bundle, as onInterestClick does.
     */
    private void showInterestPopup(String type, Bundle datas) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_TAG,
                getString(R.string.interest_select),
                "",
                "",
                datas.getStringArrayList("DATA"),
                "",
                getString(R.string.ok));
        if (datas != null && datas.getStringArrayList("CHECKED_DATA") != null) {
            customDialog.setSimpleData(datas);
        }
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), type);
    }

    /**
     * Every free-text field goes through editRequestCode. onActivityResult reads the POPUP_TYPE
     * and DATA extras of the result to decide which view to fill.
     */
    private void openEditTextPopup(String type, String title, String body, String content, String hint, int minLength, int maxLength, boolean required) {
        Intent i = new Intent(this, EditTextPopupActivity.class);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_TYPE, type);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_TITLE, title);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_BODY, body);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_CONTENT, content);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_CONTENT_HINT, hint);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_MIN_LENGTH, minLength);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_MAX_LENGTH, maxLength);
        i.putExtra(EditTextPopupActivity.INTENT_KEY_POPUP_ENTER, required);
        startActivityForResult(i, editRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A height result updates the view and moves to the next field only when it is OK,
            // carries data and is non-empty.
            case heightRequestCode:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String height = data.getExtras().getString("DATA");
                    if (TextUtils.isEmpty(height)) {
                        return;
                    }
                    mHeightText.setText(height);
                    showProfileNextPopup();
                }
                break;
            // Greet and about_my_match return without chaining because they sit outside the guided
            // sequence. School and job fall through to showProfileNextPopup, which lets the
            // sequence continue.
            case editRequestCode:
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    String type = data.getExtras().getString("POPUP_TYPE");
                    String text = data.getExtras().getString("DATA");
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(text)) {
                        return;
                    }
                    if (TextUtils.equals(type, "greet")) {
                        mGreetingText.setText(text);
                        return;
                    } else if (TextUtils.equals(type, "school")) {
                        mAchievementText.setText(text);
                    } else if (TextUtils.equals(type, "job")) {
                        mOccupationText.setText(text);
                    } else if (TextUtils.equals(type, "about_my_match")) {
                        mAboutMyMatchText.setText(text);
                        return;
                    } else {
                        return;
                    }
                } else {
                    String type = data.getExtras().getString("POPUP_TYPE");
                    if (!TextUtils.equals(type, "school") && !TextUtils.equals(type, "job")) {
                        return;
                    }
                }
                showProfileNextPopup();
                break;
            // An OK result starts location updates only if all permissions are granted; any other
            // result leaves updates off.
            case permissionRequestCode:
                if (resultCode == RESULT_OK) {
                    if (!Utility.checkAllPermissionGranted())
                        return;
                    startLocationUpdates();
                }
                break;
        }
    }

    /**
     * Routes by dialog tag. List types act on ITEM_CLICK and index the same table getLabels used,
     * then chain to the next empty field. The multi-select types act only on BTN_TYPE_RIGHT with
     * non-null items.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), "career")) {
            if (btnType == dialog.ITEM_CLICK) {
                String[][] datas = Utility.getCareerData();
                mDegreeText.setText(datas[position][1]);
                showProfileNextPopup();
            }
        } else if (TextUtils.equals(dialog.getTag(), "religion")) {
            if (btnType == dialog.ITEM_CLICK) {
                String[][] datas = Utility.getReligionData();
                mReligionText.setText(datas[position][1]);
                showProfileNextPopup();
            }
        } else if (TextUtils.equals(dialog.getTag(), "race")) {
            if (btnType == dialog.ITEM_CLICK) {
                String[][] datas = Utility.getRaceData();
                mEthnicityText.setText(datas[position][1]);
                showProfileNextPopup();
            }
        } else if (TextUtils.equals(dialog.getTag(), "smoking")) {
            if (btnType == dialog.ITEM_CLICK) {
                String[][] datas = Utility.getSmokingData();
                mSmokingText.setText(datas[position][1]);
                showProfileNextPopup();
            }
        } else if (TextUtils.equals(dialog.getTag(), "drinking")) {
            if (btnType == dialog.ITEM_CLICK) {
                String[][] datas = Utility.getDrinkingData();
                mDrinkingText.setText(datas[position][1]);
                showProfileNextPopup();
            }
        } else if (TextUtils.equals(dialog.getTag(), "interests")) {
            // Here items are labels. Each is mapped to its code by matching column 1, and a label
            // with no row is left out of interestValues but still shown. For example, items
            // ["A","B"] display as "A, B".
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                if (items != null) {
                    String[][] interestData = Utility.getInterestData();
                    ArrayList<String> selectedInterestValue = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        for (int j = 0; j < interestData.length; j++) {
                            if (TextUtils.equals(items.get(i), interestData[j][1])) {
                                selectedInterestValue.add(interestData[j][0]);
                                break;
                            }
                        }
                    }
                    interestValues = selectedInterestValue;
                    String interestStr = "";
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.isEmpty(interestStr)) {
                            interestStr = items.get(i);
                        } else {
                            interestStr = interestStr + ", " + items.get(i);
                        }
                    }
                    mInterestText.setText(interestStr);
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_DATING_INTEREST)) {
            // Here items are row indices as strings. For example, "2" takes row 2 of the
            // want-to-do table, code from column 0 and label from column 1; the labels are joined
            // with ", " for display.
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                if (items != null) {
                    String[][] wantToDo = Utility.getWantToDoData();
                    ArrayList<String> selectedDatingInterest = new ArrayList<>();
                    for (int i=0; i<items.size(); i++) {
                        selectedDatingInterest.add(wantToDo[Integer.parseInt(items.get(i))][0]);
                    }
                    wantToDoValues = selectedDatingInterest;
                    String dateType = "";
                    for (int i=0; i<items.size(); i++) {
                        if (TextUtils.isEmpty(dateType)) {
                            dateType = wantToDo[Integer.parseInt(items.get(i))][1];
                        } else {
                            dateType = dateType + ", " + wantToDo[Integer.parseInt(items.get(i))][1];
                        }
                    }
                    mIdealDateText.setText(dateType);
                }
            }
        }
        // Reached for every tag and button type, so the dialog closes even when the click changed
        // nothing.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // empty.
    }

    /**
     * High accuracy with the 10,000 ms and 5,000 ms intervals; onConnected also uses this same
     * request for its settings check.
     */
    private void initLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(updateIntervalMs);
        locationRequest.setFastestInterval(fastestIntervalMs);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * enableAutoManage ties the client to this activity's lifecycle and sends failures to
     * onConnectionFailed; a successful connect leads to onConnected.
     */
    private synchronized void connectGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }


    /**
     * setAlwaysShow(true) asks for the settings prompt to be shown without a "never" choice. The
     * outcome goes to LocationSettingsResultCallback, which receives this activity.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        DebugMsg.d("aram", "connected");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new LocationSettingsResultCallback(this));
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DebugMsg.d("aram", "connection fail");
    }

    /**
     * Either fine or coarse permission is enough; updates are skipped only when both are denied.
     * Looper.myLooper() delivers results on the calling thread's looper, which is the main thread
     * from onCreate and onActivityResult.
     */
    void startLocationUpdates() {
        // Permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (fusedLocationClient != null) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Geocoder.getFromLocation blocks and asks for at most one result. An empty result or an
     * IOException leaves any earlier lastAddress in place.
     */
    void reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                lastAddress = addresses.get(0);
            }

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Opens the first missing field in the order degree, achievement, occupation, religion,
     * height, ethnicity, smoking, drinking. Achievement and occupation are skipped once their flag
     * is set. For example, with degree filled and achievement already shown, an empty occupation
     * opens the job popup and sets occupationEdited. When every field is filled, no popup opens.
     */
    public void showProfileNextPopup() {
        String title = "";
        String type = "";
        ArrayList<String> labels = null;
        if (TextUtils.isEmpty(mDegreeText.getText())) {
            labels = getLabels(Utility.getCareerData());
            title = getString(R.string.degree);
            type = "career";
        } else if (!achievementEdited && TextUtils.isEmpty(mAchievementText.getText())) {
            openEditTextPopup("school",
                    getString(R.string.achievement),
                    getString(R.string.edit_achievement_info),
                    mAchievementText.getText().toString(),
                    getString(R.string.edit_achievement_info),
                    -1, 30,false);
            achievementEdited = true;
            return;
        } else if (!occupationEdited && TextUtils.isEmpty(mOccupationText.getText())) {
            openEditTextPopup("job",
                    getString(R.string.occupation),
                    getString(R.string.edit_occupation_info),
                    mOccupationText.getText().toString(),
                    getString(R.string.edit_occupation_info),
                    -1, 30,false);
            occupationEdited = true;
            return;
        } else if (TextUtils.isEmpty(mReligionText.getText())) {
            labels = getLabels(Utility.getReligionData());
            title = getString(R.string.religion);
            type = "religion";
        } else if (TextUtils.isEmpty(mHeightText.getText())) {
            startActivityForResult(new Intent(this, TapeMeasurePopupActivity.class), heightRequestCode);
            return;
        } else if (TextUtils.isEmpty(mEthnicityText.getText())) {
            labels = getLabels(Utility.getRaceData());
            title = getString(R.string.ethnicity);
            type = "race";
        } else if (TextUtils.isEmpty(mSmokingText.getText())) {
            labels = getLabels(Utility.getSmokingData());
            title = getString(R.string.smoking);
            type = "smoking";
        } else if (TextUtils.isEmpty(mDrinkingText.getText())) {
            labels = getLabels(Utility.getDrinkingData());
            title = getString(R.string.drinking);
            type = "drinking";
        } else {
            return;
        }
        showListPopup(type, title, labels);
    }

    /**
     * Shows a progress dialog before the request; JoinEditProfileCallback receives this activity
     * to handle the server's reply.
     */
    public void requestUpdateProfile(UpdateProfileElement e) {
        ProgressDialogUtility.showProgressDialog(this, this, "");
        RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, e, new JoinEditProfileCallback(this));
    }
}
