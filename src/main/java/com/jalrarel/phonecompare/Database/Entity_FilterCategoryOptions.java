/*
 * Serializable option inside a filter category. It holds an actual value and a display value, a
 * range given by min_value and max_value, and a checked flag for selection. The fields are public
 * and are also reached through getters and setters.
 */
package com.jalrarel.phonecompare.Database;

import java.io.Serializable;

public class Entity_FilterCategoryOptions implements Serializable {

    public String actual_value;
    public String display_value;
    /**
     * The range bounds are strings, so parse them before comparing numbers, since as text '10'
     * sorts before '9'.
     */
    public String min_value;
    public String max_value;

    /**
     * Starts unchecked; only setChecked or a direct field write changes it.
     */
    public boolean checked = false;

    public Entity_FilterCategoryOptions() {
    }

    public Entity_FilterCategoryOptions(String actual_value, String display_value, String min_value, String max_value) {
        this.actual_value = actual_value;
        this.display_value = display_value;
        this.min_value = min_value;
        this.max_value = max_value;
    }

    public String getActual_value() {
        return actual_value;
    }

    public void setActual_value(String actual_value) {
        this.actual_value = actual_value;
    }

    public String getDisplay_value() {
        return display_value;
    }

    public void setDisplay_value(String display_value) {
        this.display_value = display_value;
    }

    public String getMin_value() {
        return min_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public String getMax_value() {
        return max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
