package com.jalrarel.phonecompare.Pojo;

/**
 * Whether one ad network is switched on. is_enable is the text "1" or "0".
 */
public class ShowAds {
    private String ad_name;

    private String is_enable;

    public String getAd_name ()
    {
        return ad_name;
    }

    public String getIs_enable ()
    {
        return is_enable;
    }
}
