/*
 * Pager adapter that sizes itself from a member list at two members per page and inflates a
 * member-card layout for each page, using the inflated view itself as the page key.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.SearchMemberInfo;

import java.util.ArrayList;

public class SearchListViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SearchMemberInfo> members = new ArrayList<>();
    private View.OnClickListener clickListener;
    private String gender;

    public SearchListViewPagerAdapter(Context context, View.OnClickListener listener, String gender) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
        this.gender = gender;
    }

    public void setDataSet(ArrayList<SearchMemberInfo> list) {
        members.clear();
        members.addAll(list);
    }

    @Override
    public int getCount() {
        // Half the member count rounded with Math.round, so 5 members give 2.5 and 3 pages, 4 give
        // 2, and 0 give 0.
        return members != null ? Math.round(((float) members.size()) / 2f) : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is added to the container here and removed in destroyItem; isViewFromObject
        // depends on this method returning that same view.
        View view = inflater.inflate(R.layout.frag_search_list_item, container, false);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
