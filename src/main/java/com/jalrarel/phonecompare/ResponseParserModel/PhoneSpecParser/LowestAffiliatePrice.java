/*
 * Groups the offers of the lowest-priced affiliate, identified by id and name, as a list of
 * LowestProductDetail entries.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import java.util.ArrayList;

public class LowestAffiliatePrice {
    private int affiliate_id;

    private String affiliate_name;

    /**
     * The element type differs from AffiliatePrice, whose list uses ProductDetail with an extra
     * affiliate product id.
     */
    private ArrayList<LowestProductDetail> product_details;

    public int getAffiliateId ()
    {
        return affiliate_id;
    }

    public void setAffiliateId (int affiliate_id)
    {
        this.affiliate_id = affiliate_id;
    }

    public String getAffiliateName ()
    {
        return affiliate_name;
    }

    public void setAffiliateName (String affiliate_name)
    {
        this.affiliate_name = affiliate_name;
    }

    public ArrayList<LowestProductDetail> getProductDetails ()
    {
        return product_details;
    }

    public void setProductDetails (ArrayList<LowestProductDetail> product_details)
    {
        this.product_details = product_details;
    }


}
