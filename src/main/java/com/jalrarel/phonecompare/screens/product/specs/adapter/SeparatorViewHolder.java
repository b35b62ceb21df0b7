package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The line between two spec categories; it shows no data. */
public class SeparatorViewHolder<T> extends RecyclerView.ViewHolder {

    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }
}
