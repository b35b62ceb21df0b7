/*
 * Shows the drawer's nav items as a flat RecyclerView list in which an expanded item is followed
 * by one row per child. A private rows list maps each adapter position to an item index and a
 * child index. It is rebuilt from navItems in the constructor and by notifyGroupChanged, which a
 * tap on an item with children calls after toggling its expanded flag. Item rows take their
 * separator, footer and arrow visibility from the separator entries whose position equals the
 * item's index. Taps on leaf items and on children go to the listener.
 */
package com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.navMaster.NavFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's list: one row per nav item and, under an expanded item, one row per child. A tap
 * on an item with children expands or collapses it; a tap on another item or on a child goes to
 * the listener. The separator settings mark rows by their position among the items.
 */
public class NavItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNavItemClickListener {
        void onNavItemSelected(NavItem item);

        void onArticleClicked(Child item);

        /** An item was expanded or collapsed. */
        void onNavItemPositionChanged(int groupPosition);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_CHILD = 1;

    private final Context context;
    public final List<NavItem> navItems;
    private final List<NavFragment.ShowSeparatorAtPos> separators;
    /**
     * May be null; every call to it is guarded, so taps then only expand or collapse.
     */
    public OnNavItemClickListener listener;

    /** The shown rows: {item index, child index or -1}. */
    private final List<int[]> rows = new ArrayList<>();

    public NavItemsAdapter(Context context, List<NavItem> navItems, ArrayList<NavFragment.ShowSeparatorAtPos> separators) {
        this.context = context;
        this.navItems = navItems;
        this.separators = separators;
        buildRows();
    }

    /**
     * Flattens the items in order: each item's own row, then its children only if it is expanded.
     * Example: items A, B (expanded, 2 children) and C give rows {0,-1}, {1,-1}, {1,0}, {1,1},
     * {2,-1}, five positions.
     */
    private void buildRows() {
        rows.clear();
        for (int group = 0; group < navItems.size(); group++) {
            rows.add(new int[]{group, -1});
            NavItem item = navItems.get(group);
            if (item.expanded) {
                for (int child = 0; child < item.getChildren().size(); child++) {
                    rows.add(new int[]{group, child});
                }
            }
        }
    }

    /** The item at groupPosition changed (its children, or whether it is expanded). */
    public void notifyGroupChanged(int groupPosition, int groupCount) {
        // Rebuilds every row and refreshes the whole list. It must follow any change to an item's
        // expanded flag or children, or positions would point at stale rows.
        buildRows();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? TYPE_ITEM : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_CHILD) {
            return new ChildHolder(inflater.inflate(R.layout.layout_nav_item_child, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.layout_nav_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int[] row = rows.get(position);
        final NavItem item = navItems.get(row[0]);
        if (holder instanceof ChildHolder) {
            final Child child = item.getChildren().get(row[1]);
            ((ChildHolder) holder).title.setText(child.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onArticleClicked(child);
                }
            });
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(item.title);
        boolean top = false, bottom = false, expand = false, footer = false;
        // Several entries may name the same item, and their flags are OR-ed together. Matching is
        // by item index, not list position, so an expanded item above does not shift them.
        for (NavFragment.ShowSeparatorAtPos separator : separators) {
            if (separator.position == row[0]) {
                top |= separator.showTopSeparator;
                bottom |= separator.showBottomSeparator;
                expand |= separator.showExpandImageView;
                footer |= separator.showSeparatorFooter;
            }
        }
        // Each visibility is set both ways because holders are recycled and would otherwise keep
        // another row's state.
        itemHolder.topSeparator.setVisibility(top ? View.VISIBLE : View.GONE);
        itemHolder.bottomSeparator.setVisibility(bottom ? View.VISIBLE : View.GONE);
        itemHolder.footer.setVisibility(footer && !item.expanded ? View.VISIBLE : View.GONE);
        itemHolder.expand.setVisibility(expand ? View.VISIBLE : View.GONE);
        itemHolder.expand.setRotation(item.expanded ? 180 : 0);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with children toggles open or closed, and the rows are rebuilt before
                // the listener hears of it. An item without children goes to onNavItemSelected
                // instead.
                if (!item.getChildren().isEmpty()) {
                    item.expanded = !item.expanded;
                    notifyGroupChanged(row[0], navItems.size());
                    if (listener != null) listener.onNavItemPositionChanged(row[0]);
                } else if (listener != null) {
                    listener.onNavItemSelected(item);
                }
            }
        });
    }

    /**
     * Holds the item layout's views, looked up once per holder rather than on each bind.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView expand;
        final View topSeparator, bottomSeparator, footer;

        ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.nav_item_tvTitle);
            expand = view.findViewById(R.id.nav_item_ivExpand);
            topSeparator = view.findViewById(R.id.nav_item_topSeparator);
            bottomSeparator = view.findViewById(R.id.nav_item_bottomSeparator);
            footer = view.findViewById(R.id.nav_item_footer);
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChildHolder(View view) {
            super(view);
            title = view.findViewById(R.id.nav_item_child_tvTitle);
        }
    }
}
