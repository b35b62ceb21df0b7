package com.jalrarel.phonecompare.ext;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the view-holder base of the home screen's horizontal rows (banners, popular brands, latest
 * phones).
 */
public class KeyFeature {

    /**
     * A row holder that shows one item of type T; the row's adapter calls bind for each position.
     */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }
}
