/*
 * Groups a list of AdItem entries with a type string. Because it is itself an AdItem, one group
 * can appear inside another list.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.List;

public class ViewMoreObj implements AdItem {

    public List<AdItem> arr;
    public String type;

    public ViewMoreObj(){}

    public ViewMoreObj(List<AdItem> arr, String type) {
        // The list is kept by reference, so later changes made through the caller's list show up
        // here too.
        this.arr = arr;
        this.type = type;
    }

    public List<AdItem> getArr() {
        return arr;
    }

    public void setArr(List<AdItem> arr) {
        this.arr = arr;
    }

    /**
     * Returns the type field, and setText below writes that same field.
     */
    public String getText() {
        return type;
    }

    public void setText(String type) {
        this.type = type;
    }

    @Override
    public int getListItemType() {
        return 103;
    }
}
