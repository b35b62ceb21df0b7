package com.jalrarel.phonecompare.screens.ads.pagination;

import android.view.View;

import com.jalrarel.phonecompare.screens.ads.AdSlot;

/**
 * Holder of the LoadingItem footer (progress_dialog_pagination): a spinner, nothing to bind.
 */
public class PaginationViewHolder<T> extends AdSlot<T> {

    public PaginationViewHolder(View itemView) {
        super(itemView);
    }
}
