package com.jalrarel.phonecompare.Application.network.response;

/**
 * One review of a user's profile list (review/show_review/{profile_id}/profile_id/{viewer}): the
 * same review row as the Reviews tab's.
 */
public class UserProfileReviewResponse extends FeedReviewResponse {

    public UserProfileReviewResponse() {
        super(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null);
    }
}
