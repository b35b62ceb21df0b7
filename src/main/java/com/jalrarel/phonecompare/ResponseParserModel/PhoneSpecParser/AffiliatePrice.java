/*
 * Groups the product offers of one affiliate, identified by id and name, as a list of
 * ProductDetail entries.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import java.util.ArrayList;

public class AffiliatePrice {
    private int affiliate_id;

    private String affiliate_name;

    /**
     * Uses ProductDetail, which also carries an affiliate product id that LowestProductDetail
     * lacks; the list stays null until set.
     */
    private ArrayList<ProductDetail> product_details;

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

    public ArrayList<ProductDetail> getProductDetails ()
    {
        return product_details;
    }

    public void setProductDetails (ArrayList<ProductDetail> product_details)
    {
        this.product_details = product_details;
    }


}
