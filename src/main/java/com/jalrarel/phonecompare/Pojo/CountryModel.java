package com.jalrarel.phonecompare.Pojo;

/**
 * Describes one country by id and name with a visibility value; it exposes only getters, and
 * is_visible is a string rather than a boolean.
 */
public class CountryModel {
    private String is_visible;

    private String id;

    private String country_name;

    public String getIs_visible ()
    {
        return is_visible;
    }

    public String getId ()
    {
        return id;
    }

    public String getCountry_name ()
    {
        return country_name;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [is_visible = "+is_visible+", id = "+id+", country_name = "+country_name+"]";
    }
}
