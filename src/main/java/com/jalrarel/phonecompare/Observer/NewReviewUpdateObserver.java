/*
 * Single shared Observable carrying the fields of an edited review. The plain setters change
 * single fields without notifying anyone. setReviewAdded overwrites every field in one call and
 * then notifies observers, which pull values through the getters. Observers therefore see setter
 * changes only at the next setReviewAdded broadcast.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class NewReviewUpdateObserver extends Observable {

    private static NewReviewUpdateObserver ourInstance;
    /**
     * The fields are package-private, so classes in this package can read or change them without
     * going through the getters.
     */
    String phone_for, product_id, phone_type, date_of_purchase, display, camera, performance, UI, design,
            battery, about_brand, pros, cons, profile_id, average_rating, device_name, description,
            title, review_id;

    public String getReview_id() {
        return review_id;
    }

    /**
     * Like every plain setter here, this only assigns the value and calls neither setChanged nor
     * notifyObservers.
     */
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

    private NewReviewUpdateObserver() {
    }

    /**
     * Created on first call and then shared by every caller.
     */
    public static NewReviewUpdateObserver getInstance() {
        if (ourInstance == null) {
            ourInstance = new NewReviewUpdateObserver();
        }
        return ourInstance;
    }

    /**
     * Parameters map to fields under different names: deviceName to device_name, review_given to
     * average_rating, userId to profile_id and productId to product_id. phone_for comes last here
     * but is assigned early below.
     */
    public void setReviewAdded(String review_id, String title, String description, String deviceName, String review_given, String userId, String productId, String phone_type, String date_of_purchase, String display, String camera, String performance, String UI, String design, String battery, String about_brand, String pros, String cons, String phone_for) {
        // Only review_id is checked. Other null arguments still overwrite the stored values, while
        // a null review_id leaves every field unchanged.
        if (review_id != null) {
            this.review_id = review_id;
            this.title = title;
            this.description = description;
            this.device_name = deviceName;
            this.average_rating = review_given;
            this.profile_id = userId;
            this.product_id = productId;
            this.phone_for = phone_for;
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
            // Runs after all nineteen fields are assigned, so observers never read a half-updated
            // review.
            setChanged();
            notifyObservers();
        }
    }
}
