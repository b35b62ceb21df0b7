package com.jalrarel.phonecompare.Pojo;

/**
 * A profile shown in the review feed's profile strip. profile_id is a String.
 */
public class FeedProfile {
    private String profile_id;

    private String username;

    private String profile_image_url;

    public String getProfile_id ()
    {
        return profile_id;
    }

    public String getUsername ()
    {
        return username;
    }

    public String getProfile_image_url ()
    {
        return profile_image_url;
    }
}
