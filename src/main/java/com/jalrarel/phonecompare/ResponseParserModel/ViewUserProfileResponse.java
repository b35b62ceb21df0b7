/*
 * Maps a user profile's JSON onto public fields through @SerializedName, including contact
 * details, follow counts, a token and two device lists. The device lists start as empty
 * ArrayLists, so with Gson they read as empty rather than null when their keys are absent. A JSON
 * null for either key still overwrites its list with null. The Integer counts stay null when their
 * keys are missing.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ViewUserProfileResponse {

    @SerializedName("profile_id")
    @Expose
    public Integer profileId;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("alias")
    @Expose
    public String alias;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("following")
    @Expose
    public Integer following;
    @SerializedName("followers")
    @Expose
    public Integer followers;
    @SerializedName("gender")
    @Expose
    public String gender;
    /**
     * The key is the uppercase DOB, matched case-sensitively, and the date is kept as an unparsed
     * String.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("profile_image_url")
    @Expose
    public String profileImageUrl;
    @SerializedName("date_added")
    @Expose
    public String dateAdded;
    @SerializedName("date_updated")
    @Expose
    public String dateUpdated;
    /**
     * The initializer applies only when the instance is built through this class's constructor.
     * Code that reads the list should still guard against null.
     */
    @SerializedName("current_devices")
    @Expose
    public List<CurrentDevice> currentDevices = new ArrayList<>();
    @SerializedName("old_devices")
    @Expose
    public List<OldDevice> oldDevices = new ArrayList<>();
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("login_type")
    @Expose
    public String loginType;
    /**
     * A String, unlike the Integer following and followers counts, so it must be checked by
     * comparing text.
     */
    @SerializedName("is_following")
    @Expose
    public String isFollowing;
    @SerializedName("about")
    @Expose
    public String about;

}
