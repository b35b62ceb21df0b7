/*
 * Groups an ad's id, name and int visibility value with the list of AdDataControl placements that
 * belong to it; the accessors read and write these fields directly.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import java.util.ArrayList;

public class AdsVisibilityControl {

    private ArrayList<AdDataControl> ad_data;

    private int ad_id;

    private String ad_name;

    private int is_visible;

    public ArrayList<AdDataControl> getAdData() {
        return ad_data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAdData.
     */
    public void setAdData(ArrayList<AdDataControl> ad_data) {
        this.ad_data = ad_data;
    }

    public int getAdId() {
        return ad_id;
    }

    public void setAdId(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAdName() {
        return ad_name;
    }

    public void setAdName(String ad_name) {
        this.ad_name = ad_name;
    }

    public int getIsVisible() {
        return is_visible;
    }

    public void setIsVisible(int is_visible) {
        this.is_visible = is_visible;
    }

}
