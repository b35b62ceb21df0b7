package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * One reviewer of the Reviews tab's profile strip (profile_feed): the profile id, username and
 * picture.
 */
public class FeedProfileResponse implements AdItem {

    public static final int TYPE = 60;

    private String profile_id;
    private String username;
    private String profile_image_url;

    public String getProfile_id() {
        return profile_id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
