/*
 * Supplies the overview's short spec list on top of SectionAdapter, using two row kinds from the
 * factory. createRow picks a heading row for the category type and a spec row for anything else.
 * onRowBound makes every row, heading or spec, report a tap through viewAllSpecs.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's short spec list: category headings, each followed by some of its specs; tapping
 * a row shows all the specs on the specs page.
 */
public class SpecsAdapter extends SectionAdapter<SpecsAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Implemented by the host screen; its callback takes no arguments.
     */
    public interface SpecsAdapterListener {
        void viewAllSpecs();
    }

    /** Base of the category heading holders. */
    public abstract static class CategoryViewHolder<T> extends ItemHolder<SpecsCategory> {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Base of the spec row holders. */
    public abstract static class PropertyViewHolder<T> extends ItemHolder<SpecsProperty> {
        public PropertyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds both row kinds; each wraps the matching holder base above.
     */
    public interface ViewHolderFactory<T> extends AdRows<T> {
        CategoryItemViewHolder<T> createCategoryViewHolder(ViewGroup group);

        PropertyItemViewHolder<T> createPropertyViewHolder(ViewGroup group);

        /**
         * Heading row; wraps a CategoryViewHolder that shows one SpecsCategory.
         */
        class CategoryItemViewHolder<T> extends ContentRow<CategoryViewHolder<?>> {
            public CategoryItemViewHolder(View itemView, CategoryViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        /**
         * Spec row; wraps a PropertyViewHolder that shows one SpecsProperty.
         */
        class PropertyItemViewHolder<T> extends ContentRow<PropertyViewHolder<?>> {
            public PropertyItemViewHolder(View itemView, PropertyViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final SpecsAdapterListener listener;

    public SpecsAdapter(ViewHolderFactory<AdItem> factory, SpecsAdapterListener listener, Context context,
                        int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // Example: view type 74 (SpecsCategory.TYPE) gets a heading row; any other type, 75
        // included, gets a spec row.
        return viewType == SpecsCategory.TYPE ? factory.createCategoryViewHolder(parent) : factory.createPropertyViewHolder(parent);
    }

    @Override
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
        // Headings and spec rows fire the same event with no item, so the listener cannot tell
        // which was tapped. Each bind replaces the row's earlier listener.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.viewAllSpecs();
            }
        });
    }
}
