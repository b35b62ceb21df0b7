/*
 * Backs an Explore row whose view type is each item's own list item type. Items of type 103 get a
 * ViewMoreViewHolder inflated here, and every other type is built by the injected factory. Binding
 * checks the holder's class first. The view-more cell therefore takes its item as a ViewMoreObj,
 * while every other cell passes its item through ItemViewHolder to the wrapped KeyFeature holder
 * as a ProductCategoryDetailsResponse. The items list is the caller's own and is read as it stands
 * at each bind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.ViewMoreViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.KeyFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * An Explore section of phones (list types 98 and 102); a ViewMoreObj item (list type 103) shows
 * the "view more" cell.
 */
public class ProductCategoryAdapter<T> extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final ViewHolderFactory<T> factory;
    private final Context context;
    private List<AdItem> items = new ArrayList<>();

    public ProductCategoryAdapter(ViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        // Kept by reference and not copied. It must not be null, since getItemCount reads its
        // size.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type. RecyclerView therefore reuses a view-more cell
        // only for another view-more position, and onCreateViewHolder receives the raw type.
        return items.get(position).getListItemType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // An item whose getListItemType is 103 inflates layout_view_more here. An item of type 98
        // or 102 goes to the factory with that number as viewType.
        if (viewType == 103) {
            return new ViewMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_view_more, parent, false));
        }
        return (AdSlot) factory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        // This is tested before the BaseViewHolder cast below, because the view-more holder is
        // built in onCreateViewHolder rather than by the factory.
        if (holder instanceof ViewMoreViewHolder) {
            ((ViewMoreViewHolder) holder).bind((ViewMoreObj) items.get(position));
            return;
        }
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes the holder of a cell. */
    public interface ViewHolderFactory<T> {
        BaseViewHolder.ItemViewHolder<T> create(ViewGroup parent, int viewType);
    }

    /** A cell of the list. */
    public abstract static class BaseViewHolder<T> extends AdSlot<T> {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(AdItem item);

        /** The list's holder for a cell's view, binding through the holder made for the same view. */
        public static class ItemViewHolder<T> extends BaseViewHolder<T> {

            public final KeyFeature.ItemViewHolder<?> holder;

            public ItemViewHolder(View itemView, KeyFeature.ItemViewHolder<?> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            public void bind(AdItem item) {
                // Every item that is not a view-more item must be a
                // ProductCategoryDetailsResponse, or this cast throws ClassCastException.
                holder.bind((HomeTrendingResponse.ProductCategoryDetailsResponse) item);
            }
        }
    }
}
