/*
 * Binds profile style items into RecyclerView cards showing photo, nickname, age, one info line
 * and a heart flag. The info line takes the first non-empty of job and school, and otherwise a
 * career label looked up by code in Utility's career table. Each card's tag carries its position
 * for the one shared click listener, and selectedPosition picks the card whose clover label is
 * shown. setDataSet and setSelectedPosition only change state, leaving the refresh of the
 * RecyclerView to the caller.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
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
import com.landetro.wowu.network.data.GetUserProfileData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

public class YourStyleListAdapter extends RecyclerView.Adapter<YourStyleListAdapter.SearchListViewHolder> {

    ///////////////////////////////////////////////////////////////////////////
    // 변수부분
    ///////////////////////////////////////////////////////////////////////////

    private Context context;
    /**
     * Shared by every card; the tapped position is read from the card's tag.
     */
    private View.OnClickListener clickListener;

    /**
     * Position whose clover label is shown; -1 matches no card because positions start at 0.
     */
    private int selectedPosition = -1;

    /**
     * Placeholder silhouette for photos, fixed in the constructor: male for a woman user, female
     * otherwise.
     */
    private int genderIconRes = -1;

    /**
     * Adapter's own list; setDataSet copies entries into it, so later changes to the caller's list
     * do not show here.
     */
    private ArrayList<GetUserProfileData.YourStyleItem> items = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 함수부분
    ///////////////////////////////////////////////////////////////////////////

    private String findCareerLabel(String[][] data, String code) {
        // Rows hold the code in column 0 and the label in column 1; the first matching row wins,
        // e.g. rows {{"1","A"},{"2","B"}} with code "2" return "B".
        for (int i = 0; i < data.length; i++) {
            // TextUtils.equals treats two nulls as equal, so a null code matches a row whose code
            // is also null.
            if (TextUtils.equals(code, data[i][0])) {
                return data[i][1];
            }
        }
        // No match, including an empty table, gives an empty label and so a blank info line.
        return "";
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(SearchListViewHolder holder, int position) {

        holder.itemLayout.setOnClickListener(clickListener);
        // Rewritten on every bind, so a recycled card never reports the position it had before.
        holder.itemLayout.setTag(position);

        // Both branches set visibility so a recycled holder does not keep the clover of a
        // previously selected position.
        if (position == selectedPosition)
            holder.clover_view.setVisibility(View.VISIBLE);
        else
            holder.clover_view.setVisibility(View.GONE);

        // Photo load size in pixels, read from dimension resources.
        int width = context.getResources().getDimensionPixelSize(R.dimen.x303);
        int height = context.getResources().getDimensionPixelSize(R.dimen.y400);

        GlideUtils.displayImageFromUrl(Glide.with(context), items.get(position).photoUrl, holder.image, width, height, genderIconRes, -1, null, 0);

        holder.text_nickname.setText(items.get(position).nickname);
        // The leading comma and space follow the nickname, which sits in its own TextView.
        holder.text_age.setText(", " + items.get(position).age);

        // A non-empty job hides the school, and the career table is consulted only when both are
        // empty or null.
        if (!TextUtils.isEmpty(items.get(position).job)) {
            holder.text_info.setText(items.get(position).job);
        } else if (!TextUtils.isEmpty(items.get(position).school)) {
            holder.text_info.setText(items.get(position).school);
        } else {
            // The career table is fetched again on every bind that reaches this branch.
            holder.text_info.setText(findCareerLabel(Utility.getCareerData(), items.get(position).career));
        }

        // The heart shows only for exactly "Y"; null or any other value hides it.
        if (TextUtils.equals(items.get(position).sendWowYn, "Y")) {
            holder.image_heart.setVisibility(View.VISIBLE);
        } else {
            holder.image_heart.setVisibility(View.GONE);
        }
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored because every item uses this one layout. Passing the parent with
        // attachToRoot false applies its layout params without adding the view, which RecyclerView
        // does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.your_style_list_item, parent, false);
        return new SearchListViewHolder(view);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getter / Setter
    ///////////////////////////////////////////////////////////////////////////

    public YourStyleListAdapter(Context context, View.OnClickListener clickListener, String userGender) {

        this.context = context;
        this.clickListener = clickListener;

        // A null or any other gender value also gets the female silhouette.
        if (TextUtils.equals(userGender, WowUApplication.GENDER_WOMAN)) {
            genderIconRes = R.drawable.icon_silhouette_male_small;
        } else {
            genderIconRes = R.drawable.icon_silhouette_female_small;
        }
    }

    /**
     * Old entries are cleared first, so a null argument leaves the list empty before addAll throws
     * NullPointerException.
     */
    public void setDataSet(ArrayList<GetUserProfileData.YourStyleItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the clover moves on screen once the old and new positions are
     * rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////

    public static class SearchListViewHolder extends RecyclerView.ViewHolder {

        public CardView itemLayout;
        public ImageView image;
        public TextView text_nickname;
        public TextView text_age;
        public TextView text_info;
        public ImageView image_heart;
        public TextView clover_view;

        /**
         * Every child is looked up once per holder so binding does not repeat findViewById; each
         * cast requires the layout's view to be of that type.
         */
        public SearchListViewHolder(View itemView) {
            super(itemView);

            itemLayout = (CardView) itemView.findViewById(R.id.your_style_list_item_layout);
            image = (ImageView) itemView.findViewById(R.id.your_style_list_item_image);
            text_nickname = (TextView) itemView.findViewById(R.id.your_style_list_item_text_nickname);
            text_age = (TextView) itemView.findViewById(R.id.your_style_list_item_text_age);
            text_info = (TextView) itemView.findViewById(R.id.your_style_list_item_text_info);
            image_heart = (ImageView) itemView.findViewById(R.id.your_style_list_item_text_info_heart);
            clover_view = (TextView) itemView.findViewById(R.id.your_style_list_item_clover_layout);
        }
    }
}
