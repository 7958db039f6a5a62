/*
 * Backs a grid of selectable image tiles in a custom dialog. Each row of the two-dimensional data
 * holds a key in column 0 and a label in column 1. setDataSet must run before setInitSelectData or
 * getView, because both index dataSet and the image-name array that setDataSet loads. Selection
 * lives in buttonState, keyed by position: setInitSelectData or the first getView of a position
 * seeds it by matching keys against the initial list, setButtonState flips it, and getView copies
 * it onto the cover image's selected state.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomDialogGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private String[][] dataSet = null;
    private String[] imageNames = null;
    private int backgroundResId;
    private ArrayList<String> initSelectData = null;
    /**
     * Per-position selection flags; a position gets an entry only once it is seeded, so a position
     * never bound or seeded has none.
     */
    private HashMap<Integer, Boolean> buttonState = new HashMap<>();

    public CustomDialogGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        backgroundResId = R.drawable.oval_nor_80c6f5_sel_80000000_selector;
    }

    public HashMap<Integer, Boolean> getButtonState() {
        return buttonState;
    }
    @Override
    public int getCount() {
        if(dataSet == null)
            return 0;

        return dataSet.length;
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.custom_dialog_grid_item, null);
        }

        ImageView imageView = ViewHolder.get(convertView, R.id.custom_dialog_grid_item_image);
        ImageView imageViewCover = ViewHolder.get(convertView, R.id.custom_dialog_grid_item_cover);
        // The position tag lets a click handler on the cover work out which tile was tapped.
        imageViewCover.setTag(position);
        imageViewCover.setBackgroundResource(backgroundResId);
        TextView textView  = ViewHolder.get(convertView, R.id.custom_dialog_grid_item_text);
        textView.setText(dataSet[position][1]);

        int imgResId;
        int sizeResId = R.dimen.y300;
        int imageSize = context.getResources().getDimensionPixelSize(sizeResId);
        // Looks up the drawable named at the same index in the image-name array, so that array
        // needs at least as many entries as dataSet.
        imgResId = context.getResources().getIdentifier(imageNames[position], "drawable", context.getPackageName());
        GlideUtils.displayRoundImageFromResource(Glide.with(context), imgResId, imageView, imageSize);

        // Seeds each position only once, so a toggled state survives rebinding when the tile
        // scrolls back; e.g. with initial keys ["b"] and row 1 keyed "b", position 1 starts true
        // and the others false.
        if(!buttonState.containsKey(position)) {
            buttonState.put(position, false);
            if (initSelectData != null && initSelectData.size() > 0) {
                for (int j = 0; j < initSelectData.size(); j++) {
                    if (TextUtils.equals(initSelectData.get(j), dataSet[position][0])) {
                        buttonState.put(position, true);
                        break;
                    }
                }
            }
        }

        imageViewCover.setSelected(buttonState.get(position));

        return convertView;
    }

    public void setButtonState(int position) {
        // Toggles only when the map holds more entries than position, so on an unseeded map
        // nothing changes.
        if(buttonState.size() > position) {
            boolean newState = !buttonState.get(position);
            buttonState.put(position, newState);
        }
    }
    public void setDataSet(String[][] data) {
        dataSet = data;
        // Image names come from a fixed resource array and are paired to rows by index.
        imageNames = context.getResources().getStringArray(R.array.wanttodo_image);
    }
    public void setInitSelectData(ArrayList<String> data) {
        initSelectData = data;
        // Rebuilds the flag of every row when the list is non-empty; a null or empty list leaves
        // the existing flags, and getView then seeds any missing ones as false.
        if (initSelectData != null && initSelectData.size() > 0) {
            for(int i=0; i<dataSet.length; i++) {
                buttonState.put(i, false);
                for (int j = 0; j < initSelectData.size(); j++) {
                    if (TextUtils.equals(dataSet[i][0], initSelectData.get(j))) {
                        buttonState.put(i, true);
                        break;
                    }
                }
            }
        }

    }

}
