/*
 * Holds one product search result: an id, a name and an optional lowest affiliate price, each
 * exposed through plain getters and setters. It implements AdItem by always reporting the
 * list-item type 56. A nested AffiliateData class carries the affiliate id, name and price, all
 * kept as strings.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

public class ProductSearchResponse implements AdItem {

    private String product_id;

    private String product_name;

    /**
     * Stays null with the no-argument and two-argument constructors until
     * setLowest_affiliate_price is called, so callers reading it must handle null.
     */
    private AffiliateData lowest_affiliate_price;

    public ProductSearchResponse() {

    }

    public ProductSearchResponse(String product_id, String product_name) {

        this.product_id = product_id;
        this.product_name = product_name;
    }

    public ProductSearchResponse(String product_id, String product_name, String catergory_name, AffiliateData lowest_affiliate_price) {

        this.product_id = product_id;
        this.product_name = product_name;
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    public String getProduct_id() {
        return product_id;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public AffiliateData getLowest_affiliate_price() {
        return lowest_affiliate_price;
    }
    public void setLowest_affiliate_price(AffiliateData lowest_affiliate_price) {
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    /**
     * As a non-static inner class, each AffiliateData is bound to an enclosing
     * ProductSearchResponse. Code outside this class therefore creates one through an existing
     * result, for example result.new AffiliateData().
     */
    public class AffiliateData {

        private String affiliate_id;

        private String affiliate_name;

        /**
         * The price is kept as text, and this class performs no parsing or currency handling on
         * it.
         */
        private String affiliate_price;

        public AffiliateData() {

        }

        public AffiliateData(String affiliate_id, String affiliate_name, String affiliate_price) {

            this.affiliate_id = affiliate_id;
            this.affiliate_name = affiliate_name;
            this.affiliate_price = affiliate_price;
        }

        public String getAffiliate_id() {
            return affiliate_id;
        }
        public void setAffiliate_id(String affiliate_id) {
            this.affiliate_id = affiliate_id;
        }

        public String getAffiliate_name() {
            return affiliate_name;
        }
        public void setAffiliate_name(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }

        public String getAffiliate_price() {
            return affiliate_price;
        }
        public void setAffiliate_price(String affiliate_price) {
            this.affiliate_price = affiliate_price;
        }
    }

    /**
     * Returns the constant 56 regardless of any field, so every search result reports the same
     * list-item type.
     */
    @Override
    public int getListItemType() {
        return 56;
    }

}
