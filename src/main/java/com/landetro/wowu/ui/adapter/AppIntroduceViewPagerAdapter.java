/*
 * Supplies the pages of an app-introduction ViewPager from a table of string rows, loaded once in
 * the constructor. Each row is read as title, body and two drawable names, and the drawable is
 * chosen by whether the device language is Korean and then resolved by name at runtime. Pages
 * alternate two divider images and background colours by even or odd position. instantiateItem
 * adds the inflated page to the container and returns that same view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.util.Utility;

import java.util.Locale;

public class AppIntroduceViewPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Each row must have at least four columns, because instantiateItem reads indexes 0 to 3 of
     * the row.
     */
    private String[][] introduceData;

    public AppIntroduceViewPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        introduceData = Utility.getAppIntroduceData();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // A null table gives zero pages instead of throwing.
        return introduceData != null ? introduceData.length : 0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.activity_app_introduce_viewpager_item, null);
        TextView title = (TextView) view.findViewById(R.id.activity_app_introduce_viewpager_item_title);
        TextView body = (TextView) view.findViewById(R.id.activity_app_introduce_viewpager_item_body);
        ImageView lineImage = (ImageView) view.findViewById(R.id.activity_app_introduce_viewpager_item_line_image);
        RelativeLayout mainImageLayout = (RelativeLayout) view.findViewById(R.id.activity_app_introduce_viewpager_item_imageView_layout);
        ImageView mainImage = (ImageView) view.findViewById(R.id.activity_app_introduce_viewpager_item_imageView);

        title.setText(introduceData[position][0]);
        body.setText(introduceData[position][1]);

        // Korean locale uses the third column, others the fourth
        Resources resources;
        String imageName;
        if (TextUtils.equals(Locale.getDefault().getLanguage(), "ko")) {
            resources = context.getResources();
            imageName = introduceData[position][2];
        } else {
            resources = context.getResources();
            imageName = introduceData[position][3];
        }
        // getIdentifier looks the drawable up by name in this app's package and returns 0 when no
        // drawable matches.
        mainImage.setBackgroundResource(resources.getIdentifier(imageName, "drawable", context.getPackageName()));
        String color;

        // Even positions get divider type 1 and #80c6f5, odd positions get type 2 and #56d8b2, so
        // page 0 is #80c6f5 and page 1 is #56d8b2.
        if (position % 2 == 0) {
            lineImage.setImageResource(R.drawable.image_service_info_divider_type_1);
            color = "#80c6f5";
        } else {
            lineImage.setImageResource(R.drawable.image_service_info_divider_type_2);
            color = "#56d8b2";
        }

        // The same colour fills both the divider and the image area, so the two always match on a
        // page.
        lineImage.setBackgroundColor(Color.parseColor(color));
        mainImageLayout.setBackgroundColor(Color.parseColor(color));

        // The returned view doubles as the key object, which is what lets isViewFromObject compare
        // with == and destroyItem cast it back to a View.
        container.addView(view, 0);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
