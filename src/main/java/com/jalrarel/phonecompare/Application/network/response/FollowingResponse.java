/*
 * Has the same shape as FollowerResponse but its own TYPE, so a list can tell a followed profile
 * from a follower.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * A profile that the profile asked for follows (following/{profile_id}).
 */
public class FollowingResponse implements AdItem {

    /**
     * 62 here, while FollowerResponse uses 61 for otherwise identical fields.
     */
    public static final int TYPE = 62;

    private String profile_id;
    private String username;
    private String first_name;
    private String profile_image_url;

    public String getProfile_id() {
        return profile_id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
