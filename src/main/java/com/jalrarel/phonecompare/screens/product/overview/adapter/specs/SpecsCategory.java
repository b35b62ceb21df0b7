package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** A spec category heading in the overview: its name and score (value, text and colour). */
public class SpecsCategory implements AdItem {

    public static final int TYPE = 74;

    public final String name;
    public final String scoreColor;
    public final String scoreText;
    public final String score;

    public SpecsCategory(String name, String scoreColor, String scoreText, String score) {
        this.name = name;
        this.scoreColor = scoreColor;
        this.scoreText = scoreText;
        this.score = score;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
