/*
 * Holds one extra as an id, a name and a value, read and written through camelCase accessors over
 * snake_case fields. extras_key_id is a primitive int, so it reads 0 when never set, while the two
 * strings read null.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class PublisherActivityExtra {

    private int extras_key_id;
    private String extras_key_name;
    private String extras_key_value;

    public int getExtrasKeyId() {
        return extras_key_id;
    }

    public void setExtrasKeyId(int extras_key_id) {
        this.extras_key_id = extras_key_id;
    }

    public String getExtrasKeyName() {
        return extras_key_name;
    }

    public void setExtrasKeyName(String extras_key_name) {
        this.extras_key_name = extras_key_name;
    }

    public String getExtrasKeyValue() {
        return extras_key_value;
    }

    public void setExtrasKeyValue(String extras_key_value) {
        this.extras_key_value = extras_key_value;
    }

}
