/*
 * Holds the Facebook placement ids as String constants that code reads without an instance;
 * nothing here computes or changes them.
 */
package com.jalrarel.phonecompare.screens.ads.units.facebook;

/**
 * Facebook Audience Network placement ids of the app's ad slots, one per screen and slot kind.
 * The values are placeholders for the publisher's own ids.
 */
public final class FacebookAdPlacements {

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private FacebookAdPlacements() {
    }

    /**
     * As static final Strings set from literals, these are compile-time constants inlined into the
     * classes that read them, so changing one means recompiling those classes.
     */
    public static final String ARTICLE_BANNER = "YOUR_FACEBOOK_PLACEMENT_ID_ARTICLE_BANNER";
    public static final String ARTICLE_NATIVE = "YOUR_FACEBOOK_PLACEMENT_ID_ARTICLE_NATIVE";
    public static final String ARTICLE_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID_ARTICLE_PLACEMENT_ID";
    public static final String ARTICLES_NATIVE = "YOUR_FACEBOOK_PLACEMENT_ID_ARTICLES_NATIVE";
    public static final String BACK_INTERSTITIAL = "YOUR_FACEBOOK_PLACEMENT_ID_BACK_INTERSTITIAL";
    public static final String FEEDS = "YOUR_FACEBOOK_PLACEMENT_ID_FEEDS";
    public static final String INTERSTITIAL = "YOUR_FACEBOOK_PLACEMENT_ID_INTERSTITIAL";
    public static final String INTERSTITIAL_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID_INTERSTITIAL_PLACEMENT_ID";
    public static final String NATIVE = "YOUR_FACEBOOK_PLACEMENT_ID_NATIVE";
    /**
     * The three OVERVIEW_ ids share their names with the list tags overview_article,
     * overview_video and overview_widget that AdsPresenter.loadAds(String) accepts.
     */
    public static final String OVERVIEW_ARTICLE = "YOUR_FACEBOOK_PLACEMENT_ID_OVERVIEW_ARTICLE";
    public static final String OVERVIEW_VIDEO = "YOUR_FACEBOOK_PLACEMENT_ID_OVERVIEW_VIDEO";
    public static final String OVERVIEW_WIDGET = "YOUR_FACEBOOK_PLACEMENT_ID_OVERVIEW_WIDGET";
    public static final String REVIEW_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID_REVIEW_PLACEMENT_ID";
    public static final String SPECS_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID_SPECS_PLACEMENT_ID";
}
