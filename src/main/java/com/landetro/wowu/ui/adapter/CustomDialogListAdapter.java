/*
 * Binds a list of strings into rows that show the text, an optional toggle and a divider that is
 * hidden on the last row. The toggle appears only after setCheckBoxVisibility passes View.VISIBLE.
 * Its checked state is kept in toggleButtonState by position and is seeded from the initial
 * selection, either eagerly in setInitSelectData or lazily on first bind. setDataSet must come
 * before setInitSelectData and setAllClearSelectData, because both walk items. The shared click
 * listener receives the toggle, whose tag holds the row position, so the caller can flip its state
 * with setToggleButtonState.
 */
package com.landetro.wowu.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomDialogListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList<String> items = null;
    private String[] initSelectData = null;
    private HashMap<Integer, Boolean> toggleButtonState = new HashMap<>();
    /**
     * Defaults to hidden, so rows show no toggle until the visibility is set.
     */
    private int checkBoxVisibility = View.GONE;
    private View.OnClickListener clickListener = null;

    public CustomDialogListAdapter(LayoutInflater inflater, View.OnClickListener listener) {
        this.inflater = inflater;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        if(items == null)
            return 0;

        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public HashMap<Integer, Boolean> getToggleButtonState() {
        return toggleButtonState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.custom_dialog_image_icon_list_item, null);
        }

        ToggleButton customCheckbox = ViewHolder.get(convertView, R.id.custom_dialog_image_icon_list_item_toggle);
        TextView textView = ViewHolder.get(convertView, R.id.custom_dialog_image_icon_list_item_textview);
        View divider = ViewHolder.get(convertView, R.id.custom_dialog_image_icon_list_item_divider);

        customCheckbox.setVisibility(checkBoxVisibility);
        if (checkBoxVisibility == View.VISIBLE) {
            // Tagging with the position lets the shared listener tell which row's toggle was
            // clicked.
            customCheckbox.setTag(position);
            // Seeds only positions not seen before; a row whose text equals any initial entry
            // starts checked, e.g. initial ["Tea"] checks the "Tea" row.
            if (!toggleButtonState.containsKey(position)) {
                toggleButtonState.put(position, false);
                if (initSelectData != null && initSelectData.length > 0) {
                    for (int j = 0; j < initSelectData.length; j++) {
                        if (TextUtils.equals(initSelectData[j], items.get(position))) {
                            toggleButtonState.put(position, true);
                        }
                    }
                }
            }
            // Reapplies the stored state on every bind, because a recycled view may still carry
            // another row's check.
            customCheckbox.setChecked(toggleButtonState.get(position));
            customCheckbox.setOnClickListener(clickListener);
        }

        textView.setText(items.get(position));

        // Only the last row hides its divider; e.g. with 3 items, only position 2 has none.
        if((items.size()-1) == position)
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);

        return convertView;
    }

    public void setAllClearSelectData() {
        // Writes false for each index, so every row ends up unchecked whether or not it was
        // seeded.
        for (int i = 0; i < items.size(); i++) {
            int key = i;
            toggleButtonState.put(key, false);
        }
    }

    public void setCheckBoxVisibility(int visibility) {
        checkBoxVisibility = visibility;
    }
    public void setDataSet(ArrayList<String> data) {
        items = data;
    }
    public void setInitSelectData(String[] data) {
        initSelectData = data;

        // A null or empty array leaves the current flags as they are.
        if (initSelectData != null && initSelectData.length > 0) {
            for(int i=0; i<items.size(); i++) {
                toggleButtonState.put(i, false);
                for (int j = 0; j < initSelectData.length; j++) {
                    if (TextUtils.equals(items.get(i), initSelectData[j])) {
                        toggleButtonState.put(i, true);
                        break;
                    }
                }
            }
        }
    }

    public void setToggleButtonState(int position) {
        // Flips only when the map has more entries than position, so this call never creates an
        // entry for an unseeded position.
        if(toggleButtonState.size() > position) {
            boolean newState = !toggleButtonState.get(position);
            toggleButtonState.put(position, newState);
        }
    }

}
