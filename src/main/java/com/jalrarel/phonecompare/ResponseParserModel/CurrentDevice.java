/*
 * Gson target for a user's device: @SerializedName ties each public field to its JSON key.
 * productId is an Integer, so a missing key leaves null rather than 0.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentDevice {
    public CurrentDevice() {
    }

    @SerializedName("product_id")
    @Expose
    public Integer productId;

    @SerializedName("date_added")
    @Expose
    public String dateAdded;

    @SerializedName("product_name")
    @Expose
    public String productName;

    @SerializedName("date_of_purchase")
    @Expose
    public String dateOfPurchase;

    @SerializedName("review_id")
    @Expose
    public String review_id;

}
