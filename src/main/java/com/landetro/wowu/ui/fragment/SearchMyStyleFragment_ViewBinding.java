/*
 * Binds the nine view fields of SearchMyStyleFragment to their views by id, and clears them again
 * on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SearchMyStyleFragment_ViewBinding implements Unbinder {
  private SearchMyStyleFragment target;

  @UiThread
  public SearchMyStyleFragment_ViewBinding(SearchMyStyleFragment target, View source) {
    this.target = target;

    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_photo_layout, "field 'mPhotoLayout'", LinearLayout.class);
    target.mPhotoInputLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_photo_input_layout, "field 'mPhotoInputLayout'", RelativeLayout.class);
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_photo_input_image, "field 'mCircleImage'", ImageView.class);
    target.mPersonImage = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_photo_input_person_image, "field 'mPersonImage'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTutorialImage = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_tutorial_image, "field 'mTutorialImage'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_list_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_search_mystyle_list_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMyStyleFragment target = this.target;
    // Nulling target makes unbind single-use, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are reset so the views can be released after the view is destroyed.
    target.mPhotoLayout = null;
    target.mPhotoInputLayout = null;
    target.mCircleImage = null;
    target.mPersonImage = null;
    target.mRecyclerView = null;
    target.mTutorialImage = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
