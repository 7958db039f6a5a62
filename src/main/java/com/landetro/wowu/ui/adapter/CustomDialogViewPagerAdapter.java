/*
 * Supplies a ViewPager with five pages at positions 0 to 4, the same range the MENU_FLOWER_LV
 * constants cover. Each page is a fresh inflation of the same flower item layout, added to the
 * container, and destroyItem removes that view again. isViewFromObject can compare by identity
 * because instantiateItem returns the view itself as the page key.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetro.wowu.R;

public class CustomDialogViewPagerAdapter extends PagerAdapter {
    public final int MENU_FLOWER_LV_1 = 0;
    public final int MENU_FLOWER_LV_2 = 1;
    public final int MENU_FLOWER_LV_3 = 2;
    public final int MENU_FLOWER_LV_4 = 3;
    public final int MENU_FLOWER_LV_5 = 4;

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener = null;

    private String title;

    public CustomDialogViewPagerAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Fixed at five pages whatever the data.
        return 5;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.include_custom_dialog_flower_item, null);
        container.addView(v);

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
