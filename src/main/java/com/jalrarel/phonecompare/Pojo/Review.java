/*
 * Holds one phone review, either as listed or as submitted, or stands in for an ad slot among the
 * reviews. Review fields are public Strings, set by one of three data constructors or written
 * directly, and a few setters update follow and like state. The ad constructors instead set isAds,
 * the ad type and either a NativeAd or a NativeAdView, all held in transient fields. isAds() is
 * how the two kinds are told apart, since every non-ad constructor leaves the flag false.
 */
package com.jalrarel.phonecompare.Pojo;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

public class Review {
    public String review_id;
    public String title;
    public String description;
    public String device_name;
    /**
     * Ratings, counters and flags such as average_rating, likes, views and is_like are Strings, so
     * callers must parse them before doing arithmetic; for example, "4" must become 4 before
     * adding 1.
     */
    public String average_rating;
    public String profile_id;
    public String product_id;
    public String phone_type;
    public String date_of_purchase;
    public String display;
    public String camera;
    public String performance;
    public String UI;
    public String design;
    public String battery;
    public String about_brand;
    public String pros;
    public String cons;
    public String phone_for;
    public String popularity;
    public String date_added;
    public String views;

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public String dislikes;
    public String date_updated;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_image_url;
    public String product_name;
    public String likes;
    public String comments;
    public String is_like;
    public String like_id;
    public String is_following;
    public String is_expert_reviewer;
    public String is_reviewed;

    /**
     * Package-private and transient. It defaults to false, and only the three ad constructors set
     * it.
     */
    transient boolean isAds;


    /**
     * The transient modifier keeps these ad objects out of Java serialization and out of any
     * serializer that skips transient fields.
     */
    transient NativeAd ad;
    transient String Adtype;
    transient  NativeAdView expressAdView;

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public void setExpressAd(NativeAdView ad){
        expressAdView = ad;
    }

    public NativeAdView getExpressAdView(){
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

    public Review() {
    }

    /**
     * For composing a new review. review_id, the dates, the counters, the names and the like state
     * stay null.
     */
    public Review(String title, String description, String device_name, String average_rating, String profile_id, String product_id, String phone_type, String date_of_purchase, String display, String camera, String performance, String UI, String design, String battery, String about_brand, String pros, String cons, String phone_for) {
        this.title = title;
        this.description = description;
        this.device_name = device_name;
        this.average_rating = average_rating;
        this.profile_id = profile_id;
        this.product_id = product_id;
        this.phone_type = phone_type;
        this.date_of_purchase = date_of_purchase;
        this.display = display;
        this.camera = camera;
        this.performance = performance;
        this.UI = UI;
        this.design = design;
        this.battery = battery;
        this.about_brand = about_brand;
        this.pros = pros;
        this.cons = cons;
        this.phone_for = phone_for;
    }

    /**
     * Thirty-two String parameters in a fixed order, so a swapped pair still compiles. This
     * constructor leaves views, phone_for, is_following and is_expert_reviewer null.
     */
    public Review(String review_id, String title, String description, String device_name, String average_rating,
                  String profile_id, String product_id, String phone_type, String date_of_purchase, String popularity,
                  String date_added, String date_updated, String display, String camera, String performance, String UI,
                  String design, String battery, String about_brand, String pros, String cons, String username,
                  String first_name, String last_name, String profile_image_url, String product_name, String likes,
                  String dislikes, String comments, String is_like, String like_id, String is_reviewed) {
        this.review_id = review_id;
        this.title = title;
        this.description = description;
        this.device_name = device_name;
        this.average_rating = average_rating;
        this.profile_id = profile_id;
        this.product_id = product_id;
        this.phone_type = phone_type;
        this.date_of_purchase = date_of_purchase;
        this.popularity = popularity;
        this.date_added = date_added;
        this.date_updated = date_updated;
        this.display = display;
        this.camera = camera;
        this.performance = performance;
        this.UI = UI;
        this.design = design;
        this.battery = battery;
        this.about_brand = about_brand;
        this.pros = pros;
        this.cons = cons;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_image_url = profile_image_url;
        this.product_name = product_name;
        this.likes = likes;
        this.dislikes = dislikes;
        this.comments = comments;
        this.is_like = is_like;
        this.like_id = like_id;
        this.is_reviewed = is_reviewed;
    }

    /**
     * Sets only the id and the comment count, leaving every other field null.
     */
    public Review(String review_id, String comments) {
        this.review_id = review_id;
        this.comments = comments;
    }


    /**
     * The Boolean isAds is unboxed into the primitive field, so passing null throws
     * NullPointerException. The same holds for the other two ad constructors.
     */
    public Review(Boolean isAds, String AdType, NativeAd ads) {
        this.isAds = isAds;
        this.ad = ads;
        Adtype = AdType;
    }

    /**
     * Stores no ad object, so getAd and getExpressAdView both return null for this instance.
     */
    public Review(Boolean isAds, String AdType) {
        this.isAds = isAds;
        Adtype = AdType;
    }

    /**
     * Stores a NativeAdView. getAd stays null, and only getExpressAdView returns the view.
     */
    public Review(Boolean isAds, String AdType, NativeAdView ads) {
        this.isAds = isAds;
        this.expressAdView = ads;
        Adtype = AdType;
    }

    public String getReview_id() {
        return review_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}
