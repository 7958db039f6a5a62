/*
 * Fills a RecyclerView with member cards only, all using one layout and one holder type.
 * setDataSet replaces the list, and onBindViewHolder fills each card with photo, nickname, age, a
 * heart mark and an info line taken from job, school or career. Every card's clicks go to the
 * listener given at construction. A selected index can be stored and read back through
 * setSelectedPosition and getSelectedPosition.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.data.SearchMemberInfo;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

public class SearchMyStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View.OnClickListener clickListener;

    /**
     * Glide placeholder, set once in the constructor from hisGender.
     */
    private int placeholderRes = -1;

    private ArrayList<SearchMemberInfo> memberList = new ArrayList<>();

    private int selectedPosition = -1;

    public SearchMyStyleAdapter(Context context, View.OnClickListener listener, String hisGender) {
        this.context = context;
        this.clickListener = listener;
        // A hisGender equal to GENDER_WOMAN picks the male-named silhouette; any other value, null
        // included, picks the female-named one.
        if (TextUtils.equals(hisGender, WowUApplication.GENDER_WOMAN)) {
            this.placeholderRes = R.drawable.icon_silhouette_male_small;
        } else {
            this.placeholderRes = R.drawable.icon_silhouette_female_small;
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach it; a null list makes addAll throw.
     */
    public void setDataSet(ArrayList<SearchMemberInfo> list) {
        memberList.clear();
        memberList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return memberList != null ? memberList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row is a member card.
        View view = LayoutInflater.from(context).inflate(R.layout.frag_search_list_item, parent, false);
        return new SearchListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SearchMyStyleAdapter.SearchListViewHolder viewHolder = (SearchMyStyleAdapter.SearchListViewHolder) holder;

        viewHolder.itemLayout.setOnClickListener(clickListener);
        // The Integer position tag lets the shared click listener find which member was tapped.
        viewHolder.itemLayout.setTag(position);

        // Only the exact string Y shows the heart; it is set both ways because holders are
        // recycled.
        if (TextUtils.equals(memberList.get(position).sendWowYn, "Y")) {
            viewHolder.image_heart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image_heart.setVisibility(View.GONE);
        }

        int loadWidth = context.getResources().getDimensionPixelSize(R.dimen.x500);
        int loadHeight = context.getResources().getDimensionPixelSize(R.dimen.y660);
        GlideUtils.displayImageFromUrl(Glide.with(context), memberList.get(position).photoUrl, viewHolder.image,
                loadWidth, loadHeight, placeholderRes, -1, null, 0);
        viewHolder.text_nickname.setText(memberList.get(position).nickname);
        viewHolder.text_age.setText(", " + memberList.get(position).age);
        // Made visible on every bind; no branch below hides it, so an empty info string leaves a
        // blank visible line.
        viewHolder.text_info.setVisibility(View.VISIBLE);

        // Job takes precedence, then school, then the career label looked up by code.
        if (!TextUtils.isEmpty(memberList.get(position).job)) {
            viewHolder.text_info.setText(memberList.get(position).job);
        } else if (!TextUtils.isEmpty(memberList.get(position).school)) {
            viewHolder.text_info.setText(memberList.get(position).school);
        } else {
            viewHolder.text_info.setText(lookupLabel(Utility.getCareerData(), memberList.get(position).career));
        }
    }


    public static class SearchListViewHolder extends RecyclerView.ViewHolder {
        public CardView itemLayout;
        public ImageView image, image_heart;
        public TextView text_nickname, text_age, text_info, clover_view;

        public SearchListViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.frag_search_list_item_layout);
            image = view.findViewById(R.id.frag_search_list_item_image);
            text_nickname = view.findViewById(R.id.frag_search_list_item_text_nickname);
            text_age = view.findViewById(R.id.frag_search_list_item_text_age);
            text_info = view.findViewById(R.id.frag_search_list_item_text_info);
            image_heart = view.findViewById(R.id.frag_search_list_item_text_info_heart);
            clover_view = view.findViewById(R.id.frag_search_list_item_clover_layout);
        }
    }

    /**
     * Returns element 1 of the first row whose element 0 equals key, with a null key matching a
     * null code, or an empty string when no row matches.
     */
    private String lookupLabel(String[][] data, String key) {
        for (int i = 0; i < data.length; i++) {
            if (TextUtils.equals(key, data[i][0])) {
                return data[i][1];
            }
        }
        return "";
    }

    /**
     * Only stores the index; this call redraws no view.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }
}
