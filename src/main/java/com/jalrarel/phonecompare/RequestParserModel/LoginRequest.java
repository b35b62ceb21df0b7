package com.jalrarel.phonecompare.RequestParserModel;

/**
 * Holds login data: a token, a login type and profile fields such as names, username, mobile,
 * email, date of birth, gender, about text and image URL. All are set once in the constructor and
 * read through getters.
 */
public class LoginRequest {
    private String token, login_type, first_name, last_name, username, mobile, email, DOB, gender, about_me,profile_image_url;

    public String getToken() {
        return token;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDOB() {
        return DOB;
    }

    public String getGender() {
        return gender;
    }

    public String getAbout_me() {
        return about_me;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    /**
     * The parameter order puts username before lastName, unlike the field order. Both are strings,
     * so swapped arguments compile but store the wrong values.
     */
    public LoginRequest(String token, String loginType, String firstName, String username, String lastName, String mobile, String email,
                        String dOB, String gender, String about_me, String profile_image_url) {
        this.token = token;
        login_type = loginType;
        first_name = firstName;
        last_name = lastName;
        this.username = username;
        this.mobile = mobile;
        this.email = email;
        DOB = dOB;
        this.gender = gender;
        this.about_me = about_me;
        this.profile_image_url=profile_image_url;
    }
}
