package com.jalrarel.phonecompare.screens.product.overview.adapter.reviews;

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
 * The overview's user review section: one card per review; tapping a card outside its links
 * shows all the reviews.
 */
public class ReviewsAdapter extends SectionAdapter<ReviewsAdapter.ViewHolderFactory<AdItem>> {

    public interface ReviewsAdapterListener {
        void navigateToAllReview();
    }

    /** Base of the review card holders. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ReviewItem getItem();

        public abstract void bind(ReviewItem item);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<ReviewsAdapter.ItemViewHolder<?>> {
            public ItemViewHolder(View itemView, ReviewsAdapter.ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final ReviewsAdapterListener listener;

    public ReviewsAdapter(ViewHolderFactory<AdItem> factory, ReviewsAdapterListener listener, Context context,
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
        ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind((ReviewItem) item);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToAllReview();
            }
        });
    }
}
