/*
 * Shows the discover-search results as a two-column grid. loadSearchData sends the request with a
 * SearchSearchCallback holding this fragment. applySearchData turns a DiscoverSearchData response
 * into one flat searchList of member, header and banner entries, hands it to the adapter, and
 * stores it in MainActivity. onCreate takes back any list MainActivity already holds, so
 * onCreateView requests data only when that list is empty. A receiver for push, refresh and update
 * actions lives from onCreate to onDestroy, refreshPending makes onResume reload once, and an
 * auth-error dialog wipes local data and restarts at the intro screen.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverSearchData;
import com.landetro.wowu.network.data.SearchMemberInfo;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.EditProfileActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.SearchListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class SearchSearchFragment extends Fragment implements
        View.OnClickListener,
        ICustomDialogBtnListener,
        DialogInterface.OnCancelListener {

    /**
     * Section keys are written into each member's type and into banner entries; onClick compares a
     * banner view's tag against TYPE_LONGTERM and TYPE_INTEREST.
     */
    public static String TYPE_CASUAL = "casual";
    public static String TYPE_LONGTERM = "longterm";
    public static String TYPE_NEARBY = "nearby";
    public static String TYPE_INTEREST = "interest";
    public static String TYPE_NEWEST = "newest";

    /**
     * Read from the database in onCreate and passed to the adapter; GENDER_MAN selects the male
     * banner images and any other value selects the female ones.
     */
    private String genderType = "";

    /**
     * Flat list shown by the grid, mixing members with the header and banner entries built in
     * applySearchData; onCreate may replace it with the list MainActivity kept.
     */
    ArrayList<SearchMemberInfo> searchList = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private SearchListAdapter adapter;
    @BindView(R.id.frag_search_casual_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.frag_search_list_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.frag_search_list_empty_image)
    ImageView mEmptyImage;
    @BindView(R.id.frag_search_list_empty_text)
    TextView mEmptyText;
    /**
     * Five empty-state pictures; one is picked at random when a response yields no entries.
     */
    private int[] emptyImageIds = {
            R.drawable.image_empty_line_01
            , R.drawable.image_empty_line_02
            , R.drawable.image_empty_line_03
            , R.drawable.image_empty_line_04
            , R.drawable.image_empty_line_05
    };

    private DatabaseManager databaseManager;

    /**
     * When true, the next onResume calls loadSearchData once and resets it to false.
     */
    boolean refreshPending = false;

    /**
     * nextInt(5) already yields 0 to 4, so the clamping only keeps the index inside the five-entry
     * emptyImageIds array.
     */
    private int randomEmptyImageIndex() {
        Random rd = new Random();

        int idx = rd.nextInt(5);

        if (idx < 0) {
            idx = 0;
        } else if (idx > 4) {
            idx = 4;
        }

        return idx;
    }

    /**
     * Kept as a field so the same receiver object registered in onCreate is the one unregistered
     * in onDestroy.
     */
    private BroadcastReceiver receiver = new SearchSearchReceiver(this);

    /**
     * Marks the first entry with viewType 1 and the given userSeq as having a wow sent (sendWowYn
     * "Y"), and redraws only when such an entry was found; a null or empty list returns early, and
     * the adapter must already exist from onCreateView.
     */
    void markWowSent(int seq) {
        if (searchList == null || searchList.size() <= 0)
            return;

        boolean needUpdate = false;

        for (int i=0; i<searchList.size(); i++) {
            if (searchList.get(i).viewType == 1 && searchList.get(i).userSeq == seq) {
                searchList.get(i).sendWowYn = "Y";
                needUpdate = true;
                break;
            }
        }

        if (needUpdate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to searchList in a fixed order: casual members with no header, then the long-term,
     * nearby, interest and newest sections. Each of these sections is an optional banner, a header
     * (setTitleInfo with 0 and localized strings) and its members. A banner is added only when
     * some earlier list is non-empty, so the first shown section never starts with one. Example:
     * casual empty, three long-term and two nearby members gives header plus 3 members, then
     * banner, header and 2 members, eight entries.
     */
    void applySearchData(DiscoverSearchData rst) {
        if (rst.body.casualList != null && rst.body.casualList.size() > 0) {
            for (int i=0; i<rst.body.casualList.size(); i++) {
                // The response's own member objects are tagged in place before being added.
                rst.body.casualList.get(i).type = TYPE_CASUAL;
            }
            searchList.addAll(rst.body.casualList);
        }

        // The default locale's two-letter language picks the banner image: ko, ja and zh map to
        // kr, jp and cn names, anything else to en.
        String language = Locale.getDefault().getLanguage();

        if (rst.body.longTermList != null && rst.body.longTermList.size() > 0) {

            if (rst.body.casualList != null && rst.body.casualList.size() > 0) {
                SearchMemberInfo bannerData = new SearchMemberInfo();
                String imageName;

                // The name is built from banner number, language and gender; for example a male
                // user with language ja gets image_banner_02_jp_male.
                if (TextUtils.equals(genderType, WowUApplication.GENDER_MAN)) {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_02_kr_male";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_02_jp_male";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_02_cn_male";
                    else
                        imageName = "image_banner_02_en_male";
                } else {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_02_kr_female";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_02_jp_female";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_02_cn_female";
                    else
                        imageName = "image_banner_02_en_female";
                }

                // Banner entries use 2 as the first setTitleInfo argument, the section key as the
                // second and the image name as the third.
                bannerData.setTitleInfo(2, TYPE_LONGTERM, imageName);
                searchList.add(bannerData);
            }

            for (int i=0; i<rst.body.longTermList.size(); i++) {
                rst.body.longTermList.get(i).type = TYPE_LONGTERM;
            }

            SearchMemberInfo headerData = new SearchMemberInfo();
            headerData.setTitleInfo(0, getString(R.string.long_term), getString(R.string.long_term_info));
            searchList.add(headerData);

            searchList.addAll(rst.body.longTermList);
        }

        if (rst.body.nearbyList != null && rst.body.nearbyList.size() > 0) {
            // Nearby gets a banner only when casual or long-term members come before it.
            boolean needBannerAdded = false;

            if (rst.body.casualList != null && rst.body.casualList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.longTermList != null && rst.body.longTermList.size() > 0)
                needBannerAdded = true;

            if (needBannerAdded) {
                SearchMemberInfo bannerData = new SearchMemberInfo();
                String imageName;

                if (TextUtils.equals(genderType, WowUApplication.GENDER_MAN)) {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_01_kr_male";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_01_jp_male";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_01_cn_male";
                    else
                        imageName = "image_banner_01_en_male";
                } else {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_01_kr_female";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_01_jp_female";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_01_cn_female";
                    else
                        imageName = "image_banner_01_en_female";
                }
                bannerData.setTitleInfo(2, TYPE_NEARBY, imageName);
                searchList.add(bannerData);
            }

            for (int i=0; i<rst.body.nearbyList.size(); i++) {
                rst.body.nearbyList.get(i).type = TYPE_NEARBY;
            }

            SearchMemberInfo headerData = new SearchMemberInfo();
            headerData.setTitleInfo(0, getString(R.string.nearby), getString(R.string.nearby_info));
            searchList.add(headerData);

            searchList.addAll(rst.body.nearbyList);
        }

        if (rst.body.interestList != null && rst.body.interestList.size() > 0) {
            // The interest banner needs any of the casual, long-term or nearby lists to be
            // non-empty.
            boolean needBannerAdded = false;

            if (rst.body.casualList != null && rst.body.casualList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.longTermList != null && rst.body.longTermList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.nearbyList != null && rst.body.nearbyList.size() > 0)
                needBannerAdded = true;

            if (needBannerAdded) {
                SearchMemberInfo bannerData = new SearchMemberInfo();
                String imageName;
                if (TextUtils.equals(genderType, WowUApplication.GENDER_MAN)) {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_03_kr_male";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_03_jp_male";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_03_cn_male";
                    else
                        imageName = "image_banner_03_en_male";
                } else {
                    if (TextUtils.equals(Locale.getDefault().getLanguage(), "ko"))
                        imageName = "image_banner_03_kr_female";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_03_jp_female";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_03_cn_female";
                    else
                        imageName = "image_banner_03_en_female";
                }
                bannerData.setTitleInfo(2, TYPE_INTEREST, imageName);
                searchList.add(bannerData);
            }

            for (int i=0; i<rst.body.interestList.size(); i++) {
                rst.body.interestList.get(i).type = TYPE_INTEREST;
            }

            SearchMemberInfo headerData = new SearchMemberInfo();
            headerData.setTitleInfo(0, getString(R.string.interest), getString(R.string.interest_info));
            searchList.add(headerData);

            searchList.addAll(rst.body.interestList);
        }

        if (rst.body.newMemberList != null && rst.body.newMemberList.size() > 0) {
            // The newest banner needs any of the four earlier lists to be non-empty.
            boolean needBannerAdded = false;

            if (rst.body.casualList != null && rst.body.casualList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.longTermList != null && rst.body.longTermList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.nearbyList != null && rst.body.nearbyList.size() > 0)
                needBannerAdded = true;
            else if (rst.body.interestList != null && rst.body.interestList.size() > 0)
                needBannerAdded = true;

            if (needBannerAdded) {
                SearchMemberInfo bannerData = new SearchMemberInfo();
                String imageName;
                if (TextUtils.equals(genderType, WowUApplication.GENDER_MAN)) {
                    if (TextUtils.equals(language, "ko"))
                        imageName = "image_banner_04_kr_male";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_04_jp_male";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_04_cn_male";
                    else
                        imageName = "image_banner_04_en_male";
                } else {
                    if (TextUtils.equals(Locale.getDefault().getLanguage(), "ko"))
                        imageName = "image_banner_04_kr_female";
                    else if (TextUtils.equals(language, "ja"))
                        imageName = "image_banner_04_jp_female";
                    else if (TextUtils.equals(language, "zh"))
                        imageName = "image_banner_04_cn_female";
                    else
                        imageName = "image_banner_04_en_female";
                }
                bannerData.setTitleInfo(2, TYPE_NEWEST, imageName);
                searchList.add(bannerData);
            }

            for (int i=0; i<rst.body.newMemberList.size(); i++) {
                rst.body.newMemberList.get(i).type = TYPE_NEWEST;
            }

            SearchMemberInfo headerData = new SearchMemberInfo();
            headerData.setTitleInfo(0, getString(R.string.newest), getString(R.string.newest_info));
            searchList.add(headerData);

            searchList.addAll(rst.body.newMemberList);
        }

        // A span-size lookup built from this fragment is installed before the data reaches the
        // adapter; onCreateView installs a different lookup class when it reuses a kept list.
        layoutManager.setSpanSizeLookup(new SearchSearchGridSpanLookup(this));

        // With no entries the grid is hidden and a random empty picture is shown instead; the
        // adapter keeps whatever data set it had.
        if (searchList != null && searchList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            adapter.setDataSet(searchList);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            int idx = randomEmptyImageIndex();
            mEmptyImage.setBackgroundResource(emptyImageIds[idx]);
        }

        // Stores the list in MainActivity so a recreated fragment can take it in onCreate without
        // a new request; the host must be a MainActivity and the fragment attached.
        MainActivity m = (MainActivity) getActivity();
        m.setSearchData(searchList);
    }

    /**
     * Sends ACTION_UPDATE with UPDATE_TYPE_POINT, putting the first argument under "value" and the
     * second under "userGrade". This fragment's own receiver also listens for ACTION_UPDATE, and
     * getContext() must be non-null, so the call works only while attached.
     */
    final void sendUpdateBroadcast(String type, String value) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", type);
        intent.putExtra("userGrade", value);
        getContext().sendBroadcast(intent);
    }

    /**
     * The request is asynchronous, and its result comes back through the SearchSearchCallback
     * holding this fragment.
     */
    final void loadSearchData() {
        // request data
        RequestServerApi.getInstance().requestDiscoverSearch(ServerApiConst.API_DISCOVER_SEARCH, new SearchSearchCallback(this));
    }

    /**
     * Cancelling the progress dialog does nothing here; no request is cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        // intent stays null for any other view id, so nothing is started.
        Intent intent = null;
        if (v.getId() == R.id.frag_search_list_item_layout) {
            Object tag = v.getTag();
            if (tag == null)
                return;

            // Item views carry their list position as a tag. A non-numeric tag throws
            // NumberFormatException, and a position past the list end throws
            // IndexOutOfBoundsException.
            int position = Integer.parseInt(tag.toString());

            if (searchList == null)
                return;

            intent = new Intent(getContext(), DatingDetailActivity.class);
            intent.putExtra("userSeq", searchList.get(position).userSeq);
            intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_SEARCH);
            intent.putExtra("photoUrl", searchList.get(position).photoUrl);
        } else if (v.getId() == R.id.frag_discover_banner) {
            Object tag = v.getTag();
            if (tag == null)
                return;

            // A long-term banner opens nothing. An interest banner opens profile editing with
            // INTENT_KEY_SCROLL set, and any other banner tag opens it without that extra.
            if (TextUtils.equals(tag.toString(), TYPE_LONGTERM))
                return;

            intent = new Intent(getContext(), EditProfileActivity.class);

            if (TextUtils.equals(tag.toString(), TYPE_INTEREST))
                intent.putExtra(EditProfileActivity.INTENT_KEY_SCROLL, EditProfileActivity.INTENT_VALUE_PROFILE);
        }

        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // genderType must be read here, before onCreateView builds the adapter with it.
        databaseManager = DatabaseManager.getSingleton(getContext());
        genderType = databaseManager.getUserGenderType();

        // Reusing MainActivity's kept list makes onCreateView skip the request; the host must be a
        // MainActivity.
        MainActivity m = (MainActivity) getActivity();
        if (m.getSearchData() != null && m.getSearchData().size() > 0)
            searchList = m.getSearchData();

        // The receiver is registered on the context for push, refresh and update actions. It is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        intentFilter.addAction(WowUApplication.ACTION_UPDATE);

        getContext().registerReceiver(receiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_search_search, container, false);
        ButterKnife.bind(this, rootView);

        // Two spans per row.
        layoutManager = new GridLayoutManager(getContext(), 2);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SearchListAdapter(getContext(), this, genderType);

        // The grid starts out visible; applySearchData switches to the empty layout when a
        // response yields nothing.
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);

        if (searchList != null && searchList.size() > 0) {
            if (searchList != null && searchList.size() > 0) {
                adapter.setDataSet(searchList);
            }
            layoutManager.setSpanSizeLookup(new SearchSearchSpanSizeLookup(this));
        } else {
            // The progress dialog appears only when the parent SearchFragment reports MENU_SEARCH
            // as current, but data is loaded either way; the parent must be a SearchFragment.
            if (((SearchFragment) getParentFragment()).getSearchCurrentMenu() == SearchFragment.MENU_SEARCH)
                ProgressDialogUtility.showProgressDialog(getContext(), this, "");
            loadSearchData();
        }
        // The adapter is attached in both branches; in the loading branch it has no data set until
        // applySearchData supplies one.
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Only the auth-error popup triggers the reset: the chat-scroll table is reset, all files
        // are deleted, preferences are cleared, the app is finished through MainActivity, and
        // IntroActivity is started. A failed file deletion is only logged and the remaining steps
        // still run, and every dialog is dismissed at the end.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();

            MainActivity pAct = (MainActivity) getActivity();
            pAct.applicationFinish();

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }

        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshPending) {
            loadSearchData();
            refreshPending = false;
        }
    }

    /**
     * tag becomes the dialog's fragment tag, which onDialogBtnClick compares with
     * DIALOG_TYPE_AUTH_ERROR_POPUP; a non-empty ignoreKey is passed along in a bundle under
     * "position".
     */
    public void showTextPopup(String tag, String title, String message, String positiveBtnText, String negativeBtnText, String multiLingualKey, String ignoreKey) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, message, positiveBtnText, -1, negativeBtnText, multiLingualKey);

        if (!TextUtils.isEmpty(ignoreKey)) {
            Bundle extra = new Bundle();
            extra.putString("position", ignoreKey);
            dialog.setSimpleData(extra);
        }

        // Button clicks come back to onDialogBtnClick in this fragment.
        dialog.setBtnListener(this);

        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }
}
