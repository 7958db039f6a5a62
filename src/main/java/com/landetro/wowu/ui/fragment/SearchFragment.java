/*
 * A fragment with three tabs (visitors, search, my style) whose pages come from a
 * DiscoverPagerAdapter. onCreate reads the user's gender and an optional starting tab from the
 * arguments, then registers a broadcast receiver. onCreateView binds the views, colours the tab
 * strip by gender, builds the tabs and links tab selection with pager paging in both directions.
 * markWowByTab sets the sendWowYn flag to "Y" for a user in the cached lists that MainActivity
 * holds, on the tabs not currently shown. onDestroy unregisters the receiver.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.network.data.SearchMemberInfo;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.DiscoverPagerAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;

import java.util.ArrayList;

public class SearchFragment extends Fragment
implements ICustomDialogBtnListener, TabLayout.OnTabSelectedListener{
    @BindView(R.id.frag_search_tab)TabLayout mTabLayout;
    @BindView(R.id.frag_search_viewpager)ViewPager mViewPager;

    /**
     * Created in onCreateView with the child fragment manager, so the page fragments belong to
     * this fragment.
     */
    DiscoverPagerAdapter pagerAdapter;
    private DatabaseManager databaseManager;

    /**
     * Tab positions. addTabs inserts the tabs in index order 0 to 2, so each constant equals its
     * tab's index in the TabLayout and in the pager.
     */
    public static final int MENU_VISITOR = 0;
    public static final int MENU_SEARCH = 1;
    public static final int MENU_MY_STYLE = 2;
    //액티비티에서 인자로 전달받은 탭 번호
    private int pendingMenu = -1;
    //성별값
    private String genderType = "";
    //현재 선택된 메뉴
    private int currentMenu = -1;
    /**
     * Returns -1 until onTabSelected first runs, and after that the position of the last selected
     * tab.
     */
    public int getSearchCurrentMenu() { return currentMenu; }

    public SearchFragment() {
        //default constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gender is read once here. Later changes to the stored gender do not recolour the tabs
        // until the fragment is created again.
        databaseManager = DatabaseManager.getSingleton(getContext());
        genderType = databaseManager.getUserGenderType();
        if(getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent. Arguments without the key therefore
            // open the visitors tab, not the search tab.
            pendingMenu = getArguments().getInt(MainActivity.INTENT_KEY_MENU);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        filter.addAction(WowUApplication.ACTION_UPDATE);
        // Registered with the context for the fragment's whole lifetime. It is paired with the
        // unregister call in onDestroy, so the two must stay symmetric.
        getContext().registerReceiver(receiver, filter);
    }

    @Override @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search, container, false);
        ButterKnife.bind(this, view);

        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        //성별에 따라 탭 배경 변경
        if(TextUtils.equals(genderType, WowUApplication.GENDER_MAN)) {
            // Any gender other than the man constant, including the empty default, gets the second
            // stroke background.
            mTabLayout.setBackgroundResource(R.drawable.stroke_80c6f5_corners_50_dimen_2);
        } else {
            mTabLayout.setBackgroundResource(R.drawable.stroke_56d8b2_corners_50_dimen_2);
        }
        // The tab listener is attached before addTabs, so the initial selection made there already
        // runs onTabSelected. That moves the pager and sets currentMenu.
        mTabLayout.addOnTabSelectedListener(this);
        addTabs();

        // Swiping the pager selects the matching tab. onTabSelected then sets the pager to the
        // page it already shows, which keeps currentMenu in sync for swipes as well as taps.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        return view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Keeps the pager and currentMenu following the selected tab. Tab positions equal page
     * positions because both are indexed by the MENU constants.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        currentMenu = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    //푸시 메시지 수신 및 업데이트 브로드캐스트 수신
    private BroadcastReceiver receiver = new SearchActionReceiver(this);

    /**
     * Marks only the lists of the tabs that are not currently selected. Visitors updates search
     * and my style, search updates my style, and my style updates search. For example, with the
     * search tab showing and userSeq 42, only the my-style entry 42 is flagged. Any other position
     * changes nothing.
     */
    final void markWowByTab(int userSeq) {
        switch(mTabLayout.getSelectedTabPosition()) {
            case MENU_VISITOR:
                markSearchWow(userSeq);
                markMyStyleWow(userSeq);
                break;

            case MENU_SEARCH:
                markMyStyleWow(userSeq);
                break;

            case MENU_MY_STYLE:
                markSearchWow(userSeq);
                break;
        }
    }

    /**
     * Works on the list that MainActivity holds, changing it in place. Only entries with viewType
     * 1 can match, and the loop stops at the first match, so a later duplicate userSeq keeps its
     * old flag. The host activity must be a MainActivity, or the cast throws.
     */
    private void markSearchWow(int userSeq) {
        if(((MainActivity)getActivity()).getSearchData() != null ) {
            ArrayList<SearchMemberInfo> searchList = ((MainActivity)getActivity()).getSearchData();
            for(int i = 0; i < searchList.size(); i++) {
                if(searchList.get(i).viewType == 1) {
                    if(searchList.get(i).userSeq== userSeq) {
                        searchList.get(i).sendWowYn = "Y";
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null response, a null list or an empty list leaves everything unchanged. Otherwise only
     * the first entry with this userSeq is set to "Y".
     */
    private void markMyStyleWow(int userSeq) {
        if(((MainActivity)getActivity()).getMyStyleData() != null) {
            DiscoverMyStyleData.ResponseDiscoverMyStyle myStyleList = ((MainActivity)getActivity()).getMyStyleData();
            if(myStyleList.list!= null && myStyleList.list.size() > 0) {
                for(int i = 0; i < myStyleList.list.size(); i++) {
                    if(myStyleList.list.get(i).userSeq == userSeq) {
                        myStyleList.list.get(i).sendWowYn = "Y";
                        break;
                    }
                }
            }
        }
    }

    /**
     * The dialog callback is implemented but does nothing here.
     */
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
    }

    /* Main Tab Controller ------------------------------------------------------------- */

    private void addTabs() {
        // Builds three tabs from the shared tab layout. A woman gets one pair of selectors, and
        // every other gender value, empty included, gets the other pair. Each label is chosen by
        // comparing the index with the MENU constants.
        for(int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(R.layout.tab_discover);
            TextView tabTV = (TextView) tab.getCustomView().findViewById(R.id.frag_discover_tab_text);
            if(TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) {
                tabTV.setBackgroundResource(R.drawable.solid_nor_ffffff_sel_56d8b2_corners_50_selector);
                tabTV.setTextColor(getResources().getColorStateList(R.color.text_color_nor_56d8b2_sel_ffffff_selector));
            } else {
                tabTV.setBackgroundResource(R.drawable.solid_nor_ffffff_sel_80c6f5_corners_50_selector);
                tabTV.setTextColor(getResources().getColorStateList(R.color.text_color_nor_80c6f5_sel_ffffff_selector));
            }
            if(i == MENU_SEARCH) {
                tabTV.setText(R.string.search);
            }
            else if(i == MENU_VISITOR) {
                tabTV.setText(R.string.visitors);
            }
            else if(i == MENU_MY_STYLE) {
                tabTV.setText(R.string.my_style);
            }
            // Adding at index i keeps tab order equal to the MENU constants that markWowByTab and
            // onTabSelected rely on.
            mTabLayout.addTab(tab, i);
        }

        // pendingMenu must be 0, 1 or 2, because getTabAt returns null for any other index.
        // Resetting it to -1 means a recreated view opens on the search tab, not on the requested
        // one again.
        if(pendingMenu != -1) {
            mTabLayout.getTabAt(pendingMenu).select();
            pendingMenu = -1;
        } else {
            mTabLayout.getTabAt(MENU_SEARCH).select();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate. It runs after super.onDestroy while the context
        // is still reachable.
        getContext().unregisterReceiver(receiver);
    }
}
