package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user whom the profile asked for follows. Read through its public fields.
 */
public class FollowingResponse {

    @SerializedName("profile_id")
    @Expose
    public Integer profileId;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("profile_image_url")
    @Expose
    public String profileImageUrl;
    @SerializedName("about_me")
    @Expose
    public String aboutMe;
}
