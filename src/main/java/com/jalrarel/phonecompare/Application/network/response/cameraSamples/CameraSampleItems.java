package com.jalrarel.phonecompare.Application.network.response.cameraSamples;

import java.io.Serializable;

/**
 * One camera sample photo: its caption and image URL. Serializable because the list travels to
 * the sample pager as an intent extra.
 */
public class CameraSampleItems implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
