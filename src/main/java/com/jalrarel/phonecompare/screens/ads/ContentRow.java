package com.jalrarel.phonecompare.screens.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a list: the holder the list recycles, wrapping the holder that binds the row's item.
 */
public class ContentRow<H> extends RecyclerView.ViewHolder {
    public final H holder;

    public ContentRow(View itemView, H holder) {
        super(itemView);
        this.holder = holder;
    }
}
