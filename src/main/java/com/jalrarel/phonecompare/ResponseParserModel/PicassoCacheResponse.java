package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * When a group of images (named by resource_name) last changed. date_modified is an HTTP-style
 * date text such as "Tue, 05 Mar 2019 10:00:00 +0000".
 */
public class PicassoCacheResponse {

    private String resource_name;
    private String date_modified;

    public String getResourceName() {
        return resource_name;
    }

    public String getDateModified() {
        return date_modified;
    }
}
