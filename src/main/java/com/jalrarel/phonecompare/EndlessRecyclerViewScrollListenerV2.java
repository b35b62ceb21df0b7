/*
 * Stores the RecyclerView from each scroll event in a field and routes the two-argument onLoadMore
 * to a three-argument one that also receives that view.
 */
package com.jalrarel.phonecompare;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Like EndlessRecyclerViewScrollListener, but hands the RecyclerView to onLoadMore.
 */
public abstract class EndlessRecyclerViewScrollListenerV2 extends EndlessRecyclerViewScrollListener {

    /** The list being scrolled, handed on to onLoadMore. */
    private RecyclerView view;

    public EndlessRecyclerViewScrollListenerV2(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The view is stored before super.onScrolled runs, because the superclass calls onLoadMore
        // from inside that call and the field must already hold this view.
        this.view = view;
        super.onScrolled(view, dx, dy);
    }

    /**
     * This method is final, so subclasses implement only the three-argument form.
     */
    @Override
    public final void onLoadMore(int page, int totalItemsCount) {
        onLoadMore(page, totalItemsCount, view);
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
