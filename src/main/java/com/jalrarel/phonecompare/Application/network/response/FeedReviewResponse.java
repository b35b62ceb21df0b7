/*
 * Holds one review entry of a feed as public String fields, so ratings, dates, counts and flags
 * are all kept as text. The 18-argument constructor fills only the review body. Identifiers,
 * dates, counts and author details stay null until a setter or a direct field write fills them.
 * compareTo orders two entries field by field through nullSafeStringComparator and stops at the
 * first field that differs. clone gives a shallow field-for-field copy, and getListItemType
 * reports one fixed AdItem list type for every instance.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * Implements the raw Comparable, so compareTo receives Object and casts it. Passing an object of
 * any other class throws ClassCastException.
 */
public class FeedReviewResponse implements AdItem, Cloneable, Comparable {

    /**
     * Not set by the constructor. It is the first key compareTo checks, so two entries with
     * different review_id values are ordered by it alone.
     */
    public String review_id;
    public String title;
    public String description;
    public String device_name;
    /**
     * Held as text, so compareTo compares it character by character, ignoring case, rather than as
     * a number.
     */
    public String average_rating;
    public String profile_id;
    public String product_id;
    public String phone_type;
    /**
     * Dates are strings, so their order in compareTo follows the characters of whatever format the
     * text uses, not calendar order.
     */
    public String date_of_purchase;
    /**
     * Like the fields below it, this is not assigned by the constructor and stays null until set.
     */
    public String popularity;
    public String date_added;
    public String date_updated;
    public String display;
    public String camera;
    public String performance;
    public String UI;
    public String design;
    public String battery;
    public String about_brand;
    public String pros;
    public String cons;
    public String phone_for;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_image_url;
    public String product_name;
    /**
     * Flags such as is_expert_reviewer, is_like, is_reviewed and is_following are plain strings,
     * so comparison and toString treat whatever marks true or false as ordinary text.
     */
    public String is_expert_reviewer;
    public String comments;
    public String is_like;
    public String like_id;
    /**
     * Counts like likes, dislikes and views are strings, not numbers, so any arithmetic on them
     * needs parsing by the caller.
     */
    public String likes;
    public String is_reviewed;
    public String is_following;
    public String dislikes;
    public String views;

    /**
     * Assigns only the review content passed in. review_id, popularity, date_added, date_updated,
     * username, first_name, last_name, profile_image_url, product_name, is_expert_reviewer,
     * comments and every like, follow, review and view field are left null.
     */
    public FeedReviewResponse(String title, String description, String device_name, String average_rating, String profile_id, String product_id, String phone_type, String date_of_purchase, String display, String camera, String performance, String UI, String design, String battery, String about_brand, String pros, String cons, String phone_for) {
        this.title = title;
        this.description = description;
        this.device_name = device_name;
        this.average_rating = average_rating;
        this.profile_id = profile_id;
        this.product_id = product_id;
        this.phone_type = phone_type;
        this.date_of_purchase = date_of_purchase;
        this.display = display;
        this.camera = camera;
        this.performance = performance;
        this.UI = UI;
        this.design = design;
        this.battery = battery;
        this.about_brand = about_brand;
        this.pros = pros;
        this.cons = cons;
        this.phone_for = phone_for;
    }




    /**
     * Orders two possibly null strings. Null sorts before any non-null value, two nulls tie, and
     * otherwise case is ignored. For example, ("apple", "Banana") gives a negative value, ("abc",
     * "ABC") gives 0, and (null, "x") gives -1.
     */
    public static int nullSafeStringComparator(final String one, final String two) {
        // The XOR is true only when exactly one side is null, and the null side is returned as the
        // smaller one.
        if (one == null ^ two == null) {
            return (one == null) ? -1 : 1;
        }

        // A double null counts as a tie, so compareTo moves on to its next field instead of
        // deciding here.
        if (one == null && two == null) {
            return 0;
        }

        // Reached only with both strings non-null, so neither the receiver nor the argument of
        // compareToIgnoreCase can be null.
        return one.compareToIgnoreCase(two);
    }

    /* notice there is no check to make sure obj isn't null? */
    @Override
    public int compareTo(Object obj) {
        // The cast needs obj to be a FeedReviewResponse; anything else throws ClassCastException
        // before any field is read.
        FeedReviewResponse f = (FeedReviewResponse) obj;
        // Fields are checked in a fixed sequence that is not the declaration order. views comes
        // right after performance, the counts and flags come before design and UI, and username,
        // first_name and last_name come last. The first nonzero result decides, so a later field
        // matters only when all earlier ones tie.
        final int review_idResult = nullSafeStringComparator(this.review_id, f.review_id);
        if ( review_idResult != 0 ) {
            return review_idResult;
        }
        final int titleResult = nullSafeStringComparator(this.title, f.title);
        if ( titleResult != 0 ) {
            return titleResult;
        }
        final int descriptionResult = nullSafeStringComparator(this.description, f.description);
        if ( descriptionResult != 0 ) {
            return descriptionResult;
        }
        final int device_nameResult = nullSafeStringComparator(this.device_name, f.device_name);
        if ( device_nameResult != 0 ) {
            return device_nameResult;
        }
        final int average_ratingResult = nullSafeStringComparator(this.average_rating, f.average_rating);
        if ( average_ratingResult != 0 ) {
            return average_ratingResult;
        }
        final int profile_idResult = nullSafeStringComparator(this.profile_id, f.profile_id);
        if ( profile_idResult != 0 ) {
            return profile_idResult;
        }
        final int product_idResult = nullSafeStringComparator(this.product_id, f.product_id);
        if ( product_idResult != 0 ) {
            return product_idResult;
        }
        final int phone_typeResult = nullSafeStringComparator(this.phone_type, f.phone_type);
        if ( phone_typeResult != 0 ) {
            return phone_typeResult;
        }
        // Compared as text: "2020-01-05" against "2019-12-31" is positive because '2','0','2'
        // beats '2','0','1' at the third character.
        final int date_of_purchaseResult = nullSafeStringComparator(this.date_of_purchase, f.date_of_purchase);
        if ( date_of_purchaseResult != 0 ) {
            return date_of_purchaseResult;
        }
        final int popularityResult = nullSafeStringComparator(this.popularity, f.popularity);
        if ( popularityResult != 0 ) {
            return popularityResult;
        }
        final int date_addedResult = nullSafeStringComparator(this.date_added, f.date_added);
        if ( date_addedResult != 0 ) {
            return date_addedResult;
        }
        final int date_updatedResult = nullSafeStringComparator(this.date_updated, f.date_updated);
        if ( date_updatedResult != 0 ) {
            return date_updatedResult;
        }
        final int displayResult = nullSafeStringComparator(this.display, f.display);
        if ( displayResult != 0 ) {
            return displayResult;
        }
        final int cameraResult = nullSafeStringComparator(this.camera, f.camera);
        if ( cameraResult != 0 ) {
            return cameraResult;
        }
        final int performanceResult = nullSafeStringComparator(this.performance, f.performance);
        if ( performanceResult != 0 ) {
            return performanceResult;
        }
        // Numeric text compares lexically. A views value of "10" against "9" gives a negative
        // result because '1' precedes '9'.
        final int viewsResult = nullSafeStringComparator(this.views, f.views);
        if ( viewsResult != 0 ) {
            return viewsResult;
        }
        final int dislikesResult = nullSafeStringComparator(this.dislikes, f.dislikes);
        if ( dislikesResult != 0 ) {
            return dislikesResult;
        }
        final int is_followingResult = nullSafeStringComparator(this.is_following, f.is_following);
        if ( is_followingResult != 0 ) {
            return is_followingResult;
        }
        final int is_reviewedResult = nullSafeStringComparator(this.is_reviewed, f.is_reviewed);
        if ( is_reviewedResult != 0 ) {
            return is_reviewedResult;
        }
        // The same lexical rule applies: likes "100" ties with "100" but sorts before "99".
        final int likesResult = nullSafeStringComparator(this.likes, f.likes);
        if ( likesResult != 0 ) {
            return likesResult;
        }
        final int like_idResult = nullSafeStringComparator(this.like_id, f.like_id);
        if ( like_idResult != 0 ) {
            return like_idResult;
        }
        final int is_likeResult = nullSafeStringComparator(this.is_like, f.is_like);
        if ( is_likeResult != 0 ) {
            return is_likeResult;
        }
        final int commentsResult = nullSafeStringComparator(this.comments, f.comments);
        if ( commentsResult != 0 ) {
            return commentsResult;
        }
        final int is_expert_reviewerResult = nullSafeStringComparator(this.is_expert_reviewer, f.is_expert_reviewer);
        if ( is_expert_reviewerResult != 0 ) {
            return is_expert_reviewerResult;
        }
        final int product_nameResult = nullSafeStringComparator(this.product_name, f.product_name);
        if ( product_nameResult != 0 ) {
            return product_nameResult;
        }
        final int profile_image_urlResult = nullSafeStringComparator(this.profile_image_url, f.profile_image_url);
        if ( profile_image_urlResult != 0 ) {
            return profile_image_urlResult;
        }
        final int designResult = nullSafeStringComparator(this.design, f.design);
        if ( designResult != 0 ) {
            return designResult;
        }
        final int UIResult = nullSafeStringComparator(this.UI, f.UI);
        if ( UIResult != 0 ) {
            return UIResult;
        }
        final int batteryResult = nullSafeStringComparator(this.battery, f.battery);
        if ( batteryResult != 0 ) {
            return batteryResult;
        }
        final int about_brandResult = nullSafeStringComparator(this.about_brand, f.about_brand);
        if ( about_brandResult != 0 ) {
            return about_brandResult;
        }
        final int prosResult = nullSafeStringComparator(this.pros, f.pros);
        if ( prosResult != 0 ) {
            return prosResult;
        }
        final int consResult = nullSafeStringComparator(this.cons, f.cons);
        if ( consResult != 0 ) {
            return consResult;
        }
        final int phone_forResult = nullSafeStringComparator(this.phone_for, f.phone_for);
        if ( phone_forResult != 0 ) {
            return phone_forResult;
        }
        final int usernameResult = nullSafeStringComparator(this.username, f.username);
        if ( usernameResult != 0 ) {
            return usernameResult;
        }
        final int first_nameResult = nullSafeStringComparator(this.first_name, f.first_name);
        if ( first_nameResult != 0 ) {
            return first_nameResult;
        }
        final int last_nameResult = nullSafeStringComparator(this.last_name, f.last_name);
        if ( last_nameResult != 0 ) {
            return last_nameResult;
        }

        // Reached only when all 36 fields tie, each one either null on both sides or equal
        // ignoring case. So two entries whose titles are "Title" and "title", with all else equal,
        // compare as 0.
        return 0; /* Equal! */
    }

    /**
     * Object.clone copies each field reference, so the copy shares the same String instances.
     * Because Strings are immutable, assigning a new value to a field of the copy leaves the
     * original unchanged.
     */
    @Override
    public FeedReviewResponse clone() {
        try {
            return (FeedReviewResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws CloneNotSupportedException only for classes that do not
            // implement Cloneable. This class implements it, so the wrap keeps the override free
            // of a checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Lists every field in declaration order with each value in single quotes. A null field prints
     * as 'null' through string concatenation.
     */
    @Override
    public String toString() {
        return "FeedReviewResponse{" +
                "review_id='" + review_id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", device_name='" + device_name + '\'' +
                ", average_rating='" + average_rating + '\'' +
                ", profile_id='" + profile_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", phone_type='" + phone_type + '\'' +
                ", date_of_purchase='" + date_of_purchase + '\'' +
                ", popularity='" + popularity + '\'' +
                ", date_added='" + date_added + '\'' +
                ", date_updated='" + date_updated + '\'' +
                ", display='" + display + '\'' +
                ", camera='" + camera + '\'' +
                ", performance='" + performance + '\'' +
                ", UI='" + UI + '\'' +
                ", design='" + design + '\'' +
                ", battery='" + battery + '\'' +
                ", about_brand='" + about_brand + '\'' +
                ", pros='" + pros + '\'' +
                ", cons='" + cons + '\'' +
                ", phone_for='" + phone_for + '\'' +
                ", username='" + username + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", product_name='" + product_name + '\'' +
                ", is_expert_reviewer='" + is_expert_reviewer + '\'' +
                ", comments='" + comments + '\'' +
                ", is_like='" + is_like + '\'' +
                ", like_id='" + like_id + '\'' +
                ", likes='" + likes + '\'' +
                ", is_reviewed='" + is_reviewed + '\'' +
                ", is_following='" + is_following + '\'' +
                ", dislikes='" + dislikes + '\'' +
                ", views='" + views + '\'' +
                '}';
    }

    /**
     * Each getter and setter reads or writes the public field of the same name. Code that writes
     * fields directly and code that uses these accessors therefore see the same value.
     */
    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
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

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getDate_of_purchase() {
        return date_of_purchase;
    }

    public void setDate_of_purchase(String date_of_purchase) {
        this.date_of_purchase = date_of_purchase;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getUI() {
        return UI;
    }

    public void setUI(String UI) {
        this.UI = UI;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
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

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getPhone_for() {
        return phone_for;
    }

    public void setPhone_for(String phone_for) {
        this.phone_for = phone_for;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getIs_expert_reviewer() {
        return is_expert_reviewer;
    }

    public void setIs_expert_reviewer(String is_expert_reviewer) {
        this.is_expert_reviewer = is_expert_reviewer;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(String is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public String getDislikes() {
        return dislikes;
    }

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Returns the same constant for every instance, whatever its fields hold, so callers cannot
     * tell entries apart by this value.
     */
    @Override
    public int getListItemType() {
        return 16;
    }
}
