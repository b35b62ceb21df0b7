/*
 * Holds one extras entry as an int id plus a string name and value. It can be built empty and
 * filled setter by setter, or filled all at once through the three-argument constructor;
 * NotificationResponse keeps a list of these.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class NotificationMessageIntentExtras {

    /**
     * Stays 0 when the no-argument constructor is used and the setter is never called.
     */
    private int extras_key_id;
    private String extras_key_name;
    private String extras_key_value;

    public NotificationMessageIntentExtras() {
    }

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
