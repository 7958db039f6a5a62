/*
 * Shows a swipeable introduction in a ViewPager with a CircleIndicator, and closes the activity
 * when its exit, skip or start button is tapped. onCreate binds the views with ButterKnife, reads
 * the user's gender type from DatabaseManager, attaches the pager adapter and picks the visible
 * buttons from the callType intent extra. Only when that extra equals "main" does the activity
 * register itself as page-change listener, so that onPageSelected swaps skip for start on the last
 * page. Otherwise only the exit button is shown.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.ui.adapter.AppIntroduceViewPagerAdapter;
import com.landetro.wowu.ui.custom.CircleIndicator;

/**
 * Class of App Introduce Activity.
 */
public class AppIntroduceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Key of the intent extra that onCreate compares with INTENT_VALUE_MAIN.
     */
    public static final String INTENT_KEY_CALLTYPE = "callType";
    @BindView(R.id.activity_app_introduce_exit_button)
    ImageView mExitButton;
    @BindView(R.id.activity_app_introduce_indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.activity_app_introduce_layout)
    RelativeLayout mIntroduceLayout;
    @BindView(R.id.activity_app_introduce_skip)
    TextView mSkipButton;
    @BindView(R.id.activity_app_introduce_start)
    TextView mStartButton;
    @BindView(R.id.activity_app_introduce_viewpager)
    ViewPager mViewPager;
    private final String TAG = AppIntroduceActivity.class.getSimpleName();
    AppIntroduceViewPagerAdapter pagerAdapter;

    public final String INTENT_VALUE_MAIN = "main";
    public String mGender = "";

    /**
     * Installs a new LayoutTransition with the given duration in milliseconds, so that later
     * visibility changes of the group's children animate instead of jumping.
     */
    private void enableLayoutTransition(ViewGroup viewGroup, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        viewGroup.setLayoutTransition(transition);
    }

    /**
     * All three buttons share this handler, which ignores the view and just finishes the activity.
     */
    @OnClick({R.id.activity_app_introduce_exit_button, R.id.activity_app_introduce_skip,
            R.id.activity_app_introduce_start})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_introduce);
        ButterKnife.bind(this);

        mGender = DatabaseManager.getSingleton(AppIntroduceActivity.this).getUserGenderType();

        pagerAdapter = new AppIntroduceViewPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager, getResources().getDimensionPixelSize(R.dimen.y20),
                getResources().getDimensionPixelSize(R.dimen.y24), R.drawable.oval_solid_d6d6d6,
                R.drawable.oval_solid_80c6f5);

        // 아직은 onPageSelected 호출 전이므로 직접 시작버튼을 감춘다.
        mStartButton.setVisibility(View.GONE);

        // TextUtils.equals treats a missing extra (null) as not equal to "main", so an intent
        // without callType takes the else branch.
        if (TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_CALLTYPE), INTENT_VALUE_MAIN)) {
            mExitButton.setVisibility(View.GONE);
            mSkipButton.setVisibility(View.VISIBLE);
            mViewPager.addOnPageChangeListener(this);
        } else {
            mExitButton.setVisibility(View.VISIBLE);
            mSkipButton.setVisibility(View.GONE);
        }

        // Runs after the initial visibility changes, so those are not animated, while later swaps
        // from onPageSelected use the 500 ms transition.
        enableLayoutTransition(mIntroduceLayout, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs only when onCreate registered the listener for the "main" call type. With an adapter of
     * 4 pages, positions 0 to 2 show skip and hide start, and position 3 (count − 1) shows start
     * instead.
     */
    @Override
    public void onPageSelected(int position) {
        // 마지막 페이지면 건너뛰기버튼 대신 시작버튼을 보인다.
        if (position >= pagerAdapter.getCount() - 1) {
            mSkipButton.setVisibility(View.GONE);
            mStartButton.setVisibility(View.VISIBLE);
        } else {
            mSkipButton.setVisibility(View.VISIBLE);
            mStartButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
