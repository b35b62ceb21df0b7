package com.jalrarel.phonecompare.Pojo;

import android.support.v4.app.Fragment;

import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.ArrayList;

/**
 * Couples a value string with a support-library Fragment, an id and a URL, plus either a product
 * name or a list of converted launch prices, depending on the constructor. The four-argument
 * constructor sets neither extra, the five-argument String form sets only ProductName, and the
 * list form sets only mCurrency; any extra a constructor skips stays null.
 */
public class PropertyValue {
    /**
     * Keeps the fragment reference as given; getfragment returns that same instance.
     */
    public Fragment mfragment = null;
    public String value = null;
    public String id = null,url = null;
    public ArrayList<ConvertedLaunchPrice> mCurrency = null;
    String ProductName;

    public Fragment getfragment() {
        return mfragment;
    }

    public void setfragment(Fragment mfragment) {
        this.mfragment = mfragment;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PropertyValue(Fragment mfragment, String value, String id, String url) {
        this.mfragment = mfragment;
        this.value = value;
        this.id = id;
        this.url = url;
    }


    public PropertyValue(Fragment mfragment, String value, String id, String url,String ProductName) {
        this.mfragment = mfragment;
        this.value = value;
        this.id = id;
        this.url = url;
        this.ProductName = ProductName;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getmCurrency.
     */
    public PropertyValue(Fragment mfragment, String value, String id, String url, ArrayList<ConvertedLaunchPrice> mCurrency) {
        this.mfragment = mfragment;
        this.value = value;
        this.id = id;
        this.url = url;
        this.mCurrency = mCurrency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<ConvertedLaunchPrice> getmCurrency() {
        return mCurrency;
    }

    public void setmCurrency(ArrayList<ConvertedLaunchPrice> mCurrency) {
        this.mCurrency = mCurrency;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
