package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.view.View;

import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;

/**
 * The AdMob ad row of a dashboard list: the list's holder for the row's view, binding through the
 * GoogleAdViewHolder2 made for the same view.
 */
public class GoogleAdViewHolder<T> extends AdSlot<T> {

    public final GoogleAdViewHolder2<T> holder;

    public GoogleAdViewHolder(View itemView, GoogleAdViewHolder2<T> holder) {
        super(itemView);
        this.holder = holder;
    }

    public void bind(T item) {
        holder.bind(item);
    }
}
