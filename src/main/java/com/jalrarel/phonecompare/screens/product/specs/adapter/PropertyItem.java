package com.jalrarel.phonecompare.screens.product.specs.adapter;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One spec of the specs list: its name (shown as the unit column) and its value. */
public class PropertyItem implements AdItem {

    public static final int TYPE = 77;

    public final String unit;
    public final String value;

    public PropertyItem(String unit, String value) {
        this.unit = unit;
        this.value = value;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
