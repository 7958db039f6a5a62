/*
 * Butter Knife binding for the visitor grid fragment. The constructor finds the swipe container,
 * recycler view, empty layout and empty image in the inflated view and assigns them to the
 * fragment's fields, and unbind releases them. findRequiredViewAsType throws when an id is absent
 * or has another type, so the layout must contain all four.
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

public class SearchVisitorsFragment_ViewBinding implements Unbinder {
  private SearchVisitorsFragment target;

  @UiThread
  public SearchVisitorsFragment_ViewBinding(SearchVisitorsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_visitors_swipeContainer, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_search_visitors_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_visitors_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_search_visitors_list_empty_image, "field 'mEmptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVisitorsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
  }
}
