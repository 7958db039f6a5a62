/*
 * Wires AttractiveGiveFragment's four view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls the fields and its own target, so the fragment keeps no views once its layout is gone.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class AttractiveGiveFragment_ViewBinding implements Unbinder {
  private AttractiveGiveFragment target;

  @UiThread
  public AttractiveGiveFragment_ViewBinding(AttractiveGiveFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException that names the field when the id is missing from source, so a
    // layout without these ids fails at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_listview, "field 'mListView'", ListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_attractive_list_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_attractive_list_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractiveGiveFragment target = this.target;
    // A second unbind on the same binding is rejected, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
