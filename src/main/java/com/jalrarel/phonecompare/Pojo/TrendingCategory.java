package com.jalrarel.phonecompare.Pojo;

/**
 * A trending category. category_id is a number; it names the category's values request and icon.
 */
public class TrendingCategory {
    private int category_id;

    private String category_name;

    private String category_description;

    public int getCategory_id ()
    {
        return category_id;
    }

    public String getCategory_name ()
    {
        return category_name;
    }

    public String getCategory_description ()
    {
        return category_description;
    }
}
