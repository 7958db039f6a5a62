/*
 * Backs a grid with a list of strings, inflating frag_my_interest_item for each cell and reusing
 * recycled cells.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landetro.wowu.R;

import java.util.ArrayList;

/**
 * 선택된 내 관심사 보여주기
 */

public class MyInterestGridAdapter extends BaseAdapter {

    private String interestCategory;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    public MyInterestGridAdapter(Context context, String interestCategory) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.interestCategory = interestCategory;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero cells.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Inflates only when no recycled view is offered; otherwise the recycled view is returned
        // as it is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frag_my_interest_item, parent, false);
        }

        return convertView;
	}

	public void setDataSet(ArrayList<String> dataSet) {
        // Keeps the caller's list itself, not a copy, so later changes to it change the count; the
        // grid must be notified to redraw.
        items = dataSet;
    }
}
