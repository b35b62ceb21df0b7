package com.jalrarel.phonecompare.screens.ads.units.google;

/**
 * AdMob ad unit ids of the app's ad slots, one per screen and slot kind, and the look of the
 * review list's native ad. The ids are placeholders for the publisher's own units.
 */
public final class AdMobAdUnits {

    private AdMobAdUnits() {
    }

    /** Background of the native ad card in the product's review list (white). */
    public static final int REVIEW_AD_STYLE = 0xFFFFFFFF;

    public static final String APP_INSTALL_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_APP_INSTALL_AD_UNIT_ID";
    public static final String ARTICLE_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_ARTICLE_AD_UNIT_ID";
    public static final String ARTICLE_BANNER = "YOUR_ADMOB_AD_UNIT_ID_ARTICLE_BANNER";
    public static final String ARTICLE_CONTAINER = "YOUR_ADMOB_AD_UNIT_ID_ARTICLE_CONTAINER";
    public static final String ARTICLE_NATIVE = "YOUR_ADMOB_AD_UNIT_ID_ARTICLE_NATIVE";
    public static final String ARTICLES_APP_INSTALL = "YOUR_ADMOB_AD_UNIT_ID_ARTICLES_APP_INSTALL";
    public static final String ARTICLES_NATIVE = "YOUR_ADMOB_AD_UNIT_ID_ARTICLES_NATIVE";
    public static final String BACK_INTERSTITIAL = "YOUR_ADMOB_AD_UNIT_ID_BACK_INTERSTITIAL";
    public static final String BANNER = "YOUR_ADMOB_AD_UNIT_ID_BANNER";
    public static final String COMPARISION_BANNER = "YOUR_ADMOB_AD_UNIT_ID_COMPARISION_BANNER";
    public static final String DEALS_BANNER = "YOUR_ADMOB_AD_UNIT_ID_DEALS_BANNER";
    public static final String FEED_AD_LOADER = "YOUR_ADMOB_AD_UNIT_ID_FEED_AD_LOADER";
    public static final String FEED_VIEW_HOLDER = "YOUR_ADMOB_AD_UNIT_ID_FEED_VIEW_HOLDER";
    public static final String INTERSTITIAL = "YOUR_ADMOB_AD_UNIT_ID_INTERSTITIAL";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_INTERSTITIAL_AD_UNIT_ID";
    public static final String OVERVIEW_ARTICLE = "YOUR_ADMOB_AD_UNIT_ID_OVERVIEW_ARTICLE";
    public static final String OVERVIEW_VIDEO = "YOUR_ADMOB_AD_UNIT_ID_OVERVIEW_VIDEO";
    public static final String OVERVIEW_WIDGET = "YOUR_ADMOB_AD_UNIT_ID_OVERVIEW_WIDGET";
    public static final String REVIEW_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_REVIEW_AD_UNIT_ID";
    public static final String SPECS_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_SPECS_AD_UNIT_ID";
    public static final String SPECS_BANNER_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID_SPECS_BANNER_AD_UNIT_ID";
    public static final String VIDEO_CONTAINER = "YOUR_ADMOB_AD_UNIT_ID_VIDEO_CONTAINER";
}
