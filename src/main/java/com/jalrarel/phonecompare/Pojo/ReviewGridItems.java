package com.jalrarel.phonecompare.Pojo;

/**
 * One rating of a review (display, camera, ...) with its label. The value is kept as the String
 * given, so callers parse it.
 */
public class ReviewGridItems {
    String value;
    String title;

    public ReviewGridItems(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
