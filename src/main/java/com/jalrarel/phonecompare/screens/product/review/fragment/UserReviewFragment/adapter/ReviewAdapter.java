/*
 * Shows a product's user reviews as one RecyclerView list of AdItem rows. The owner appends the
 * summary row and pages of reviews, and the adapter announces only the inserted range. Each row's
 * own list item type picks a holder from the injected factory. onBindViewHolder then finds the
 * row's kind by the holder's class and casts the item to match. Nothing in this class removes or
 * replaces a row once it has been added.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.product.AdRow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's user review list: the summary row, the reviews (list item type 24), ad slots (2, 3,
 * 4) and, while a page loads, the loading row (1). adLoader requests the slots' ads.
 */
public class ReviewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Base of the review row holders. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ProductOverviewResponse.UserReview getReview();

        /**
         * onBindViewHolder calls this with the item of each review row, cast to UserReview.
         */
        public abstract void setReview(ProductOverviewResponse.UserReview review);
    }

    /** Base of the summary row holders. */
    public abstract static class SummaryViewHolder<T> extends RecyclerView.ViewHolder {
        public SummaryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Receives the summary row's item, cast from the list entry at the bound position.
         */
        public abstract void bind(ReviewSummaryItem summary);
    }

    /**
     * Each method builds one row kind. Content rows wrap an inner holder in ContentRow, and
     * onBindViewHolder reaches that inner holder through the row's holder field.
     */
    public interface ViewHolderFactory<T> {
        ReviewHolder<T> createReviewViewHolder(ViewGroup parent);

        HeaderHolder<T> createHeaderViewHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationViewHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        class ReviewHolder<T> extends ContentRow<BaseViewHolder<?>> {
            public ReviewHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class HeaderHolder<T> extends ContentRow<SummaryViewHolder<?>> {
            public HeaderHolder(View itemView, SummaryViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        /**
         * The loading row matches no branch of onBindViewHolder, so it is created for type 1 but
         * never bound.
         */
        class PaginationHolder<T> extends RecyclerView.ViewHolder {
            public PaginationHolder(View itemView, PaginationViewHolder<?> holder) {
                super(itemView);
            }
        }

        class FacebookAdHolder<T> extends AdRow<T> {
            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdHolder<T> extends AdRow<T> {
            public GoogleAdHolder(View itemView, GoogleAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdHolder<T> extends AdRow<T> {
            public PublisherAdHolder(View itemView, AdsHolders<?> holder) {
                super(itemView, holder);
            }
        }
    }

    /**
     * Rows in display order, read by position in every adapter method. The field is public, so
     * code that changes it directly must send its own change notice.
     */
    public List<AdItem> items = new ArrayList<>();
    public final AdsPresenter adLoader;

    private final ViewHolderFactory<AdItem> factory;
    private final Context context;
    private final Picasso picasso;

    public ReviewAdapter(ViewHolderFactory<AdItem> factory, Context context, Picasso picasso, AdsPresenter adLoader) {
        this.factory = factory;
        this.context = context;
        this.picasso = picasso;
        this.adLoader = adLoader;
    }

    /**
     * Appends at the end, so the summary is the first row only if it is added before any review.
     */
    public void addItem(ReviewSummaryItem summary) {
        items.add(summary);
        // After the add, the new row's index is size minus one: 0 for a list that was empty.
        notifyItemInserted(items.size() - 1);
    }

    public void addReviews(ArrayList<ProductOverviewResponse.UserReview> reviews) {
        // start is read before addAll. For example, with 11 rows and 10 new reviews the notice
        // covers positions 11 to 20; an empty page sends a zero-length insert.
        int start = items.size();
        items.addAll(reviews);
        notifyItemRangeInserted(start, reviews.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the holder, not its Java class; ReviewSummaryItem reports
        // 81.
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 4 are the loading and ad rows and 81 is the summary. Every other type gets a
        // review holder, whose bind casts the item to UserReview.
        switch (viewType) {
            case 1:
                return factory.createPaginationViewHolder(parent);
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            case ReviewSummaryItem.TYPE:
                return factory.createHeaderViewHolder(parent);
            default:
                return factory.createReviewViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        // AdRow is checked first and gets the item as it is. The other branches cast, so an item
        // whose type and class disagree throws ClassCastException here.
        if (row instanceof AdRow) {
            ((AdRow<?>) row).bind(item);
        } else if (row instanceof ViewHolderFactory.HeaderHolder) {
            ((ViewHolderFactory.HeaderHolder<?>) row).holder.bind((ReviewSummaryItem) item);
        } else if (row instanceof ViewHolderFactory.ReviewHolder) {
            ((ViewHolderFactory.ReviewHolder<?>) row).holder.setReview((ProductOverviewResponse.UserReview) item);
        }
    }
}
