/*
 * Sugar ORM record for a product search hit: a product id and name, plus a nested AffiliateData
 * holding one affiliate's id, name and price as strings. Fields are private and reached through
 * getters and setters. AffiliateData is a non-static inner class, so each instance is created
 * through an enclosing ProductSearch.
 */
package com.jalrarel.phonecompare.Database;

import com.orm.SugarRecord;

public class ProductSearch extends SugarRecord
{

    private String product_id;
    private String product_name;
    /**
     * Holds the price entry this record labels as lowest; nothing in this class compares prices to
     * pick it.
     */
    private AffiliateData lowest_affiliate_price;

    public ProductSearch()
    {
    }

    public ProductSearch(String product_id, String product_name, String launch_price, AffiliateData lowest_affiliate_price)
    {
        this.product_id = product_id;
        this.product_name = product_name;
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    /**
     * Leaves lowest_affiliate_price null.
     */
    public ProductSearch(String product_Id, String product_name)
    {
        this.product_id = product_Id;
        this.product_name = product_name;
    }

    public String getProduct_id()
    {
        return product_id;
    }

    public void setProduct_id(String product_id)
    {
        this.product_id = product_id;
    }

    public String getProduct_name()
    {
        return product_name;
    }

    public void setProduct_name(String product_name)
    {
        this.product_name = product_name;
    }

    public AffiliateData getLowest_affiliate_price()
    {
        return lowest_affiliate_price;
    }

    public void setLowest_affiliate_price(AffiliateData lowest_affiliate_price)
    {
        this.lowest_affiliate_price = lowest_affiliate_price;
    }


    /**
     * Inner, not static: creating one needs an outer instance, as in search.new AffiliateData(id,
     * name, price), and the object keeps a reference to that ProductSearch.
     */
    public class AffiliateData
    {

        private String affiliate_id;
        private String affiliate_name;
        /**
         * The price is a string, so parse it before comparing, since as text '999' is greater than
         * '1299'.
         */
        private String affiliate_price;

        public AffiliateData()
        {
        }

        public AffiliateData(String affiliate_id, String affiliate_name, String affiliate_price)
        {
            this.affiliate_id = affiliate_id;
            this.affiliate_name = affiliate_name;
            this.affiliate_price = affiliate_price;
        }

        public String getAffiliate_id()
        {
            return affiliate_id;
        }

        public void setAffiliate_id(String affiliate_id)
        {
            this.affiliate_id = affiliate_id;
        }

        public String getAffiliate_name()
        {
            return affiliate_name;
        }

        public void setAffiliate_name(String affiliate_name)
        {
            this.affiliate_name = affiliate_name;
        }

        public String getAffiliate_price()
        {
            return affiliate_price;
        }

        public void setAffiliate_price(String affiliate_price)
        {
            this.affiliate_price = affiliate_price;
        }
    }
}
