package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * Thumbnail sizes of a video; only the medium one is read.
 */
public class Thumbnails {

    private Medium medium;

    public Medium getMedium() {
        return medium;
    }
}
