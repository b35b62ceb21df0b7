/*
 * Holds one tag: its title, description, image, order, country, timestamps, and the screen to open
 * along with its extras. Every field is private with a plain getter and setter and no checks. All
 * scalar values, the ids and the order included, are Strings. toString renders every field on one
 * line.
 */
package com.jalrarel.phonecompare.Pojo;

import java.util.ArrayList;

public class Tags {

    private String activity_id;

    private String image_url;

    private String date_added;

    private String tag_title;

    private String date_updated;

    /**
     * Ids such as country_id are Strings too, so "07" and "7" compare unequal.
     */
    private String country_id;

    private String activity_name;

    private String tag_description;

    private String open_url;

    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so changes made on either side are shared.
     */
    private ArrayList<BannerIntentExtras> activity_extras;

    /**
     * tag_order is a String, so comparing orders as Strings ranks "10" before "9". Parse it to a
     * number before ordering numerically.
     */
    private String tag_order;

    private String tag_id;

    public String getActivity_id ()
    {
        return activity_id;
    }

    public void setActivity_id (String activity_id)
    {
        this.activity_id = activity_id;
    }

    public String getImage_url ()
    {
        return image_url;
    }

    public void setImage_url (String image_url)
    {
        this.image_url = image_url;
    }

    public String getDate_added ()
    {
        return date_added;
    }

    public void setDate_added (String date_added)
    {
        this.date_added = date_added;
    }

    public String getTag_title ()
    {
        return tag_title;
    }

    public void setTag_title (String tag_title)
    {
        this.tag_title = tag_title;
    }

    public String getDate_updated ()
    {
        return date_updated;
    }

    public void setDate_updated (String date_updated)
    {
        this.date_updated = date_updated;
    }

    public String getCountry_id ()
    {
        return country_id;
    }

    public void setCountry_id (String country_id)
    {
        this.country_id = country_id;
    }

    public String getActivity_name ()
    {
        return activity_name;
    }

    public void setActivity_name (String activity_name)
    {
        this.activity_name = activity_name;
    }

    public String getTag_description ()
    {
        return tag_description;
    }

    public void setTag_description (String tag_description)
    {
        this.tag_description = tag_description;
    }

    public String getOpen_url ()
    {
        return open_url;
    }

    public void setOpen_url (String open_url)
    {
        this.open_url = open_url;
    }

    public ArrayList<BannerIntentExtras> getActivity_extras ()
    {
        return activity_extras;
    }

    public void setActivity_extras (ArrayList<BannerIntentExtras> activity_extras)
    {
        this.activity_extras = activity_extras;
    }

    public String getTag_order ()
    {
        return tag_order;
    }

    public void setTag_order (String tag_order)
    {
        this.tag_order = tag_order;
    }

    public String getTag_id ()
    {
        return tag_id;
    }

    public void setTag_id (String tag_id)
    {
        this.tag_id = tag_id;
    }

    @Override
    public String toString()
    {
        // String concatenation prints a null field as the word null. The extras list is printed
        // through ArrayList's toString, which calls each element's toString inside brackets, as in
        // [a, b]. The line starts with the literal prefix "ClassPojo".
        return "ClassPojo [activity_id = "+activity_id+", image_url = "+image_url+", date_added = "+date_added+", tag_title = "+tag_title+", date_updated = "+date_updated+", country_id = "+country_id+", activity_name = "+activity_name+", tag_description = "+tag_description+", open_url = "+open_url+", activity_extras = "+activity_extras+", tag_order = "+tag_order+", tag_id = "+tag_id+"]";
    }
}
