/*
 * Groups a review id, a profile id and an is_like integer; the fields are package-private and have
 * no getters.
 */
package com.jalrarel.phonecompare.RequestParserModel;

public class ReviewEditRequest {
    Integer review_id, profile_id, is_like;

    public ReviewEditRequest(Integer review_id, Integer profile_id, Integer is_like) {
        this.review_id = review_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }
}
