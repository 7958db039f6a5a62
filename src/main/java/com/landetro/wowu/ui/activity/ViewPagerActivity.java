/*
 * Full-screen pager over a list of image URLs taken from the intent. It opens at a given page and
 * has a page counter label and an exit button. The adapter receives the URL list and the fragment
 * manager. The activity listens to page changes to keep the "current/total" label in step.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.adapter.PinchViewPagerAdapter;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.horizontal_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_pager_page_num)
    TextView mViewPagerPage;
    /**
     * Zero-based page to open, read from the "position" extra; it defaults to 0.
     */
    private int startPosition;
    private ArrayList<String> imageUrls;
    private PinchViewPagerAdapter pagerAdapter;

    @OnClick(R.id.view_pager_exit_button)
    public void onClick(View view) {
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_pager);
        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            // Null when the extra is missing. Callers must pass "imgUrl" as a string list, because
            // the counter reads its size.
            imageUrls = intent.getStringArrayListExtra("imgUrl");
            startPosition = intent.getIntExtra("position", 0);
        }
        mViewPager = (ViewPager) this.findViewById(R.id.horizontal_pager);
        pagerAdapter = new PinchViewPagerAdapter(this.getSupportFragmentManager(), imageUrls);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(startPosition);
        // The counter is one-based: start position 2 with 5 URLs shows "3/5".
        mViewPagerPage.setText((startPosition + 1) + "/" + imageUrls.size());
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs for each newly selected page and keeps the label in the same one-based "n/total" form.
     */
    public void onPageSelected(int position) {
        mViewPagerPage.setText((position + 1) + "/" + imageUrls.size());
    }

    public void onPageScrollStateChanged(int state) {

    }

}
