/*
 * Butter Knife binding for the sent-favor fragment. The constructor assigns the swipe expandable
 * list, empty layout, empty image and empty text from the inflated view, and it throws if any id
 * is absent or has another type. unbind clears target first and then the four fields, and it
 * throws IllegalStateException on a second call.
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

public class SendFavorFragment_ViewBinding implements Unbinder {
  private SendFavorFragment target;

  @UiThread
  public SendFavorFragment_ViewBinding(SendFavorFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.frag_send_favor_listview, "field 'mListView'", SwipeMenuExpandableListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_send_favor_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_send_favor_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_send_favor_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFavorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
