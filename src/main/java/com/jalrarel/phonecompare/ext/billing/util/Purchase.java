/*
 * Parses one purchase JSON string from the billing service into fields, keeping the raw text and
 * signature beside them. The item type is not read from the JSON but comes from the caller.
 */
package com.jalrarel.phonecompare.ext.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item or subscription, as the billing service describes it in its purchase JSON.
 */
public class Purchase {
    final String itemType;
    final String orderId;
    public final String sku;
    final long purchaseTime;
    final int purchaseState;
    final String developerPayload;
    final String token;
    public final boolean autoRenewing;
    final String originalJson;
    final String signature;

    Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        // Malformed JSON throws JSONException here. Missing keys do not throw: the opt getters
        // give empty text, 0 or false instead.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.orderId = o.optString("orderId");
        this.sku = o.optString("productId");
        this.purchaseTime = o.optLong("purchaseTime");
        this.purchaseState = o.optInt("purchaseState");
        this.developerPayload = o.optString("developerPayload");
        // Reads "token" first and falls back to "purchaseToken" when it is absent; the result is
        // empty when neither key is present.
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.autoRenewing = o.optBoolean("autoRenewing");
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
