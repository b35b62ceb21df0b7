package com.jalrarel.phonecompare.screens.product.specs.adapter;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * A spec category heading of the specs list: the category's name, its score text as subtitle,
 * and a bar of its score in the score's colour.
 */
public class OverviewItem implements AdItem {

    public static final int TYPE = 76;

    public final String title;
    public final String subtitle;
    public final String progress;
    public final String color;

    public OverviewItem(String title, String subtitle, String progress, String color) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.color = color;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
