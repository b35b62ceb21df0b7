/*
 * One offer in the lowest-price group: stock state, price amount and currency, offer text, product
 * id, product URL and title, each reachable through a plain getter and setter.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

public class LowestProductDetail {
    /**
     * Stock state is a String, not a boolean, so checks must compare text.
     */
    private String in_stock;

    /**
     * The price amount is text; parse it before comparing or summing prices.
     */
    private String new_price_amount;

    private String new_price_currency;

    private String offer;

    /**
     * An int, so an unset id reads as 0.
     */
    private int product_id;

    private String product_url;

    private String title;

    public String getInStock ()
    {
        return in_stock;
    }

    public void setInStock (String in_stock)
    {
        this.in_stock = in_stock;
    }

    public String getNewPriceAmount ()
    {
        return new_price_amount;
    }

    public void setNewPriceAmount (String new_price_amount)
    {
        this.new_price_amount = new_price_amount;
    }

    public String getNewPriceCurrency ()
    {
        return new_price_currency;
    }

    public void setNewPriceCurrency (String new_price_currency)
    {
        this.new_price_currency = new_price_currency;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public int getProductId ()
    {
        return product_id;
    }

    public void setProductId (int product_id)
    {
        this.product_id = product_id;
    }

    public String getProductUrl() {
        return product_url;
    }

    public void setProductUrl(String product_url) {
        this.product_url = product_url;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }


}
