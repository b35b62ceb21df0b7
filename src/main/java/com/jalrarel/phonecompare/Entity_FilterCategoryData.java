/*
 * Pairs one filter category with its list of options. The list is stored by reference, so later
 * changes to it show through this object.
 */
package com.jalrarel.phonecompare;

import java.util.ArrayList;

public class Entity_FilterCategoryData
{
    Entity_FilterCategoryName category;
    ArrayList<Entity_FilterCategoryOptions> options;

    public Entity_FilterCategoryData()
    {
    }

    public Entity_FilterCategoryData(Entity_FilterCategoryName category, ArrayList<Entity_FilterCategoryOptions> options)
    {
        this.category = category;
        this.options = options;
    }
}
