/*
 * Backs a ListView of charm-list entries, each row showing a round profile photo, nickname, age,
 * greeting and a day count. The placeholder photo is picked once, from the user's stored gender,
 * when the adapter is built. setDataSet only swaps the list reference and does not notify the
 * list. getCount reports zero until a list is set.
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
import com.landetro.wowu.network.data.CharmReceiveListData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;

public
class AttractiveListItemAdapter extends BaseAdapter
{
//========================================================================================================================
// VARIABLES
//========================================================================================================================
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next redraw.
     */
    private ArrayList<CharmReceiveListData.CharmListInfo> dataSet;
    private String    genderType;
    private int       defaultIcon = -1;

//========================================================================================================================
// CONSTRUCTOR
//========================================================================================================================
    public AttractiveListItemAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        genderType = DatabaseManager.getSingleton(context).getUserGenderType();
        // A user stored as GENDER_WOMAN gets the male silhouette and anyone else gets the female
        // one, including a user with a null gender.
        defaultIcon = (TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) ? R.drawable.icon_silhouette_male_small : R.drawable.icon_silhouette_female_small;
    }

//========================================================================================================================
// OTHER METHODS
//========================================================================================================================
    @Override
    public
    int getCount()
    {
        // The list only requests positions below this count, so while dataSet is null getView is
        // never asked for a row.
        return (dataSet != null) ? dataSet.size() : 0;
    }


    @Override
    public
    Object getItem(int position)
    {
        // getItem and getItemId return fixed values. Code that needs a row's data has to read it
        // from the list passed to setDataSet.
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
        // The ListView hands back recycled rows. Only a missing row is inflated, and every field
        // below is rewritten so that a reused row does not keep text from its previous entry.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.frag_attractive_list_item, null);

        LinearLayout mainLayout = ViewHolder.get(convertView, R.id.frag_attractive_list_item_layout);
        ImageView targetImage = ViewHolder.get(convertView, R.id.frag_attractive_list_item_image);
        TextView targetName = ViewHolder.get(convertView, R.id.frag_attractive_list_item_name);
        TextView targetAge = ViewHolder.get(convertView, R.id.frag_attractive_list_item_age);
        TextView targetGreet = ViewHolder.get(convertView, R.id.frag_attractive_list_item_info_greet);
        TextView targetDate = ViewHolder.get(convertView, R.id.frag_attractive_list_item_day);

        // The photo is drawn round at the y190 dimension, and defaultIcon is the fallback when the
        // photo is missing.
        GlideUtils.displayRoundImageFromUrl(Glide.with(context), dataSet.get(position).mainPhotoUrl, targetImage,
                context.getResources().getDimensionPixelSize(R.dimen.y190), defaultIcon, -1);
        targetName.setText(dataSet.get(position).nickname);
        // A non-empty age is appended with a comma, so "27" shows as ", 27". An empty or null age
        // shows nothing.
        targetAge.setText(TextUtils.isEmpty(dataSet.get(position).age) ? "" : ", " + dataSet.get(position).age);
        targetGreet.setText(dataSet.get(position).greet);

        // A non-empty diffDay is shown after the d_day string, so "3" appears as that label
        // followed by 3. Otherwise the field is cleared so that a recycled row drops its old
        // value.
        if (!TextUtils.isEmpty(dataSet.get(position).diffDay)) {
            targetDate.setText(context.getString(R.string.d_day) + dataSet.get(position).diffDay);
        } else {
            targetDate.setText("");
        }

        return convertView;
    }


    /**
     * Takes the caller's list without copying it. The caller must trigger a redraw itself.
     */
    public
    void setDataSet(ArrayList<CharmReceiveListData.CharmListInfo> dataSet)
    {
        this.dataSet = dataSet;
    }

}
