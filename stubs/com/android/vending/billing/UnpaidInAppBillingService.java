// Stand-in for the Play Store in-app billing service (IAB v3, not served): billing works but nothing is owned and nothing can be bought; only a test's own call (setOwnedPurchaseForTest) makes a purchase owned.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnpaidInAppBillingService extends IInAppBillingService.Stub {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Owned purchases set by tests, by item type ("inapp"/"subs"), then by SKU: {purchase JSON, signature}. */
    private static final Map<String, Map<String, String[]>> ownedForTest = new LinkedHashMap<>();
    /** The application they were set in: a new Application instance (a new process, a new test) owns nothing. */
    private static Object ownedForApp;

    /** Test hook: makes the SKU owned, with the purchase data JSON and signature the real service would return. */
    public static synchronized void setOwnedPurchaseForTest(String itemType, String sku, String purchaseJson, String signature) {
        forCurrentApp();
        Map<String, String[]> owned = ownedForTest.get(itemType);
        if (owned == null) {
            owned = new LinkedHashMap<>();
            ownedForTest.put(itemType, owned);
        }
        owned.put(sku, new String[]{purchaseJson, signature});
    }

    /** Test hook: back to owning nothing. */
    public static synchronized void clearPurchasesForTest() {
        ownedForTest.clear();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** Nothing can be bought here. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        return result;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (UnpaidInAppBillingService.class) {
            forCurrentApp();
            Map<String, String[]> owned = ownedForTest.get(type);
            if (owned != null) {
                for (Map.Entry<String, String[]> entry : owned.entrySet()) {
                    skus.add(entry.getKey());
                    data.add(entry.getValue()[0]);
                    signatures.add(entry.getValue()[1]);
                }
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    private static void forCurrentApp() {
        Object app;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            app = null;
        }
        if (ownedForApp != app) {
            ownedForTest.clear();
            ownedForApp = app;
        }
    }
}
