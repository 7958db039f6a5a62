/*
 * Fills a RecyclerView with member cards that show photo, nickname, age, a heart mark and the
 * member's greeting. setDataSet replaces the list and onBindViewHolder fills each card.
 * setSelectedPosition stores one index, and that card shows its clover view when bound. All card
 * clicks go to the listener given at construction, with the position as the tag.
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
import com.landetro.wowu.network.data.SearchMemberInfo;
import com.landetro.wowu.ui.glide.GlideUtils;

import java.util.ArrayList;

public class SearchNewestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int headerViewType = 0;
    private final int itemViewType = 1;

    private Context context;
    private View.OnClickListener clickListener;

    private ArrayList<SearchMemberInfo> memberList = new ArrayList<>();

    /**
     * -1 matches no position, so no clover shows until an index is set.
     */
    private int selectedPosition = -1;

    public SearchNewestAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.clickListener = listener;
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
        View view = LayoutInflater.from(context).inflate(R.layout.frag_search_list_item, parent, false);
        return new SearchListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SearchNewestAdapter.SearchListViewHolder viewHolder = (SearchNewestAdapter.SearchListViewHolder) holder;

        viewHolder.itemLayout.setOnClickListener(clickListener);
        // The tag holds the bind-time position for the shared click listener.
        viewHolder.itemLayout.setTag(position);

        // Set both ways on each bind because a recycled holder keeps its last visibility.
        if (position == selectedPosition) {
            viewHolder.clover_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.clover_view.setVisibility(View.GONE);
        }

        // Only the exact string Y shows the heart.
        if (TextUtils.equals(memberList.get(position).sendWowYn, "Y")) {
            viewHolder.image_heart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image_heart.setVisibility(View.GONE);
        }

        int loadWidth = context.getResources().getDimensionPixelSize(R.dimen.x500);
        int loadHeight = context.getResources().getDimensionPixelSize(R.dimen.y660);
        // No placeholder drawable is passed here, unlike the other card adapters, which pass a
        // silhouette chosen from gender.
        GlideUtils.displayImageFromUrl(Glide.with(context), memberList.get(position).photoUrl, viewHolder.image,
                loadWidth, loadHeight, -1, -1, null, 0);
        viewHolder.text_nickname.setText(memberList.get(position).nickname);
        viewHolder.text_age.setText(", " + memberList.get(position).age);
        viewHolder.text_info.setVisibility(View.VISIBLE);
        // The greeting is shown as is, so a null or empty greeting leaves a blank but visible
        // line.
        viewHolder.text_info.setText(memberList.get(position).greet);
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
     * Only stores the index; the clover changes only when the affected rows are bound again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }
}
