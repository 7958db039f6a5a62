/*
 * Supplies the pages of a premium-benefit ViewPager, each inflated fresh with an icon and a title
 * chosen by position and added to the container. The page view itself is the key object returned
 * to the pager, which destroyItem removes and isViewFromObject compares. The user gender code
 * fixes the set: "20" gets three pages, any other value five, so getCount and instantiateItem must
 * agree on these counts.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;

public class StorePremiumInfoViewPagerAdapter extends PagerAdapter {
	
	private Context	context;
	private LayoutInflater inflater;
	
	private ArrayList<String> dataSet;
	
	private String userGender= "";
	
	public StorePremiumInfoViewPagerAdapter(Context context, String userGender) {

		this.context = context;
		// The inflater comes from the application context, while context is kept for string
		// lookup.
		this.inflater= LayoutInflater.from(WowUApplication.getContext());
		this.userGender = userGender;
	}

	public void setDataSet(ArrayList<String> dataSet) {
		this.dataSet = dataSet;
	}
	
	@Override
	public int getCount() {
		
		// Must match instantiateItem: three pages cover positions 0 to 2, five cover 0 to 4.
		if(	TextUtils.equals(userGender, "20") )
			return 3;
		else
			return 5;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem, so it is removed directly.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page views are their own keys, so an identity comparison is enough.
		return view == object;
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		
		// Inflated without a parent, so the XML root's layout params are not applied; the view is
		// attached below with addView.
		View itemView = inflater.inflate(R.layout.activity_store_premium_info_item, null);

		// 화면 변수 매칭
		ImageView imageView = ViewHolder.get( itemView, R.id.activity_store_premium_info_item_image );
		TextView titleText = ViewHolder.get( itemView, R.id.activity_store_premium_info_item_title );
	
		// For "20": positions 0 and 1 have their own pages, and position 2 and any later one fall
		// to the last branch.
		if(	TextUtils.equals(userGender, "20") )
		{
			// 아이콘 설정
			if((position) == 0) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_06 );	
				titleText.setText(R.string.premium_info_4);
			}
			else if((position) == 1) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_04 );	
				titleText.setText(context.getString(R.string.premium_info_6));
			}
			else {
				imageView.setImageResource( R.drawable.icon_premium_info_new_02 );	
				titleText.setText(R.string.premium_info_7);
			}
		}
		else
		{
			// 아이콘 설정
			if((position) == 0) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_08 );	
				titleText.setText(R.string.premium_info_9);
			}
			else if((position) == 1) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_00 );	
				titleText.setText(R.string.premium_info_3);
			}
			else if((position) == 2) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_07 );	
				titleText.setText(R.string.premium_info_8);
			}
			else if((position) == 3) {
				imageView.setImageResource( R.drawable.icon_premium_info_new_02 );	
				titleText.setText(R.string.premium_info_7);
			}
			else {
				// Position 4, the last of five pages, lands here.
				imageView.setImageResource( R.drawable.icon_premium_info_new_04 );	
				titleText.setText(R.string.premium_info_6);
			}
		}
		// Added at child index 0 and returned as the key for isViewFromObject and destroyItem.
		container.addView(itemView, 0);
		return itemView;
	}
}
