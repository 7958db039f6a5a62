/*
 * Runnable that, only while the fragment is still added, shows its search list and makes its card
 * view visible.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

class ShowSearchListTask implements Runnable {
  final RelationFragment fragment;

  ShowSearchListTask(RelationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
      if (fragment.isAdded()) {
        fragment.showSearchList();
        fragment.mCardViewItem.setVisibility(View.VISIBLE);
      }
  }
}
