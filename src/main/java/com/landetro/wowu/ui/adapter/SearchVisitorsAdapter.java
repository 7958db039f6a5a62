/*
 * Binds a list of visitors into RecyclerView cards, each showing either a member section or a
 * banner section of the same layout. Entries with userSeq -1 become a banner with a
 * language-specific background and a round photo; the others show photo, nickname, age, a coarse
 * time-since-visit label and a heart when sendWowYn is "Y". Each card's tag carries its position
 * so the one shared click listener can tell cards apart. setDataSet and setSelectedPosition only
 * change state and never notify the RecyclerView, so the screen changes on the next bind.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.data.VisitorsInfo;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.TimeUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SearchVisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ///////////////////////////////////////////////////////////////////////////
    // 변수부분
    ///////////////////////////////////////////////////////////////////////////

    private Context context;
    /**
     * Shared by every card; the position is read from the tag set during binding.
     */
    private View.OnClickListener clickListener;

    private final int typeMember = 0;
    private final int typeBanner = 1;

    /**
     * Placeholder silhouette for member photos, fixed in the constructor: male for a woman user,
     * female otherwise.
     */
    private int genderIconRes = -1;
    /**
     * Position whose clover label is shown; -1 matches no card because positions start at 0.
     */
    private int selectedPosition = -1;

    /**
     * Adapter's own list; setDataSet copies entries into it, so later changes to the caller's list
     * do not show here.
     */
    private ArrayList<VisitorsInfo> visitors = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 함수부분
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the label for the time elapsed between the two "yyyyMMddHHmmss" timestamps,
     * or an empty string if either cannot be parsed.
     */
    private String getElpsdTime(String currentTimeStr, String visitTimeStr) {

        String elpsdTimeStr = "";
        // Both strings must fit this 14-digit pattern; text that cannot be parsed from its start
        // makes parse throw ParseException, caught below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        long seconds;
        double hours;
        try {
            Date currentTimeDate = formatter.parse(currentTimeStr);
            Date visitingTimeDate = formatter.parse(visitTimeStr);
            // 秒差
            seconds = (currentTimeDate.getTime() - visitingTimeDate.getTime()) / 1000;
            // Example: a visit 2h30m before now gives 9000 seconds, dayRate about 0.104 and hours
            // 2.5, so the 3-hour label.
            Double totalTimeSpace = Double.valueOf(seconds);
            Double rate = Double.valueOf(86400);
            Double dayRate = totalTimeSpace / rate;
            // Exactly 86400 seconds still takes this branch and gets the 24-hour label; a visit
            // time after the current time gives a negative value and ends in the 1-hour label.
            if (dayRate <= 1.0d) {
                hours = totalTimeSpace / 3600.0;
                // 1 hour
                if (hours <= 1.0) {
                    elpsdTimeStr = context.getString(R.string.time_1_hour);
                }
                // 3 hours
                else if (hours <= 3.0) {
                    elpsdTimeStr = context.getString(R.string.time_3_hour);
                }
                // 24 hours
                else {
                    elpsdTimeStr = context.getString(R.string.time_24_hour);
                }
            } else {
                // 1 week
                if (dayRate <= 7.0d) {
                    elpsdTimeStr = context.getString(R.string.time_1_week);
                }
                // 2 weeks
                else if (dayRate <= 14.0d) {
                    elpsdTimeStr = context.getString(R.string.time_2_week);
                }
                // more than 2 weeks
                else {
                    // Every gap above 14 days gets the one-month label.
                    elpsdTimeStr = context.getString(R.string.time_1_month);
                }
            }
        } catch (ParseException e) {
            // On a parse failure the trace is printed and the empty string is returned, so the
            // info line stays visible but blank.
            e.printStackTrace();
        }
        return elpsdTimeStr;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int getItemCount() {
        return visitors != null ? visitors.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder builds only SearchListViewHolder, whatever the
        // view type.
        SearchListViewHolder searchListViewHolder = (SearchListViewHolder) holder;
        searchListViewHolder.itemLayout.setOnClickListener(clickListener);
        // Rewritten on every bind, so a recycled card never reports the position it had before.
        searchListViewHolder.itemLayout.setTag(position);

        // Both branches set visibility so a recycled holder does not keep the clover of a
        // previously selected position.
        if (position == selectedPosition)
            searchListViewHolder.clover_view.setVisibility(View.VISIBLE);
        else
            searchListViewHolder.clover_view.setVisibility(View.GONE);

        // userSeq -1 marks a banner entry; every visibility below is set in both branches because
        // one holder may be reused for banners and members.
        if (visitors.get(position).userSeq == -1) {
            searchListViewHolder.memberLayout.setVisibility(View.GONE);
            searchListViewHolder.bannerLayout.setVisibility(View.VISIBLE);

            // banner background by device language
            String language = Locale.getDefault().getLanguage();
            // Only the language code is compared, so all regions of Korean, Japanese or Chinese
            // share one background and every other language gets the English one.
            if (TextUtils.equals(language, "ko")) {
                searchListViewHolder.bannerBackground.setBackgroundResource(R.drawable.image_list_item_banner_bg_bottom_kr);
            } else if (TextUtils.equals(language, "ja")) {
                searchListViewHolder.bannerBackground.setBackgroundResource(R.drawable.image_list_item_banner_bg_bottom_jp);
            } else if (TextUtils.equals(language, "zh")) {
                searchListViewHolder.bannerBackground.setBackgroundResource(R.drawable.image_list_item_banner_bg_bottom_cn);
            } else {
                searchListViewHolder.bannerBackground.setBackgroundResource(R.drawable.image_list_item_banner_bg_bottom_en);
            }

            int fillIconRes;

            // Swapped from genderIconRes: the male silhouette gives the female one, anything else
            // gives the male one.
            if (genderIconRes == R.drawable.icon_silhouette_male_small) {
                fillIconRes = R.drawable.icon_silhouette_female_small;
            } else {
                fillIconRes = R.drawable.icon_silhouette_male_small;
            }

            // The banner entry's photo is loaded as a round image sized from the y260 dimension,
            // passing the swapped silhouette.
            GlideUtils.displayRoundImageFromUrl(
                    Glide.with(context),
                    visitors.get(position).photoUrl,
                    searchListViewHolder.bannerMyImage,
                    context.getResources().getDimensionPixelSize(R.dimen.y260),
                    fillIconRes,
                    -1);

        } else {
            // Member section shown and banner hidden, undoing a previous banner bind on this
            // holder.
            searchListViewHolder.memberLayout.setVisibility(View.VISIBLE);
            searchListViewHolder.bannerLayout.setVisibility(View.GONE);

            // Photo load size in pixels, read from dimension resources.
            int width = context.getResources().getDimensionPixelSize(R.dimen.x500);
            int height = context.getResources().getDimensionPixelSize(R.dimen.y660);

            GlideUtils.displayImageFromUrl(Glide.with(context), visitors.get(position).photoUrl, searchListViewHolder.image, width, height, genderIconRes, -1, null, 0);

            searchListViewHolder.text_nickname.setText(visitors.get(position).nickname);
            // The leading comma and space follow the nickname, which sits in its own TextView.
            searchListViewHolder.text_age.setText(", " + visitors.get(position).age);

            String lastDate = visitors.get(position).visitDate;

            // Without a visit date the line is hidden and cleared, so no label from an earlier
            // bind remains.
            if (!TextUtils.isEmpty(lastDate)) {
                searchListViewHolder.text_info.setVisibility(View.VISIBLE);
                String currentTime = TimeUtility.getCurrentTime();
                // The current time and the visit date are both parsed as yyyyMMddHHmmss in
                // getElpsdTime.
                String elaspedTime = getElpsdTime(currentTime, lastDate);
                searchListViewHolder.text_info.setText(elaspedTime);
            } else {
                searchListViewHolder.text_info.setVisibility(View.GONE);
                searchListViewHolder.text_info.setText("");
            }

            // The heart shows only for exactly "Y"; null or any other value hides it.
            if (TextUtils.equals(visitors.get(position).sendWowYn, "Y")) {
                searchListViewHolder.image_heart.setVisibility(View.VISIBLE);
            } else {
                searchListViewHolder.image_heart.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored because every item uses this one layout. Passing the parent with
        // attachToRoot false applies its layout params without adding the view, which RecyclerView
        // does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.frag_search_visitors_item, parent, false);
        return new SearchListViewHolder(view);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getter / Setter
    ///////////////////////////////////////////////////////////////////////////

    public SearchVisitorsAdapter(Context context, View.OnClickListener clickListener, String userGender) {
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
    public void setDataSet(ArrayList<VisitorsInfo> visitors) {
        this.visitors.clear();
        this.visitors.addAll(visitors);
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

        // member layout
        public RelativeLayout memberLayout;
        public ImageView image;
        public TextView text_nickname;
        public TextView text_age;
        public TextView text_info;
        public ImageView image_heart;

        // member banner layout
        public LinearLayout bannerLayout;
        public ImageView bannerBackground;
        public ImageView bannerMyImage;

        /**
         * Clover label, visible only on the selected card.
         */
        public TextView clover_view;

        /**
         * Every child is looked up once per holder so binding does not repeat findViewById; each
         * cast requires the layout's view to be of that type.
         */
        public SearchListViewHolder(View itemView) {
            super(itemView);
            itemLayout = (CardView) itemView.findViewById(R.id.frag_search_list_visitors_item_layout);

            // member layout
            memberLayout = (RelativeLayout) itemView.findViewById(R.id.frag_search_list_visitors_item_member_layout);
            image = (ImageView) itemView.findViewById(R.id.frag_search_list_visitors_item_image);
            text_nickname = (TextView) itemView.findViewById(R.id.frag_search_list_visitors_item_text_nickname);
            text_age = (TextView) itemView.findViewById(R.id.frag_search_list_visitors_item_text_age);
            text_info = (TextView) itemView.findViewById(R.id.frag_search_list_visitors_item_text_info_1);
            image_heart = (ImageView) itemView.findViewById(R.id.frag_search_list_visitors_item_info_heart);

            // member banner layout
            bannerLayout = (LinearLayout) itemView.findViewById(R.id.frag_search_list_visitors_item_banner_layout);
            bannerBackground = (ImageView) itemView.findViewById(R.id.frag_search_list_visitors_item_banner_background);
            bannerMyImage = (ImageView) itemView.findViewById(R.id.frag_search_list_visitors_item_banner_image);

            clover_view = (TextView) itemView.findViewById(R.id.frag_search_list_visitors_item_clover_layout);
        }
    }
}
