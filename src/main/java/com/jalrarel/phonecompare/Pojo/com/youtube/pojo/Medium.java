/*
 * Holds the link to one YouTube video's medium-size thumbnail.
 */
package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * The medium-size thumbnail.
 */
public class Medium {

    private String url;

    public String getUrl() {
        return url;
    }
}
