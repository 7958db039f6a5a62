/*
 * Connects JudgeActivity to its layout. The constructor looks up nine required views and stores
 * them in the activity's @BindView fields. It also gives each of the four buttons a debounced
 * listener that calls onClick with the tapped view, and unbind clears all of this. The content
 * view must already be set before construction, and unbind may be called only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class JudgeActivity_ViewBinding implements Unbinder {
  private JudgeActivity target;

  private View startButton1View;

  private View startButton2View;

  private View failButton1View;

  private View failButton2View;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public JudgeActivity_ViewBinding(JudgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeActivity_ViewBinding(final JudgeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when an
    // id is missing from the layout or the view has the wrong type.
    target.mJudgeStartLayout = Utils.findRequiredViewAsType(source, R.id.activity_judge_start_layout, "field 'mJudgeStartLayout'", LinearLayout.class);
    target.mJudgeFailLayout = Utils.findRequiredViewAsType(source, R.id.activity_judge_fail_layout, "field 'mJudgeFailLayout'", LinearLayout.class);
    target.mJudgeProgressLayout = Utils.findRequiredViewAsType(source, R.id.activity_judge_progress_layout, "field 'mJudgeProgressLayout'", LinearLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_judge_title, "field 'mTitleTextView'", TextView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.activity_judge_title_image, "field 'mTitleImageView'", ImageView.class);
    target.mJudgeStartInfoTextView = Utils.findRequiredViewAsType(source, R.id.activity_judge_start_info_1, "field 'mJudgeStartInfoTextView'", TextView.class);
    target.mJudgeProgressInfoTextView = Utils.findRequiredViewAsType(source, R.id.activity_judge_progress_info_1, "field 'mJudgeProgressInfoTextView'", TextView.class);
    target.mJudgeProgressInfoTextView_2 = Utils.findRequiredViewAsType(source, R.id.activity_judge_progress_info_2, "field 'mJudgeProgressInfoTextView_2'", TextView.class);
    target.mJudgeFailReasonLayout = Utils.findRequiredViewAsType(source, R.id.activity_judge_fail_reason_layout, "field 'mJudgeFailReasonLayout'", LinearLayout.class);
    // All four buttons call the same onClick and pass their own view. onClick chooses its action
    // by id, so these ids must match its @OnClick list and its branch.
    view = Utils.findRequiredView(source, R.id.activity_judge_start_button_1, "method 'onClick'");
    startButton1View = view;
    // Debounced: a tap that arrives while an earlier one is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_judge_start_button_2, "method 'onClick'");
    startButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_judge_fail_button_1, "method 'onClick'");
    failButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_judge_fail_button_2, "method 'onClick'");
    failButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws here instead of reaching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJudgeStartLayout = null;
    target.mJudgeFailLayout = null;
    target.mJudgeProgressLayout = null;
    target.mTitleTextView = null;
    target.mTitleImageView = null;
    target.mJudgeStartInfoTextView = null;
    target.mJudgeProgressInfoTextView = null;
    target.mJudgeProgressInfoTextView_2 = null;
    target.mJudgeFailReasonLayout = null;

    // Each anonymous listener captures the activity, so every button must have its listener
    // removed here.
    startButton1View.setOnClickListener(null);
    startButton1View = null;
    startButton2View.setOnClickListener(null);
    startButton2View = null;
    failButton1View.setOnClickListener(null);
    failButton1View = null;
    failButton2View.setOnClickListener(null);
    failButton2View = null;
  }
}
