/*
 * Holds one trending product-search entry: an id, a name, a score and the cheapest affiliate
 * offer, kept as strings plus a nested AffiliateData. It implements AdItem so it can sit in the
 * same item lists as ads, and getListItemType reports 55 as its row type. Getters and setters only
 * store and return references; nothing is validated or parsed.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

public class ProductSearchTrending implements AdItem {

    /**
     * Score is kept as a String, so any ordering or arithmetic on it needs parsing by the caller.
     */
    private String score;
    private String product_id;
    private String product_name;
    private AffiliateData lowest_affiliate_price;

    /**
     * Leaves every field null until the setters run.
     */
    public ProductSearchTrending() {
    }

    public ProductSearchTrending(String product_id, String product_name) {
        this.product_id = product_id;
        this.product_name = product_name;
    }

    public ProductSearchTrending(String product_id, String product_name, String score, AffiliateData lowest_affiliate_price) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.score = score;
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    @Override
    public int getListItemType() {
        // Fixed row type code 55, which lets a list of AdItems tell this kind apart from others
        // such as PublisherAdsResponse, which returns 4.
        return 55;
    }

    /**
     * Non-static inner class, so creating one outside ProductSearchTrending needs an enclosing
     * instance (outer.new AffiliateData(...)); its price is a String, not a number.
     */
    public class AffiliateData {
        private String affiliate_id;
        private String affiliate_name;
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
}
