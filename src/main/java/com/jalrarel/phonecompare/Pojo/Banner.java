/*
 * Models one entry of a banner list that is either an ad slot or a content banner. The
 * three-argument constructor builds the ad form, setting isAds, Adtype and a NativeAd. The
 * one-argument constructor and the setters build the content form, whose strings give the image,
 * text, order, dates and an activity or URL to open, along with a list of extras. Content banners
 * keep isAds false, so callers can branch on isAds() to tell the two forms apart.
 */
package com.jalrarel.phonecompare.Pojo;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class Banner {

    public boolean isAds = false;
    /**
     * Defaults to a single space rather than an empty string or null, so a content banner built
     * from its id alone reports " " from getAdtype().
     */
    public String Adtype = " ";

    /**
     * Marked transient, as is ad, so Java serialization of a Banner skips the ad objects and they
     * come back null after deserialization.
     */
    transient NativeExpressAdView adView;




    public NativeExpressAdView getAdView() {
        return adView;
    }

    transient NativeAd ad;

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public boolean isAds() {
        return isAds;
    }

    /**
     * isAds is a boxed Boolean assigned to a primitive field, so passing null throws
     * NullPointerException on unboxing; every content field stays null.
     */
    public Banner(Boolean isAds, String AdType,NativeAd ads) {
        this.isAds = isAds;
        this.ad =   ads;
        this.Adtype = AdType;
    }

    public String getAdtype() {
        return Adtype;
    }

    private String banner_id;

    /**
     * Leaves isAds false and Adtype as the single-space default, which marks the banner as content
     * rather than an ad.
     */
    public Banner(String banner_id) {
        this.banner_id = banner_id;
    }

    private String banner_order;

    private String activity_id;

    private String image_url;

    private String date_added;

    private String date_updated;

    private String banner_description;

    private String activity_name;

    private String open_url;

    private String banner_title;

    private ArrayList<BannerIntentExtras> activity_extras;

    public String getBanner_id ()
    {
        return banner_id;
    }

    public void setBanner_id (String banner_id)
    {
        this.banner_id = banner_id;
    }

    public String getBanner_order ()
    {
        return banner_order;
    }

    public void setBanner_order (String banner_order)
    {
        this.banner_order = banner_order;
    }

    public String getActivity_id ()
    {
        return activity_id;
    }

    public void setActivity_id (String activity_id)
    {
        this.activity_id = activity_id;
    }

    public String getImage_url ()
    {
        return image_url;
    }

    public void setImage_url (String image_url)
    {
        this.image_url = image_url;
    }

    public String getDate_added ()
    {
        return date_added;
    }

    public void setDate_added (String date_added)
    {
        this.date_added = date_added;
    }

    public String getDate_updated ()
    {
        return date_updated;
    }

    public void setDate_updated (String date_updated)
    {
        this.date_updated = date_updated;
    }

    public String getBanner_description ()
    {
        return banner_description;
    }

    public void setBanner_description (String banner_description)
    {
        this.banner_description = banner_description;
    }

    public String getActivity_name ()
    {
        return activity_name;
    }

    public void setActivity_name (String activity_name)
    {
        this.activity_name = activity_name;
    }

    public String getOpen_url ()
    {
        return open_url;
    }

    public void setOpen_url (String open_url)
    {
        this.open_url = open_url;
    }

    public String getBanner_title ()
    {
        return banner_title;
    }

    public void setBanner_title (String banner_title)
    {
        this.banner_title = banner_title;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this banner; the getter and
     * setter names differ from the field name activity_extras.
     */
    public ArrayList<BannerIntentExtras> getBannerIntentExtras ()
    {
        return activity_extras;
    }

    public void setBannerIntentExtras (ArrayList<BannerIntentExtras> BannerIntentExtras)
    {
        this.activity_extras = BannerIntentExtras;
    }

    /**
     * Prints only the content fields; isAds, Adtype and the ad objects do not appear.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [banner_id = "+banner_id+", banner_order = "+banner_order+", activity_id = "+activity_id+", image_url = "+image_url+", date_added = "+date_added+", date_updated = "+date_updated+", banner_description = "+banner_description+", activity_name = "+activity_name+", open_url = "+open_url+", banner_title = "+banner_title+", BannerIntentExtras = "+activity_extras+"]";
    }
}
