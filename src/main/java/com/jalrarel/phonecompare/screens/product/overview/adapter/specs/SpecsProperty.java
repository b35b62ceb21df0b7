package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One spec of a category in the overview: its name and value. */
public class SpecsProperty implements AdItem {

    public static final int TYPE = 75;

    public final String name;
    public final String value;

    public SpecsProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
