/*
 * Describes a launch price: the base amount and its currency, the same price converted into other
 * currencies, a property name and value, and a list of CurrencyList entries. The accessors read
 * and write those fields directly.
 */
package com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser;

import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.ArrayList;

public class LaunchPrice {
    private ArrayList<ConvertedLaunchPrice> converted_launch_prices;
    /**
     * Held as an int, unlike the double launch price in PricesData, so fractional amounts cannot
     * be stored here.
     */
    private int launch_price;
    private String launch_price_currency;
    private String property_name;
    /**
     * An int here, while the property values in BestPrice and Spec are Strings.
     */
    private int property_value;
    /**
     * Kept apart from converted_launch_prices and uses its own element type.
     */
    private ArrayList<CurrencyList> currency_list;

    public ArrayList<ConvertedLaunchPrice> getConvertedLaunchPrices() {
        return converted_launch_prices;
    }

    public void setConvertedLaunchPrices(ArrayList<ConvertedLaunchPrice> converted_launch_prices) {
        this.converted_launch_prices = converted_launch_prices;
    }

    public int getLaunchPrice ()
    {
        return launch_price;
    }

    public void setLaunchPrice (int launch_price)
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

    public String getPropertyName ()
    {
        return property_name;
    }

    public void setPropertyName (String property_name)
    {
        this.property_name = property_name;
    }

    public int getPropertyValue ()
    {
        return property_value;
    }

    public void setPropertyValue (int property_value)
    {
        this.property_value = property_value;
    }

    public ArrayList<CurrencyList> getCurrencyList ()
    {
        return currency_list;
    }

    public void setCurrencyList (ArrayList<CurrencyList> currency_list)
    {
        this.currency_list = currency_list;
    }


}
