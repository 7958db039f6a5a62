/*
 * Backs a ListView of blocked users, each row showing a round photo, nickname, age, block time and
 * an unblock button. Every row's unblock view shares one listener supplied by the caller, and each
 * carries its row position as the view tag so the listener can tell which entry was tapped. The
 * data set is handed over by reference through setDataSet, and nothing here notifies the list when
 * it changes.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.data.BlockListData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;
import com.landetro.wowu.util.TimeUtility;

import java.util.ArrayList;

public
class BlockingListAdapter extends BaseAdapter
{
//========================================================================================================================
// VARIABLES
//========================================================================================================================
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BlockListData.BlockList> dataSet;
    /**
     * Shared by all rows. It can recover the row index from the Integer tag that getView puts on
     * the unblock view.
     */
    private View.OnClickListener clickListener;
    private String    genderType;
    private int       defaultIcon = -1;

//========================================================================================================================
// CONSTRUCTOR
//========================================================================================================================
    public BlockingListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        genderType = DatabaseManager.getSingleton(context).getUserGenderType();
        // A user stored as GENDER_WOMAN gets the male silhouette as a placeholder and anyone else
        // gets the female one, including a null gender.
        defaultIcon = (TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) ? R.drawable.icon_silhouette_male_small : R.drawable.icon_silhouette_female_small;
    }

//========================================================================================================================
// OTHER METHODS
//========================================================================================================================
    @Override
    public
    int getCount()
    {
        // While dataSet is null this returns 0, so getView is never called and never dereferences
        // the null list.
        return (dataSet != null) ? dataSet.size() : 0;
    }


    @Override
    public
    Object getItem(int position)
    {
        // getItem and getItemId return fixed values. A click listener must map the tag position
        // back into the list given to setDataSet.
        return null;
    }

    @Override
    public
    long getItemId(int position)
    {
        return 0;
    }


    @Override
    public
    View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a missing row is inflated. Recycled rows are fully rebound below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.activity_blocking_list_item, null);

        LinearLayout mainLayout = ViewHolder.get(convertView, R.id.activity_blocking_list_item_layout);
        ImageView targetImage = ViewHolder.get(convertView, R.id.activity_blocking_list_item_image);
        TextView targetName = ViewHolder.get(convertView, R.id.activity_blocking_list_item_name);
        TextView targetAge = ViewHolder.get(convertView, R.id.activity_blocking_list_item_age);
        TextView blockingDate = ViewHolder.get(convertView, R.id.activity_blocking_list_item_info_date);
        TextView unblockTxt = ViewHolder.get(convertView, R.id.activity_blocking_list_item_unblocking);
        // The tag is set on every bind because a recycled row may previously have shown another
        // position, and a stale tag would make the listener act on the wrong user.
        unblockTxt.setTag(position);
        unblockTxt.setOnClickListener(clickListener);
        unblockTxt.setBackgroundResource(R.drawable.solid_nor_80c6f5_press_dff2ff_corners_100_selector);

        GlideUtils.displayRoundImageFromUrl(Glide.with(context), dataSet.get(position).photoUrl, targetImage,
                context.getResources().getDimensionPixelSize(R.dimen.y190), defaultIcon, -1);
        targetName.setText(dataSet.get(position).nickname);
        // A non-empty age is appended with a slash, so "25" shows as " / 25". An empty or null age
        // shows nothing.
        targetAge.setText(TextUtils.isEmpty(dataSet.get(position).age) ? "" : " / " + dataSet.get(position).age);
        if (!TextUtils.isEmpty(dataSet.get(position).blockDate)) {
            try {
                // blockDate is parsed as yyyyMMddHHmmss and reformatted as yyyy.MM.dd aa hh:mm, so
                // a stamp ending in 143000 shows its time as 02:30 with the default locale's
                // afternoon marker.
                String date = TimeUtility.convertToString(TimeUtility.convertToDate(dataSet.get(position).blockDate, "yyyyMMddHHmmss"), "yyyy.MM.dd aa hh:mm");
                blockingDate.setText(date);
            } catch (Exception e){
                blockingDate.setText("");
            }
        } else {
            // Clearing the field here stops a recycled row from keeping the previous user's block
            // time.
            blockingDate.setText("");
        }

        return convertView;
    }


    /**
     * Takes the caller's list without copying it. The caller must trigger a redraw after changing
     * it.
     */
    public
    void setDataSet(ArrayList<BlockListData.BlockList> dataSet)
    {
        this.dataSet = dataSet;
    }

}
