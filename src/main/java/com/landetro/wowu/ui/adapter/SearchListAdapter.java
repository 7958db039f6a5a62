/*
 * Feeds a RecyclerView with a mixed list of member cards, section headers and image banners, all
 * held as SearchMemberInfo entries whose own viewType field decides the kind of row. setDataSet
 * replaces the list and getItemViewType reads each entry's viewType. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder back to that kind before filling it.
 * Member cards show photo, nickname and age, plus one info line whose source depends on the
 * entry's type: distance, shared interests, greeting, or job/school/career. Banner and card clicks
 * all go to the single listener passed in at construction.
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
import com.landetro.wowu.ui.fragment.SearchSearchFragment;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values expected in SearchMemberInfo.viewType; any value other than HEADER or BANNER is built
     * and bound as a member card.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 0;
    public static final int ITEM_VIEW_TYPE_ITEM = 1;
    public static final int ITEM_VIEW_TYPE_BANNER = 2;

    private Context context;
    private View.OnClickListener clickListener;

    /**
     * Drawable Glide shows while a card photo loads; it is chosen once in the constructor.
     */
    private int placeholderRes = -1;

    private ArrayList<SearchMemberInfo> memberList = new ArrayList<>();

    /**
     * Index of the card that shows its clover view; -1 matches no position.
     */
    private int selectedPosition = -1;


    public SearchListAdapter(Context context, View.OnClickListener listener, String hisGender) {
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
    public int getItemViewType(int position) {
        // The row kind comes from the data itself, so header and banner entries must sit in the
        // same list as the members, at the positions where they should appear.
        return memberList.get(position).viewType;
    }

    public boolean isBanner(int position) {
        return getItemViewType(position) == ITEM_VIEW_TYPE_BANNER;
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == ITEM_VIEW_TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.frag_discover_header, parent, false);
            return new SearchListAdapter.SearchListHeaderHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.frag_discover_banner, parent, false);
            return new SearchListAdapter.SearchListBannerHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.frag_search_list_item, parent, false);
            return new SearchListAdapter.SearchListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (isHeader(position)) {
            SearchListHeaderHolder headerHolder = (SearchListHeaderHolder) holder;
            headerHolder.text_title.setText(memberList.get(position).title);
            headerHolder.text_sub.setText(memberList.get(position).subTitle);
        } else if (isBanner(position)) {
            SearchListBannerHolder bannerHolder = (SearchListBannerHolder) holder;
            // the banner's subTitle holds the name of its drawable
            int resId = context.getResources().getIdentifier(memberList.get(position).subTitle, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists, and a resource id of 0
            // clears the background instead of failing.
            bannerHolder.bannerImage.setBackgroundResource(resId);
            // Banners carry their title String as the tag, while member cards carry an Integer
            // position, so the shared listener sees different tag types.
            bannerHolder.bannerLayout.setTag(memberList.get(position).title);
            bannerHolder.bannerLayout.setOnClickListener(clickListener);
        } else {
            final SearchListViewHolder viewHolder = (SearchListViewHolder) holder;

            viewHolder.itemLayout.setOnClickListener(clickListener);
            // The tag is the position at bind time, which the click listener can read back to find
            // the member.
            viewHolder.itemLayout.setTag(position);

            // Set both ways on every bind because a recycled holder keeps the visibility left by
            // its previous row.
            if (position == selectedPosition) {
                viewHolder.clover_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.clover_view.setVisibility(View.GONE);
            }

            // The load size in pixels comes from the x500 and y660 dimension resources, so it
            // follows the device's resource qualifiers.
            int loadWidth = context.getResources().getDimensionPixelSize(R.dimen.x500);
            int loadHeight = context.getResources().getDimensionPixelSize(R.dimen.y660);
            GlideUtils.displayImageFromUrl(Glide.with(context), memberList.get(position).photoUrl, viewHolder.image,
                    loadWidth, loadHeight, placeholderRes, -1, null, 0);
            viewHolder.text_nickname.setText(memberList.get(position).nickname);
            viewHolder.text_age.setText(", " + memberList.get(position).age);
            // Reset to visible first because the branches below hide it for some rows and the
            // holder may be reused.
            viewHolder.text_info.setVisibility(View.VISIBLE);

            if (TextUtils.equals(memberList.get(position).sendWowYn, "Y")) {
                viewHolder.image_heart.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image_heart.setVisibility(View.GONE);
            }

            if (TextUtils.equals(memberList.get(position).type, SearchSearchFragment.TYPE_NEARBY)) {
                // An empty or null distance counts as 0; a non-numeric string makes parseFloat
                // throw NumberFormatException.
                String distanceStr = TextUtils.isEmpty(memberList.get(position).distance) ? "0" : memberList.get(position).distance;
                double distance = Float.parseFloat(distanceStr);

                String distanceText;
                // Up to 1000 shows the within_km string. Above that the value is divided by 1000
                // and floored: 2500 gives 2.5 and shows 2 followed by the km string, and 1999
                // shows 1.
                if (distance <= 1000) {
                    distanceText = context.getString(R.string.within_km);
                } else {
                    double km = distance / 1000;
                    distanceText = (int) Math.floor(km) + context.getString(R.string.km);
                }

                // True only if the string resources themselves are empty, since both branches
                // above build the text from them.
                if (TextUtils.isEmpty(distanceText)) {
                    viewHolder.text_info.setVisibility(View.GONE);
                    viewHolder.text_info.setText("");
                } else {
                    viewHolder.text_info.setText(distanceText);
                }
            } else if (TextUtils.equals(memberList.get(position).type, SearchSearchFragment.TYPE_INTEREST)) {
                // A null interest list hides text_info, the same as an empty one.
                if (memberList.get(position).commonInterest == null) {
                    viewHolder.text_info.setVisibility(View.GONE);
                    viewHolder.text_info.setText("");
                    // Returning ends the bind; this branch is the last step of the method, so
                    // nothing after it is skipped.
                    return;
                }

                int interestCount = memberList.get(position).commonInterest.size();
                String interest = "";
                if (interestCount <= 0) {
                    viewHolder.text_info.setVisibility(View.GONE);
                    viewHolder.text_info.setText("");
                } else {
                    // Only the first shared interest is named, using its label from the interest
                    // table, or an empty string if its code is not listed.
                    interest = lookupLabel(Utility.getInterestData(), memberList.get(position).commonInterest.get(0));
                    if (interestCount > 1) {
                        // With more than one interest, size_etc formats the first label and the
                        // remaining count; three interests give the first label and 2.
                        viewHolder.text_info.setText(String.format(context.getString(R.string.size_etc),
                                interest, interestCount - 1));
                    } else {
                        viewHolder.text_info.setText(interest);
                    }
                }
            } else if (TextUtils.equals(memberList.get(position).type, SearchSearchFragment.TYPE_NEWEST)) {
                // An empty or null greeting hides the info line rather than showing a blank one.
                if (TextUtils.isEmpty(memberList.get(position).greet)) {
                    viewHolder.text_info.setVisibility(View.GONE);
                    viewHolder.text_info.setText("");
                } else {
                    viewHolder.text_info.setText(memberList.get(position).greet);
                }
            } else {
                // Any other type falls back in order to job, then school, then the career label;
                // an unknown career code gives an empty line that stays visible.
                if (!TextUtils.isEmpty(memberList.get(position).job)) {
                    viewHolder.text_info.setText(memberList.get(position).job);
                } else if (!TextUtils.isEmpty(memberList.get(position).school)) {
                    viewHolder.text_info.setText(memberList.get(position).school);
                } else {
                    viewHolder.text_info.setText(lookupLabel(Utility.getCareerData(), memberList.get(position).career));
                }
            }
        }
    }

    public class SearchListHeaderHolder extends RecyclerView.ViewHolder {

        public TextView text_title;
        public TextView text_sub;

        public SearchListHeaderHolder(View view) {
            super(view);

            text_title = view.findViewById(R.id.frag_discover_header_title);
            text_sub = view.findViewById(R.id.frag_discover_header_sub_title);
        }
    }

    public class SearchListViewHolder extends RecyclerView.ViewHolder {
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

    public class SearchListBannerHolder extends RecyclerView.ViewHolder {
        public CardView bannerLayout;
        public ImageView bannerImage;

        public SearchListBannerHolder(View view) {
            super(view);
            bannerLayout = view.findViewById(R.id.frag_discover_banner);
            bannerImage = view.findViewById(R.id.frag_discover_banner_image);
        }
    }

    /**
     * Linear scan of rows whose element 0 is a code and element 1 its label. The first matching
     * row wins, a null key matches a null code, and no match returns an empty string. Each row
     * needs at least two elements.
     */
    private String lookupLabel(String[][] data, String key) {
        for (int i = 0; i < data.length; i++) {
            if (TextUtils.equals(key, data[i][0])) {
                return data[i][1];
            }
        }
        return "";
    }
}
