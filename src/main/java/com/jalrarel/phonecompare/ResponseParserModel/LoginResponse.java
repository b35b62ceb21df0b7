/*
 * Gson target for a login or profile response: each public field takes the JSON key named in its
 * @SerializedName, and @Expose keeps it included when Gson is set to serialize only exposed
 * fields. Every value, including flags such as subscribed_to_newsletter and ids such as
 * profile_id, is a String.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    public LoginResponse() {
    }

    @SerializedName("first_name")
    @Expose
    public String firstName;

    @SerializedName("about_me")
    @Expose
    public String aboutMe;

    /**
     * The JSON key is upper-case DOB while the field is dOB; the annotation bridges the two.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;

    @SerializedName("login_type")
    @Expose
    public String loginType;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("last_name")
    @Expose
    public String lastName;

    @SerializedName("subscribed_to_newsletter")
    @Expose
    public String subscribed_to_newsletter;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("newly_inserted_row_id")
    @Expose
    public String newlyInsertedRowId;

    @SerializedName("profile_image_url")
    @Expose
    public String profileImageUrl;

    @SerializedName("gender")
    @Expose
    public String gender;

    @SerializedName("login_token")
    @Expose
    public String login_token;

    @SerializedName("profile_id")
    @Expose
    public String profile_id;

}
