package com.jalrarel.phonecompare.screens.brand.adapter;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;

import java.util.ArrayList;

/**
 * Compares the shown brand grid with a new one: a brand is the same row when its name is, and
 * unchanged when its logo is too.
 */
public class AllBrandsDiffCallback extends DiffUtil.Callback {

    private final ArrayList<BrandResponse.AllBrandsList> oldItems;
    private final ArrayList<BrandResponse.AllBrandsList> newItems;

    public AllBrandsDiffCallback(ArrayList<BrandResponse.AllBrandsList> oldItems, ArrayList<BrandResponse.AllBrandsList> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return TextUtils.equals(oldItems.get(oldItemPosition).getBrandName(), newItems.get(newItemPosition).getBrandName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return TextUtils.equals(oldItems.get(oldItemPosition).getBrandUrl(), newItems.get(newItemPosition).getBrandUrl());
    }
}
