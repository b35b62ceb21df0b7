/*
 * Models one affiliate's deals as an ad-list entry: an affiliate id and name plus a list of
 * Product_details, each holding one product's price, currency, stock, offer and links as plain
 * strings. As an AdItem it reports a fixed list item type, so a mixed list of ad items can choose
 * how to show it. Values come in through the setters or, for each product, the Product_details
 * constructor, and the getters hand them back unchanged.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

public class PriceAffiliateDealsResponse implements AdItem {
    /**
     * Kept as text, while PriceAffiliateResponse.Affiliates stores its affiliate_id as an int, so
     * matching the two needs a conversion.
     */
    private String affiliate_id;

    /**
     * Null until setProduct_details is called; the getter returns this same list, so changes a
     * caller makes to it show up here.
     */
    private ArrayList<Product_details> product_details;

    private String affiliate_name;

    public void setProduct_details(ArrayList<Product_details> product_details){
        this.product_details = product_details;
    }

    public void setAffiliate_name(String affiliate_name){
        this.affiliate_name = affiliate_name;
    }

    public void setAffiliate_id(String affiliate_id){
        this.affiliate_id = affiliate_id;
    }

    public String getAffiliate_id(){
        return this.affiliate_id;
    }

    public ArrayList<Product_details> getProduct_details(){
        return this.product_details;
    }

    public String getAffiliate_name(){
        return this.affiliate_name;
    }


    /**
     * Returns the constant 29 for every instance, whatever its contents, so all deal responses
     * share one list item type.
     */
    @Override
    public int getListItemType() {
        return 29;
    }


    public static class Product_details
    {
        /**
         * Price is kept as text and not parsed here; its currency is held separately in
         * new_price_currency.
         */
        private String new_price_amount;

        private String title;

        private String product_id;

        /**
         * Stock state is a string rather than a boolean, and nothing here interprets it.
         */
        private String in_stock;

        private String new_price_currency;

        private String offer;

        private String product_url;

        private String affiliate_product_id;

        /**
         * Parameter order differs from field order: product_id, title, amount, currency, in_stock,
         * offer, product_url, affiliate_product_id. All eight are Strings, so passing two in the
         * wrong places still compiles and silently swaps the values.
         */
        public Product_details(String product_id,String title,String new_price_amount,String new_price_currency,String in_stock,String offer,String product_url,String affiliate_product_id) {
            this.new_price_amount = new_price_amount;
            this.title = title;
            this.product_id = product_id;
            this.in_stock = in_stock;
            this.new_price_currency = new_price_currency;
            this.offer = offer;
            this.product_url = product_url;
            this.affiliate_product_id = affiliate_product_id;
        }

        public String getNew_price_amount() {
            return this.new_price_amount;
        }

        public void setNew_price_amount(String new_price_amount) {
            this.new_price_amount = new_price_amount;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProduct_id() {
            return this.product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getIn_stock() {
            return this.in_stock;
        }

        public void setIn_stock(String in_stock) {
            this.in_stock = in_stock;
        }

        public String getNew_price_currency() {
            return this.new_price_currency;
        }

        public void setNew_price_currency(String new_price_currency) {
            this.new_price_currency = new_price_currency;
        }

        public String getOffer() {
            return this.offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public String getProduct_url() {
            return this.product_url;
        }

        public void setProduct_url(String product_url) {
            this.product_url = product_url;
        }

        public String getAffiliate_product_id() {
            return this.affiliate_product_id;
        }

        public void setAffiliate_product_id(String affiliate_product_id) {
            this.affiliate_product_id = affiliate_product_id;
        }

        /**
         * Prints all eight fields by name, and a null field appears as "null".
         */
        @Override
        public String toString() {
            return "ClassPojo [new_price_amount = "+new_price_amount+", title = "+title+", product_id = "+product_id+", in_stock = "+in_stock+", new_price_currency = "+new_price_currency+", offer = "+offer+", product_url = "+product_url+", affiliate_product_id = "+affiliate_product_id+"]";
        }
    }
}
