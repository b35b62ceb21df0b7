/*
 * Holds one ad entry: an id, a name, an int visibility value and a list of placement records of
 * the inner AdDataControl type. Accessors read or write fields directly, so ints stay 0 and
 * references null until set.
 */
package com.jalrarel.phonecompare.Application.network.response;

import java.util.ArrayList;

public class AdsVisibilityControl {

    private int ad_id;
    private ArrayList<AdDataControl> ad_data;
    private String ad_name;
    /**
     * Visibility is an int, not a boolean; nothing here maps it to true or false, so callers
     * decide which values count as visible.
     */
    private int is_visible;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object; null if
     * never set.
     */
    public ArrayList<AdDataControl> getAd_data() {
        return ad_data;
    }

    public void setAd_data(ArrayList<AdDataControl> ad_data) {
        this.ad_data = ad_data;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    @Override
    public String toString() {
        // Leaves out ad_data; for example id 3, name x, visible 1 prints AdsVisibilityControl{
        // ad_id=3, ad_name='x', is_visible=1} whatever the placements.
        return
                "AdsVisibilityControl{" +
                        " ad_id=" + getAd_id() +
                        ", ad_name='" + getAd_name() + '\'' +
                        ", is_visible=" + getIs_visible() +
                        "}";
    }

    /**
     * Being non-static, it can only be created through an outer instance, as outer.new
     * AdDataControl(); its fields are also public.
     */
    public class AdDataControl {
        public int ad_placement_height;
        public String ad_placement_id;
        public String ad_placement_name;
        public int ad_unit_id;
        public String ad_unit_type;
        public int id;
        /**
         * Separate from the outer is_visible; nothing here combines the two.
         */
        public int is_visible;

        public int getAdPlacementHeight() {
            return ad_placement_height;
        }

        public void setAdPlacementHeight(int ad_placement_height) {
            this.ad_placement_height = ad_placement_height;
        }

        public String getAdPlacementId() {
            return ad_placement_id;
        }

        public void setAdPlacementId(String ad_placement_id) {
            this.ad_placement_id = ad_placement_id;
        }

        public String getAdPlacementName() {
            return ad_placement_name;
        }

        public void setAdPlacementName(String ad_placement_name) {
            this.ad_placement_name = ad_placement_name;
        }

        public int getAdUnitId() {
            return ad_unit_id;
        }

        public void setAdUnitId(int ad_unit_id) {
            this.ad_unit_id = ad_unit_id;
        }

        public String getAdUnitType() {
            return ad_unit_type;
        }

        public void setAdUnitType(String ad_unit_type) {
            this.ad_unit_type = ad_unit_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsVisible() {
            return is_visible;
        }

        public void setIsVisible(int is_visible) {
            this.is_visible = is_visible;
        }
    }
}
