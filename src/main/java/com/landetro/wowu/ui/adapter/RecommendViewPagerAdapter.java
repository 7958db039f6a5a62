/*
 * Builds one page per recommended member for a ViewPager. Each page is inflated fresh in
 * instantiateItem, added to the container and removed in destroyItem. Because getItemPosition
 * always answers POSITION_NONE, notifyDataSetChanged rebuilds every page. Each page shows a label
 * chosen from recommendType, a like or flower badge from sendType, and an info line joining job,
 * region and height. The card carries its position as a tag for the shared click listener.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.ui.fragment.RecommendFragment;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference and null until setDataSet, in which case getCount reports 0.
     */
    private ArrayList<RecommendTodayData.TodayListInfo> dataSet;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Used only to choose the wording of the tall label.
     */
    private String gender = "";

    private View.OnClickListener clickListener;
    /**
     * Pixel size of the square main photo, supplied by the caller.
     */
    private int imageSize = 0;

    /**
     * One Glide RequestManager tied to the context is shared by all pages.
     */
    private RequestManager requestManager;

    // 생성자
    public RecommendViewPagerAdapter(Context context, View.OnClickListener clickListener, int imageSize, String gender) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.clickListener = clickListener;

        this.imageSize = imageSize;

        this.gender = gender;

        requestManager = Glide.with(this.context);
    }

    // 라벨 반환
    private String getTypeLabel(String type) {

        // A null type gives "", because a switch on a null String throws NullPointerException.
        // Unlisted types fall through to "".
        if (type == null) {
            return "";
        }
        switch (type) {
            case RecommendFragment.RECOMMEND_MORE_TODAY: return this.context.getString(R.string.recommend_today);
            case RecommendFragment.RECOMMEND_MORE_SIMILAR: return this.context.getString(R.string.more_similar);
            case RecommendFragment.RECOMMEND_MORE_TOP: return this.context.getString(R.string.more_top);
            case RecommendFragment.RECOMMEND_MORE_NEARBY: return this.context.getString(R.string.more_nearby);
            case RecommendFragment.RECOMMEND_MORE_CONN: return this.context.getString(R.string.more_current);
            case RecommendFragment.RECOMMEND_MORE_NEW: return this.context.getString(R.string.more_newest);
            case RecommendFragment.RECOMMEND_MORE_OLDER: return this.context.getString(R.string.more_older);
            case RecommendFragment.RECOMMEND_MORE_YOUNGER: return this.context.getString(R.string.more_younger);
            case RecommendFragment.RECOMMEND_MORE_SMOKING: return this.context.getString(R.string.more_none_smoking);
            // A woman viewer gets the more_tall_180 string; any other gender, including "", gets
            // more_tall_165.
            case RecommendFragment.RECOMMEND_MORE_TALL:
                if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                    return this.context.getString(R.string.more_tall_180);
                } else {
                    return this.context.getString(R.string.more_tall_165);
                }
            case RecommendFragment.RECOMMEND_MORE_SHORT: return this.context.getString(R.string.more_tiny);
            // These three bonus types fall through to the same bonus_recommend label.
            case RecommendFragment.RECOMMEND_TYPE_BONUS_INTEREST:
            case RecommendFragment.RECOMMEND_TYPE_BONUS_NEARBY:
            case RecommendFragment.RECOMMEND_TYPE_BONUS_NEW: return this.context.getString(R.string.bonus_recommend);
            case RecommendFragment.RECOMMEND_TYPE_BONUS_SIMILAR: return this.context.getString(R.string.bonus_similar);
        }

        return "";
    }

    // 뷰 삭제
    @Override
    public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
        // object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    // 사이즈
    @Override
    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone forces the pager to destroy and recreate all pages on
        // notifyDataSetChanged, so new data is always redrawn.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int pos) {
        // A new view is inflated for every page with no parent, so each optional view starts from
        // the GONE states set below. The container supplies layout params on addView.
        View v = this.inflater.inflate(R.layout.frag_recommend_item, null);

        ImageView similarImage = ViewHolder.get(v, R.id.frag_recommend_item_similar_image);
        similarImage.setVisibility(View.GONE);

        TextView bonusText = ViewHolder.get(v, R.id.frag_recommend_item_bonus_text);

        CardView cardLayout = ViewHolder.get(v, R.id.frag_recommend_item_layout);
        ImageView image = ViewHolder.get(v, R.id.frag_recommend_item_image);
        ImageView newImage = ViewHolder.get(v, R.id.frag_recommend_item_new);
        newImage.setVisibility(View.GONE);

        TextView nicknameText = ViewHolder.get(v, R.id.frag_recommend_item_text_nickname);
        TextView ageText = ViewHolder.get(v, R.id.frag_recommend_item_text_age);
        TextView infoText = ViewHolder.get(v, R.id.frag_recommend_item_text_info);

        RelativeLayout likeLayout = ViewHolder.get(v, R.id.frag_recommend_item_like_layout);
        likeLayout.setVisibility(View.GONE);

        ImageView likeImage = ViewHolder.get(v, R.id.frag_recommend_item_like_image);
        likeImage.setVisibility(View.GONE);

        ImageView flowerImage = ViewHolder.get(v, R.id.frag_recommend_item_flower_image);
        flowerImage.setVisibility(View.GONE);

        RecommendTodayData.TodayListInfo item = dataSet.get(pos);

        // 보너스 라벨 설정
        String label = this.getTypeLabel(item.recommendType);

        // 보너스 라벨
        if (!TextUtils.isEmpty(label)) {
            bonusText.setText(label);

            // Only the two "similar" types show the extra round photo, sized from y78.
            if (TextUtils.equals(item.recommendType, RecommendFragment.RECOMMEND_MORE_SIMILAR) || TextUtils.equals(item.recommendType, RecommendFragment.RECOMMEND_TYPE_BONUS_SIMILAR)) {
                similarImage.setVisibility(View.VISIBLE);

                GlideUtils.displayRoundImageFromUrl(requestManager, item.similarPhotoUrl, similarImage, context.getResources().getDimensionPixelSize(R.dimen.y78), -1, -1);
            }
        }

        // 이미지 표시
        if (item.photos != null && !item.photos.isEmpty()) {
            // Without photos, the image keeps whatever the inflated layout shows, because no
            // placeholder is set here.
            GlideUtils.displayImageFromUrl(requestManager, item.photos.get(0), image, this.imageSize, this.imageSize, -1, -1, null,context.getResources().getDimensionPixelOffset(R.dimen.y24));
        }

        // 신규
        if (TextUtils.equals(item.newYn, "Y")) {
            // Only the exact string "Y" marks a member as new.
            newImage.setVisibility(View.VISIBLE);
        }

        // 사용자 특징 정보 표시
        List<String> sendTypes = item.sendType;

        // With one send type the like icon gets an x30 right margin; with two or more it gets x90.
        if (sendTypes != null && sendTypes.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) likeImage.getLayoutParams();
            layoutParams.rightMargin = (sendTypes.size() < 2) ? context.getResources().getDimensionPixelOffset(R.dimen.x30) : context.getResources().getDimensionPixelOffset(R.dimen.x90);
            likeImage.setLayoutParams(layoutParams);

            // WOWU or ITSU shows the like icon and ITEM shows the flower icon. Other values are
            // ignored, and repeated values only set the same visibility again.
            for (int i = 0; i < sendTypes.size(); i++) {
                if (TextUtils.equals(sendTypes.get(i), RecommendFragment.TYPE_WOWU) || TextUtils.equals(sendTypes.get(i), RecommendFragment.TYPE_ITSU)) {
                    likeImage.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(sendTypes.get(i), RecommendFragment.TYPE_ITEM)) {
                    flowerImage.setVisibility(View.VISIBLE);
                }
            }
        }

        // 닉네임, 나이
        nicknameText.setText(item.nickname);
        ageText.setText(", " + item.age);

        // 직종 지역 키 설정
        String jobCityKey = "";

        // Joins the parts with " | ", preferring state over city. For example, job "Designer",
        // empty state, city "Seoul" and height 170 give "Designer | Seoul | 170" followed by the
        // cm string.
        if (!TextUtils.isEmpty(item.job)) {
            jobCityKey = item.job;
        }

        if (!TextUtils.isEmpty(item.state)) {
            if (TextUtils.isEmpty(jobCityKey)) {
                jobCityKey = item.state;
            } else {
                jobCityKey += " | " + item.state;
            }

        } else if (!TextUtils.isEmpty(item.city)) {
            if (TextUtils.isEmpty(jobCityKey)) {
                jobCityKey = item.city;
            } else {
                jobCityKey += " | " + item.city;
            }
        }

        if (TextUtils.isEmpty(jobCityKey)) {
            // The height is always appended, so the line is never empty.
            jobCityKey = item.height + context.getString(R.string.cm);
        } else {
            jobCityKey += " | " + item.height + context.getString(R.string.cm);
        }

        infoText.setText(jobCityKey);

        // 카드 정보
        cardLayout.setTag(pos);
        // The shared listener reads this position tag to find the tapped member.
        cardLayout.setOnClickListener(this.clickListener);

        // The page must be added to the container before it is returned, because destroyItem later
        // removes it from there.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so an identity check matches a page to its key.
        return view == object;
    }

    /**
     * ======
     * Method
     */

    // 데이터 세팅
    public void setDataSet(ArrayList<RecommendTodayData.TodayListInfo> dataSet) {
        // Stores the caller's list itself, so later changes to it show up on the next rebuild.
        // Notifying the pager is left to the caller.
        this.dataSet = dataSet;
    }
}
