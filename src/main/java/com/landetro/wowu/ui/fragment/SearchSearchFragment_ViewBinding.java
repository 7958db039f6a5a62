/*
 * Binds the four view fields of SearchSearchFragment to views in its inflated layout and clears
 * them again: the constructor looks up each id as a required view of the expected type, and unbind
 * sets the fields back to null.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SearchSearchFragment_ViewBinding implements Unbinder {
  private SearchSearchFragment target;

  @UiThread
  public SearchSearchFragment_ViewBinding(SearchSearchFragment target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or has another view type, so the layout must
    // contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_search_casual_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_search_list_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_search_list_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSearchFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
