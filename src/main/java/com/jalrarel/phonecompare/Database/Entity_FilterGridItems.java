/*
 * Holds a single category name; the empty constructor leaves it null.
 */
package com.jalrarel.phonecompare.Database;

public class Entity_FilterGridItems {

    public String category_name;

    public Entity_FilterGridItems(){}

    public Entity_FilterGridItems(String name){
        this.category_name = name;
    }
}
