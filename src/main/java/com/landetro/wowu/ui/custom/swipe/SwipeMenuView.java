/*
 * Lays out a swipe row's menu as a horizontal strip with one vertical cell per menu item, and
 * reports taps on those cells to a listener. Each cell's view id is its item's index, so a tap
 * passes that index along with the menu. Taps are reported only while the owning SwipeMenuLayout
 * is open. The row position is stored by whoever binds the row and read back by the adapters.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 메뉴아이템 레이아웃을 담음.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    private SwipeMenuLayout swipeMenuLayout;

	private Swipable listView;
	private SwipeMenu swipable;
	private OnSwipeItemClickListener onSwipeItemClickListener;
	private int position;

	public SwipeMenuView(SwipeMenu swipable, Swipable listView) {
		super(swipable.getContext());

		this.listView = listView;
		this.swipable = swipable;

		// Items are numbered in menu order. With three items, the cells get ids 0, 1 and 2, and a
		// tap on the middle one reports index 1.
		int i = 0;
		for (SwipeMenuItem item : swipable.getMenuItems()) {
			addMenuItem(item, i);
			i++;
		}
	}
	
	private ImageView createIconView(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}
	
	private void addMenuItem(SwipeMenuItem item, int id) {
		// Each cell is as wide as its item and as tall as the row.
		LayoutParams params = new LayoutParams(item.getWidth(),	LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		// 배경 지정
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		// The icon is added before the title, so a cell with both shows the icon on top; a cell
		// with neither holds only its background.
		if (item.getIcon() != null) {
			parent.addView(createIconView(item));
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitleView(item));
		}
	}
	
	private TextView createTitleView(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}
	
	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return onSwipeItemClickListener;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public void onClick(View v) {
		// setLayout must be called before any tap, since swipeMenuLayout is read here; taps while
		// the menu is not open are dropped.
		if (onSwipeItemClickListener != null && swipeMenuLayout.isOpen()) {
			onSwipeItemClickListener.onItemClick(this, swipable, v.getId());
		}
	}

    public void setLayout(SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }
    
	public void setOnSwipeItemClickListener(
			OnSwipeItemClickListener onSwipeItemClickListener) {
		this.onSwipeItemClickListener = onSwipeItemClickListener;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}
}
