/*
 * Holds one review entry's title, text, image address, date and an edited flag, all set once by
 * the constructor and read through getters. edited is a Boolean and may be null.
 */
package com.jalrarel.phonecompare.Pojo;

public class Reviews {
    String title;
    String review;
    String imageurl;
    String date;
    Boolean edited;

    public String getTitle() {
        return title;
    }

    public String getReview() {
        return review;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getDate() {
        return date;
    }

    public Boolean getEdited() {
        return edited;
    }

    public Reviews(String title, String review, String imageurl, String date, Boolean edited) {
        this.title = title;
        this.review = review;
        this.imageurl = imageurl;
        this.date = date;
        this.edited = edited;
    }
}
