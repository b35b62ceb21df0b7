/*
 * Holds one publisher ad record: the creative text and images, placement and unit identifiers,
 * ordering, country, timestamps, and the screen to open along with its extras. Every field is
 * private and is reached only through a plain getter and setter pair. There is no validation, no
 * default value and no derived value, so an instance holds exactly what its setters, or a
 * reflection-based mapper, put in. Field names keep their underscores while most accessors are
 * camelCase; the first two pairs, getAd_call_to_action and getAd_height, keep the underscore in
 * the accessor name.
 */
package com.jalrarel.phonecompare.Pojo;

import com.jalrarel.phonecompare.ResponseParserModel.PublisherActivityExtra;

import java.util.ArrayList;

public class PublisherAd {

    private String ad_call_to_action;

    /**
     * ad_height is an int and is independent of the double height field. Setting one never changes
     * the other.
     */
    private int ad_height;

    /**
     * Stored by reference: setActivityExtras keeps the caller's list and getActivityExtras hands
     * back that same list, so edits made on either side show through. The field is null until it
     * is set.
     */
    private ArrayList<PublisherActivityExtra> activity_extras;

    /**
     * Numeric fields such as activity_id, ad_id, ad_order, ad_unit_id and country_id are ints that
     * default to 0 when never set. A real 0 therefore cannot be told apart from a missing value.
     */
    private int activity_id;

    private String activity_name;

    private String ad_choices_icon;

    private String ad_choices_link_url;

    private String ad_cover_image;

    private String ad_description;

    private String ad_icon;

    private int ad_id;

    /**
     * ad_order is held as given. Nothing here sorts ads or checks that orders are unique, so two
     * ads may carry the same order value.
     */
    private int ad_order;

    /**
     * The placement id is a String while ad_unit_id is an int, so the two are not interchangeable
     * even when they look alike.
     */
    private String ad_placement_id;

    private String ad_placement_name;

    private String ad_raw_description;

    private String ad_sub_title;

    private String ad_title;

    private int ad_unit_id;

    private String ad_unit_type;

    private String banner_ads_image_url;

    private int country_id;

    /**
     * Dates are kept as raw Strings with no parsing, so their format is whatever was supplied.
     */
    private String date_added;

    private String date_modified;

    /**
     * height is a double, unlike the int ad_height. A value such as 1.5 is kept whole here,
     * whereas ad_height can hold only whole numbers.
     */
    private double height;

    private String open_url;


    public String getAd_call_to_action ()
    {
        return ad_call_to_action;
    }

    public void setAd_call_to_action (String ad_call_to_action)
    {
        this.ad_call_to_action = ad_call_to_action;
    }

    public int getAd_height ()
    {
        return ad_height;
    }

    public void setAd_height (int ad_height)
    {
        this.ad_height = ad_height;
    }

    public ArrayList<PublisherActivityExtra> getActivityExtras ()
    {
        return activity_extras;
    }

    /**
     * Passing null clears the extras, and the getter then returns null rather than an empty list.
     */
    public void setActivityExtras (ArrayList<PublisherActivityExtra> activity_extras)
    {
        this.activity_extras = activity_extras;
    }

    public int getActivityId ()
    {
        return activity_id;
    }

    public void setActivityId (int activity_id)
    {
        this.activity_id = activity_id;
    }

    public String getActivityName ()
    {
        return activity_name;
    }

    public void setActivityName (String activity_name)
    {
        this.activity_name = activity_name;
    }

    public String getAdChoicesIcon ()
    {
        return ad_choices_icon;
    }

    public void setAdChoicesIcon (String ad_choices_icon)
    {
        this.ad_choices_icon = ad_choices_icon;
    }

    public String getAdChoicesLinkUrl ()
    {
        return ad_choices_link_url;
    }

    public void setAdChoicesLinkUrl (String ad_choices_link_url)
    {
        this.ad_choices_link_url = ad_choices_link_url;
    }

    public String getAdCoverImage ()
    {
        return ad_cover_image;
    }

    public void setAdCoverImage (String ad_cover_image)
    {
        this.ad_cover_image = ad_cover_image;
    }

    public String getAdDescription ()
    {
        return ad_description;
    }

    public void setAdDescription (String ad_description)
    {
        this.ad_description = ad_description;
    }

    public String getAdIcon ()
    {
        return ad_icon;
    }

    public void setAdIcon (String ad_icon)
    {
        this.ad_icon = ad_icon;
    }

    public int getAdId ()
    {
        return ad_id;
    }

    public void setAdId (int ad_id)
    {
        this.ad_id = ad_id;
    }

    public int getAdOrder ()
    {
        return ad_order;
    }

    public void setAdOrder (int ad_order)
    {
        this.ad_order = ad_order;
    }

    public String getAdPlacementId ()
    {
        return ad_placement_id;
    }

    public void setAdPlacementId (String ad_placement_id)
    {
        this.ad_placement_id = ad_placement_id;
    }

    public String getAdPlacementName ()
    {
        return ad_placement_name;
    }

    public void setAdPlacementName (String ad_placement_name)
    {
        this.ad_placement_name = ad_placement_name;
    }

    public String getAdRawDescription ()
    {
        return ad_raw_description;
    }

    public void setAdRawDescription (String ad_raw_description)
    {
        this.ad_raw_description = ad_raw_description;
    }

    public String getAdSubTitle ()
    {
        return ad_sub_title;
    }

    public void setAdSubTitle (String ad_sub_title)
    {
        this.ad_sub_title = ad_sub_title;
    }

    public String getAdTitle ()
    {
        return ad_title;
    }

    public void setAdTitle (String ad_title)
    {
        this.ad_title = ad_title;
    }

    public int getAdUnitId ()
    {
        return ad_unit_id;
    }

    public void setAdUnitId (int ad_unit_id)
    {
        this.ad_unit_id = ad_unit_id;
    }

    public String getAdUnitType ()
    {
        return ad_unit_type;
    }

    public void setAdUnitType (String ad_unit_type)
    {
        this.ad_unit_type = ad_unit_type;
    }

    public String getBannerAdsImageUrl ()
    {
        return banner_ads_image_url;
    }

    public void setBannerAdsImageUrl (String banner_ads_image_url)
    {
        this.banner_ads_image_url = banner_ads_image_url;
    }

    public int getCountryId ()
    {
        return country_id;
    }

    public void setCountryId (int country_id)
    {
        this.country_id = country_id;
    }

    public String getDateAdded ()
    {
        return date_added;
    }

    public void setDateAdded (String date_added)
    {
        this.date_added = date_added;
    }

    public String getDateModified ()
    {
        return date_modified;
    }

    public void setDateModified (String date_modified)
    {
        this.date_modified = date_modified;
    }

    public double getHeight ()
    {
        return height;
    }

    public void setHeight (double height)
    {
        this.height = height;
    }

    public String getOpenUrl ()
    {
        return open_url;
    }

    public void setOpenUrl (String open_url)
    {
        this.open_url = open_url;
    }
}
