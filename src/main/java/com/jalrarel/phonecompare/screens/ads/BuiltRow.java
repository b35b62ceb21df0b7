package com.jalrarel.phonecompare.screens.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row a list's factory has built: its view and the holder the list keeps for it. */
public class BuiltRow<H extends RecyclerView.ViewHolder> {
    public final View itemView;
    public final H holder;

    public BuiltRow(View itemView, H holder) {
        this.itemView = itemView;
        this.holder = holder;
    }
}
