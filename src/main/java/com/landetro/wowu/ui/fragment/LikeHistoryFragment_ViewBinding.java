/*
 * Wires LikeHistoryFragment to its layout: the constructor finds each required view and assigns it
 * to the fragment's fields. It also attaches debounced click listeners that forward to
 * onTitleClick and onViewClick. The three clickable views are kept so that unbind can detach their
 * listeners after clearing every bound field.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class LikeHistoryFragment_ViewBinding implements Unbinder {
  private LikeHistoryFragment target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View titleStoreButtonView;

  private View sendMenuView;

  private View receiveMenuView;

  @UiThread
  public LikeHistoryFragment_ViewBinding(final LikeHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mTitle'", TextView.class);
    // The description string appears in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.main_title_store_button, "field 'mTitleStoreButton' and method 'onTitleClick'");
    target.mTitleStoreButton = Utils.castView(view, R.id.main_title_store_button, "field 'mTitleStoreButton'", ImageView.class);
    titleStoreButtonView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been posted, so a quick double tap reaches onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTitleClick(clickedView);
      }
    });
    target.mTitleCoinCrown = Utils.findRequiredViewAsType(source, R.id.main_title_coin_crown, "field 'mTitleCoinCrown'", ImageView.class);
    target.mTitleCoinText = Utils.findRequiredViewAsType(source, R.id.main_title_coin_text, "field 'mTitleCoinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_like_history_menu_1, "field 'mSendMenu' and method 'onViewClick'");
    target.mSendMenu = Utils.castView(view, R.id.frag_like_history_menu_1, "field 'mSendMenu'", LinearLayout.class);
    sendMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_like_history_menu_2, "field 'mReceiveMenu' and method 'onViewClick'");
    target.mReceiveMenu = Utils.castView(view, R.id.frag_like_history_menu_2, "field 'mReceiveMenu'", LinearLayout.class);
    receiveMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mSendMenuNew = Utils.findRequiredView(source, R.id.frag_like_history_menu_1_new, "field 'mSendMenuNew'");
    target.mReceiveMenuNew = Utils.findRequiredView(source, R.id.frag_like_history_menu_2_new, "field 'mReceiveMenuNew'");
    target.mSendMenuHideLineView = Utils.findRequiredView(source, R.id.frag_like_history_menu_1_hide_line_view, "field 'mSendMenuHideLineView'");
    target.mReceiveMenuHideLineView = Utils.findRequiredView(source, R.id.frag_like_history_menu_2_hide_line_view, "field 'mReceiveMenuHideLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeHistoryFragment target = this.target;
    // target is set to null after the first call, so a second unbind fails here and does not touch
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleStoreButton = null;
    target.mTitleCoinCrown = null;
    target.mTitleCoinText = null;
    target.mSendMenu = null;
    target.mReceiveMenu = null;
    target.mSendMenuNew = null;
    target.mReceiveMenuNew = null;
    target.mSendMenuHideLineView = null;
    target.mReceiveMenuHideLineView = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    titleStoreButtonView.setOnClickListener(null);
    titleStoreButtonView = null;
    sendMenuView.setOnClickListener(null);
    sendMenuView = null;
    receiveMenuView.setOnClickListener(null);
    receiveMenuView = null;
  }
}
