package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;

/**
 * Holds the view-holder bases of the Explore tab's section cells.
 */
public class KeyFeature {

    /**
     * A cell of a brand icon or a product section; each cell binds the kind it shows.
     */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(HomeTrendingResponse.TypeIconCategoryDetails category) {
        }

        public void bind(HomeTrendingResponse.ProductCategoryDetailsResponse product) {
        }
    }

    /**
     * A text category tile.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeTrendingResponse.TextIconCategoryDetails category);
    }
}
