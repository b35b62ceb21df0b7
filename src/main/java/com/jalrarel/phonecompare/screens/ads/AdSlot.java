package com.jalrarel.phonecompare.screens.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the view holders of AdItem lists: the ad holders and the holders of the dashboard's
 * section rows.
 */
public abstract class AdSlot<T> extends RecyclerView.ViewHolder {

    public AdSlot(View itemView) {
        super(itemView);
    }
}
