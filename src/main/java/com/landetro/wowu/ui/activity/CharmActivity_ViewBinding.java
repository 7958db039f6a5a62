/*
 * Connects CharmActivity's view fields to views in its layout, wires its two buttons, and undoes
 * all of it in unbind. The constructor looks up each required view by id under the given root and
 * stores it on the target. The re-evaluation and exit buttons also get click listeners that hold
 * this binding and the target. unbind must follow construction exactly once, because it clears the
 * target reference and throws on a second call.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class CharmActivity_ViewBinding implements Unbinder {
  private CharmActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View revaluationButtonView;

  private View exitButtonView;

  @UiThread
  public CharmActivity_ViewBinding(CharmActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmActivity_ViewBinding(final CharmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or of the wrong type, so a layout lacking any of these views fails here.
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.activity_charm_image_viewpager, "field 'mImageViewPager'", ViewPager.class);
    target.mGradeTextView_1 = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade, "field 'mGradeTextView_1'", TextView.class);
    target.mGradeScoreTextView = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade_score, "field 'mGradeScoreTextView'", TextView.class);
    target.mGradeProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_charm_progressbar, "field 'mGradeProgressBar'", ProgressBar.class);
    target.mGradeBronzeText = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade_bronze, "field 'mGradeBronzeText'", TextView.class);
    target.mGradeSilverText = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade_silver, "field 'mGradeSilverText'", TextView.class);
    target.mGradeGoldText = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade_gold, "field 'mGradeGoldText'", TextView.class);
    target.mGradeDiamondText = Utils.findRequiredViewAsType(source, R.id.activity_charm_grade_diamond, "field 'mGradeDiamondText'", TextView.class);
    target.mBronzeCircle = Utils.findRequiredView(source, R.id.activity_charm_range_bronze, "field 'mBronzeCircle'");
    target.mSilverCircle = Utils.findRequiredView(source, R.id.activity_charm_range_silver, "field 'mSilverCircle'");
    target.mGoldCircle = Utils.findRequiredView(source, R.id.activity_charm_range_gold, "field 'mGoldCircle'");
    target.mDiamondCircle = Utils.findRequiredView(source, R.id.activity_charm_range_diamond, "field 'mDiamondCircle'");
    target.mBronzeSilverRange = Utils.findRequiredView(source, R.id.activity_charm_range_bronze_silver, "field 'mBronzeSilverRange'");
    target.mSilverGoldRange = Utils.findRequiredView(source, R.id.activity_charm_range_silver_gold, "field 'mSilverGoldRange'");
    target.mGoldDiamondRange = Utils.findRequiredView(source, R.id.activity_charm_range_silver_gold_diamond, "field 'mGoldDiamondRange'");
    // The re-evaluation button is looked up once for both the field and the click method, then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.activity_charm_revaluation_button, "field 'mRevaluationButton' and method 'onClick'");
    target.mRevaluationButton = Utils.castView(view, R.id.activity_charm_revaluation_button, "field 'mRevaluationButton'", TextView.class);
    revaluationButtonView = view;
    view.setOnClickListener(new CharmClickListener(this, target));
    // The exit button has no field on the activity; only its view is kept here so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.activity_charm_exit_button, "method 'onClick'");
    exitButtonView = view;
    view.setOnClickListener(new CharmClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPager = null;
    target.mGradeTextView_1 = null;
    target.mGradeScoreTextView = null;
    target.mGradeProgressBar = null;
    target.mGradeBronzeText = null;
    target.mGradeSilverText = null;
    target.mGradeGoldText = null;
    target.mGradeDiamondText = null;
    target.mBronzeCircle = null;
    target.mSilverCircle = null;
    target.mGoldCircle = null;
    target.mDiamondCircle = null;
    target.mBronzeSilverRange = null;
    target.mSilverGoldRange = null;
    target.mGoldDiamondRange = null;
    target.mRevaluationButton = null;

    // Removing the listeners drops their references to this binding and to the activity.
    revaluationButtonView.setOnClickListener(null);
    revaluationButtonView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
