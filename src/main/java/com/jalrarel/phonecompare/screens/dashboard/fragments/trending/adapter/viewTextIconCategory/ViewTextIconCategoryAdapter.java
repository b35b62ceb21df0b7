package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.KeyFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * An Explore section of text categories (list type 101); a tap opens the category's phones
 * through the ItemClickListener.
 */
public class ViewTextIconCategoryAdapter<T> extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final ViewHolderFactory<T> factory;
    private final Context context;
    private List<AdItem> items = new ArrayList<>();

    public ViewTextIconCategoryAdapter(ViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (AdSlot) factory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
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

    /** Opens a text category's phones. */
    public interface ItemClickListener {
        void openCategoryDetail(HomeTrendingResponse.TextIconCategoryDetails data);
    }

    /** A cell of the list. */
    public abstract static class BaseViewHolder<T> extends AdSlot<T> {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(AdItem item);

        /** The list's holder for a cell's view, binding through the holder made for the same view. */
        public static class ItemViewHolder<T> extends BaseViewHolder<T> {

            public final KeyFeature.BaseViewHolder<?> holder;

            public ItemViewHolder(View itemView, KeyFeature.BaseViewHolder<?> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            public void bind(AdItem item) {
                holder.bind((HomeTrendingResponse.TextIconCategoryDetails) item);
            }
        }
    }
}
