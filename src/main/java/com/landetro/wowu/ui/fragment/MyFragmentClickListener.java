/*
 * Passes each click on a bound view to the fragment's OnClick, and Butter Knife's debouncing base
 * class drops clicks that arrive in quick succession.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentClickListener extends DebouncingOnClickListener {
  final MyFragment_ViewBinding binding;
  final MyFragment fragment;
  @Override
  public void doClick(View view) {
    fragment.OnClick(view);
  }

  MyFragmentClickListener(MyFragment_ViewBinding binding, MyFragment fragment) {
    super();
    this.binding=binding;
    this.fragment=fragment;
  }
}
