/*
 * Maps the single is_available key to a public Integer, which stays null when the key is missing
 * from the response.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsernameAvaliableResponse {
    @SerializedName("is_available")
    @Expose
    public Integer is_available;
}
