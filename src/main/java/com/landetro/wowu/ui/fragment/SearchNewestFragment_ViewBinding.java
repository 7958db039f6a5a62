/*
 * Binds the four views of the fragment's layout to its fields and later clears them. The
 * constructor looks up each id in the given root view and fails if a view is missing or of another
 * type. unbind nulls the same fields and may run once; a second call throws IllegalStateException.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SearchNewestFragment_ViewBinding implements Unbinder {
  private SearchNewestFragment target;

  @UiThread
  public SearchNewestFragment_ViewBinding(SearchNewestFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_newest_swipeContainer, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_search_newest_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_newest_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_search_newest_list_empty_image, "field 'mEmptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored target before nulling the views makes a repeated unbind fail fast at the
    // check below.
    SearchNewestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
  }
}
