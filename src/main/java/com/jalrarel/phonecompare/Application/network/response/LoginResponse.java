/*
 * Holds a signed-in user's profile and session values as public String fields. It is marked with
 * Parceler's @Parcel, and LoginResponse$$Parcelable writes and reads those fields through an
 * Android Parcel. The 15-argument constructor sets everything except profile_id, which is reached
 * only through its field or setProfile_id. Most accessors use camelCase names over the snake_case
 * fields and read or write each field directly.
 */
package com.jalrarel.phonecompare.Application.network.response;

import org.parceler.Parcel;

@Parcel
public class LoginResponse {

    /**
     * This flag is transient, and the Parcelable wrapper never writes it. An instance rebuilt from
     * a Parcel therefore always has isEditable false, whatever the sender held.
     */
    public transient boolean isEditable;

    public String profile_id;
    public String DOB;
    public String about_me;
    public String email;
    public String firebase_id;
    public String first_name;
    public String gender;
    public String last_name;
    public String login_token;
    public String login_type;
    public String mobile;
    public String newly_inserted_row_id;
    public String profile_image_url;
    public String subscribed_to_newsletter;
    public String username;

    /**
     * Used by the Parcelable wrapper's read, which creates an empty instance first and then
     * assigns each field from the parcel.
     */
    public LoginResponse() {
    }

    /**
     * Takes isEditable plus fourteen strings. profile_id is not among them, so it stays null after
     * this constructor.
     */
    public LoginResponse(boolean isEditable, String DOB, String about_me, String email, String firebase_id, String first_name, String gender, String last_name, String login_token, String login_type, String mobile, String newly_inserted_row_id, String profile_image_url, String subscribed_to_newsletter, String username) {
        this.isEditable = isEditable;
        this.DOB = DOB;
        this.about_me = about_me;
        this.email = email;
        this.firebase_id = firebase_id;
        this.first_name = first_name;
        this.gender = gender;
        this.last_name = last_name;
        this.login_token = login_token;
        this.login_type = login_type;
        this.mobile = mobile;
        this.newly_inserted_row_id = newly_inserted_row_id;
        this.profile_image_url = profile_image_url;
        this.subscribed_to_newsletter = subscribed_to_newsletter;
        this.username = username;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    /**
     * Prints isEditable and every String field except profile_id. Any null value shows as 'null'.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                ", isEditable=" + isEditable +
                ", DOB='" + DOB + '\'' +
                ", about_me='" + about_me + '\'' +
                ", email='" + email + '\'' +
                ", firebase_id='" + firebase_id + '\'' +
                ", first_name='" + first_name + '\'' +
                ", gender='" + gender + '\'' +
                ", last_name='" + last_name + '\'' +
                ", login_token='" + login_token + '\'' +
                ", login_type='" + login_type + '\'' +
                ", mobile='" + mobile + '\'' +
                ", newly_inserted_row_id='" + newly_inserted_row_id + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", subscribed_to_newsletter='" + subscribed_to_newsletter + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Reports only in-memory state. The value is not carried across a Parcel, so it resets to
     * false on the receiving side.
     */
    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    /**
     * From here on, accessor names are camelCase while the fields stay snake_case. For example,
     * getAboutMe returns about_me and setFirebaseId writes firebase_id.
     */
    public String getAboutMe() {
        return about_me;
    }

    public void setAboutMe(String about_me) {
        this.about_me = about_me;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirebaseId() {
        return firebase_id;
    }

    public void setFirebaseId(String firebase_id) {
        this.firebase_id = firebase_id;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Returns the login_token field as stored; the class neither checks nor changes its content.
     */
    public String getLoginToken() {
        return login_token;
    }

    public void setLoginToken(String login_token) {
        this.login_token = login_token;
    }

    public String getLoginType() {
        return login_type;
    }

    public void setLoginType(String login_type) {
        this.login_type = login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw string as stored. The class never parses it, so any numeric use needs
     * parsing by the caller.
     */
    public String getNewlyInsertedRowId() {
        return newly_inserted_row_id;
    }

    public void setNewlyInsertedRowId(String newly_inserted_row_id) {
        this.newly_inserted_row_id = newly_inserted_row_id;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public void setProfileImageUrl(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getSubscribedToNewsletter() {
        return subscribed_to_newsletter;
    }

    public void setSubscribedToNewsletter(String subscribed_to_newsletter) {
        this.subscribed_to_newsletter = subscribed_to_newsletter;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
