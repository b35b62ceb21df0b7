/*
 * Top-level phone detail record: the per-affiliate price lists, the lowest-priced affiliate, an
 * image count, a PricesData summary and a list of grouped specs. It only holds these parts;
 * callers reach prices and specs through the getters.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import java.util.ArrayList;

public class RootObject {
    private ArrayList<AffiliatePrice> affiliate_prices;

    private LowestAffiliatePrice lowest_affiliate_price;

    /**
     * An unset count reads as 0.
     */
    private int no_of_images;

    private PricesData prices_data;

    /**
     * These are the grouped PhoneSpecParser Spec objects, which can also stand in as ad slots.
     */
    private ArrayList<Spec> specs;

    public ArrayList<AffiliatePrice> getAffiliatePrices() {

        return affiliate_prices;
    }

    public void setAffiliatePrices(ArrayList<AffiliatePrice> affiliate_prices) {
        this.affiliate_prices = affiliate_prices;
    }

    public LowestAffiliatePrice getLowestAffiliatePrice ()
    {
        return lowest_affiliate_price;
    }

    public void setLowestAffiliatePrice (LowestAffiliatePrice lowest_affiliate_price)
    {
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    public int getNoOfImages ()
    {
        return no_of_images;
    }

    public void setNoOfImages (int no_of_images)
    {
        this.no_of_images = no_of_images;
    }

    public PricesData getPricesData ()
    {
        return prices_data;
    }

    public void setPricesData (PricesData prices_data)
    {
        this.prices_data = prices_data;
    }

    public ArrayList<Spec> getSpecs ()
    {
        return specs;
    }

    public void setSpecs (ArrayList<Spec> specs)
    {
        this.specs = specs;
    }


}
