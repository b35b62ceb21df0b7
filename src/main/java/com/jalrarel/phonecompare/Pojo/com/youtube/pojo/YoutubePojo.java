package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

import java.util.ArrayList;

/**
 * Answer of the YouTube Data API search call: the channel's videos. Field names are the API's
 * JSON keys.
 */
public class YoutubePojo {

    private ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }
}
