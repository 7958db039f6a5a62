/*
 * Backs a horizontal strip of round profile thumbnails that always shows at least three cells.
 * Positions beyond the data get a fixed placeholder image that cannot be clicked. Real entries
 * carry their position tag for the shared click listener.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;

import java.util.ArrayList;

public class RelationHorizontalListAdapter extends BaseAdapter {

    private ArrayList<RecommendTodayData.GoodListInfo> dataSet;

    private Context context;
    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    // 생성자
    public RelationHorizontalListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.clickListener = clickListener;
    }

    // 사이즈
    @Override
    public int getCount() {
        // For example, a null list or one with 1 item reports 3 cells, while 5 items report 5.
        if (this.dataSet != null && this.dataSet.size() > 2) {
            return this.dataSet.size();
        }

        return 3;
    }

    // 아이템 반환
    @Override
    public Object getItem(int position) {
        return null;
    }

    // 아이템 아이디
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 뷰 설정
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates with no parent only when none is.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.frag_progress_horizontal_list_item, null);
        }

        ImageView image = ViewHolder.get(convertView, R.id.frag_progress_horizontal_list_image);

        int imageSize = this.context.getResources().getDimensionPixelSize(R.dimen.y180);

        // Positions within the data show the member's main photo; padding positions fall to the
        // placeholder branch.
        if (this.dataSet != null && this.dataSet.size() > position) {
            // 이미지 표시
            GlideUtils.displayRoundImageFromUrl(Glide.with(context), this.dataSet.get(position).mainPhotoUrl, image, imageSize, -1, -1);

            image.setTag(position);
            image.setOnClickListener(this.clickListener);
        } else {
            GlideUtils.displayRoundImageFromResource(Glide.with(context), R.drawable.image_recommend_find_user_tumb, image, imageSize);

            // A reused row may still hold a real entry's tag and listener, so both are cleared and
            // clicking is switched off.
            image.setTag(null);
            image.setOnClickListener(null);
            image.setClickable(false);
        }

        return convertView;
    }

    /**
     * ======
     * Method
     */

    // 데이터 세팅
    public void setDataSet(ArrayList<RecommendTodayData.GoodListInfo> dataSet) {
        this.dataSet = dataSet;
    }
}
