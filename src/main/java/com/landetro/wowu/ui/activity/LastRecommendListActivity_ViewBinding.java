/*
 * Binds LastRecommendListActivity's title, back button and recycler view by id and wires debounced
 * back-button clicks to onViewClick. The one-argument constructor searches the window's decor
 * view; unbind clears the activity fields and the click listener and may run only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class LastRecommendListActivity_ViewBinding implements Unbinder {
  private LastRecommendListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View backButtonView;

  @UiThread
  public LastRecommendListActivity_ViewBinding(LastRecommendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastRecommendListActivity_ViewBinding(final LastRecommendListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    // findRequiredView throws if the id is not found, naming the field and method from this
    // description in its message.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "field 'mBackButton' and method 'onViewClick'");
    target.mBackButton = Utils.castView(view, R.id.title_sub_back, "field 'mBackButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_last_recommend_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastRecommendListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackButton = null;
    target.mRecyclerView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
