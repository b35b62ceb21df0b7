package com.jalrarel.phonecompare.Pojo;

/**
 * Holds one notification extra as an int id with a key name and a value, readable and writable
 * through getters and setters.
 */
public class NotificationMessageIntentExtras {


    private int extras_key_id;

    private String extras_key_value;

    private String extras_key_name;

    /**
     * Leaves the id at 0 and the name and value null.
     */
    public NotificationMessageIntentExtras(){

    }

    /**
     * Takes the name before the value, the reverse of the field declaration order; the id here is
     * an int, whereas BannerIntentExtras keeps its id as a string.
     */
    public NotificationMessageIntentExtras(int extras_key_id, String extras_key_name, String extras_key_value) {
        this.extras_key_id = extras_key_id;
        this.extras_key_name = extras_key_name;
        this.extras_key_value = extras_key_value;
    }

    public int getExtras_key_id() {
        return extras_key_id;
    }

    public void setExtras_key_id(int extras_key_id) {
        this.extras_key_id = extras_key_id;
    }

    public String getExtras_key_name() {
        return extras_key_name;
    }

    public void setExtras_key_name(String extras_key_name) {
        this.extras_key_name = extras_key_name;
    }

    public String getExtras_key_value() {
        return extras_key_value;
    }

    public void setExtras_key_value(String extras_key_value) {
        this.extras_key_value = extras_key_value;
    }
}
