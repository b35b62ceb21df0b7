/*
 * Maps each row's viewType to a layout, a nested layout manager, a child adapter class and a See
 * all action. Type 102 gets the grid layout with a three-column ProductCategoryAdapter. The
 * general layout with a horizontal list serves 97 (IconCategoryAdapter), 98
 * (ProductCategoryAdapter plus a view-more entry), 99 (AdListAdapter) and 101
 * (ViewTextIconCategoryAdapter). See all either starts an activity with the section's data and
 * title or calls the NavigationListener. Each row's adapter must be the class its type expects, or
 * the cast in onBindViewHolder throws ClassCastException.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.VerticalDashboardHomeAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory.SeeAllProductTextIconCategoryActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.ads.AdListAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.iconCategory.IconCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory.ProductCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory.ViewTextIconCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones.AllLatestPhones;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail.ProductCategoryDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * Outer vertical list of dashboard sections. Each TrendingItem row carries its own title, data, view
 * type and prebuilt child adapter, shown in a nested grid or horizontal list.
 */
public final class VerticalDashboardTrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order. The field is public, so changes made to it through outside code reach
     * the RecyclerView only after a notify call.
     */
    public ArrayList<TrendingItem> items;
    private VerticalDashboardHomeAdapter.NavigationListener listener;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Holds the last child adapter bound for each view type. Binding another row of the same type
     * replaces the entry.
     */
    private HashMap<Integer, RecyclerView.Adapter<AdSlot<AdItem>>> childAdapters;


    public VerticalDashboardTrendingAdapter(VerticalDashboardHomeAdapter.NavigationListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<>();
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.childAdapters = new HashMap<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            // Type 102 gets the grid row. Every other type, including unknown ones, gets the
            // general row and a VerticalRecyclerViewHolder, which the else branch of
            // onBindViewHolder casts to.
            case 102:
                v = inflater.inflate(R.layout.layout_dashboard_trending_grid, viewGroup, false);
                viewHolder = new GridRecyclerViewHolder(v);
                break;
            default:
                v = inflater.inflate(R.layout.layout_dashboard_trending_general, viewGroup, false);
                viewHolder = new VerticalRecyclerViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the value stored in the TrendingItem, so onCreateViewHolder and onBindViewHolder
        // both branch on it.
        return items.get(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Branches on the holder's type, not the item's; the two agree as long as the item at i
        // still has the type the holder was created for.
        int type = viewHolder.getItemViewType();
        if (type == 102) {
            GridRecyclerViewHolder gridHolder = (GridRecyclerViewHolder) viewHolder;
            TrendingItem item = items.get(i);
            gridHolder.tvTitle.setText(item.title);
            gridHolder.rvHorizontal.setHasFixedSize(true);
            // Each bind sets a fresh three-column layout manager, replacing the one from the row's
            // previous binding.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
            gridHolder.rvHorizontal.setLayoutManager(layoutManager);
            gridHolder.rvHorizontal.setItemViewCacheSize(5);
            gridHolder.rvHorizontal.setDrawingCacheEnabled(true);
            gridHolder.rvHorizontal.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            gridHolder.rvHorizontal.setNestedScrollingEnabled(false);
            // For type 102, item.adapter must be a ProductCategoryAdapter. It gets the whole data
            // list with no view-more entry.
            ProductCategoryAdapter adapter = (ProductCategoryAdapter) item.adapter;
            gridHolder.rvHorizontal.setAdapter(adapter);
            adapter.setItems(item.data);
            childAdapters.put(102, adapter);
            // See all ignores this section's data and opens the latest-phones screen.
            gridHolder.tvSeeAll.setOnClickListener(v -> openAllLatestPhones(v));

        } else {

            VerticalRecyclerViewHolder verticalHolder = (VerticalRecyclerViewHolder) viewHolder;
            final TrendingItem item = items.get(i);
            verticalHolder.tvTitle.setText(item.title);
            verticalHolder.rvHorizontal.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            verticalHolder.rvHorizontal.setLayoutManager(layoutManager);
            verticalHolder.rvHorizontal.setItemViewCacheSize(5);
            verticalHolder.rvHorizontal.setDrawingCacheEnabled(true);
            verticalHolder.rvHorizontal.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            verticalHolder.rvHorizontal.setNestedScrollingEnabled(false);

            // Types other than 97, 98, 99 and 101 also reach this branch. They get the title and
            // layout settings but no setAdapter call and no See all listener here, so the nested
            // list keeps whatever the holder was last given.
            if (item.viewType == 97) {
                IconCategoryAdapter adapter = (IconCategoryAdapter) item.adapter;
                verticalHolder.rvHorizontal.setAdapter(adapter);
                adapter.setItems(item.data);
                childAdapters.put(97, adapter);
                // Brands See all calls the NavigationListener with the nav_brand string instead of
                // starting an activity.
                verticalHolder.tvSeeAll.setOnClickListener(v -> openBrands(v));

            } else if (item.viewType == 98) {
                // The copy keeps every entry. For example, 8 products give 9 entries, with the
                // view-more entry at index 5 and products 6 to 8 after it; 3 products give 4
                // entries, with it last. item.data is unchanged, so openProductCategory sends
                // products only.
                List trimmedItems = new ArrayList<>();
                trimmedItems.addAll(item.data);
                // "View more" entry goes after the first five products, or at the end of a shorter list
                trimmedItems.add(Math.min(5, trimmedItems.size()), new ViewMoreObj(item.data, "trending_product_category_more"));
                ProductCategoryAdapter adapter = (ProductCategoryAdapter) item.adapter;
                verticalHolder.rvHorizontal.setAdapter(adapter);

                adapter.setItems(trimmedItems);
                childAdapters.put(98, adapter);

                verticalHolder.tvSeeAll.setOnClickListener(v -> openProductCategory(item, v));
            } else if (item.viewType == 99) {
                AdListAdapter adapter = (AdListAdapter) item.adapter;
                verticalHolder.rvHorizontal.setAdapter(adapter);
                List<AdItem> ads = item.data;
                // The ads replace the adapter's own items list in place and are redrawn with
                // notifyDataSetChanged, not through setItems.
                adapter.items.clear();
                adapter.items.addAll(ads);
                adapter.notifyDataSetChanged();
                childAdapters.put(99, adapter);
                // See all for ads only shows a toast with the section title.
                verticalHolder.tvSeeAll.setOnClickListener(v -> showOnlyText(item, v));
            } else if (item.viewType == 101) {
                ViewTextIconCategoryAdapter adapter = (ViewTextIconCategoryAdapter) item.adapter;
                verticalHolder.rvHorizontal.setAdapter(adapter);
                adapter.setItems(item.data);
                childAdapters.put(101, adapter);
                // Opens SeeAllProductTextIconCategoryActivity, whose onCreate reads the same
                // "products" and "toolbar_title" keys.
                verticalHolder.tvSeeAll.setOnClickListener(v -> openSeeAllTextIconCategory(item, v));

            }
        }
    }

    private void openAllLatestPhones(View v) {
        Intent intent = new Intent(context, AllLatestPhones.class);
        context.startActivity(intent);
    }

    private void openBrands(View v) {
        listener.openSection(context.getString(R.string.nav_brand));
    }

    private void openProductCategory(TrendingItem item, View v) {
        Intent intent = new Intent(context, ProductCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        // Sends the section's data wrapped with Parceler so it fits in the Bundle, with the
        // section title as the toolbar title.
        bundle.putParcelable("products", Parcels.wrap(item.data));
        bundle.putString("toolbar_title", item.title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showOnlyText(TrendingItem item, View v) {
        Toast.makeText(context, "Only Text " + item.title, Toast.LENGTH_SHORT).show();
    }

    private void openSeeAllTextIconCategory(TrendingItem item, View v) {
        Intent intent = new Intent(context, SeeAllProductTextIconCategoryActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity unwraps this into an ArrayList of TextIconCategoryDetails, so
        // item.data for type 101 must hold those.
        bundle.putParcelable("products", Parcels.wrap(item.data));
        bundle.putString("toolbar_title", item.title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Holder for every non-grid row. Its nested list is given a horizontal LinearLayoutManager on
     * each bind.
     */
    class VerticalRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dashboard_home_tvTitle) AppCompatTextView tvTitle;
        @BindView(R.id.dashboard_home_tvSeeAll) AppCompatTextView tvSeeAll;
        @BindView(R.id.dashboard_home_rvHorizontal) RecyclerView rvHorizontal;

        public VerticalRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same three views as VerticalRecyclerViewHolder. Its own class marks a type-102 row
     * for the cast in onBindViewHolder.
     */
    class GridRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dashboard_home_tvTitle) AppCompatTextView tvTitle;
        @BindView(R.id.dashboard_home_tvSeeAll) AppCompatTextView tvSeeAll;
        @BindView(R.id.dashboard_home_rvHorizontal) RecyclerView rvHorizontal;


        public GridRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
