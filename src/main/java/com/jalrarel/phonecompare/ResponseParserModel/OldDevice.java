/*
 * Maps one previously owned device entry from JSON, with each @SerializedName binding a public
 * field to its snake_case key. @Expose keeps a field when Gson filters by that annotation, and the
 * Integer productId is left null when its key is missing.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OldDevice {

    @SerializedName("date_added")
    @Expose
    public String dateAdded;
    @SerializedName("date_updated")
    @Expose
    public String dateUpdated;
    @SerializedName("date_of_purchase")
    @Expose
    public String dateOfPurchase;
    @SerializedName("review_id")
    @Expose
    public String review_id;
    @SerializedName("product_id")
    @Expose
    public Integer productId;
    @SerializedName("product_name")
    @Expose
    public String productName;

}
