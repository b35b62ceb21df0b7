/*
 * Holds one user search result as Strings: the date added, first name, profile id, profile image
 * URL, username and a username link. The accessors use camelCase names over snake_case fields, so
 * a field-reading mapper binds a key such as profile_id while code calls getProfileId. Any value
 * never set reads as null.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class SearchUserResponse {

    private String date_added;
    private String first_name;
    /**
     * Kept as text, unlike the Integer profile ids in the annotated response classes. Comparing
     * across the two needs a conversion.
     */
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


}
