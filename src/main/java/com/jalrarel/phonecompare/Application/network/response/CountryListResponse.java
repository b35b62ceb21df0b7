package com.jalrarel.phonecompare.Application.network.response;

/**
 * A country of the countries list (countries_list): its id, name, currency and whether it is
 * offered.
 */
public class CountryListResponse {

    private String id;
    private String country_name;
    private String currency_id;
    private String is_visible;

    public String getId() {
        return id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public String getIs_visible() {
        return is_visible;
    }
}
