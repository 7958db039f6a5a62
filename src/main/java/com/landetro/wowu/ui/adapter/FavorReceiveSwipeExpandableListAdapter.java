/*
 * Feeds a swipe-menu expandable list with one fixed group, titled from a string resource, whose
 * children are the received favorite entries passed to setFavorData. Each child row shows a photo,
 * nickname, age, a D-day count, a lock icon for entries whose viewYn is not "Y", and a one-line
 * info string built from job, region and height. removeChild deletes from the list that was passed
 * in, so that list changes in place, and then notifies observers. Only children report themselves
 * as swipable to the base class; the group does not.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.ui.custom.swipe.BaseSwipeMenuExpandableListAdapter;
import com.landetro.wowu.ui.custom.swipe.ContentViewWrapper;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;

public class FavorReceiveSwipeExpandableListAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener = null;
    private ArrayList<LikeFavoriteReceiveData.LikeFavoriteList> favorList;
    public final String TYPE_WOW = "WOWU";
    public final String TYPE_ITSU = "ITSU";
    public final String TYPE_ITEM = "ITEM";

    public FavorReceiveSwipeExpandableListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = listener;
    }
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isChildSelectable for each item instead of treating
        // all items as enabled.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Bounds-checks the position so that an index past the list yields null; the group
        // position is ignored because there is only one group.
        if (favorList != null && favorList.size() > childPosition)
            return favorList.get(childPosition);
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates against the parent without attaching, so the row's layout params are
            // resolved for that parent.
            convertView = inflater.inflate(R.layout.frag_favor_list_item, parent, false);
        }

        ImageView imageView = ViewHolder.get(convertView, R.id.frag_favor_list_item_image);
        ImageView imageViewLock = ViewHolder.get(convertView,R.id.frag_favor_list_item_lock_image);
        // Icons are reset to hidden on each bind because a recycled row may still show another
        // entry's state.
        imageViewLock.setVisibility(View.GONE);
        ImageView imageViewLike = ViewHolder.get(convertView, R.id.frag_favor_list_item_like_image);
        imageViewLike.setVisibility(View.GONE);

        ImageView imageViewFlower = ViewHolder.get(convertView, R.id.frag_favor_list_item_flower_image);
        imageViewFlower.setVisibility(View.GONE);

        TextView name = ViewHolder.get(convertView, R.id.frag_favor_list_item_name);
        TextView age = ViewHolder.get(convertView, R.id.frag_favor_list_item_age);
        TextView info = ViewHolder.get(convertView, R.id.frag_favor_list_item_info);
        info.setMaxLines(1);

        TextView diffDay = ViewHolder.get(convertView, R.id.frag_favor_list_item_day);
        diffDay.setVisibility(View.GONE);

        LikeFavoriteReceiveData.LikeFavoriteList data = favorList.get(childPosition);
        diffDay.setVisibility(View.VISIBLE);
        diffDay.setText(context.getString(R.string.d_day) + data.diffDay);

        // Only a viewYn of exactly "Y" hides the lock; null or any other value shows it.
        if (TextUtils.equals(data.viewYn, "Y"))
            imageViewLock.setVisibility(View.GONE);
        else
            imageViewLock.setVisibility(View.VISIBLE);

        // The photo is requested as a square whose side is the y200 dimension.
        int sizeResId = R.dimen.y200;
        int imageSize = context.getResources().getDimensionPixelSize(sizeResId);
        GlideUtils.displayImageFromUrl(Glide.with(context), data.mainPhotoUrl, imageView, imageSize, imageSize, -1, -1, null, context.getResources().getDimensionPixelOffset(R.dimen.y30));

        name.setText(data.nickname);
        age.setText(", " + data.age);

        // Joins parts with " | ": the job if present, then the state, or the city only when the
        // state is empty, then the height followed by the cm string; e.g. job "Chef", empty state,
        // city "Busan" and height 175 give "Chef | Busan | 175" plus that string.
        String strInfo = "";
        if (!TextUtils.isEmpty(data.job))
            strInfo = data.job;

        if (!TextUtils.isEmpty(data.state)) {
            if (TextUtils.isEmpty(strInfo)) {
                strInfo = data.state;
            } else {
                strInfo += " | " + data.state;
            }
        } else {
            if (!TextUtils.isEmpty(data.city)) {
                if (TextUtils.isEmpty(strInfo)) {
                    strInfo = data.city;
                } else {
                    strInfo += " | " + data.city;
                }
            }
        }

        if (TextUtils.isEmpty(strInfo)) {
            strInfo = data.height + context.getString(R.string.cm);
        } else {
            strInfo += " | " + data.height + context.getString(R.string.cm);
        }
        info.setText(strInfo);

        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count follows the list size; before any data is set, the group has no
        // children.
        if(favorList != null)
            return favorList.size();

        return 0;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Combined ids are all 0 and hasStableIds is false, so the list does not rely on ids to
        // track rows.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return context.getString(R.string.favor_me_member);
    }

    @Override
    public int getGroupCount() {
        // Exactly one group, so every child call reads the same favorList.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.frag_send_favor_item_group, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.frag_send_favor_item_group_title);
        textView.setText(getGroup(groupPosition));

        LinearLayout timelayout = convertView.findViewById(R.id.frag_send_favor_item_group_time_layout);
        // The group header's time area is hidden in this list.
        timelayout.setVisibility(View.GONE);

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
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so the single group header is still shown when there are no
        // entries.
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // The group header cannot be swiped, while every child row can, since isChildSwipable
        // returns true.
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

    public void removeChild(int groupPosition, int childPosition) {
        // childPosition must lie within the list; notifying afterwards makes the view redraw
        // without the removed row.
        favorList.remove(childPosition);
        notifyDataSetChanged();
    }
    public void setFavorData(ArrayList<LikeFavoriteReceiveData.LikeFavoriteList> chkList) {
        favorList = chkList;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }
}
