/*
 * Describes a filter category with an actual value, a display value and a type, all kept as
 * strings.
 */
package com.jalrarel.phonecompare;

public class Entity_FilterCategoryName
{
    String actual_value, display_value, type;

    public Entity_FilterCategoryName()
    {

    }

    public Entity_FilterCategoryName(String a, String d, String t)
    {
        this.actual_value = a;
        this.display_value = d;
        this.type = t;
    }
}
