/*
 * A ViewPager adapter that shows one image per URL, built the same way as a plain image pager but
 * with a click listener attached to every image. Each page is inflated from image_viewpager_item,
 * and GlideUtils loads the URL into it at a square imageSize, with solid_d9d9d9 passed for the two
 * drawable arguments. The page view is then added to the container and returned as the page key.
 * All pages share one listener, so the listener is not told which page was clicked by this
 * adapter.
 */
package com.landetro.wowu.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.glide.GlideUtils;

import java.util.ArrayList;

public class InterestViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private LayoutInflater layoutInflater;
    private RequestManager requestManager;
    /**
     * Set once in the constructor and attached to the image view of every page built afterwards.
     */
    private View.OnClickListener clickListener;
    private int imageSize = 0;

    public InterestViewPagerAdapter(RequestManager requestManager, int imageSize, View.OnClickListener clickListener) {
        this.requestManager = requestManager;
        layoutInflater = LayoutInflater.from(WowUApplication.getContext());
        this.imageSize = imageSize;
        this.clickListener = clickListener;
    }

    /**
     * The object is the root view returned by instantiateItem. Glide is cleared on its inner image
     * view before removal.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != requestManager) requestManager.clear((View) ((View) object).findViewById(R.id.image_viewpager_item_imageView));
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero pages until setDataSet supplies a non-null list.
        return null != imageUrls ? imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and attached below with addView.
        View view = layoutInflater.inflate(R.layout.image_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_viewpager_item_imageView);
        GlideUtils.displayImageFromUrl(requestManager, imageUrls.get(position), imageView,
                imageSize, imageSize, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null,
                0);
        // The listener goes on the inner image view, not on the page root.
        imageView.setOnClickListener(clickListener);
        // Index 0 only sets child order. Pages are matched back to their views through
        // isViewFromObject.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDataSet(ArrayList<String> imageUrls) {
        // The reference is kept as is, and no refresh happens. The caller has to call
        // notifyDataSetChanged.
        this.imageUrls = imageUrls;
    }
}
