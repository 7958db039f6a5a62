/*
 * Returns true for every group click, which marks the click as handled, so taps never expand or
 * collapse a group.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class FavorGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final SendFavorFragment fragment;

  FavorGroupClickListener(SendFavorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    return true;
  }
}
