/*
 * Filter grid entry made of a category name and an int image reference; category_image is 0 when
 * the one-argument constructor is used.
 */
package com.jalrarel.phonecompare;

public class Entity_FilterGridItems {

    public String category_name;
    public int category_image;

    public Entity_FilterGridItems()
    {
    }

    public Entity_FilterGridItems(String category_name)
    {
        this.category_name = category_name;
    }

    public Entity_FilterGridItems(String category_name, int category_image)
    {
        this.category_name = category_name;
        this.category_image = category_image;
    }
}
