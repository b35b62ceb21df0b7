/*
 * Holds the full detail of one review together with the reviewer's profile data, all as Strings. A
 * single constructor fills the review and profile fields. The like, dislike, comment and like-id
 * fields are not constructor parameters, so they stay null until their setters run, which makes
 * filling them a second step. Getters return fields unchanged, with no parsing or defaults, and
 * none of the constructor fields has a setter. Fields are package-private, so code in the same
 * package can also write them directly.
 */
package com.jalrarel.phonecompare.Pojo;

public class ReviewDetails {
    /**
     * These five are filled after construction through setters and read back through the matching
     * getters.
     */
    String likes;
    String dislikes;
    String comments;
    String is_like;
    String like_id;
    /**
     * Personal fields such as DOB, email, gender and mobile are kept exactly as the Strings they
     * were given; nothing here formats or checks them.
     */
    String DOB;
    String UI;
    String about_brand;
    String about_me;
    String average_rating;
    String battery;
    String camera;
    String cons;
    String date_added;
    String date_of_purchase;
    String date_updated;
    String description;
    String design;
    String device_name;
    String display;
    String email;
    String first_name;
    String gender;
    String last_name;
    String mobile;
    String performance;
    String phone_for;
    String phone_type;
    String popularity;
    String product_id;
    String product_name;
    String profile_id;
    String profile_image_url;
    /**
     * Stored under the name props; it is set from the props constructor argument and returned by
     * getProps.
     */
    String props;
    String review_id;
    String title;
    String username;

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Parameters run with the upper-case names first (DOB, UI), then the rest in alphabetical
     * order, from about_brand through username. All are Strings, so a misplaced argument compiles
     * and lands in the wrong field; for example, passing title before review_id swaps the two
     * silently.
     */
    public ReviewDetails(String DOB, String UI, String about_brand, String about_me, String average_rating,
                         String battery, String camera, String cons, String date_added, String date_of_purchase,
                         String date_updated, String description, String design, String device_name, String display, String email,
                         String first_name, String gender, String last_name, String mobile, String performance, String phone_for,
                         String phone_type, String popularity, String product_id, String product_name, String profile_id,
                         String profile_image_url, String props, String review_id, String title, String username) {
        this.DOB = DOB;
        this.UI = UI;
        this.about_brand = about_brand;
        this.about_me = about_me;
        this.average_rating = average_rating;
        this.battery = battery;
        this.camera = camera;
        this.cons = cons;
        this.date_added = date_added;
        this.date_of_purchase = date_of_purchase;
        this.date_updated = date_updated;
        this.description = description;
        this.design = design;
        this.device_name = device_name;
        this.display = display;
        this.email = email;
        this.first_name = first_name;
        this.gender = gender;
        this.last_name = last_name;
        this.mobile = mobile;
        this.performance = performance;
        this.phone_for = phone_for;
        this.phone_type = phone_type;
        this.popularity = popularity;
        this.product_id = product_id;
        this.product_name = product_name;
        this.profile_id = profile_id;
        this.profile_image_url = profile_image_url;
        this.props = props;
        this.review_id = review_id;
        this.title = title;
        this.username = username;
    }

    /**
     * Returns null until setLike_id has been called, because the constructor never sets like_id.
     */
    public String getLike_id() {
        return like_id;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * likes, dislikes and comments are Strings, so they must be parsed before counting; for
     * example, "12" has to become 12 before adding one.
     */
    public String getLikes() {
        return likes;
    }

    public String getDislikes() {
        return dislikes;
    }

    public String getComments() {
        return comments;
    }

    public String getDOB() {
        return DOB;
    }

    public String getUI() {
        return UI;
    }

    public String getAbout_brand() {
        return about_brand;
    }

    public String getAbout_me() {
        return about_me;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public String getBattery() {
        return battery;
    }

    public String getCamera() {
        return camera;
    }

    public String getCons() {
        return cons;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDate_of_purchase() {
        return date_of_purchase;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public String getDescription() {
        return description;
    }

    public String getDesign() {
        return design;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDisplay() {
        return display;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPerformance() {
        return performance;
    }

    public String getPhone_for() {
        return phone_for;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getProps() {
        return props;
    }

    public String getReview_id() {
        return review_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

}
