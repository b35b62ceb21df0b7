package com.jalrarel.phonecompare.Application.network.response;

import org.parceler.Parcel;

/**
 * A currency of the currency list (currency_list): its id and the label the app shows and keeps
 * for it, e.g. "INR:  Indian Rupee".
 */
@Parcel
public class CurrencyListResponse {

    private String currency_id;
    private String currency;

    public String getCurrency_id() {
        return currency_id;
    }

    public String getCurrency() {
        return currency;
    }
}
