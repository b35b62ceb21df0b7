/*
 * Bundles an id, a display value, an image URL and, optionally, a list of ConvertedLaunchPrice
 * entries into one holder. The product name is filled in only through its setter.
 */
package com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser;

import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.ArrayList;

public class HolderData {
    String imageUrl;
    /**
     * Public, and also reachable through getCurrency and setCurrency; the three-argument
     * constructor leaves it null.
     */
    public ArrayList<ConvertedLaunchPrice> mCurrency;
    String Value,id,ProductName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public HolderData(String id,String Value,String imageUrl){
        this.imageUrl=imageUrl;
        this.Value=Value;
       this.id=id;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getCurrency.
     */
    public HolderData(String id,String Value,String imageUrl,ArrayList<ConvertedLaunchPrice> mCurrency){
        this.imageUrl=imageUrl;
        this.Value=Value;
        this.id=id;
        this.mCurrency=mCurrency;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ConvertedLaunchPrice> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(ArrayList<ConvertedLaunchPrice> mCurrency) {
        this.mCurrency = mCurrency;
    }


    /**
     * Neither constructor sets ProductName, so this returns null until setProductName is called.
     */
    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
