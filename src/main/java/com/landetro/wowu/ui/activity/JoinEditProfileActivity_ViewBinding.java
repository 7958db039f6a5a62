/*
 * Connects JoinEditProfileActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields and installs debounced click handlers, and unbind undoes all
 * of this. The greeting, about-my-match, interest and ideal-date text views are both fields and
 * click targets, while the eight profile text views are fields only. Their eight row layouts all
 * go to onProfileClick with the clicked view, and the bottom button goes to onFinishClick through
 * JoinEditFinishClickListener. Construction must happen after the activity's content view is set,
 * and unbind may be called only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class JoinEditProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private JoinEditProfileActivity target;

  /**
   * This and the View fields that follow keep each clickable view only so unbind can detach its
   * listener; the activity's own fields hold the typed references.
   */
  private View greetingView;

  private View aboutMyMatchView;

  private View interestView;

  private View idealDateView;

  private View achievementLayoutView;

  private View degreeLayoutView;

  private View occupationLayoutView;

  private View religionLayoutView;

  private View heightLayoutView;

  private View ethnicityLayoutView;

  private View smokingLayoutView;

  private View drinkingLayoutView;

  private View finishButtonView;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView or
   * the required lookups throw.
   */
  @UiThread
  public JoinEditProfileActivity_ViewBinding(JoinEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException, quoting the description string, when an id is
   * absent from source. A layout missing any of these ids therefore fails here at bind time
   * instead of later through a null field.
   */
  @UiThread
  public JoinEditProfileActivity_ViewBinding(final JoinEditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mProfileListLayout = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_profile_list_layout, "field 'mProfileListLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to TextView for the field
    // and kept untyped for the listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.activity_join_edit_profile_greeting, "field 'mGreetingText' and method 'onGreetingClick'");
    target.mGreetingText = Utils.castView(view, R.id.activity_join_edit_profile_greeting, "field 'mGreetingText'", TextView.class);
    greetingView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGreetingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_profile_about_my_match, "field 'mAboutMyMatchText' and method 'onAboutMyMatchClick'");
    target.mAboutMyMatchText = Utils.castView(view, R.id.activity_join_edit_profile_about_my_match, "field 'mAboutMyMatchText'", TextView.class);
    aboutMyMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutMyMatchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_profile_interest, "field 'mInterestText' and method 'onInterestClick'");
    target.mInterestText = Utils.castView(view, R.id.activity_join_edit_profile_interest, "field 'mInterestText'", TextView.class);
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the greeting and about-my-match handlers, onInterestClick and onIdealDateClick
        // receive no view.
        target.onInterestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_profile_ideal_date, "field 'mIdealDateText' and method 'onIdealDateClick'");
    target.mIdealDateText = Utils.castView(view, R.id.activity_join_edit_profile_ideal_date, "field 'mIdealDateText'", TextView.class);
    idealDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdealDateClick();
      }
    });
    // These eight text views are fields only; the clickable areas are their row layouts, bound
    // below.
    target.mDegreeText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_degree, "field 'mDegreeText'", TextView.class);
    target.mAchievementText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_achievement, "field 'mAchievementText'", TextView.class);
    target.mOccupationText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_occupation, "field 'mOccupationText'", TextView.class);
    target.mReligionText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_religion, "field 'mReligionText'", TextView.class);
    target.mHeightText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_height, "field 'mHeightText'", TextView.class);
    target.mEthnicityText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_ethnicity, "field 'mEthnicityText'", TextView.class);
    target.mSmokingText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_smoking, "field 'mSmokingText'", TextView.class);
    target.mDrinkingText = Utils.findRequiredViewAsType(source, R.id.activity_join_edit_my_profile_drinking, "field 'mDrinkingText'", TextView.class);
    // All eight row layouts call the same onProfileClick and pass the clicked row view, which is
    // the only thing telling the eight calls apart.
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_achievement_layout, "method 'onProfileClick'");
    achievementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_degree_layout, "method 'onProfileClick'");
    degreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_occupation_layout, "method 'onProfileClick'");
    occupationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_religion_layout, "method 'onProfileClick'");
    religionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_height_layout, "method 'onProfileClick'");
    heightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_ethnicity_layout, "method 'onProfileClick'");
    ethnicityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_smoking_layout, "method 'onProfileClick'");
    smokingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_join_edit_my_profile_drinking_layout, "method 'onProfileClick'");
    drinkingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_join_edit_profile_button, "method 'onFinishClick'");
    finishButtonView = view;
    // The bottom button uses the named JoinEditFinishClickListener instead of an inline class, but
    // it is still debounced and still ends in onFinishClick.
    view.setOnClickListener(new JoinEditFinishClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinEditProfileActivity target = this.target;
    // A second unbind fails here instead of reaching the view fields, which the first unbind has
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    // Nulls every activity field set in the constructor so the activity stops referencing views
    // from the old layout.
    target.mProfileListLayout = null;
    target.mGreetingText = null;
    target.mAboutMyMatchText = null;
    target.mInterestText = null;
    target.mIdealDateText = null;
    target.mDegreeText = null;
    target.mAchievementText = null;
    target.mOccupationText = null;
    target.mReligionText = null;
    target.mHeightText = null;
    target.mEthnicityText = null;
    target.mSmokingText = null;
    target.mDrinkingText = null;

    // Each listener holds the activity, so every clickable view stored in the constructor must be
    // detached here and then dropped.
    greetingView.setOnClickListener(null);
    greetingView = null;
    aboutMyMatchView.setOnClickListener(null);
    aboutMyMatchView = null;
    interestView.setOnClickListener(null);
    interestView = null;
    idealDateView.setOnClickListener(null);
    idealDateView = null;
    achievementLayoutView.setOnClickListener(null);
    achievementLayoutView = null;
    degreeLayoutView.setOnClickListener(null);
    degreeLayoutView = null;
    occupationLayoutView.setOnClickListener(null);
    occupationLayoutView = null;
    religionLayoutView.setOnClickListener(null);
    religionLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    ethnicityLayoutView.setOnClickListener(null);
    ethnicityLayoutView = null;
    smokingLayoutView.setOnClickListener(null);
    smokingLayoutView = null;
    drinkingLayoutView.setOnClickListener(null);
    drinkingLayoutView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
