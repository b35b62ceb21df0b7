/*
 * Carries one review-detail record as private string fields with matching getters and setters,
 * plus one array field of Comments_values. It does no parsing or validation itself: dates,
 * ratings, counts and yes/no style flags are all kept as raw strings, so callers must convert them
 * where they need numbers or booleans. toString lists most of the fields under the label
 * ClassPojo.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * null until its setter runs.
 */
public class NotificationDetailResponse {

    /**
     * Like is_reviewed, is_visible and is_like, this flag is a String, so any test on it must
     * compare text; a null value means it was never set.
     */
    private String is_expert_reviewer;
    private String profile_id;
    private String product_id;
    /**
     * Its getter and setter are getDOB and setDOB, keeping the upper-case field name; UI below
     * follows the same pattern with getUI and setUI.
     */
    private String DOB;
    private String product_name;
    private String phone_for;
    private String is_reviewed;
    private String is_visible;
    private String first_name;
    private String title;
    private String username;
    private String device_name;
    private String about_me;
    private String review_id;
    /**
     * date_added, date_updated and date_of_purchase are unparsed strings; no date format is
     * enforced here.
     */
    private String date_added;
    private String description;
    /**
     * performance, battery, camera, UI, display and design are strings, so any numeric use of them
     * needs parsing first.
     */
    private String performance;
    private String battery;
    private String gender;
    /**
     * This is the only non-String field. It and the plain comments string further down are
     * separate fields, and nothing here keeps them in step.
     */
    private Comments_values[] comments_value;

    /**
     * dislikes, likes and popularity are strings. Compared as text, "12" sorts before "9", so
     * numeric ordering needs parsing first, and Integer.parseInt throws on null or non-numeric
     * text.
     */
    private String dislikes;
    private String popularity;
    private String cons;
    private String date_of_purchase;
    private String phone_type;
    private String is_like;
    private String camera;
    private String UI;
    /**
     * Also a string, so a value like "4.5" needs Double.parseDouble before averaging or sorting.
     */
    private String average_rating;
    private String display;
    private String about_brand;
    private String pros;
    /**
     * like_id and is_like are stored independently; nothing here checks that they agree.
     */
    private String like_id;
    private String email;
    private String likes;
    private String date_updated;
    private String last_name;
    /**
     * Stored exactly as set, with no URL checking.
     */
    private String profile_image_url;
    /**
     * Plain text, distinct from comments_value; callers who want the array must use
     * getComments_value.
     */
    private String comments;
    private String design;
    private String mobile;

    public String getIs_expert_reviewer() {
        return is_expert_reviewer;
    }

    public void setIs_expert_reviewer(String is_expert_reviewer) {
        this.is_expert_reviewer = is_expert_reviewer;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPhone_for() {
        return phone_for;
    }

    public void setPhone_for(String phone_for) {
        this.phone_for = phone_for;
    }

    public String getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(String is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    public String getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getAbout_me() {
        return about_me;
    }

    public void setAbout_me(String about_me) {
        this.about_me = about_me;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its elements are seen by
     * this object.
     */
    public Comments_values[] getComments_value() {
        return comments_value;
    }

    /**
     * Stores the caller's array reference as given, so later changes the caller makes to that
     * array show up here.
     */
    public void setComments_value(Comments_values[] comments_value) {
        this.comments_value = comments_value;
    }

    public String getDislikes() {
        return dislikes;
    }

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getDate_of_purchase() {
        return date_of_purchase;
    }

    public void setDate_of_purchase(String date_of_purchase) {
        this.date_of_purchase = date_of_purchase;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getUI() {
        return UI;
    }

    public void setUI(String UI) {
        this.UI = UI;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getAbout_brand() {
        return about_brand;
    }

    public void setAbout_brand(String about_brand) {
        this.about_brand = about_brand;
    }

    public String getPros() {
        return pros;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    /**
     * Starts with the label ClassPojo and leaves out both is_expert_reviewer and comments_value,
     * so neither of them appears in output built from this method.
     */
    @Override
    public String toString() {
        return "ClassPojo [profile_id = " + profile_id + ", product_id = " + product_id + ", DOB = " + DOB + ", product_name = " + product_name + ", phone_for = " + phone_for + ", is_reviewed = " + is_reviewed + ", is_visible = " + is_visible + ", first_name = " + first_name + ", title = " + title + ", username = " + username + ", device_name = " + device_name + ", about_me = " + about_me + ", review_id = " + review_id + ", date_added = " + date_added + ", description = " + description + ", performance = " + performance + ", battery = " + battery + ", gender = " + gender + ", dislikes = " + dislikes + ", popularity = " + popularity + ", cons = " + cons + ", date_of_purchase = " + date_of_purchase + ", phone_type = " + phone_type + ", is_like = " + is_like + ", camera = " + camera + ", UI = " + UI + ", average_rating = " + average_rating + ", display = " + display + ", about_brand = " + about_brand + ", pros = " + pros + ", like_id = " + like_id + ", email = " + email + ", likes = " + likes + ", date_updated = " + date_updated + ", last_name = " + last_name + ", profile_image_url = " + profile_image_url + ", comments = " + comments + ", design = " + design + ", mobile = " + mobile + "]";
    }
}
