/*
 * Holds one ad placement's settings: its height, placement id and name, ad unit id and type, a
 * record id and a visibility value. Each private snake_case field has a camelCase getter and
 * setter that reads or writes it with no checks or conversion, so the object carries whatever
 * values were last set.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class AdDataControl {

    private int ad_placement_height;

    private String ad_placement_id;

    private String ad_placement_name;

    private int ad_unit_id;

    private String ad_unit_type;

    private int id;

    /**
     * is_visible is an int, not a boolean, so callers test it by numeric value; nothing here
     * limits it to particular values.
     */
    private int is_visible;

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
