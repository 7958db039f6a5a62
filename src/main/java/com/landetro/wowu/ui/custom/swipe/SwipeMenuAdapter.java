/*
 * Turns each row of a plain list adapter into a SwipeMenuLayout, keeping a row's layout and menu
 * whenever the wrapped adapter returns the same content view it was given. When the wrapped
 * adapter's data changes, the list row last touched, if its menu is open, is recorded as pending
 * under the list's touch lock and a message goes to the handler. Observers registered here go
 * straight to the wrapped adapter, so the list hears its changes directly. Subclasses supply
 * createMenu and the item click callback.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a BaseSwipeListAdapter for SwipeMenuListView: every row becomes a SwipeMenuLayout holding
 * the adapter's content view and a menu built by createMenu. Everything else is the wrapped
 * adapter's.
 */
public abstract class SwipeMenuAdapter extends BaseAdapter implements SwipeMenuView.OnSwipeItemClickListener {
    private final Context context;
    private final BaseSwipeListAdapter adapter;
    /**
     * Read for its touchLock and touchView when data changes, and handed to each new
     * SwipeMenuView.
     */
    final SwipeMenuListView swipeListView;
    /**
     * The row whose menu was open when the data changed. The row may now show another item, so
     * the handler closes the menu.
     */
    SwipeMenuLayout pendingMenu;
    private final SwipeMenuAdapterHandler handler = new SwipeMenuAdapterHandler(this);

    SwipeMenuAdapter(Context context, BaseSwipeListAdapter adapter, SwipeMenuListView listView) {
        this.context = context;
        this.adapter = adapter;
        this.swipeListView = listView;
        // Registered on the wrapped adapter because that is where notify calls land; observers
        // added to this adapter are forwarded there too.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                holdOpenMenu();
            }

            @Override
            public void onInvalidated() {
                holdOpenMenu();
            }
        });
    }

    public abstract void createMenu(SwipeMenu menu);

    /**
     * Closes the pending menu, if it is still open.
     */
    void updatePendingMenu() {
        // Cleared before closing so a second call finds nothing; the isOpen check covers a menu
        // the user already closed.
        SwipeMenuLayout menu = pendingMenu;
        pendingMenu = null;
        if (menu != null && menu.isOpen()) {
            menu.smoothCloseMenu();
        }
    }

    private void holdOpenMenu() {
        // The lock guards touchView while it is checked and captured, so both reads see the same
        // row.
        synchronized (swipeListView.touchLock) {
            if (swipeListView.touchView != null && swipeListView.touchView.isOpen()) {
                pendingMenu = swipeListView.touchView;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * A row view that comes back for another row closes its menu at once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Anything else, such as a null convert view on the first draw, leads to a new layout
        // below.
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        // The old content is offered back only if the adapter marked it reusable last time;
        // otherwise the adapter gets null and must make a new view.
        View content = layout != null && layout.contentReUsable ? layout.getContentView() : null;
        ContentViewWrapper wrapper = adapter.getViewAndReUsable(position, content, parent);
        // A different content view means a new layout with a fresh menu from createMenu, so the
        // menu is built once per layout, not once per bind.
        if (layout == null || wrapper.view != layout.getContentView()) {
            SwipeMenu menu = new SwipeMenu(context);
            createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu, swipeListView);
            menuView.setOnSwipeItemClickListener(this);
            layout = new SwipeMenuLayout(wrapper.view, menuView);
        }
        layout.contentReUsable = wrapper.reUsable;
        layout.setSwipeEnable(adapter.isSwipable(position));
        // For example, a layout left open on row 3 and reused for row 10 is shut without
        // animation.
        if (layout.isOpen() && layout.getMenuView().getPosition() != position) {
            layout.closeMenu();
        }
        // Stored after the comparison above, so the next reuse is compared with this row.
        layout.getMenuView().setPosition(position);
        return layout;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    /**
     * The list's own observer thus watches the wrapped adapter, next to the observer added in the
     * constructor.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
