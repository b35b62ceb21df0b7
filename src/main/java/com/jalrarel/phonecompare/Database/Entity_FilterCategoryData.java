/*
 * Groups one filter category with its options and tracks selection state for it. Callers set
 * hasCheckedItems and checkedItemCount on their own; nothing here derives them from the options'
 * checked flags or from checkedItems. The class is Serializable, but checkedItems is transient and
 * is not carried.
 */
package com.jalrarel.phonecompare.Database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Entity_FilterCategoryData implements Serializable
{

    public Entity_FilterCategoryName category;
    public ArrayList<Entity_FilterCategoryOptions> options;

    /**
     * Both start at no selection until a caller updates them.
     */
    public boolean hasCheckedItems = false;
    public int checkedItemCount = 0;

    public Entity_FilterCategoryData()
    {
    }

    public Entity_FilterCategoryData(Entity_FilterCategoryName category, ArrayList<Entity_FilterCategoryOptions> options)
    {
        this.category = category;
        this.options = options;
    }

    public boolean isHasCheckedItems()
    {
        return hasCheckedItems;
    }

    public void setHasCheckedItems(boolean hasCheckedItems)
    {
        this.hasCheckedItems = hasCheckedItems;
    }

    public int getCheckedItemCount()
    {
        return checkedItemCount;
    }

    public void setCheckedItemCount(int checkedItemCount)
    {
        this.checkedItemCount = checkedItemCount;
    }

    /**
     * Transient, so Java serialization leaves it out; a deserialized copy holds null here, not an
     * empty map, because field initializers do not rerun.
     */
    public transient Map<String,String> checkedItems=new HashMap<>();

    public Map<String,String> getCheckedItems()
    {
        return checkedItems;
    }

    public void setCheckedItems(HashMap<String,String> checkedItems)
    {
        // Takes a HashMap while the getter exposes a Map; the map is stored by reference.
        this.checkedItems = checkedItems;
    }

    public Entity_FilterCategoryName getCategory()
    {
        return category;
    }

    public void setCategory(Entity_FilterCategoryName category)
    {
        this.category = category;
    }

    public ArrayList<Entity_FilterCategoryOptions> getOptions()
    {
        return options;
    }

    public void setOptions(ArrayList<Entity_FilterCategoryOptions> options)
    {
        this.options = options;
    }
}
