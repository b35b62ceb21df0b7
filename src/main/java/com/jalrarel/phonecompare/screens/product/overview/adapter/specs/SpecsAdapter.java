package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's short spec list: category headings, each followed by some of its specs; tapping
 * a row shows all the specs on the specs page.
 */
public class SpecsAdapter extends SectionAdapter<SpecsAdapter.ViewHolderFactory<AdItem>> {

    public interface SpecsAdapterListener {
        void viewAllSpecs();
    }

    /** Base of the category heading holders. */
    public abstract static class CategoryViewHolder<T> extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsCategory category);
    }

    /** Base of the spec row holders. */
    public abstract static class PropertyViewHolder<T> extends RecyclerView.ViewHolder {
        public PropertyViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SpecsProperty property);
    }

    public interface ViewHolderFactory<T> {
        CategoryItemViewHolder<T> createCategoryViewHolder(ViewGroup group);

        PropertyItemViewHolder<T> createPropertyViewHolder(ViewGroup group);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class CategoryItemViewHolder<T> extends SectionAdapter.ContentRow<CategoryViewHolder<?>> {
            public CategoryItemViewHolder(View itemView, CategoryViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PropertyItemViewHolder<T> extends SectionAdapter.ContentRow<PropertyViewHolder<?>> {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            case SpecsCategory.TYPE:
                return factory.createCategoryViewHolder(parent);
            default:
                return factory.createPropertyViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (bindAdRow(row, item)) {
            return;
        }
        if (row instanceof ViewHolderFactory.CategoryItemViewHolder) {
            ((ViewHolderFactory.CategoryItemViewHolder<?>) row).holder.bind((SpecsCategory) item);
        } else {
            ((ViewHolderFactory.PropertyItemViewHolder<?>) row).holder.bind((SpecsProperty) item);
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.viewAllSpecs();
            }
        });
    }
}
