/*
 * Shows the member-approval screen after joining and keeps it in step with the server. onCreate
 * registers a receiver for push broadcasts, sends the Firebase token if one exists, and asks for
 * the approval status. updateViewForState reads approvalCheck and shows one of three panels
 * (start, in progress, or rejected with reasons); for any other state it opens MainActivity and
 * closes this screen. Approval and refusal pushes trigger a fresh status check. The buttons either
 * submit an approval request or open profile editing.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ApprovalCheckData;
import com.landetro.wowu.network.element.PushIdElement;
import com.landetro.wowu.util.DebugMsg;

public class JudgeActivity extends BaseActivity {
    /**
     * State codes compared against approvalCheck.state in updateViewForState; a state matching
     * none of the checked codes sends the user on to MainActivity.
     */
    private final String stateStart = "00";
    private final String stateJudging = "10";
    private final String stateReviewing = "20";
    private final String stateRejected = "30";

    @BindView(R.id.activity_judge_start_layout)
    LinearLayout mJudgeStartLayout;
    @BindView(R.id.activity_judge_fail_layout)
    LinearLayout mJudgeFailLayout;
    @BindView(R.id.activity_judge_progress_layout)
    LinearLayout mJudgeProgressLayout;

    @BindView(R.id.activity_judge_title)
    TextView mTitleTextView;
    @BindView(R.id.activity_judge_title_image)
    ImageView mTitleImageView;

    @BindView(R.id.activity_judge_start_info_1)
    TextView mJudgeStartInfoTextView;
    @BindView(R.id.activity_judge_progress_info_1)
    TextView mJudgeProgressInfoTextView;
    @BindView(R.id.activity_judge_progress_info_2)
    TextView mJudgeProgressInfoTextView_2;
    @BindView(R.id.activity_judge_fail_reason_layout)
    LinearLayout mJudgeFailReasonLayout;

    /**
     * Colours the characters from boldArr[0] up to but not including boldArr[1]. When textSize is
     * positive it also sets them to that absolute size in pixels; 0 keeps the view's own size.
     * Callers find the range with indexOf, so the phrase must occur in source, or the start of -1
     * makes setSpan throw. For example, a phrase of length 4 found at index 6 gives the range 6 to
     * 10.
     */
    private SpannableString createColoredSpan(String source, int[] boldArr, String color, int textSize) {
        SpannableString ss = new SpannableString(source);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(color));
        ss.setSpan(fcs, boldArr[0], boldArr[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (textSize > 0) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize);
            ss.setSpan(ass, boldArr[0], boldArr[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    private PushMessageReceiver pushReceiver;
    /**
     * Latest approval status. This class never assigns it and reads it without a null check, so it
     * must hold a response before updateViewForState or showFailReasons runs.
     */
    ApprovalCheckData.ResponseApprovalCheck approvalCheck;

    /**
     * Listens for the app-wide push broadcast and re-queries the status only for join approval or
     * refusal pushes; all other push types are ignored.
     */
    private class PushMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String type = intent.getStringExtra("type");

                // TextUtils.equals accepts a missing type extra, which matches neither code.
                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_JOIN_APPROVAL) || TextUtils.equals(type, WowUApplication.PUSH_CODE_JOIN_REFUSE)) {
                    checkApproval();
                }
            }
        }
    }

    @OnClick({R.id.activity_judge_start_button_1, R.id.activity_judge_start_button_2, R.id.activity_judge_fail_button_1, R.id.activity_judge_fail_button_2})
    public void onClick(View view) {
        // Start button 1 and fail button 2 submit an approval request; start button 2 and fail
        // button 1 open EditProfileActivity without closing this screen.
        if (view.getId() == R.id.activity_judge_start_button_1 || view.getId() == R.id.activity_judge_fail_button_2) {
            requestApproval2();

        } else {
            startActivity(new Intent(JudgeActivity.this, EditProfileActivity.class));
        }
    }

    private void requestApproval2() {
        RequestServerApi.getInstance().requestApproval(ServerApiConst.API_APPROVAL_REQUEST, new JudgeApprovalCallback(this));
    }

    private void sendPushId(String pushId) {
        PushIdElement pushIdElement = new PushIdElement(pushId);
        RequestServerApi.getInstance().requestPushId(ServerApiConst.API_INTRO_PUSHID, pushIdElement, new JudgePushIdCallback(this));
    }

    /**
     * Called from onCreate and from the push receiver. Each call sends a new status request, and
     * the reply goes to JudgeApprovalCheckCallback.
     */
    final void checkApproval() {
        RequestServerApi.getInstance().requestApprovalCheck(ServerApiConst.API_APPROVAL_CHECK, new JudgeApprovalCheckCallback(this));
    }

    private void showFailReasons() {
        // Clears rows from an earlier call so that a repeated rejected state does not stack
        // duplicate reasons.
        mJudgeFailReasonLayout.removeAllViews();

        // Reasons arrive as one string separated by "||", escaped because split takes a regex. For
        // example, "a||b" gives two rows, and "a||||b" gives three rows, the middle one empty.
        String reasons[] = approvalCheck.reason.split("\\|\\|");
        for (int i = 0; i < reasons.length; i++) {
            View failReasonView = getLayoutInflater().inflate(R.layout.include_judge_fail_reason, null);
            TextView reasonTextView = (TextView) failReasonView.findViewById(R.id.include_judge_fail_reason_text);
            reasonTextView.setText(reasons[i]);
            mJudgeFailReasonLayout.addView(failReasonView);
        }
    }

    final void updateViewForState() {
        // Each recognised state shows exactly one of the three panels. The title phrase is
        // highlighted in one colour at the y110 size, and info phrases in another colour at the
        // text's own size.
        if (TextUtils.equals(approvalCheck.state, stateStart)) {
            String title = getString(R.string.join_judge_start);
            String titleColorStartStr = getString(R.string.join_judge);
            // The end is the start plus the phrase length, so a phrase at index 3 of length 2
            // spans 3 to 5.
            int[] boldTitleColor = new int[]{title.indexOf(titleColorStartStr), title.indexOf(titleColorStartStr) + titleColorStartStr.length()};
            mTitleTextView.setText(createColoredSpan(title, boldTitleColor, "#1d1d1d", getResources().getDimensionPixelSize(R.dimen.y110)));
            mTitleImageView.setVisibility(View.VISIBLE);
            mTitleImageView.setBackgroundResource(R.drawable.image_join_evaluate);

            mJudgeStartLayout.setVisibility(View.VISIBLE);
            mJudgeFailLayout.setVisibility(View.GONE);
            mJudgeProgressLayout.setVisibility(View.GONE);

            String judgeInfo1 = getString(R.string.start_join_judge_info_1);
            String judgeInfo1ColorStartStr = getString(R.string.join_judge_reason);
            int[] boldInfo1Color = new int[]{judgeInfo1.indexOf(judgeInfo1ColorStartStr), judgeInfo1.indexOf(judgeInfo1ColorStartStr) + judgeInfo1ColorStartStr.length()};
            mJudgeStartInfoTextView.setText(createColoredSpan(judgeInfo1, boldInfo1Color, "#62afcd", 0));

        } else if (TextUtils.equals(approvalCheck.state, stateJudging)) {
            String title = getString(R.string.join_judging);
            String titleColorStartStr = getString(R.string.join_judge);
            int[] boldTitleColor = new int[]{title.indexOf(titleColorStartStr), title.indexOf(titleColorStartStr) + titleColorStartStr.length()};
            mTitleTextView.setText(createColoredSpan(title, boldTitleColor, "#1d1d1d", getResources().getDimensionPixelSize(R.dimen.y110)));
            // In the in-progress state the title image is hidden instead of swapped for another
            // one.
            mTitleImageView.setVisibility(View.GONE);

            mJudgeStartLayout.setVisibility(View.GONE);
            mJudgeFailLayout.setVisibility(View.GONE);
            mJudgeProgressLayout.setVisibility(View.VISIBLE);

            String judgeInfo1 = getString(R.string.progress_join_judge_info_1);
            String judgeInfo1ColorStartStr = getString(R.string.join_judge_reason);
            int[] boldInfo1Color = new int[]{judgeInfo1.indexOf(judgeInfo1ColorStartStr), judgeInfo1.indexOf(judgeInfo1ColorStartStr) + judgeInfo1ColorStartStr.length()};
            mJudgeProgressInfoTextView.setText(createColoredSpan(judgeInfo1, boldInfo1Color, "#62afcd", 0));
            String judgeInfo2 = getString(R.string.progress_join_judge_info_2);
            String judgeInfo2ColorStartStr = getString(R.string.within_24_hours);
            int[] boldInfo2Color = new int[]{judgeInfo2.indexOf(judgeInfo2ColorStartStr), judgeInfo2.indexOf(judgeInfo2ColorStartStr) + judgeInfo2ColorStartStr.length()};
            mJudgeProgressInfoTextView_2.setText(createColoredSpan(judgeInfo2, boldInfo2Color, "#62afcd", 0));

        } else if (TextUtils.equals(approvalCheck.state, stateRejected)) {
            String title = getString(R.string.join_judge_fail);
            String titleColorStartStr = getString(R.string.join_judge);
            int[] boldTitleColor = new int[]{title.indexOf(titleColorStartStr), title.indexOf(titleColorStartStr) + titleColorStartStr.length()};
            mTitleTextView.setText(createColoredSpan(title, boldTitleColor, "#1d1d1d", getResources().getDimensionPixelSize(R.dimen.y110)));
            mTitleImageView.setVisibility(View.VISIBLE);
            mTitleImageView.setBackgroundResource(R.drawable.image_join_evaluate_reject);

            mJudgeStartLayout.setVisibility(View.GONE);
            mJudgeFailLayout.setVisibility(View.VISIBLE);
            mJudgeProgressLayout.setVisibility(View.GONE);

            // Reasons are listed only when the server sent some; otherwise the layout keeps
            // whatever rows it already held.
            if (!TextUtils.isEmpty(approvalCheck.reason))
                showFailReasons();

        } else {
            // Any other state, including null, leaves this screen: MainActivity is started with
            // fixed flag extras and the call type "join".
            Intent goMainIntent = new Intent(JudgeActivity.this, MainActivity.class);
            goMainIntent.putExtra(MainActivity.INTENT_KEY_PROGRESS_STATUS, "Y");
            goMainIntent.putExtra(MainActivity.INTENT_KEY_NEWMATCHED_STATUS, "N");
            goMainIntent.putExtra(MainActivity.INTENT_KEY_WANTTODO_STATUS, "Y");
            goMainIntent.putExtra(MainActivity.INTENT_KEY_EVENT, "N");
            goMainIntent.putExtra(MainActivity.INTENT_KEY_CALL_TYPE, "join");
            startActivity(goMainIntent);
            // finish removes this screen, so Back from MainActivity does not return here.
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge);

        // Must follow setContentView, because the @BindView ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Registered before the first status check, so an approval push that arrives during that
        // request still triggers a recheck; onDestroy must unregister it.
        pushReceiver = new PushMessageReceiver();
        IntentFilter pushFilter = new IntentFilter();
        pushFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        registerReceiver(pushReceiver, pushFilter);

        // getToken can return null before Firebase has issued a token. TextUtils.isEmpty covers
        // both null and empty, and in either case no push id is sent.
        String regID = FirebaseInstanceId.getInstance().getToken();

        DebugMsg.d("dev", "regID : " + regID);

        if (!TextUtils.isEmpty(regID))
            sendPushId(regID);

        checkApproval();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without this call the receiver would outlive
        // the activity.
        unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
