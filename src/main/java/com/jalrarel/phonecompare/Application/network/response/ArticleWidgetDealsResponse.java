/*
 * Carries one deal entry with private fields and getters only, and maps its numeric layout_type to
 * a list item type through the AdItem method getListItemType.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

public class ArticleWidgetDealsResponse implements AdItem {

    /**
     * This class has no setters or constructor, so its fields hold their defaults, 0 or null,
     * until something outside it assigns them.
     */
    private int affiliate_id;
    private String affiliate_logo;
    private String mrp_amount;
    private String button_text;
    private String click_url;
    private int country_id;
    private String date_added;
    private String date_modified;
    private String description;
    private String title;
    private String image_url;
    private int layout_type;
    private String offers;
    private String affiliate_name;

    public int getAffiliate_id() {
        return affiliate_id;
    }

    public String getAffiliate_logo() {
        return affiliate_logo;
    }

    public String getMrp_amount() {
        return mrp_amount;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getClick_url() {
        return click_url;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public String getOffers() {
        return offers;
    }

    public String getAffiliate_name() {
        return affiliate_name;
    }

    @Override
    public int getListItemType() {
        // Layout 1 gives 45 and layout 2 gives 46; any other value, including the default 0 of an
        // unset layout_type, falls through to 1.
        switch (getLayout_type()) {
            case 1:
                return 45;
            case 2:
                return 46;
            default:
                return 1;
        }
    }
}
