/*
 * A read-only summary with eight text fields and getters only. Counts such as followers, following
 * and no_of_reviews arrive as strings and must be parsed before any arithmetic.
 */
package com.jalrarel.phonecompare.Application.network.response;

/**
 * A user's public profile as another user sees it; is_following is "1" or "0" for the viewer.
 */
public class UserProfileResponse {

    private String profile_id;
    private String first_name;
    private String profile_image_url;
    private String about;
    private String followers;
    private String following;
    private String no_of_reviews;
    /**
     * With no setter, a follow or unfollow leaves this object unchanged, so the viewer's new state
     * must be held elsewhere or fetched again.
     */
    private String is_following;

    public String getProfile_id() {
        return profile_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getAbout() {
        return about;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getNo_of_reviews() {
        return no_of_reviews;
    }

    public String getIs_following() {
        return is_following;
    }
}
