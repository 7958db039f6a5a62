/*
 * Butter Knife binding for BlockingListActivity. The constructor finds the title text, the list,
 * and the empty-state layout and image in the source view and stores them in the activity's
 * fields. It also wires the back button to onTitleClick through a DebouncingOnClickListener.
 * unbind undoes this once, nulling the fields and removing the click listener.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class BlockingListActivity_ViewBinding implements Unbinder {
  private BlockingListActivity target;

  private View titleBackView;

  @UiThread
  public BlockingListActivity_ViewBinding(BlockingListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockingListActivity_ViewBinding(final BlockingListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_blocking_listview, "field 'mListView'", ListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_blocking_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.activity_blocking_empty_image, "field 'mEmptyImage'", ImageView.class);
    // Kept in titleBackView so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockingListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
