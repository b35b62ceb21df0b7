/*
 * Serializable filter category name that keeps actual_value apart from display_value, with type as
 * a free string; the empty constructor leaves all three null.
 */
package com.jalrarel.phonecompare.Database;

import java.io.Serializable;

public class Entity_FilterCategoryName implements Serializable {

    public String actual_value;
    public String display_value;
    public String type;

    public Entity_FilterCategoryName(){}
    public Entity_FilterCategoryName(String actual_value, String display_value, String type){
        this.actual_value = actual_value;
        this.display_value = display_value;
        this.type = type;
    }
}
