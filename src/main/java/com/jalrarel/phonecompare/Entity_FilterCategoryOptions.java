/*
 * One selectable filter option with its actual and display values, optional minimum and maximum
 * bounds as strings, and a checked flag that starts false.
 */
package com.jalrarel.phonecompare;

import com.google.gson.annotations.Expose;

public class Entity_FilterCategoryOptions
{
    String actual_value, display_value, min_value, max_value;
    @Expose
    boolean checked = false;

    public Entity_FilterCategoryOptions()
    {

    }

    public Entity_FilterCategoryOptions(String a, String d, String min, String max)
    {
        this.actual_value = a;
        this.display_value = d;
        this.min_value = min;
        this.max_value = max;
    }
}
