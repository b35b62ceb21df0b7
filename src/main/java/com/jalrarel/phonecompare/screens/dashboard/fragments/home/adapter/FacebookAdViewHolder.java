package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.view.View;

import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;

/**
 * The Facebook ad row of a dashboard list: the list's holder for the row's view, binding through
 * the FacebookAdViewHolder2 made for the same view.
 */
public class FacebookAdViewHolder<T> extends AdSlot<T> {

    public final FacebookAdViewHolder2<T> holder;

    public FacebookAdViewHolder(View itemView, FacebookAdViewHolder2<T> holder) {
        super(itemView);
        this.holder = holder;
    }

    public void bind(T item) {
        holder.bind(item);
    }
}
