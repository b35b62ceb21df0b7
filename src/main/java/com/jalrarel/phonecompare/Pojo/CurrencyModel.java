package com.jalrarel.phonecompare.Pojo;

/**
 * One entry of the currency list. The id is kept as the String received.
 */
public class CurrencyModel {
    private String currency_id;

    private String currency;

    public String getCurrency_id ()
    {
        return currency_id;
    }

    public String getCurrency ()
    {
        return currency;
    }
}
