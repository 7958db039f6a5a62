/*
 * Click listener built on Butter Knife's debouncing base class. Each click that gets past the
 * debounce is handed, with its view, to the held fragment's OnClick.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentClickListener2 extends DebouncingOnClickListener {
  final MyFragment_ViewBinding binding;
  final MyFragment fragment;

  MyFragmentClickListener2(MyFragment_ViewBinding binding, MyFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick(view);
  }
}
