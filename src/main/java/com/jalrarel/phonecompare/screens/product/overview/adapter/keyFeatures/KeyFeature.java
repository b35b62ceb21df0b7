package com.jalrarel.phonecompare.screens.product.overview.adapter.keyFeatures;

/** One key feature of a product: a line of text. */
public class KeyFeature {

    public final String text;

    public KeyFeature(String text) {
        this.text = text;
    }
}
