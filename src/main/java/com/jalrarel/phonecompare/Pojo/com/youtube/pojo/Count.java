package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

import java.util.ArrayList;

/**
 * Answer of the YouTube Data API channels call: one item per channel asked for.
 */
public class Count {

    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }
}
