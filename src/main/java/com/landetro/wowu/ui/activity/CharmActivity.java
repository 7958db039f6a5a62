/*
 * Shows the user's own charm rating: photos in a pager, a bronze-to-diamond grade, and an average
 * score on a progress bar, all tinted by the stored gender. onCreate binds the views and applies
 * the gender colors. Each onResume calls loadCharm, whose CharmMyCallback receives this activity,
 * and showCharm fills the views from a ResponseCharmMy. The re-evaluation button opens a
 * CustomDialog whose button press returns to onDialogBtnClick, which either opens
 * RevaluationActivity or starts a point request behind a progress dialog. An auth-error dialog tag
 * instead wipes local data and restarts at IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmMyData;
import com.landetro.wowu.ui.adapter.ImageViewPagerAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CharmActivity extends BaseActivity implements ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    private DatabaseManager databaseManager;
    /**
     * Read once in onCreate; showCharm compares it again to pick the circle fill color, so it must
     * be set before any charm data is shown.
     */
    private String userGenderType = "";

    @BindView(R.id.activity_charm_image_viewpager) ViewPager mImageViewPager;
    @BindView(R.id.activity_charm_grade) TextView mGradeTextView_1;
    @BindView(R.id.activity_charm_grade_score) TextView mGradeScoreTextView;
    @BindView(R.id.activity_charm_progressbar) ProgressBar mGradeProgressBar;

    @BindView(R.id.activity_charm_grade_bronze) TextView mGradeBronzeText;
    @BindView(R.id.activity_charm_grade_silver) TextView mGradeSilverText;
    @BindView(R.id.activity_charm_grade_gold) TextView mGradeGoldText;
    @BindView(R.id.activity_charm_grade_diamond) TextView mGradeDiamondText;

    @BindView(R.id.activity_charm_range_bronze) View mBronzeCircle;
    @BindView(R.id.activity_charm_range_silver) View mSilverCircle;
    @BindView(R.id.activity_charm_range_gold) View mGoldCircle;
    @BindView(R.id.activity_charm_range_diamond) View mDiamondCircle;

    @BindView(R.id.activity_charm_range_bronze_silver) View mBronzeSilverRange;
    @BindView(R.id.activity_charm_range_silver_gold) View mSilverGoldRange;
    @BindView(R.id.activity_charm_range_silver_gold_diamond) View mGoldDiamondRange;

    @BindView(R.id.activity_charm_revaluation_button) TextView mRevaluationButton;

    /**
     * The exit button is matched by id and the re-evaluation button by view identity; the
     * ButterKnife binding wires both to this method.
     */
    @OnClick({R.id.activity_charm_exit_button, R.id.activity_charm_revaluation_button}) public void onClick(View v) {
        if (v.getId() == R.id.activity_charm_exit_button) {
            finish();
        } else if (v == mRevaluationButton) {
            showRevaluationPopup();
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charm);

        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);

        // Any value other than GENDER_WOMAN, including an empty one, takes the man colors below.
        userGenderType = databaseManager.getUserGenderType();

        // Holds a color value from Color.parseColor, not a resource id; both grade text views get
        // it at the end of onCreate.
        int progressColorId = 0;
        int btnDrawableId = 0;

        if (TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
            progressColorId = Color.parseColor(WowUApplication.COLOR_WOMAN);
            btnDrawableId = R.drawable.solid_nor_56d8b2_press_e5fef7_corners_30_selector;
            mGradeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_56d8b2));
            mRevaluationButton.setBackgroundResource(btnDrawableId);
        } else {
            progressColorId = Color.parseColor(WowUApplication.COLOR_MAN);
            btnDrawableId = R.drawable.solid_nor_80c6f5_press_dff2ff_corners_30_selector;
            mGradeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_80c6f5));
            mRevaluationButton.setBackgroundResource(btnDrawableId);
        }
        // Setting the score text color here matters later: showCharm copies mGradeScoreTextView's
        // current color onto the label of the grade reached.
        mGradeTextView_1.setTextColor(progressColorId);
        mGradeScoreTextView.setTextColor(progressColorId);
    }

    // 내 매력 조회
    final void loadCharm() {
        RequestServerApi.getInstance().requestCharmMy(ServerApiConst.API_CHARM_MY, new CharmMyCallback(this));
    }

    /**
     * Grades run from "1" (bronze) to "4" (diamond) as MyFragment names them; a round still being
     * rated ("10") has none yet. The bar shows the average score out of 5.
     */
    final void showCharm(CharmMyData.ResponseCharmMy charm) {
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(Glide.with(this), getResources().getDimensionPixelSize(R.dimen.y830));
        adapter.setDataSet(charm.photos);
        mImageViewPager.setAdapter(adapter);

        TextView[] gradeTexts = {mGradeBronzeText, mGradeSilverText, mGradeGoldText, mGradeDiamondText};
        View[] gradeCircles = {mBronzeCircle, mSilverCircle, mGoldCircle, mDiamondCircle};
        // Empty or non-digit grades become 0, and larger numbers are capped at the four labels,
        // e.g. "3" gives gold and "7" gives diamond.
        int grade = TextUtils.isEmpty(charm.charmGrade) || !TextUtils.isDigitsOnly(charm.charmGrade) ? 0 : Math.min(Integer.parseInt(charm.charmGrade), gradeTexts.length);
        if (grade > 0) {
            // For grade 3 this copies the gold label's text into the headline and recolors that
            // label with the gender color.
            mGradeTextView_1.setText(gradeTexts[grade - 1].getText());
            gradeTexts[grade - 1].setTextColor(mGradeScoreTextView.getCurrentTextColor());
        } else {
            // With no grade, a charmprogress of "10" shows the evaluating string and any other
            // value shows a dash.
            mGradeTextView_1.setText(TextUtils.equals(charm.charmprogress, "10") ? getString(R.string.charm_evaluating) : "-");
        }
        // Fills the first grade circles in order, e.g. grade 2 colors bronze and silver; grade 0
        // leaves every circle as it is.
        for (int i = 0; i < grade; i++) {
            gradeCircles[i].setBackgroundResource(TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN) ? R.drawable.oval_solid_56d8b2 : R.drawable.oval_solid_80c6f5);
        }
        // Locale.US keeps a dot as the decimal separator; an average of 3.46 shows as "3.5".
        mGradeScoreTextView.setText(String.format(Locale.US, "%.1f", charm.charmavgScore));
        // Scales the 0 to 5 average by 20: 3.46 × 20 = 69.2, rounded to 69, and 5.0 gives 100.
        mGradeProgressBar.setProgress((int) Math.round(charm.charmavgScore * 20));
    }

    // 재평가 신청
    final void applyCharm() {
        // Sends the re-evaluation application; its outcome is handled by CharmBaseCallback, which
        // receives this activity.
        RequestServerApi.getInstance().requestCharmApply(ServerApiConst.API_CHARM_APPLY, new CharmBaseCallback(this));
    }

    // 포인트 받아오기 Refresh
    private void loadPoint() {
        // 프로그레스 다이얼로그 노출
        ProgressDialogUtility.showProgressDialog(this, this, "");
        // 포인트 데이터 받아오기 요청
        RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new CharmPointCallback(this));
    }

    /**
     * Announces a new point total and user grade in an ACTION_UPDATE broadcast of type
     * UPDATE_TYPE_POINT, with the values under the "value" and "userGrade" extras. Nothing in this
     * class's own code calls it.
     */
    final void sendPointBroadcast(String point, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", point);
        intent.putExtra("userGrade", userGrade);
        sendBroadcast(intent);
    }

    @Override public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {

        Intent intent;

        // The dialog tag picks the branch: the revaluation tag is set by showRevaluationPopup, the
        // auth-error tag by whoever calls showDefaultPopup with it.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_REVALUATION)) {
            if (btnType == dialog.BTN_TYPE_LEFT) {
                intent = new Intent(this, RevaluationActivity.class);
                startActivity(intent);
            } else if (btnType == dialog.BTN_TYPE_RIGHT) {
                // Shows a progress dialog with this activity as cancel listener, then requests the
                // point total.
                loadPoint();
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // Auth failure clears the chat scroll table, local files and preferences before
            // closing the app and reopening IntroActivity; a file deletion error is only logged
            // and the remaining steps still run.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) { e.printStackTrace(); }
            databaseManager.clearPreferenceData();
            applicationFinish();
            intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }
        // Runs for every tag and button, including unmatched ones, so the dialog always closes.
        dialog.dismiss();
    }

    /**
     * Cancelling the progress dialog shown by loadPoint ends here and does nothing further.
     */
    @Override public void onCancel(DialogInterface dialog) {
    }

    /**
     * Loads my charm on every return, so a re-evaluation applied on another screen shows.
     */
    @Override protected void onResume() {
        super.onResume();
        loadCharm();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    // CustomDialog
    public void showDefaultPopup(String tag, String title, String body, String willOpenDate, String btnLeft, String btnRight) {
        // The tag argument becomes the fragment tag that onDialogBtnClick later matches to choose
        // its branch.
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, body, willOpenDate, -1, btnLeft, btnRight);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), tag);
    }
    public void showRevaluationPopup() {
        CustomDialog customDialog = new CustomDialog();
        // Empty texts and an empty photoUrl. The "revaluation" tag sends button 1 to the
        // re-evaluation with new photos and button 2 to a point reload.
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_REVALUATION, "", "", "", -1, "", "");
        Bundle bundle = new Bundle();
        bundle.putString("photoUrl", "");
        customDialog.setSimpleData(bundle);
        customDialog.setBtnListener(this);
        customDialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_REVALUATION);
    }
}
