/*
 * Lists past recommendations in a RecyclerView, with every row sized from the itemWidth given at
 * construction. onCreateViewHolder inflates one row layout and caches its views in
 * LastRecommendViewHolder. onBindViewHolder then sets the row's width, makes the image area
 * square, loads the first photo, shows send-type icons and fills in the nickname, age, location,
 * height and day text. Rows store their position as a tag on the clickable layout, and every row
 * shares one click listener. setDataSet copies the given items into the adapter's own list.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.network.data.RecommendPastData;
import com.landetro.wowu.ui.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LastRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<RecommendPastData.PastListInfo> dataSet;
    private Context context;

    private View.OnClickListener clickListener;
    /**
     * Used as the row width and as both sides of the square image area and photo request.
     */
    private int itemWidth = 0;

    public LastRecommendListAdapter(Context context, View.OnClickListener clickListener, int itemWidth) {
        this.dataSet = new ArrayList<>();
        this.context = context;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // dataSet is created in the constructor, so the null check only guards against later
        // changes to the field.
        return null != dataSet ? dataSet.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LastRecommendViewHolder lastRecommendViewHolder = (LastRecommendViewHolder) holder;
        // Every row shares one listener. The position tag set next is what lets it tell rows
        // apart.
        lastRecommendViewHolder.itemLayout.setOnClickListener(clickListener);
        // The tag holds the position as an Integer, fixed at bind time.
        lastRecommendViewHolder.itemLayout.setTag(position);

        LinearLayout.LayoutParams itemlayoutParams = (LinearLayout.LayoutParams) lastRecommendViewHolder.itemLayout.getLayoutParams();
        itemlayoutParams.width = itemWidth;
        lastRecommendViewHolder.itemLayout.setLayoutParams(itemlayoutParams);

        LinearLayout.LayoutParams imagelayoutParams = (LinearLayout.LayoutParams) lastRecommendViewHolder.imageLayout.getLayoutParams();
        // Height and width both become itemWidth, which keeps the image container square.
        imagelayoutParams.height = imagelayoutParams.width = itemWidth;
        lastRecommendViewHolder.imageLayout.setLayoutParams(imagelayoutParams);

        RelativeLayout.LayoutParams imageLP = (RelativeLayout.LayoutParams) lastRecommendViewHolder.image.getLayoutParams();
        imageLP.height = imageLP.width = itemWidth;
        lastRecommendViewHolder.image.setLayoutParams(imageLP);

        RequestManager requestManager = Glide.with(context);
        // Only the first photo is shown, so each item needs at least one photo URL. An empty
        // photos list makes get(0) throw.
        GlideUtils.displayImageFromUrl(requestManager, dataSet.get(position).photos.get(0), lastRecommendViewHolder.image,
                itemWidth, itemWidth, -1, -1, null, context.getResources().getDimensionPixelOffset(R.dimen.y20));

        // Both icons are reset on every bind so a recycled holder does not keep icons from its
        // previous item.
        lastRecommendViewHolder.likeImage.setVisibility(View.GONE);
        lastRecommendViewHolder.flowerImage.setVisibility(View.GONE);

        List<String> sendTypes = dataSet.get(position).sendType;
        if (null != sendTypes && 0 < sendTypes.size()) {
            RelativeLayout.LayoutParams likeLP = (RelativeLayout.LayoutParams) lastRecommendViewHolder.likeImage.getLayoutParams();
            // The like icon's right margin is x15 for a single send type and x50 for two or more.
            likeLP.rightMargin = sendTypes.size() < 2 ? context.getResources().getDimensionPixelOffset(R.dimen.x15)
                    : context.getResources().getDimensionPixelOffset(R.dimen.x50);
            lastRecommendViewHolder.likeImage.setLayoutParams(likeLP);
            // WOWU or ITSU shows the like icon, and ITEM shows the flower icon. A list holding
            // both kinds shows both icons, and unknown strings are ignored.
            for (int i = 0; i < sendTypes.size(); i++)
                if (TextUtils.equals(sendTypes.get(i), "WOWU") || TextUtils.equals(sendTypes.get(i), "ITSU"))
                    lastRecommendViewHolder.likeImage.setVisibility(View.VISIBLE);
                else if (TextUtils.equals(sendTypes.get(i), "ITEM"))
                    lastRecommendViewHolder.flowerImage.setVisibility(View.VISIBLE);
        }

        lastRecommendViewHolder.text_nickname.setText(dataSet.get(position).nickname);
        lastRecommendViewHolder.text_age.setText(", " + dataSet.get(position).age);

        // State is used, or city only when state is empty, and then the height with the cm text is
        // appended. Example: empty state, city "Busan", height 165 gives "Busan | 165" followed by
        // the cm string resource.
        String info = "";
        if (!TextUtils.isEmpty(dataSet.get(position).state)) info = dataSet.get(position).state;
        else if (!TextUtils.isEmpty(dataSet.get(position).city)) info = dataSet.get(position).city;

        // With neither state nor city, the line is the height and cm text alone.
        if (TextUtils.isEmpty(info)) info = dataSet.get(position).height + context.getString(R.string.cm);
        else  info += " | " + dataSet.get(position).height + context.getString(R.string.cm);
        lastRecommendViewHolder.text_info.setText(info);

        // The d_day string resource is followed directly by diffDay.
        lastRecommendViewHolder.text_day.setText(context.getString(R.string.d_day) + dataSet.get(position).diffDay);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_last_recommend_list_item, viewGroup, false);
        return new LastRecommendListAdapter.LastRecommendViewHolder(view);
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument makes addAll throw. No refresh is triggered here.
     */
    public void setDataSet(ArrayList<RecommendPastData.PastListInfo> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
    }

    /**
     * Looks each row view up once per inflated row, so binding does not repeat findViewById.
     */
    public static class LastRecommendViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public RelativeLayout imageLayout;
        public ImageView image;
        public ImageView likeImage;
        public ImageView flowerImage;
        public TextView text_nickname;
        public TextView text_age;
        public TextView text_info;
        public TextView text_day;

        public LastRecommendViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.activity_last_recommend_list_item_layout);
            imageLayout = (RelativeLayout) view.findViewById(R.id.activity_last_recommend_list_item_image_layout);
            image = (ImageView) view.findViewById(R.id.activity_last_recommend_list_item_image);
            likeImage = (ImageView) view.findViewById(R.id.activity_last_recommend_list_item_like_image);
            flowerImage = (ImageView) view.findViewById(R.id.activity_last_recommend_list_item_flower_image);
            text_nickname = (TextView) view.findViewById(R.id.activity_last_recommend_list_item_nickname);
            text_age = (TextView) view.findViewById(R.id.activity_last_recommend_list_item_age);
            text_info = (TextView) view.findViewById(R.id.activity_last_recommend_list_item_info);
            text_day = (TextView) view.findViewById(R.id.activity_last_recommend_list_item_day);
        }
    }
}
