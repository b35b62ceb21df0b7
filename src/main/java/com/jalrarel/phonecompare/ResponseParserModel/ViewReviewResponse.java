/*
 * Maps one review's JSON onto public fields, each tied to its key by @SerializedName and marked
 * @Expose. Numbers arrive as boxed Integer or Float values, so any key missing from the response
 * leaves its field null. Unboxing such a null into an int throws NullPointerException. Dates,
 * pros, cons and the description stay as raw strings.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewReviewResponse {

    @SerializedName("review_id")
    @Expose
    public Integer reviewId;
    @SerializedName("profile_id")
    @Expose
    public Integer profileId;
    @SerializedName("profile_image_url")
    @Expose
    public String profileImageUrl;
    @SerializedName("product_id")
    @Expose
    public Integer productId;
    @SerializedName("product_name")
    @Expose
    public String productName;
    /**
     * The only fractional value in this class. Unboxed arithmetic on it needs a null check first.
     */
    @SerializedName("average_rating")
    @Expose
    public Float averageRating;
    @SerializedName("likes")
    @Expose
    public Integer likes;
    @SerializedName("dislikes")
    @Expose
    public Integer dislikes;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("about_brand")
    @Expose
    public String aboutBrand;
    @SerializedName("date_added")
    @Expose
    public String dateAdded;
    /**
     * Boxed Integer, kept separate from likeId. Nothing here ties the two together.
     */
    @SerializedName("is_like")
    @Expose
    public Integer isLike;
    @SerializedName("like_id")
    @Expose
    public Integer likeId;
    @SerializedName("performance")
    @Expose
    public Integer performance;
    @SerializedName("camera")
    @Expose
    public Integer camera;
    @SerializedName("display")
    @Expose
    public Integer display;
    @SerializedName("battery")
    @Expose
    public Integer battery;
    /**
     * The key is the uppercase UI, and the match is case-sensitive, so a lowercase ui key would
     * leave this field null.
     */
    @SerializedName("UI")
    @Expose
    public Integer uI;
    @SerializedName("device_name")
    @Expose
    public String deviceName;
    @SerializedName("phone_type")
    @Expose
    public String phoneType;
    @SerializedName("date_of_purchase")
    @Expose
    public String dateOfPurchase;
    @SerializedName("pros")
    @Expose
    public String pros;
    @SerializedName("cons")
    @Expose
    public String cons;
    /**
     * Only a count: this class holds no comment text.
     */
    @SerializedName("comments")
    @Expose
    public Integer comments;
    @SerializedName("date_updated")
    @Expose
    public String dateUpdated;
    @SerializedName("popularity")
    @Expose
    public Integer popularity;
    @SerializedName("design")
    @Expose
    public Integer design;

}
