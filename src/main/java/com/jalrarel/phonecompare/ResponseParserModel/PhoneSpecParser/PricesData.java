/*
 * Collects the pricing summary for a product: category, launch price with its currency, a
 * preformatted string and a note, the same launch price converted into other currencies, the
 * lowest current price and the number of offers. Setters and getters pass values through
 * unchanged, so the formatted string is not derived from launch_price here and can disagree with
 * it.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import java.util.ArrayList;

public class PricesData {
    private String category_name;

    private ArrayList<ConvertedLaunchPrice> converted_launch_prices;

    /**
     * A double, unlike the int launch price in LaunchPrice.
     */
    private double launch_price;

    private String launch_price_currency;

    private String launch_price_formatted;

    private String launch_price_note;

    /**
     * The lowest price is kept as text while launch_price is numeric, so comparing the two needs
     * parsing.
     */
    private String lowest_price;

    /**
     * An unset count reads as 0.
     */
    private int no_of_offers;

    public String getCategoryName ()
    {
        return category_name;
    }

    public void setCategoryName (String category_name)
    {
        this.category_name = category_name;
    }

    public ArrayList<ConvertedLaunchPrice> getConvertedLaunchPrices() {
        return converted_launch_prices;
    }

    public void setConvertedLaunchPrices(ArrayList<ConvertedLaunchPrice> converted_launch_prices) {
        this.converted_launch_prices = converted_launch_prices;
    }

    public double getLaunchPrice ()
    {
        return launch_price;
    }

    public void setLaunchPrice (double launch_price)
    {
        this.launch_price = launch_price;
    }

    public String getLaunchPriceCurrency ()
    {
        return launch_price_currency;
    }

    public void setLaunchPriceCurrency (String launch_price_currency)
    {
        this.launch_price_currency = launch_price_currency;
    }

    public String getLaunchPriceFormatted ()
    {
        return launch_price_formatted;
    }

    public void setLaunchPriceFormatted (String launch_price_formatted)
    {
        this.launch_price_formatted = launch_price_formatted;
    }

    public String getLaunchPriceNote ()
    {
        return launch_price_note;
    }

    public void setLaunchPriceNote (String launch_price_note)
    {
        this.launch_price_note = launch_price_note;
    }

    public String getLowestPrice ()
    {
        return lowest_price;
    }

    public void setLowestPrice (String lowest_price)
    {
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


}
