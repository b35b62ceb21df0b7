/*
 * Describes one affiliate: its id, its name and a list of product listings. Each listing is a
 * Product_details holding a price amount and currency, a title, a stock flag, offer text, a URL
 * and two ids, all as strings. AffiliatePojo itself has getters only, so its fields can be set
 * only inside the class or by reflection, while Product_details also has setters.
 */
package com.jalrarel.phonecompare.Pojo.com.affiliate;

import java.util.ArrayList;

public class AffiliatePojo
{
    private String affiliate_id;

    /**
     * Stays null until filled. getProduct_details returns this same list reference, so changes a
     * caller makes to it show up here.
     */
    private ArrayList<Product_details> product_details;

    private String affiliate_name;

    public String getAffiliate_id ()
    {
        return affiliate_id;
    }

    public ArrayList<Product_details> getProduct_details ()
    {
        return product_details;
    }

    public String getAffiliate_name ()
    {
        return affiliate_name;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing AffiliatePojo; creating one
     * directly takes the form outer.new Product_details().
     */
    public class Product_details
    {
        /**
         * The amount and currency are separate strings, and no number parsing happens here.
         */
        private String new_price_amount;

        private String title;

        private String product_id;

        /**
         * A string rather than a boolean; no set of accepted values is checked here.
         */
        private String in_stock;

        private String new_price_currency;

        private String offer;

        private String product_url;

        private String affiliate_product_id;

        public String getNew_price_amount ()
        {
            return new_price_amount;
        }

        public void setNew_price_amount (String new_price_amount)
        {
            this.new_price_amount = new_price_amount;
        }

        public String getTitle ()
        {
            return title;
        }

        public void setTitle (String title)
        {
            this.title = title;
        }

        public String getProduct_id ()

        {
            return product_id;
        }

        public void setProduct_id (String product_id)
        {
            this.product_id = product_id;
        }

        public String getIn_stock ()
        {
            return in_stock;
        }

        public void setIn_stock (String in_stock)
        {
            this.in_stock = in_stock;
        }

        public String getNew_price_currency ()
        {
            return new_price_currency;
        }

        public void setNew_price_currency (String new_price_currency)
        {
            this.new_price_currency = new_price_currency;
        }

        public String getOffer ()
        {
            return offer;
        }

        public void setOffer (String offer)
        {
            this.offer = offer;
        }

        public String getProduct_url ()
        {
            return product_url;
        }

        public void setProduct_url (String product_url)
        {
            this.product_url = product_url;
        }

        public String getAffiliate_product_id ()
        {
            return affiliate_product_id;
        }

        public void setAffiliate_product_id (String affiliate_product_id)
        {
            this.affiliate_product_id = affiliate_product_id;
        }

        @Override
        public String toString()
        {
            // Uses the same generic ClassPojo label and prints null fields as null.
            return "ClassPojo [new_price_amount = "+new_price_amount+", title = "+title+", product_id = "+product_id+", in_stock = "+in_stock+", new_price_currency = "+new_price_currency+", offer = "+offer+", product_url = "+product_url+", affiliate_product_id = "+affiliate_product_id+"]";
        }
    }
}
