/*
 * Binds the four views of ReceiveFavorFragment by id into its fields and sets them back to null on
 * unbind.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;

public class ReceiveFavorFragment_ViewBinding implements Unbinder {
  private ReceiveFavorFragment target;

  @UiThread
  public ReceiveFavorFragment_ViewBinding(ReceiveFavorFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all four views.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.frag_receive_favor_listview, "field 'mListView'", SwipeMenuExpandableListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_receive_favor_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_receive_favor_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_receive_favor_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveFavorFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
