/*
 * Shows a new match screen. The launching intent gives the other user's id, nickname, photo URL
 * and chat room id. onCreate loads the user's own photo from the database and the matched photo
 * into two round image views, fills the message with the nickname, installs slide-in transitions
 * on both image containers, and then posts MatchImageShowRunnable 300 ms later. The chat button
 * opens ChatActivity with a ChatListParcelable built from those extras and closes this screen,
 * while the keep-choosing button only closes it.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.custom.SlideFromLeftAnimation;
import com.landetro.wowu.ui.custom.SlideFromRightAnimation;
import com.landetro.wowu.ui.glide.GlideUtils;

public class MatchActivity extends BaseActivity {
    /**
     * Keys callers must use when putting the match extras into the intent that starts this
     * activity.
     */
    public static final String INTENT_KEY_NICKNAME = "nickname";
    public static final String INTENT_KEY_PHOTOURL = "photoUrl";
    public static final String INTENT_KEY_ROOMID = "roomId";
    public static final String INTENT_KEY_USERSEQ = "userSeq";
    private DatabaseManager databaseManager;
    private int roomId;
    private int userSeq;

    @BindView(R.id.activity_match_background)
    LinearLayout mBackgroundLayout;

    @BindView(R.id.activity_match_content)
    TextView mContent;

    @BindView(R.id.activity_match_image_layout)
    RelativeLayout mImageLayout;

    @BindView(R.id.activity_match_image_layout_2)
    RelativeLayout mImageLayout_2;

    @BindView(R.id.activity_match_image)
    ImageView mImageView_1;

    @BindView(R.id.activity_match_image_2)
    ImageView mImageView_2;
    /**
     * These "" defaults are overwritten in onCreate by getStringExtra, which gives null for a
     * missing key.
     */
    private String nickname = "";
    private String photoUrl = "";

    private void setupImageTransitions() {
        // Transition type 2 is LayoutTransition.APPEARING, so the slide animators run only when a
        // child of a container becomes visible or is added. Both sides last 800 ms.
        LayoutTransition leftTransition = new LayoutTransition();
        leftTransition.setAnimator(2, new SlideFromLeftAnimation(this, 800).getAnimator(this.mImageView_1));
        leftTransition.setDuration(800L);
        // No start delay, so the appearing animation begins as soon as the layout changes.
        leftTransition.setStartDelay(2, 0L);
        this.mImageLayout.setLayoutTransition(leftTransition);
        LayoutTransition rightTransition = new LayoutTransition();
        // The second image slides in from the right, mirroring the first.
        rightTransition.setAnimator(2, new SlideFromRightAnimation(this, 800).getAnimator(this.mImageView_2));
        rightTransition.setDuration(800L);
        rightTransition.setStartDelay(2, 0L);
        this.mImageLayout_2.setLayoutTransition(rightTransition);
    }

    @OnClick({R.id.activity_match_chatting, R.id.activity_match_keep_choosing})
    public void onButtonClick(View view) {
        if (view.getId() == R.id.activity_match_chatting) {
            Intent intent = new Intent(this, ChatActivity.class);
            // The ids are passed as strings, so a missing extra arrives as "-1"; nickname and
            // photoUrl may be null here.
            intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, new ChatListParcelable(String.valueOf(this.roomId), String.valueOf(this.userSeq), this.nickname, this.photoUrl));
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.activity_match_keep_choosing) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_match);
        ButterKnife.bind(this);
        this.databaseManager = DatabaseManager.getSingleton(this);
        // -1 marks a missing extra; it is not checked before being used to open the chat.
        this.userSeq = getIntent().getIntExtra(INTENT_KEY_USERSEQ, -1);
        this.nickname = getIntent().getStringExtra(INTENT_KEY_NICKNAME);
        this.photoUrl = getIntent().getStringExtra(INTENT_KEY_PHOTOURL);
        this.roomId = getIntent().getIntExtra(INTENT_KEY_ROOMID, -1);
        this.mBackgroundLayout.setBackgroundColor(Color.parseColor("#80c6f5"));
        String userPhotoUrl = this.databaseManager.getUserPhotoUrl();
        // Each image loads only when its URL is non-empty. Otherwise the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(userPhotoUrl)) {
            GlideUtils.displayRoundImageFromUrl(Glide.with(this), userPhotoUrl, this.mImageView_1, getResources().getDimensionPixelSize(R.dimen.y360), R.drawable.oval_solid_e6b1b1b1, R.drawable.oval_solid_e6b1b1b1);
        }
        if (!TextUtils.isEmpty(this.photoUrl)) {
            GlideUtils.displayRoundImageFromUrl(Glide.with(this), this.photoUrl, this.mImageView_2, getResources().getDimensionPixelSize(R.dimen.y360), R.drawable.oval_solid_e6b1b1b1, R.drawable.oval_solid_e6b1b1b1);
        }
        if (!TextUtils.isEmpty(this.nickname)) {
            // The string resource is used as a format pattern with the nickname inserted. With no
            // nickname, the layout's text stays.
            this.mContent.setText(String.format(getString(R.string.new_match_body), this.nickname));
        }
        // The transitions are installed before the delayed post below, so they are in place when
        // it runs 300 ms later.
        setupImageTransitions();
        // Posting on the image view runs the runnable on the UI thread once the view's handler
        // processes it.
        this.mImageView_2.postDelayed(new MatchImageShowRunnable(this), 300L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
