/*
 * Turns each group and child row of an expandable list adapter into a SwipeMenuLayout, keeping a
 * row's layout and menu whenever the wrapped adapter returns the same content view it was given.
 * Group rows get menus from createGroupMenu and child rows from createChildMenu, and both go
 * through bind, which turns the group and child into a flat list position so a recycled row that
 * now shows another position has its menu shut. When the wrapped adapter's data changes, an open
 * touched row is recorded as pending under the list's touch lock and a message goes to the
 * handler. Counts, items, ids, expansion callbacks and observers are passed to the wrapped adapter
 * unchanged.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Wraps a BaseSwipeMenuExpandableListAdapter for SwipeMenuExpandableListView: every group and
 * child row becomes a SwipeMenuLayout holding the adapter's content view and a menu built by
 * createGroupMenu or createChildMenu. Everything else is the wrapped adapter's.
 */
public abstract class SwipeMenuExpandableListAdapter extends BaseExpandableListAdapter implements SwipeMenuView.OnSwipeItemClickListener {
    private final Context context;
    private final BaseSwipeMenuExpandableListAdapter adapter;
    /**
     * Supplies the touch lock and touched row for data changes, and turns packed positions into
     * flat ones in bind.
     */
    final SwipeMenuExpandableListView expandableListView;
    /**
     * The row whose menu was open when the data changed. The row may now show another item, so
     * the handler closes the menu.
     */
    SwipeMenuLayout pendingMenu;
    private final SwipeMenuExpandableListAdapterHandler handler = new SwipeMenuExpandableListAdapterHandler(this);

    SwipeMenuExpandableListAdapter(Context context, BaseSwipeMenuExpandableListAdapter adapter, SwipeMenuExpandableListView listView) {
        this.context = context;
        this.adapter = adapter;
        this.expandableListView = listView;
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

    public abstract void createGroupMenu(SwipeMenu menu);

    public abstract void createChildMenu(SwipeMenu menu);

    /**
     * Subclasses get the expandable menu view, typed so they can tell which row was tapped.
     */
    public abstract void onItemClick(SwipeMenuViewForExpandable view, SwipeMenu menu, int index);

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // Every menu view this adapter makes comes from newLayout as a SwipeMenuViewForExpandable,
        // so the cast holds for its own menus.
        onItemClick((SwipeMenuViewForExpandable) view, menu, index);
    }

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
        // The list writes touchView under this same lock when a touch goes down and in
        // smoothOpenMenu, so the check and capture see the same row.
        synchronized (expandableListView.touchLock) {
            // A closed menu needs no later closing, so nothing is recorded.
            if (expandableListView.touchView != null && expandableListView.touchView.isOpen()) {
                pendingMenu = expandableListView.touchView;
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A convert view that isn't a SwipeMenuLayout, such as null on the first draw, yields a
        // null layout and a new one below.
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        ContentViewWrapper wrapper = adapter.getGroupViewAndReUsable(groupPosition, isExpanded, reUsableContent(layout), parent);
        // Only new content gets a new layout and a fresh group menu; when the adapter hands back
        // the same view, the old layout and menu stay.
        if (layout == null || wrapper.view != layout.getContentView()) {
            SwipeMenu menu = new SwipeMenu(context);
            createGroupMenu(menu);
            layout = newLayout(wrapper.view, menu);
        }
        // A group's packed position carries no child; bind turns it into the flat list position.
        return bind(layout, wrapper, adapter.isGroupSwipable(groupPosition),
                ExpandableListView.getPackedPositionForGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        ContentViewWrapper wrapper = adapter.getChildViewAndReUsable(groupPosition, childPosition, isLastChild, reUsableContent(layout), parent);
        // Same rule as for groups, but the fresh menu comes from createChildMenu.
        if (layout == null || wrapper.view != layout.getContentView()) {
            SwipeMenu menu = new SwipeMenu(context);
            createChildMenu(menu);
            layout = newLayout(wrapper.view, menu);
        }
        // The packed position carries both group and child, so bind can find the child's row in
        // the flat list.
        return bind(layout, wrapper, adapter.isChildSwipable(groupPosition, childPosition),
                ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
    }

    /**
     * Returns null for a missing layout or for content the adapter marked not reusable last time,
     * so the adapter must then make a new view.
     */
    private View reUsableContent(SwipeMenuLayout layout) {
        return layout != null && layout.contentReUsable ? layout.getContentView() : null;
    }

    private SwipeMenuLayout newLayout(View content, SwipeMenu menu) {
        // This adapter listens for the menu's item taps, which reach onItemClick with the menu
        // view cast back to its expandable type.
        SwipeMenuViewForExpandable menuView = new SwipeMenuViewForExpandable(menu, expandableListView);
        menuView.setOnSwipeItemClickListener(this);
        return new SwipeMenuLayout(content, menuView);
    }

    /**
     * A row view that comes back for another row closes its menu at once.
     */
    private View bind(SwipeMenuLayout layout, ContentViewWrapper wrapper, boolean swipable, long packedPosition) {
        // The reusable flag from this bind decides whether the content is offered back the next
        // time this layout is recycled.
        layout.contentReUsable = wrapper.reUsable;
        layout.setSwipeEnable(swipable);
        // Flat positions count every visible group and child row: with group 0 expanded to two
        // children, group 0 is 0, its children are 1 and 2, and group 1 is 3.
        int position = expandableListView.getFlatListPosition(packedPosition);
        // For example, a layout left open at flat position 1 and reused at position 3 is shut
        // without animation.
        if (layout.isOpen() && layout.getMenuView().getPosition() != position) {
            layout.closeMenu();
        }
        // Stored after the comparison above, so the next reuse is compared with this row.
        layout.getMenuView().setPosition(position);
        return layout;
    }

    /**
     * Counts, items and ids all come from the wrapped adapter unchanged, so positions and ids the
     * list reports match the caller's own.
     */
    @Override
    public int getGroupCount() {
        return adapter.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return adapter.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapter.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return adapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return adapter.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return adapter.getChildId(groupPosition, childPosition);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return adapter.getCombinedGroupId(groupId);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return adapter.getCombinedChildId(groupId, childId);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return adapter.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    /**
     * Expansion and collapse go on to the wrapped adapter, so it sees the same events it would
     * without the wrapper.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        adapter.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        adapter.onGroupCollapsed(groupPosition);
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
