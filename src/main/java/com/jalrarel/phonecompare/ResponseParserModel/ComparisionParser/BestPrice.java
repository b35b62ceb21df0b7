/*
 * Carries one best-price record: the affiliate offering it, its lowest price as text, how many
 * offers exist, and a property name and value pair. Each accessor only reads or writes the
 * matching field.
 */
package com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser;

public class BestPrice {
    private int affiliate_id;

    private String affiliate_name;

    /**
     * The lowest price is a String, unlike the int offer count, so any numeric comparison needs
     * parsing first.
     */
    private String lowest_price;
    /**
     * This is an int, so a count that was never set reads as 0 rather than null.
     */
    private int no_of_offers;
    private String property_name;

    private String property_value;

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

    public String getLowestPrice() {
        return lowest_price;
    }

    public void setLowestPrice(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public int getNoOfOffers ()
    {
        return no_of_offers;
    }

    public void setNoOfOffers (int no_of_offers)
    {
        this.no_of_offers = no_of_offers;
    }

    public String getPropertyName ()
    {
        return property_name;
    }

    public void setPropertyName (String property_name)
    {
        this.property_name = property_name;
    }

    public String getPropertyValue ()
    {
        return property_value;
    }

    public void setPropertyValue (String property_value)
    {
        this.property_value = property_value;
    }


}
