/*
 * Shows one image per URL in a ViewPager. instantiateItem inflates the image_viewpager_item layout
 * for each page and starts a GlideUtils load with a grey solid_d9d9d9 drawable for the two
 * drawable arguments. It then adds the page to the container and returns the view as the page key.
 * destroyItem undoes both steps, and setDataSet swaps the URL list without refreshing.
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

public class ImageViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private LayoutInflater layoutInflater;
    private RequestManager requestManager;
    /**
     * The same value is passed as both the width and the height of every image request.
     */
    private int imageSize = 0;

    public ImageViewPagerAdapter(RequestManager requestManager, int imageSize) {
        this.requestManager = requestManager;
        layoutInflater = LayoutInflater.from(WowUApplication.getContext());
        this.imageSize = imageSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated root view. Any pending Glide work for its image view is
        // cleared before the view leaves the container.
        if (null != requestManager) requestManager.clear((View) ((View) object).findViewById(R.id.image_viewpager_item_imageView));
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages until setDataSet is called.
        return null != imageUrls ? imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and only attached afterwards by addView.
        View view = layoutInflater.inflate(R.layout.image_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_viewpager_item_imageView);
        GlideUtils.displayImageFromUrl(requestManager, imageUrls.get(position), imageView,
        imageSize, imageSize, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null,
        0);
        // Insertion at index 0 only affects the child order. The pager matches a page to its view
        // through isViewFromObject, not by index.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned object is the page view itself, so identity comparison is enough.
        return view == object;
    }

    public void setDataSet(ArrayList<String> imageUrls) {
        // The list reference is kept as given. The caller must call notifyDataSetChanged for the
        // pager to pick up a new count.
        this.imageUrls = imageUrls;
    }
}
