/*
 * Backs a swipeable expandable list with two fixed groups. Group 0 shows favorList rows and group
 * 1 shows likeList rows, and both use the same item layout. The setters store the lists, the
 * remaining-time text and the more-button flag, and these are only read when rows are bound, so a
 * caller sets them and then refreshes the list. When the flag is View.VISIBLE, group 0 is cut to
 * four children, and the fourth is a non-swipable button row instead of a member row. A group
 * header hides itself while its list is null or empty.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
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
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.ui.custom.swipe.BaseSwipeMenuExpandableListAdapter;
import com.landetro.wowu.ui.custom.swipe.ContentViewWrapper;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FavorSwipeExpandableListAdapter extends BaseSwipeMenuExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    private View.OnClickListener clickListener;

    private ArrayList<LikeFavoriteSendData.LikeFavoriteSendList> favorList;
    private ArrayList<LikeFavoriteSendData.LikeFavoriteSendList> likeList;

    private String remainTime;

    /**
     * These are compared against each entry of a row's sendType list. WOWU and ITSU both turn on
     * the like icon, and ITEM turns on the flower icon.
     */
    public final String TYPE_WOW = "WOWU";
    public final String TYPE_ITSU = "ITSU";
    public final String TYPE_ITEM = "ITEM";

    /**
     * Starts as GONE, so group 0 shows its whole list. Every check compares against View.VISIBLE
     * only, so any other value passed to setMoreButtonVisible behaves like GONE.
     */
    private int moreButtonVisibility = View.GONE;

    public FavorSwipeExpandableListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group 0 reads favorList and group 1 reads likeList. A null list, a child index past the
        // end, or any other group index returns null.
        switch (groupPosition) {
            case 0:
                if (null != favorList && favorList.size() > childPosition) return favorList.get(childPosition);
                break;

            case 1:
                if (null != likeList && likeList.size() > childPosition) return likeList.get(childPosition);
                break;
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child position and is not tied to the row's data, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild,
                                                      View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (null == convertView) convertView = layoutInflater.inflate(R.layout.frag_favor_list_item, parent, false);

        LinearLayout layout = (LinearLayout) ViewHolder.get(convertView, R.id.frag_favor_list_item_layout);
        LinearLayout parentLayout = (LinearLayout) ViewHolder.get(convertView, R.id.frag_favor_list_item_parent);
        TextView moreButton = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_more_button);
        ImageView image = (ImageView) ViewHolder.get(convertView, R.id.frag_favor_list_item_image);
        ImageView lockImage = (ImageView) ViewHolder.get(convertView, R.id.frag_favor_list_item_lock_image);
        // The lock, like and flower icons, the day text and the feedback views are reset to GONE
        // on every bind. A recycled row can therefore never keep a badge left over from the data
        // it showed before.
        lockImage.setVisibility(View.GONE);
        ImageView likeImage = (ImageView) ViewHolder.get(convertView, R.id.frag_favor_list_item_like_image);
        likeImage.setVisibility(View.GONE);
        ImageView flowerImage = (ImageView) ViewHolder.get(convertView, R.id.frag_favor_list_item_flower_image);
        flowerImage.setVisibility(View.GONE);
        TextView nicknameText = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_name);
        TextView ageText = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_age);
        TextView infoText = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_info);
        infoText.setMaxLines(1);
        TextView dayText = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_day);
        dayText.setVisibility(View.GONE);
        LinearLayout feedbackLayout = (LinearLayout) ViewHolder.get(convertView, R.id.frag_favor_list_item_info_feedback);
        feedbackLayout.setVisibility(View.GONE);
        TextView feedbackMessage = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_info_feedback_message);
        feedbackMessage.setVisibility(View.GONE);
        TextView feedbackDislike = (TextView) ViewHolder.get(convertView, R.id.frag_favor_list_item_info_feedback_dislike);
        feedbackDislike.setVisibility(View.GONE);

        // With the more button on, child index 3 of group 0 is the extra fourth row added by
        // getChildrenCount. That row hides the member layout and shows only the button.
        if (moreButtonVisibility == View.VISIBLE && groupPosition == 0 && childPosition == 3) {
            layout.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);

        } else {
            layout.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);

            LikeFavoriteSendData.LikeFavoriteSendList data = null;
            switch (groupPosition) {
                case 0:
                    data = favorList.get(childPosition);
                    // TextUtils.equals accepts null, so the lock is hidden only when viewYn is
                    // exactly "Y". Any other value, including null, shows it.
                    if (TextUtils.equals(data.viewYn, "Y")) lockImage.setVisibility(View.GONE);
                    else lockImage.setVisibility(View.VISIBLE);
                    // The background is set on every bind because a recycled row may come from the
                    // other group, which uses a white background.
                    parentLayout.setBackgroundResource(R.drawable.solid_fef2f1_corners_30);
                    break;

                // The default branch covers group 1 and any other group index, and it always reads
                // from likeList.
                default:
                    data = likeList.get(childPosition);
                    List<String> sendTypes = data.sendType;
                    if (null != sendTypes && 0 < sendTypes.size()) {
                        RelativeLayout.LayoutParams likeLP = (RelativeLayout.LayoutParams) likeImage.getLayoutParams();
                        // The like icon's right margin is x10 when there is one send type and x35
                        // when there are two or more.
                        likeLP.rightMargin = sendTypes.size() < 2 ? context.getResources().getDimensionPixelOffset(R.dimen.x10)
                                : context.getResources().getDimensionPixelOffset(R.dimen.x35);
                        likeImage.setLayoutParams(likeLP);
                        // Each entry switches on its own icon independently. For example, ["WOWU",
                        // "ITEM"] shows both the like and flower icons, while an unrecognised
                        // string shows nothing.
                        for (int i = 0; i < sendTypes.size(); i++)
                            if (TextUtils.equals(sendTypes.get(i), TYPE_WOW) || TextUtils.equals(sendTypes.get(i), TYPE_ITSU))
                                likeImage.setVisibility(View.VISIBLE);
                            else if (TextUtils.equals(sendTypes.get(i), TYPE_ITEM))
                                flowerImage.setVisibility(View.VISIBLE);

                        // Feedback is only checked when sendTypes is non-empty. If dislikeYn and
                        // messageReadYn are both "Y", only the dislike text is shown.
                        if (TextUtils.equals(data.messageReadYn, "Y") || TextUtils.equals(data.dislikeYn, "Y")) {
                            feedbackLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.equals(data.dislikeYn, "Y")) feedbackDislike.setVisibility(View.VISIBLE);
                            else if (TextUtils.equals(data.messageReadYn, "Y")) feedbackMessage.setVisibility(View.VISIBLE);
                        }
                    }
                    parentLayout.setBackgroundResource(android.R.color.white);
                    break;
            }

            // The same y200 pixel size is requested for both the width and the height of the
            // photo.
            int imageSize = context.getResources().getDimensionPixelSize(R.dimen.y200);
            GlideUtils.displayImageFromUrl(Glide.with(context), data.mainPhotoUrl, image, imageSize, imageSize,
                    -1, -1, null, context.getResources().getDimensionPixelOffset(R.dimen.y30));

            nicknameText.setText(data.nickname);
            ageText.setText(", " + data.age);

            // The info line joins job, then state, then height with " | ". City is used only when
            // state is empty. Example: job "Designer", empty state, city "Incheon", height 172
            // gives "Designer | Incheon | 172" followed by the cm string resource.
            String info = "";
            if (!TextUtils.isEmpty(data.job)) info = data.job;
            // These ifs have no braces. The first else pairs with the inner isEmpty(info) check,
            // and the second else pairs with the state check.
            if (!TextUtils.isEmpty(data.state)) if (TextUtils.isEmpty(info)) info = data.state;
            else info += " | " + data.state;
            else if (!TextUtils.isEmpty(data.city)) if (TextUtils.isEmpty(info)) info = data.city;
            else info += " | " + data.city;

            // Height is always added. If job, state and city are all empty, the line is just the
            // height plus the cm text.
            if (TextUtils.isEmpty(info)) info = data.height + context.getString(R.string.cm);
            else info += " | " + data.height + context.getString(R.string.cm);
            infoText.setText(info);
        }

        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        switch (groupPosition) {
            case 0:
                // The else pairs with the inner check. A non-null favorList with the more button
                // visible gives 4, whatever the list's real size. A null favorList falls through
                // to 0.
                if (null != favorList) if (moreButtonVisibility == View.VISIBLE) return 4;
                else return favorList.size();
                break;

            case 1:
                if (null != likeList) return likeList.size();
                break;
        }
        return 0;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return context.getString(R.string.favor_member);

            case 1:
                return context.getString(R.string.like_member);
        }
        return "";
    }

    @Override
    public int getGroupCount() {
        // Both groups always exist even when their lists are empty. getGroupViewAndReUsable hides
        // the header in that case instead.
        return 2;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView,
                                                      ViewGroup parent) {
        if (null == convertView) convertView = layoutInflater.inflate(R.layout.frag_send_favor_item_group, parent, false);
        LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.frag_send_favor_item_group_title_layout);
        TextView titleText = (TextView) convertView.findViewById(R.id.frag_send_favor_item_group_title);
        titleText.setText(getGroup(groupPosition));
        LinearLayout timeLayout = (LinearLayout) convertView.findViewById(R.id.frag_send_favor_item_group_time_layout);
        TextView timeText = (TextView) convertView.findViewById(R.id.send_favor_item_group_time_text);

        // && binds tighter than ||, so this reads as (group 0 with a non-empty favorList) or
        // (group 1 with a non-empty likeList).
        if (groupPosition == 0 && favorList != null && 0 < favorList.size()
                || groupPosition == 1 && likeList != null && 0 < likeList.size()) {
            titleView.setVisibility(View.VISIBLE);

            if (groupPosition == 0) {
                timeLayout.setVisibility(View.VISIBLE);
                // When remainTime is null or empty, timeText keeps whatever text it already held.
                if (!TextUtils.isEmpty(remainTime)) timeText.setText(remainTime);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } else titleView.setVisibility(View.GONE);

        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        // This is false only for the more-button row: group 0, child 3, with the flag VISIBLE.
        return groupPosition != 0 || childPosition != 3 || moreButtonVisibility != View.VISIBLE;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when both lists are null or empty.
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    public void removeChild(int groupNo, int position) {
        // Removing shifts every later child in that group down one position. ArrayList.remove
        // throws IndexOutOfBoundsException for a bad index. A group number other than 0 or 1 only
        // triggers the refresh.
        if (groupNo == 0) favorList.remove(position);
        else if (groupNo == 1) likeList.remove(position);
        notifyDataSetChanged();
    }

    public void setFavorData(ArrayList<LikeFavoriteSendData.LikeFavoriteSendList> favorList) {
        // The caller's list reference is kept rather than copied, and no refresh happens here.
        this.favorList = favorList;
    }

    public void setLikeData(ArrayList<LikeFavoriteSendData.LikeFavoriteSendList> likeList) {
        this.likeList = likeList;
    }

    public void setMoreButtonVisible(int visibility) {
        this.moreButtonVisibility = visibility;
    }

    public void setRemainTime(String remainTime) { this.remainTime = remainTime; }
}
