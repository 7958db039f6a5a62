/*
 * Binds recommended member cards into a RecyclerView shown by a DatingFragment. The constructor
 * reads the user's gender once from DatabaseManager and picks the opposite-gender silhouette,
 * which is used whenever a member has no photo. onBindViewHolder first resets a recycled holder to
 * a white-on-dark look. It then restyles the card by recommendType, starts the flower-button pulse
 * and the heart timer, loads the first photo through Glide, and fills in the text. Every clickable
 * view shares the one listener passed in, and each carries the adapter position as its tag so the
 * listener can tell the cards apart.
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.data.RecommendListData;
import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;
import com.landetro.wowu.ui.fragment.DatingFragment;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;
import java.util.Timer;

public class RecommendCardStackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list and it is never null; setDataSet only replaces its contents.
     */
    private ArrayList<RecommendListData.Info> dataSet = new ArrayList<>();

    /**
     * Stays -1 only until the constructor finishes, which always assigns one of the two
     * silhouettes.
     */
    private int silhouetteResId = -1;
    /**
     * Supplies the context, the resources and the Glide lifecycle for every bind.
     */
    DatingFragment fragment;
    private View.OnClickListener clickListener;

    Handler handler = new Handler();

    private DatabaseManager databaseManager;
    /**
     * Read once at construction, so a gender change stored later is not seen by this adapter.
     */
    private String userGenderType;

    // 생성자
    public RecommendCardStackAdapter(DatingFragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;

        this.databaseManager = DatabaseManager.getSingleton(fragment.getContext());
        this.userGenderType = databaseManager.getUserGenderType();

        // A woman user sees the male silhouette; any other value, including null, gets the female
        // one.
        if(TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
            this.silhouetteResId = R.drawable.icon_silhouette_male_big;
        } else {
            this.silhouetteResId = R.drawable.icon_silhouette_female_big;
        }

        this.clickListener = clickListener;
    }

    /**
     * Does a linear search over rows shaped as {code, label} and returns the label of the first
     * row whose code matches. It returns "" when nothing matches. For example, with rows {"1","A"}
     * and {"2","B"}, code "2" gives "B" and code "3" gives "".
     */
    private String getValue(String[][] data, String code) {
        for (int i = 0; i < data.length; i++) {
            if (TextUtils.equals(code, data[i][0])) {
                return data[i][1];
            }
        }

        return "";
    }

    // 사이즈
    @Override
    public int getItemCount() {
        // Guards against a null list, although the field is initialised and never reassigned.
        return dataSet != null ? dataSet.size() : 0;
    }

    // 데이터 세팅
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RecommendHolder.
        RecommendHolder recommendHolder = (RecommendHolder) holder;

        // 꽃 애니메이션 설정
        recommendHolder.flowerButtonImage.setTag(0);

        // The position tag lets the shared click listener know which card's flower image was
        // tapped.
        recommendHolder.flowerImage.setTag(position);
        recommendHolder.flowerImage.setOnClickListener(this.clickListener);

        // 각종 뷰 안보이게 처리
        recommendHolder.flowerImage.setVisibility(View.GONE);
        // Holders are recycled, so views shown for a previous item must be hidden again or they
        // would leak onto this card.
        recommendHolder.flowerTutorialLayout.setVisibility(View.GONE);
        recommendHolder.statusLayout.setVisibility(View.GONE);

        // These are the default dark gradient and white text; ITEM cards override them further
        // down.
        recommendHolder.bottomGradation.setBackgroundResource(R.drawable.image_gradation_black_bottom);
        recommendHolder.nicknameText.setTextColor(Color.parseColor("#ffffff"));
        recommendHolder.ageText.setTextColor(Color.parseColor("#ffffff"));
        recommendHolder.jobText.setTextColor(Color.parseColor("#ffffff"));
        recommendHolder.schoolText.setTextColor(Color.parseColor("#ffffff"));

        // Only man users get the flower button. Its position tag is set here, and ITSU cards hide
        // it again below.
        if (TextUtils.equals(this.userGenderType, WowUApplication.GENDER_MAN)) {
            recommendHolder.flowerButton.setVisibility(View.VISIBLE);
            recommendHolder.flowerButton.setOnClickListener(this.clickListener);
            recommendHolder.flowerButton.setTag(position);
        } else {
            recommendHolder.flowerButton.setVisibility(View.GONE);
        }

        // 글자 색상 처리 및 각종 뷰들 숨김 해제 처리
        RecommendListData.Info item = dataSet.get(position);

        // ITEM cards switch to a white gradient with black text and show the flower image. The
        // tutorial appears until the database flag reports it was seen.
        if (TextUtils.equals(item.recommendType, DatingFragment.RECOMMENDTYPE_ITEM)) {
            recommendHolder.bottomGradation.setBackgroundResource(R.drawable.image_gradation_white_bottom);
            recommendHolder.nicknameText.setTextColor(Color.parseColor("#000000"));
            recommendHolder.ageText.setTextColor(Color.parseColor("#000000"));
            recommendHolder.jobText.setTextColor(Color.parseColor("#000000"));
            recommendHolder.schoolText.setTextColor(Color.parseColor("#000000"));

            recommendHolder.flowerImage.setVisibility(View.VISIBLE);

            if (databaseManager.getFlowerMessageTutorialView() == false) {
                recommendHolder.flowerTutorialLayout.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(item.recommendType, DatingFragment.RECOMMENDTYPE_ITSU)) {
            // This overrides the visibility set above, so men never get a flower button on ITSU
            // cards.
            recommendHolder.flowerButton.setVisibility(View.GONE);
        }

        // 애니메이션 재생
        if (recommendHolder.flowerButton.getVisibility() == View.VISIBLE && recommendHolder.flowerButton.isEnabled()) {
            // scaleView unboxes and increments the Integer tag, which is why the tag is reset to 0
            // at the start of every bind; a null tag would throw on unboxing.
            this.scaleView(recommendHolder.flowerButtonImage, 1.0f, 1.15f);
        }

        // 이미지 관련 //


        if (item.memInfo.photos != null && !item.memInfo.photos.isEmpty()) {
            // 이미지 표시
            int width = fragment.getResources().getDimensionPixelSize(R.dimen.y512);
            // Width and height both come from y512, so the image is requested as a square.
            int height = fragment.getResources().getDimensionPixelSize(R.dimen.y512);

            // Only the first photo is loaded; the silhouette resource and the y24 offset are
            // handed to GlideUtils together with it.
            GlideUtils.displayImageFromUrl(Glide.with(fragment), item.memInfo.photos.get(0), recommendHolder.image, width, height, this.silhouetteResId, -1, null, fragment.getResources().getDimensionPixelOffset(R.dimen.y24));
        } else {
            // Clearing cancels any load still pending for this recycled ImageView, so an older
            // request cannot replace the silhouette afterwards.
            Glide.with(fragment).clear(recommendHolder.image);
            recommendHolder.image.setImageResource(this.silhouetteResId);
        }

        // 각종 하트처리
        if (TextUtils.equals(item.recommendType, DatingFragment.RECOMMENDTYPE_ITEM) || TextUtils.equals(item.recommendType, DatingFragment.RECOMMENDTYPE_ITSU) || TextUtils.equals(item.recommendType, DatingFragment.RECOMMENDTYPE_WOWU)) {
            // Only the ITEM, ITSU and WOWU types get hearts, and each bind of such a card
            // schedules a new timer through setHeartAnimation.
            recommendHolder.heartView.showHeartView();
            this.setHeartAnimation(recommendHolder.heartView);
        }


        recommendHolder.nicknameText.setText(item.memInfo.nickname);



        // The age follows the nickname, giving text like "Mina, 27".
        recommendHolder.ageText.setText(", " + item.memInfo.age);

        if (TextUtils.isEmpty(item.memInfo.profile.job)) {
            // An empty job hides the line, which also removes the school margin below.
            recommendHolder.jobText.setVisibility(View.GONE);
        } else {
            recommendHolder.jobText.setVisibility(View.VISIBLE);
            recommendHolder.jobText.setText(item.memInfo.profile.job);
        }

        if (TextUtils.isEmpty(item.memInfo.profile.school)) {
            // With no school, the career code is looked up as a label; an unknown code shows "",
            // and the school line stays visible either way.
            recommendHolder.schoolText.setText(getValue(Utility.getCareerData(), item.memInfo.profile.career));
        } else {
            recommendHolder.schoolText.setText(item.memInfo.profile.school);
        }

        // 직종과 학교가 둘다 있으면 간격을 만들어야 하기 때문에 마진 체크
        LinearLayout.LayoutParams schoolLayoutParams = (LinearLayout.LayoutParams) recommendHolder.schoolText.getLayoutParams();
        // This method never hides schoolText, so in practice the y5 gap appears exactly when a job
        // is shown. Otherwise the margin is reset to 0 for recycled holders.
        schoolLayoutParams.topMargin = (recommendHolder.jobText.getVisibility() == View.VISIBLE && recommendHolder.schoolText.getVisibility() == View.VISIBLE) ? fragment.getResources().getDimensionPixelOffset(R.dimen.y5) : 0;
        recommendHolder.schoolText.setLayoutParams(schoolLayoutParams);

        // A tap anywhere on the card reports this position through the shared listener.
        recommendHolder.cardLayout.setTag(position);
        recommendHolder.cardLayout.setOnClickListener(this.clickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 리사이클러 뷰 생성
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.frag_dating_item, parent, false);

        return new RecommendHolder(itemView);
    }

    /**
     * Looks up each child view once per inflated item, so binds don't search the hierarchy again.
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {
        CardView cardLayout;
        LinearLayout flowerButton;
        ImageView flowerButtonImage;

        ImageView flowerImage;
        LinearLayout flowerTutorialLayout;

        ImageView image;
        TextView nicknameText;
        TextView ageText;
        TextView jobText;
        TextView schoolText;

        // 하단 그라디언트
        View bottomGradation;

        LinearLayout cardInfoLayout;

        RelativeLayout statusLayout;
        TextView statusText;

        // 하트 애니메이션
        HeartLikeView heartView;


        public RecommendHolder(View itemView) {
            super(itemView);

            cardLayout = (CardView) itemView.findViewById(R.id.frag_dating_item_layout);

            image = (ImageView) itemView.findViewById(R.id.frag_dating_item_image);

            cardInfoLayout = (LinearLayout) itemView.findViewById(R.id.frag_dating_item_card_info_layout);
            nicknameText = (TextView) itemView.findViewById(R.id.frag_dating_item_card_info);
            ageText = (TextView) itemView.findViewById(R.id.frag_dating_item_card_info_age);
            jobText = (TextView) itemView.findViewById(R.id.frag_dating_item_card_info_1);
            schoolText = (TextView) itemView.findViewById(R.id.frag_dating_item_card_info_2);

            flowerButton = (LinearLayout) itemView.findViewById(R.id.frag_dating_item_flower_button);
            flowerButtonImage = (ImageView) itemView.findViewById(R.id.frag_dating_item_flower_image);

            flowerImage = (ImageView) itemView.findViewById(R.id.frag_dating_flower_image);
            flowerTutorialLayout = (LinearLayout) itemView.findViewById(R.id.frag_dating_flower_tutorial_layout);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.frag_dating_status_layout);
            statusText = (TextView) itemView.findViewById(R.id.frag_dating_status_text);

            bottomGradation = itemView.findViewById(R.id.frag_dating_item_bottom_gradation);

            heartView = (HeartLikeView) itemView.findViewById(R.id.frag_dating_item_fluttering_layout);
        }
    }

    /**
     * ======
     * Method - View
     */

    // 애니메이션
    public void scaleView(View v, float startScale, float endScale) {
        // The tag counts how many times this view has pulsed. It must already hold an Integer.
        int tag = (Integer) v.getTag();

        v.setTag(tag + 1);

        // Both axes scale about the view's centre, so the view grows evenly in place.
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        // Without fill-after, the view would snap back to 1.0 when the 300 ms run ends.
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(300);
        // The listener receives the end and start scales in swapped order, together with the
        // adapter and the view.
        anim.setAnimationListener(new ScaleAnimationListener(this, v, endScale, startScale));
        v.startAnimation(anim);
    }


    /**
     * ======
     * Method
     */

    // 데이터 세팅
    public void setDataSet(ArrayList<RecommendListData.Info> dataSet) {
        // Copies the elements, so later changes to the caller's list don't reach the adapter. A
        // null argument throws at addAll after the clear, and the RecyclerView is not notified
        // here.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
    }

    // 하트 애니메이션 설정
    public void setHeartAnimation(HeartLikeView view) {
        // 타이머 설정
        Timer timer = new Timer();
        // Keeping the Timer in the view's tag lets other code reach it later. Its task runs on the
        // Timer's own background thread, first after 500 ms and then every 600 ms.
        view.setTag(timer);
        timer.scheduleAtFixedRate(new RecommendHeartTimerTask(this, view), 500, 600);
    }
}
