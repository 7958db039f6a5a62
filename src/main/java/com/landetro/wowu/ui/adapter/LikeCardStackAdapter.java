/*
 * Shows a list of liked profiles as cards in a RecyclerView, each with a photo, nickname, age, a
 * one-line info summary and a repeating heart animation. Binding fills a recycled RecommendHolder.
 * It first resets the flower button, tutorial, status layout and text colours, then switches to
 * the white-gradient, black-text look with a flower button for items whose likeType equals
 * RecommendFragment.TYPE_ITEM. Each HeartLikeView keeps its running Timer in its tag, and
 * heartTimers holds every started timer. Binding and attaching start a timer, detaching a card
 * from the window cancels it, and detaching the adapter from its RecyclerView cancels all of them.
 */
package com.landetro.wowu.ui.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.data.LikeListData;
import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;
import com.landetro.wowu.ui.fragment.RecommendFragment;
import com.landetro.wowu.ui.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Timer;

public class LikeCardStackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DatabaseManager databaseManager;
    /**
     * Silhouette drawable used as the Glide placeholder and as the image when a card has no photo
     * URL; chosen once in the constructor.
     */
    private int placeholderImageRes = -1;
    private String genderType;

    private Handler handler = new Handler();
    /**
     * Adapter-owned list of rows, refilled as a whole by setDataSet.
     */
    private ArrayList<LikeListData.LikeList> likeList = new ArrayList<>();
    /**
     * Every timer started by setHeartAnimation and not yet cancelled, kept so
     * onDetachedFromRecyclerView can stop them all.
     */
    private ArrayList<Timer> heartTimers = new ArrayList<>();
    /**
     * One listener shared by the card and the flower button of every row; the views' tags carry
     * the position.
     */
    private View.OnClickListener clickListener;

    private RecommendFragment fragment;

    public LikeCardStackAdapter(RecommendFragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;

        // The gender type is read once here. When it equals GENDER_WOMAN the male silhouette is
        // chosen; any other value, null included, gives the female one.
        databaseManager = DatabaseManager.getSingleton(fragment.getContext());
        genderType = databaseManager.getUserGenderType();

        boolean isMan = TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN);
        placeholderImageRes = isMan ? R.drawable.icon_silhouette_male_big : R.drawable.icon_silhouette_female_big;

        this.clickListener = clickListener;
    }

    /**
     * 맞는 값 찾아오기
     */
    private String findValue(String[][] findValues, String compare) {
        // Linear scan over rows of at least two columns: returns column 1 of the first row whose
        // column 0 equals compare, or an empty string when nothing matches or the array is empty.
        for (int i = 0; i < findValues.length; i++) {
            if (TextUtils.equals(compare, findValues[i][0])) {
                return findValues[i][1];
            }
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return likeList != null ? likeList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecommendHolder viewHolderItem = (RecommendHolder) viewHolder;

        // The tag must be set on every bind because a holder is reused for other positions.
        viewHolderItem.flowerImage.setTag(position);
        viewHolderItem.flowerImage.setOnClickListener(clickListener);

        // Views are recycled, so everything the item-type branch below changes is reset first.
        // Without this, a normal card could keep a previous item card's flower button, tutorial or
        // black text.
        viewHolderItem.flowerImage.setVisibility(View.GONE);
        viewHolderItem.flowerTutorialLayout.setVisibility(View.GONE);
        viewHolderItem.statusLayout.setVisibility(View.GONE);
        viewHolderItem.bottomGradation.setBackgroundResource(R.drawable.image_gradation_black_bottom);

        // 닉네임 / 나이 / 정보 컬러 설정
        viewHolderItem.nicknameText.setTextColor(Color.parseColor("#ffffff"));
        viewHolderItem.ageText.setTextColor(Color.parseColor("#ffffff"));
        viewHolderItem.infoText.setTextColor(Color.parseColor("#ffffff"));

        LikeListData.LikeList model = likeList.get(position);
        if (TextUtils.equals(model.likeType, RecommendFragment.TYPE_ITEM)) {
            viewHolderItem.bottomGradation.setBackgroundResource(R.drawable.image_gradation_white_bottom);

            // 조건부 닉네임 / 나이 / 정보 컬러 설정
            viewHolderItem.nicknameText.setTextColor(Color.parseColor("#000000"));
            viewHolderItem.ageText.setTextColor(Color.parseColor("#000000"));
            viewHolderItem.infoText.setTextColor(Color.parseColor("#000000"));

            // 꽃 아이템일 경우 -> 꽃 버튼 표시 & 튜토리얼을 아직 안 봤으면 튜토리얼 표시
            viewHolderItem.flowerImage.setVisibility(View.VISIBLE);

            // The tutorial overlay shows only while the database flag says the flower message
            // tutorial has not been viewed.
            if (!databaseManager.getFlowerMessageTutorialView()) {
                viewHolderItem.flowerTutorialLayout.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(model.mainPhotoUrl)) {
            // The photo is requested as a square whose side is the y512 dimension, with the y24
            // offset passed as the final argument.
            int imageWidth = fragment.getResources().getDimensionPixelSize(R.dimen.y512);
            int imageHeight = imageWidth;
            GlideUtils.displayImageFromUrl(Glide.with(fragment), model.mainPhotoUrl, viewHolderItem.image, imageWidth, imageHeight, placeholderImageRes,
                    -1, null, fragment.getResources().getDimensionPixelOffset(R.dimen.y24));
        } else {
            viewHolderItem.image.setImageResource(placeholderImageRes);
        }

        // 하트를 보여주고...
        viewHolderItem.heartView.showHeartView();
        // A rebind always gets a fresh timer, even when the holder already has one running.
        setHeartAnimation(viewHolderItem.heartView);

        viewHolderItem.nicknameText.setText(model.nickname);
        // The ", " prefix lets the age read on from the nickname, as in "Mina, 27".
        viewHolderItem.ageText.setText(", " + model.age);

        // 정보를 만드는 중
        String info = "";
        if (!TextUtils.isEmpty(model.job)) {
            info = model.job;
        }

        if (!TextUtils.isEmpty(model.state)) {
            if (!TextUtils.isEmpty(info)) {
                info = info + " | " + model.state;
            } else {
                info = model.state;
            }
        } else {
            if (!TextUtils.isEmpty(model.city)) {
                if (!TextUtils.isEmpty(info)) {
                    info = info + " | " + model.city;
                } else {
                    info = model.city;
                }
            }
        }

        // Height is always appended, so info is never empty; with no job, state or city it is just
        // the height and unit.
        if (TextUtils.isEmpty(info)) {
            info = model.height + fragment.getString(R.string.cm);
        } else {
            info = info + " | " + model.height + fragment.getString(R.string.cm);
        }

        viewHolderItem.infoText.setText(info);
        viewHolderItem.cardLayout.setTag(position);
        viewHolderItem.cardLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        HeartLikeView heartView = ((RecommendHolder) viewHolder).heartView;
        // Binding runs before attaching, so a freshly bound card already has a Timer tag and is
        // not restarted. A card that was detached and reattached without a rebind had its tag
        // cleared and gets a new timer here.
        if (!(heartView.getTag() instanceof Timer)) {
            setHeartAnimation(heartView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Stops the timer while the card is off screen, so the heart task does not keep firing for
        // a view that is not shown.
        cancelHeartAnimation(((RecommendHolder) viewHolder).heartView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Each java.util.Timer keeps its own background thread until it is cancelled, so every
        // tracked timer is stopped when the adapter leaves its RecyclerView.
        for (Timer timer : heartTimers) {
            timer.cancel();
        }
        heartTimers.clear();
    }

    /**
     * Acts only when the tag holds a Timer. It cancels the timer, drops it from heartTimers and
     * clears the tag, and onViewAttachedToWindow checks that tag to decide on a restart.
     */
    private void cancelHeartAnimation(HeartLikeView heartLikeView) {
        if (heartLikeView.getTag() instanceof Timer) {
            Timer timer = (Timer) heartLikeView.getTag();
            timer.cancel();
            heartTimers.remove(timer);
            heartLikeView.setTag(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(fragment.getContext()).inflate(
                R.layout.frag_like_history_item, parent, false);
        return new RecommendHolder(view);
    }

    /**
     * Caches the card's child views, looked up once per inflated layout, so binding does no
     * repeated findViewById calls.
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {
        CardView cardLayout;
        TextView nicknameText;
        TextView ageText;
        TextView infoText;
        TextView statusText;
        ImageView image;
        HeartLikeView heartView;

        ImageView flowerImage;
        LinearLayout flowerTutorialLayout;
        RelativeLayout statusLayout;
        View bottomGradation;

        public RecommendHolder(View itemView) {
            super(itemView);
            cardLayout = (CardView) itemView.findViewById(R.id.frag_like_history_item_layout);
            image = (ImageView) itemView.findViewById(R.id.frag_like_history_item_image);
            nicknameText = (TextView) itemView.findViewById(R.id.frag_like_history_item_card_info_nickname);
            ageText = (TextView) itemView.findViewById(R.id.frag_like_history_item_card_info_age);
            infoText = (TextView) itemView.findViewById(R.id.frag_like_history_item_card_info_etc);
            flowerImage = (ImageView) itemView.findViewById(R.id.frag_like_history_flower_image);
            flowerTutorialLayout = (LinearLayout) itemView.findViewById(R.id.frag_like_history_flower_tutorial_layout);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.frag_like_history_status_layout);
            statusText = (TextView) itemView.findViewById(R.id.frag_like_history_status_text);
            bottomGradation = itemView.findViewById(R.id.frag_like_history_item_bottom_gradation);
            heartView = (HeartLikeView) itemView.findViewById(R.id.frag_like_history_item_fluttering_layout);
        }
    }

    /**
     * Copies the references from dataSet into the adapter's own list, so later changes to the
     * caller's list do not affect it. The caller must notify the adapter for the cards to redraw.
     */
    public void setDataSet(ArrayList<LikeListData.LikeList> dataSet) {
        likeList.clear();
        likeList.addAll(dataSet);
    }

    public void setHeartAnimation(HeartLikeView heartLikeView) {
        /** FOR Heart View */
        // The view's last timer stops, so a card bound again keeps one heart timer.
        cancelHeartAnimation(heartLikeView);
        // The timer goes into both the view's tag and heartTimers, so per-view and adapter-wide
        // cancellation can each find it. The task first runs after 500 ms and then every 600 ms on
        // the timer's thread.
        Timer timer = new Timer();
        heartLikeView.setTag(timer);
        heartTimers.add(timer);
        timer.scheduleAtFixedRate(new LikeHeartTimerTask(LikeCardStackAdapter.this, heartLikeView), 500, 600);
    }
}
