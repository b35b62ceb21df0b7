package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * One search hit: the video's id and its snippet.
 */
public class Items {

    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
