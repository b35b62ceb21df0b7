package com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItemsAdapter;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

/**
 * The reviews of a profile (UserProfileReviewResponse) with ad slots (2 Facebook, 3 Google, 4
 * publisher) and the pagination footer (1). The screen's factory builds the rows.
 */
public class UserProfileReviewAdapter<T> extends AdItemsAdapter<T> {

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> extends AdRowFactory.Paged<T> {

        ReviewViewHolder<T> createReviewHolder(ViewGroup parent);

        /** A review row: its view and the holder the list keeps for it. */
        class ReviewViewHolder<T> extends BuiltRow<UserProfileReviewViewHolder<?>> {
            public ReviewViewHolder(View itemView, UserProfileReviewViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    /** Shows or hides the footer that stands for the next page while it loads. */
    public interface PaginationListener {
        void setLoading(boolean loading);
    }

    public final PaginationListener paginationListener = new PaginationListener() {
        @Override
        public void setLoading(boolean loading) {
            setFooterShown(loading);
        }
    };

    private final ViewHolderFactory<T> factory;

    public UserProfileReviewAdapter(ViewHolderFactory<T> factory, Context context) {
        super(factory);
        this.factory = factory;
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return factory.createPaginationHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return factory.createReviewHolder(parent).holder;
    }

    @Override
    protected boolean bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof UserProfileReviewViewHolder) {
            ((UserProfileReviewViewHolder<?>) holder).bind((UserProfileReviewResponse) item);
            return true;
        }
        return false;
    }
}
