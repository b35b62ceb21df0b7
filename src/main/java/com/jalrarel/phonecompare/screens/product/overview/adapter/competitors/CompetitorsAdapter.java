package com.jalrarel.phonecompare.screens.product.overview.adapter.competitors;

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
 * The overview's best-competitor section: one card per similar phone; tapping a card opens that
 * phone on the product screen.
 */
public class CompetitorsAdapter extends SectionAdapter<CompetitorsAdapter.ViewHolderFactory<AdItem>> {

    public interface CompetitorsAdapterListener {
        void navigateToProduct(String productId, String productName);

        void changeFavouriteStatus(int position, String productId);
    }

    /** Base of the competitor card holders. */
    public abstract static class FeatureViewHolderBase<T> extends RecyclerView.ViewHolder {
        public FeatureViewHolderBase(View itemView) {
            super(itemView);
        }

        public abstract CompetitorItem getItem();

        public abstract void bind(CompetitorItem item);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<FeatureViewHolderBase<?>> {
            public ItemViewHolder(View itemView, FeatureViewHolderBase<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final CompetitorsAdapterListener listener;

    public CompetitorsAdapter(ViewHolderFactory<AdItem> factory, CompetitorsAdapterListener listener, Context context,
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
            default:
                return factory.createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (bindAdRow(row, item)) {
            return;
        }
        final CompetitorItem competitor = (CompetitorItem) item;
        ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind(competitor);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToProduct(competitor.productId, competitor.name);
            }
        });
    }
}
