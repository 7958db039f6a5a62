/*
 * Shows the people who liked the user as photo cards. Each card shows either the nickname, age and
 * a relative "time ago" label, or a blurred photo with the text hidden. The choice depends on
 * genderType, given to the constructor, and userGrade, set by setUserGrade. In edit mode each
 * unblurred card shows a check button whose state comes from selectionState, a position-to-boolean
 * map that setEditMode resets, setButtonState toggles and getButtonState hands out as the live
 * map.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.network.data.LikeMeListData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.TimeUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LikeMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Defaults to "10", so with gender type "10" cards stay blurred until setUserGrade supplies
     * another grade.
     */
    private String userGrade = "10";
    private String genderType = "";
    private boolean editMode = false;

    private Context context;
    private View.OnClickListener clickListener;
    private ArrayList<LikeMeListData.LikeMeList> likeMeList = new ArrayList<>();
    /**
     * Keyed by adapter position. Binding adds a missing key as false before reading it.
     */
    private HashMap<Integer, Boolean> selectionState = new HashMap<>();

    public LikeMeAdapter(Context context, View.OnClickListener clickListener, String genderType) {
        this.context = context;
        this.clickListener = clickListener;
        this.genderType = genderType;
    }

    /**
     * Both strings are parsed as yyyyMMddHHmmss, and the gap between them picks one of six labels,
     * with inclusive limits of 1 hour, 3 hours, 1 day, 7 days and 14 days, then the month label.
     * For example, a gap of 9000 s is 2.5 h and gives time_3_hour, and a 10-day gap gives
     * time_2_week. A parse failure prints the stack trace and returns an empty string. A send time
     * later than now gives a negative gap and the 1-hour label.
     */
    private String formatTimeAgo(String todayDateTimeString, String likeMeDateString) {
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = dateFormat.parse(todayDateTimeString);
            Date someTime = dateFormat.parse(likeMeDateString);
            long differentAsSec = date.getTime() - someTime.getTime();
            // Milliseconds become whole seconds; the integer division drops the remainder.
            differentAsSec = differentAsSec / 1000;

            double differentAsDay = (double)differentAsSec / (24.0 * 60 * 60);
            if (differentAsDay <= 1) {
                // 1일 이내
                double differentAsHour = (double)differentAsSec / (60.0 * 60);
                if (differentAsHour <= 1) {
                    return context.getString(R.string.time_1_hour);
                } else if (differentAsHour <= 3) {
                    return context.getString(R.string.time_3_hour);
                } else {
                    return context.getString(R.string.time_24_hour);
                }
            } else {
                // 1일 이후
                if (differentAsDay <= 7) {
                    return context.getString(R.string.time_1_week);
                } else if (differentAsDay <= 14) {
                    return context.getString(R.string.time_2_week);
                } else {
                    return context.getString(R.string.time_1_month);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the adapter's own map, not a copy, so callers read and change the same selection
     * state.
     */
    public HashMap<Integer, Boolean> getButtonState() {
        return selectionState;
    }

    public boolean getEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return likeMeList != null ? likeMeList.size() : 0;
    }

    /**
     * Sets positions 0 to size-1 to false; any keys at or above the current size keep their old
     * values.
     */
    public void initSelectData() {
        for (int i = 0; i < likeMeList.size(); i++) {
            selectionState.put(i, false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LikeMeViewHolder viewHolderItem = (LikeMeViewHolder) viewHolder;

        // The position goes into the tag so the shared click listener is handed the row through
        // the view.
        viewHolderItem.itemLayout.setOnClickListener(clickListener);
        viewHolderItem.itemLayout.setTag(position);

        // 이미지 사이즈
        int width = context.getResources().getDimensionPixelSize(R.dimen.x330);
        int height = context.getResources().getDimensionPixelSize(R.dimen.y450);

        // 초기 > 삭제 버튼 없애고
        viewHolderItem.check_button.setVisibility(View.GONE);

        // 성별 20 : 항상 보여줌 / 성별 10 : 등급이 10 이 아닐 때만 보여줌
        if (TextUtils.equals(genderType, "20") || (TextUtils.equals(genderType, "10") && !TextUtils.equals(userGrade, "10"))) {
            // 이미지와 텍스트 보여줌
            GlideUtils.displayImageFromUrl(Glide.with(context), likeMeList.get(position).photoUrl, viewHolderItem.image, width, height, -1, -1, null, 0);
            viewHolderItem.text_layout.setVisibility(View.VISIBLE);
            viewHolderItem.text_nickname.setText(likeMeList.get(position).nickname);
            viewHolderItem.text_age.setText(", " + likeMeList.get(position).age);

            // With no send date the time label is hidden, so a recycled view does not show a
            // previous row's time.
            String sendDate = likeMeList.get(position).sendDate;
            if (!TextUtils.isEmpty(sendDate)) {
                viewHolderItem.text_time.setVisibility(View.VISIBLE);

                // 현재와 차이
                String todayDateTimeString = TimeUtility.getCurrentTime();
                viewHolderItem.text_time.setText(formatTimeAgo(todayDateTimeString, sendDate));
            } else {
                viewHolderItem.text_time.setVisibility(View.GONE);
            }

            // Seeds the position as unselected, so the unboxing get below always finds a value.
            if (!selectionState.containsKey(position)) {
                selectionState.put(position, false);
            }

            // The check button is shown only in this branch; blurred cards keep it hidden even in
            // edit mode.
            if (editMode) {
                viewHolderItem.check_button.setVisibility(View.VISIBLE);
                boolean selected = selectionState.get(position);
                viewHolderItem.check_button.setSelected(selected);
            }
        } else {
            // 블러 처리 : 텍스트 숨김
            GlideUtils.displayBlurImageFromUrl(Glide.with(context), likeMeList.get(position).photoUrl,
                    viewHolderItem.image, width, height, -1, -1, null, 40, 0);
            // Blurred cards hide the whole text block, so nickname, age and time are not shown.
            viewHolderItem.text_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.activity_like_me_list_item, parent, false);
        return new LikeMeViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    public static class LikeMeViewHolder extends RecyclerView.ViewHolder {
        public CardView itemLayout;
        public ImageView image;
        public LinearLayout text_layout;
        public TextView text_nickname;
        public TextView text_age;
        public TextView text_time;
        public ImageView check_button;

        public LikeMeViewHolder(View itemView) {
            super(itemView);
            itemLayout = (CardView) itemView.findViewById(R.id.activity_like_me_item_layout);
            image = (ImageView) itemView.findViewById(R.id.activity_like_me_item_image);
            text_layout = (LinearLayout) itemView.findViewById(R.id.activity_like_me_item_text_layout);
            text_nickname = (TextView) itemView.findViewById(R.id.activity_like_me_item_text_nickname);
            text_age = (TextView) itemView.findViewById(R.id.activity_like_me_item_text_age);
            text_time = (TextView) itemView.findViewById(R.id.activity_like_me_item_text_time);
            check_button = (ImageView) itemView.findViewById(R.id.activity_like_me_item_check);
        }
    }

    public void setButtonState(int position) {
        // Compares the map's size with the position, not key presence. With keys 0..n-1 filled by
        // initSelectData, any position below n has a key and its flag is flipped.
        if (selectionState.size() > position) {
            boolean current = selectionState.get(position);
            boolean reverse = !current;
            selectionState.put(position, reverse);
        }
    }

    /**
     * Copies the references into the adapter's own list; the caller must notify the adapter to
     * redraw.
     */
    public void setDataSet(ArrayList<LikeMeListData.LikeMeList> dataSet) {
        likeMeList.clear();
        likeMeList.addAll(dataSet);
    }

    /**
     * Each change of mode clears all selections and redraws the whole list, so the check buttons
     * appear or vanish at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        initSelectData();
        notifyDataSetChanged();
    }

    public void setUserGrade(String userGrade) {
        // Only stores the grade; it takes effect on the next bind.
        this.userGrade = userGrade;
    }
}
