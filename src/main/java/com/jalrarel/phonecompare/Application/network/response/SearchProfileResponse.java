/*
 * Describes one profile returned by a search, exposing snake_case fields through camel-case
 * get/set pairs. It reports a fixed list item type through the AdItem interface. With no
 * constructor declared, every field is null until set.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * Implementing AdItem lets a profile share one list with the other AdItem types in this package,
 * each of which is told apart by its getListItemType value.
 */
public class SearchProfileResponse implements AdItem {
    private String date_added;
    private String first_name;
    private String profile_id;
    private String profile_image_url;
    private String username;
    private String username_link;

    public String getDateAdded() {
        return date_added;
    }

    public void setDateAdded(String date_added) {
        this.date_added = date_added;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getProfileId() {
        return profile_id;
    }

    public void setProfileId(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public void setProfileImageUrl(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameLink() {
        return username_link;
    }

    public void setUsernameLink(String username_link) {
        this.username_link = username_link;
    }

    @Override
    public int getListItemType() {
        // Returns 54 whatever the field values are, so every profile result gets the same list
        // item type.
        return 54;
    }
}
