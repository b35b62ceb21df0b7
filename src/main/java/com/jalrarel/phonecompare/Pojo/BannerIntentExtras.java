/*
 * Holds one named extra for a banner as an id, a key name and a value, all kept as strings and
 * filled through the setters.
 */
package com.jalrarel.phonecompare.Pojo;

public class BannerIntentExtras {
    private String extras_key_id;

    private String extras_key_value;

    private String extras_key_name;

    public String getExtras_key_id() {
        return extras_key_id;
    }

    public void setExtras_key_id(String extras_key_id) {
        this.extras_key_id = extras_key_id;
    }

    public String getExtras_key_value() {
        return extras_key_value;
    }

    public void setExtras_key_value(String extras_key_value) {
        this.extras_key_value = extras_key_value;
    }

    public String getExtras_key_name() {
        return extras_key_name;
    }

    public void setExtras_key_name(String extras_key_name) {
        this.extras_key_name = extras_key_name;
    }

    /**
     * Prints every field, with the value placed between the id and the name.
     */
    @Override
    public String toString() {
        return "ClassPojo [extras_key_id = " + extras_key_id + ", extras_key_value = " + extras_key_value + ", extras_key_name = " + extras_key_name + "]";
    }
}
