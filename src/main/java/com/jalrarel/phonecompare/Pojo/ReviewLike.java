/*
 * Records one like state for a review: an id, the review, the profile and is_like, all Strings
 * fixed at construction. Fields are private with getters only, so a changed state needs a new
 * instance.
 */
package com.jalrarel.phonecompare.Pojo;

public class ReviewLike {
    private String id;
    private String review_id;
    private String profile_id;
    private String is_like;

    public ReviewLike(String id, String review_id, String profile_id, String is_like) {
        this.id = id;
        this.review_id = review_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }

    public String getId() {
        return id;
    }

    public String getReview_id() {
        return review_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getIs_like() {
        return is_like;
    }
}
