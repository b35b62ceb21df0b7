package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * Id block of a search hit.
 */
public class Id {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
