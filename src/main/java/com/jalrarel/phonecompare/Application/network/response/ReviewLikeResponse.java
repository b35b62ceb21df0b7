/*
 * Holds the same four like values as a review like, fixed by the constructor. It adds likes and
 * disLikes counts, which callers fill in through setters after construction.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class ReviewLikeResponse {

    private String id;
    private String review_id;
    private String profile_id;
    private String is_like;

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * Both counts are transient, so Java serialization leaves them out. They stay null until their
     * setters are called.
     */
    transient String likes;
    transient String disLikes;

    public ReviewLikeResponse(String id, String review_id, String profile_id, String is_like) {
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

    public String getDisLikes() {
        return disLikes;
    }

    public void setDisLikes(String disLikes) {
        this.disLikes = disLikes;
    }
}
