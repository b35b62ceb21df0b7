/*
 * Holds one entry of a trending list, which is either a product row or an ad row. A product row
 * has a category name and description plus a product id, name, order and lowest price, all stored
 * as strings. An ad row is flagged by isAds and carries a Facebook NativeAd or a Google
 * NativeAdView along with a type string. The product constructor and setters fill the regular
 * fields, while the two ad constructors fill only transient fields, which Java serialization
 * leaves out. Callers can check isAds() and getAdtype() to see which getters hold data.
 */
package com.jalrarel.phonecompare.Pojo;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

public class TrendingCategoriesValues {
    private String category_name;
    private String category_description;
    private String product_id;
    private String product_name;

    private String product_order;

    /**
     * Set only by the ad constructors; it stays false for rows built by the product or no-arg
     * constructor.
     */
    transient boolean isAds;
    transient NativeAd ad;

    transient String Adtype;
    transient NativeAdView expressAdView;

    public NativeAd getAd()
    {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    /**
     * Despite the different name, this writes the same expressAdView field that getExpressAdView
     * reads.
     */
    public void setExpressAd(NativeAdView ad) {
        this.expressAdView = ad;
    }

    public NativeAdView getExpressAdView()
    {
        return expressAdView;
    }

    public String getAdtype() {
        return Adtype;
    }

    public void setAdtype(String adtype) {
        Adtype = adtype;
    }

    public boolean isAds() {
        return isAds;
    }

    /**
     * Builds an ad row around a Facebook NativeAd and leaves expressAdView null. A null Boolean
     * argument throws NullPointerException when it is unboxed into the boolean field.
     */
    public TrendingCategoriesValues(Boolean isAds, String AdType, NativeAd ads) {
        this.isAds = isAds;
        this.ad = ads;
        this.Adtype=AdType;
    }
    /**
     * Builds an ad row around a Google NativeAdView and leaves ad null; the same unboxing rule
     * applies to isAds.
     */
    public TrendingCategoriesValues(Boolean isAds, String AdType, NativeAdView ads) {
        this.isAds = isAds;
        this.expressAdView = ads;
        this.Adtype=AdType;
    }
    /**
     * Leaves every field null and isAds false.
     */
    public TrendingCategoriesValues() {
    }
    /**
     * Although it is declared after the constructors, this is an ordinary non-transient field like
     * the other product fields.
     */
    private String lowest_price;

    /**
     * Builds a product row. The order and price are kept as strings, so nothing checks here that
     * they are numbers.
     */
    public TrendingCategoriesValues(String category_name, String category_description, String product_id, String product_name, String product_order, String lowest_price) {
        this.category_name = category_name;
        this.category_description = category_description;
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_order = product_order;
        this.lowest_price = lowest_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_order() {
        return product_order;
    }

    public void setProduct_order(String product_order) {
        this.product_order = product_order;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }
}
