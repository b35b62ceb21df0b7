/*
 * Wraps the store's billing service in a guarded sequence of calls. Each operation first checks
 * that the helper is not disposed and that setupDone is true, then claims the single async slot
 * through flagStartAsync, and releases it through flagEndAsync on each way out. Inventory queries
 * run on a new thread and post back through a Handler. The purchase flow leaves its listener, item
 * type and request code in fields that handleActivityResult reads later, so both calls must go to
 * the same helper instance. Every purchase the service returns passes through verifyPurchase, and
 * setting disposeAfterAsync makes the release of the slot dispose the helper.
 */
package com.jalrarel.phonecompare.ext.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-app billing helper (store billing API v3). The home screen binds the store's billing
 * service through {@link #serviceConn} (an {@link IabServiceConnection}, which finishes the setup);
 * the helper then queries what the user owns ({@link #queryInventoryAsync}) and runs the
 * purchase flow ({@link #launchPurchaseFlow}, answered in {@link #handleActivityResult}).
 * One asynchronous operation runs at a time.
 *
 * <p>A purchase counts only when its signature verifies against the public key the screen passes
 * (the purchase JSON signed with SHA1withRSA, the key as base64 X.509); a purchase that doesn't
 * verify, or a key that can't be read, is refused.
 */
public class IabHelper {

    /**
     * Codes 0 and 1 are compared with what the service returns; the negative codes below are ones
     * this helper puts into an IabResult itself when a step fails on the device side.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    public static final int IABHELPER_SUBSCRIPTION_UPDATE_NOT_AVAILABLE = -1011;

    /**
     * Passed to the service as the itemType argument and handed to each Purchase built from a
     * response.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /** Request code of the purchase screen, matched in handleActivityResult. */
    public static final int PURCHASE_REQUEST_CODE = 10001;

    /** Any listener of the helper. */
    public interface BillingListener {
    }

    public interface OnSetupFinishedListener extends BillingListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener extends BillingListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener extends BillingListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** Thrown when an operation is asked for while another asynchronous one runs. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Gates logDebug only; logError writes to the system log whatever this is set to.
     */
    public boolean debugLog = false;
    String debugTag = "IabHelper";

    /**
     * setupDone must be true before queryInventoryAsync, launchPurchaseFlow or
     * handleActivityResult can run, and dispose sets it back to false; disposeAfterAsync is read
     * only in flagEndAsync.
     */
    public boolean setupDone = false;
    boolean disposed = false;
    public boolean disposeAfterAsync = false;

    /**
     * The first flag decides whether a subscription query follows the in-app one and whether a
     * "subs" purchase may start; the second gates purchases that replace old SKUs. Both start
     * false and no code here sets them.
     */
    boolean subscriptionsSupported = false;
    boolean subscriptionUpdateSupported = false;

    /**
     * asyncInProgress and asyncOperation are changed only while holding asyncInProgressLock;
     * asyncOperation names the running operation for the exception messages.
     */
    public boolean asyncInProgress = false;
    public final Object asyncInProgressLock = new Object();
    String asyncOperation = "";

    public Context context;
    IInAppBillingService service;
    public IabServiceConnection serviceConn;

    /**
     * Decoded again by verifyPurchase on every call rather than once at construction.
     */
    final String signatureBase64;

    /**
     * Written by launchPurchaseFlow just before the purchase screen starts and read by
     * handleActivityResult; requestCode stays 0 until the first launch.
     */
    int requestCode;
    String purchasingItemType;
    OnPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // The application context is kept, so binding, unbinding and package-name lookups don't
        // depend on the lifetime of the screen that was passed in.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public boolean subscriptionsSupported() {
        checkNotDisposed();
        return subscriptionsSupported;
    }

    /**
     * Unbinds the billing service and drops everything; the helper can't be used afterwards.
     */
    public void dispose() throws IabAsyncInProgressException {
        // Only the check runs under the lock; the teardown after it does not.
        synchronized (asyncInProgressLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation ("
                        + asyncOperation + ") is in progress.");
            }
        }
        logDebug("Disposing.");
        setupDone = false;
        if (serviceConn != null) {
            logDebug("Unbinding from service.");
            if (context != null) {
                try {
                    context.unbindService(serviceConn);
                } catch (IllegalArgumentException e) {
                    // the screen sets serviceConn before it knows whether the service can be bound
                    logDebug("Service was not bound.");
                }
            }
        }
        // From here checkNotDisposed throws, so every guarded operation refuses to run; calling
        // dispose again just finds serviceConn null.
        disposed = true;
        context = null;
        serviceConn = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * Queries the owned items (and subscriptions, where supported) on a background thread; the
     * listener hears the result on the calling thread's looper.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Chosen before the checks: the caller's looper if its thread has one, else the main
        // looper, and the listener is later posted there.
        final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // Throws before any thread starts if another operation holds the slot.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    // Subscriptions are asked for only after the in-app query returned OK; the
                    // last code obtained becomes the result. Example: in-app returns 0 and subs
                    // returns 6, so the listener gets code 6 with the in-app purchases already in
                    // the inventory.
                    int response = queryPurchases(inventory, ITEM_TYPE_INAPP);
                    if (response == BILLING_RESPONSE_RESULT_OK && subscriptionsSupported) {
                        response = queryPurchases(inventory, ITEM_TYPE_SUBS);
                    }
                    result = response == BILLING_RESPONSE_RESULT_OK
                            ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.")
                            : new IabResult(response, "Error refreshing inventory (querying owned items).");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // Released before posting, so the listener may start the next operation at once.
                flagEndAsync();
                final IabResult finalResult = result;
                // If flagEndAsync just disposed the helper because disposeAfterAsync was set,
                // disposed is true here and no listener is called.
                if (!disposed && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQueryInventoryFinished(finalResult, inventory);
                        }
                    });
                }
            }
        }).start();
    }

    /** Adds the owned purchases of one item type to the inventory; returns the service's response code. */
    int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
        logDebug("Querying owned items, item type: " + itemType);
        // The first page is asked for with a null token; pages keep coming while the service
        // returns a non-empty continuation token, and all of them fill the same inventory.
        String continueToken = null;
        do {
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), itemType, continueToken);
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logDebug("getPurchases() failed: " + response);
                return response;
            }
            // All three lists must be present; otherwise the query stops with
            // IABHELPER_BAD_RESPONSE, keeping whatever earlier pages already added.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                    || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                    || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                logError("Bundle returned from getPurchases() doesn't contain required fields.");
                return IABHELPER_BAD_RESPONSE;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Data and signature pair up by index; one failed verification skips only that entry,
            // and the rest of the page is still added.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                if (!verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                    logError("Purchase signature verification FAILED, not adding item: " + purchaseDataList.get(i));
                    continue;
                }
                // A JSONException from parsing propagates to queryInventoryAsync, which turns it
                // into IABHELPER_BAD_RESPONSE.
                Purchase purchase = new Purchase(itemType, purchaseDataList.get(i), signatureList.get(i));
                logDebug("Owned: " + purchase.sku);
                inventory.addPurchase(purchase);
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (continueToken != null && !continueToken.isEmpty());
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Asks the store for the purchase screen of the SKU and starts it; with oldSkus the purchase
     * replaces those subscriptions. The result arrives in {@link #handleActivityResult}; when the
     * store refuses, the listener hears the failure at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus,
                                   OnPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // The checks come before flagStartAsync, so a disposed or unset helper throws without ever
        // taking the slot.
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        IabResult result;

        // Each early exit below releases the slot before telling the listener, and always passes a
        // null purchase.
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            flagEndAsync();
            result = new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available.");
            if (listener != null) listener.onPurchaseFinished(result, null);
            return;
        }

        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            Bundle buyIntentBundle;
            // A null or empty oldSkus list means a plain purchase on API version 3; otherwise the
            // replacing call on version 5 is used.
            if (oldSkus == null || oldSkus.isEmpty()) {
                buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, itemType, extraData);
            } else {
                if (!subscriptionUpdateSupported) {
                    flagEndAsync();
                    result = new IabResult(IABHELPER_SUBSCRIPTION_UPDATE_NOT_AVAILABLE, "Subscription updates are not available.");
                    if (listener != null) listener.onPurchaseFinished(result, null);
                    return;
                }
                buyIntentBundle = service.getBuyIntentToReplaceSkus(5, context.getPackageName(), oldSkus, sku, itemType, extraData);
            }
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logError("Unable to buy item, Error response: " + response);
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) listener.onPurchaseFinished(result, null);
                return;
            }

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            logDebug("Launching buy intent for " + sku + ". Request code: " + PURCHASE_REQUEST_CODE);
            // Stored before the screen starts because its answer arrives later, through the
            // activity, in handleActivityResult.
            requestCode = PURCHASE_REQUEST_CODE;
            purchaseListener = listener;
            purchasingItemType = itemType;
            // After a successful launch the slot stays taken; only handleActivityResult releases
            // it.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            logError("SendIntentException while launching purchase flow for sku " + sku);
            flagEndAsync();
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            if (listener != null) listener.onPurchaseFinished(result, null);
        } catch (RemoteException e) {
            logError("RemoteException while launching purchase flow for sku " + sku);
            flagEndAsync();
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) listener.onPurchaseFinished(result, null);
        }
    }

    /**
     * Handles the purchase screen's result; returns false when the result is not the helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code that differs from the stored one returns false without touching the slot,
        // leaving the activity free to handle its own results.
        if (requestCode != this.requestCode) return false;

        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // Released before any listener runs, so a listener can start another operation.
        flagEndAsync();

        IabResult result;
        if (data == null) {
            logError("Null data in IAB activity result.");
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
            if (purchaseListener != null) purchaseListener.onPurchaseFinished(result, null);
            return true;
        }

        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        // Four outcomes: both codes OK leads to parsing and verification; RESULT_OK with a service
        // code other than 0 reports that code, e.g. 7 gives IabResult(7, ...) and a null purchase;
        // RESULT_CANCELED reports IABHELPER_USER_CANCELLED whatever the service code; any other
        // result code reports IABHELPER_UNKNOWN_PURCHASE_RESPONSE.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            logDebug("Successful resultcode from purchase activity.");
            if (purchaseData == null || dataSignature == null) {
                logError("BUG: either purchaseData or dataSignature is null.");
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "IAB returned null purchaseData or dataSignature");
                if (purchaseListener != null) purchaseListener.onPurchaseFinished(result, null);
                return true;
            }
            Purchase purchase;
            try {
                // purchasingItemType is the type given to the launchPurchaseFlow call that started
                // this screen.
                purchase = new Purchase(purchasingItemType, purchaseData, dataSignature);
            } catch (JSONException e) {
                logError("Failed to parse purchase data.");
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                if (purchaseListener != null) purchaseListener.onPurchaseFinished(result, null);
                return true;
            }
            // Parsing comes first, so a failed check can name the SKU and still hand the listener
            // the parsed purchase together with IABHELPER_VERIFICATION_FAILED.
            if (!verifyPurchase(purchaseData, dataSignature)) {
                logError("Purchase signature verification FAILED for sku " + purchase.sku);
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.sku);
                if (purchaseListener != null) purchaseListener.onPurchaseFinished(result, purchase);
                return true;
            }
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            logDebug("Result code was OK but in-app billing response was not OK: " + responseCode);
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            logDebug("Purchase canceled - Response: " + responseCode);
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            }
        } else {
            logError("Purchase failed. Result code: " + resultCode + ". Response: " + responseCode);
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
            }
        }
        return true;
    }

    /** Whether the signature is the billing key's SHA1withRSA signature of the purchase JSON. */
    boolean verifyPurchase(String signedData, String signature) {
        try {
            // An undecodable base64 key raises IllegalArgumentException and an unreadable key a
            // GeneralSecurityException; both reach the catch below and give false. getBytes uses
            // the platform's default charset.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            logError("Purchase not verified: " + e);
            return false;
        }
    }

    /**
     * Reads the code as Integer or Long; a Long is narrowed by the cast, keeping its low 32 bits.
     * Any other type yields IABHELPER_BAD_RESPONSE.
     */
    int getResponseCodeFromBundle(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            logDebug("Bundle with null response code, assuming OK (known issue)");
            return BILLING_RESPONSE_RESULT_OK;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        logError("Unexpected type for bundle response code: " + code.getClass().getName());
        return IABHELPER_BAD_RESPONSE;
    }

    int getResponseCodeFromIntent(Intent intent) {
        // An intent without extras counts as one without a response code.
        Object code = intent.getExtras() == null ? null : intent.getExtras().get("RESPONSE_CODE");
        if (code == null) {
            logError("Intent with no response code, assuming OK (known issue)");
            return BILLING_RESPONSE_RESULT_OK;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        logError("Unexpected type for intent response code: " + code.getClass().getName());
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * Check and set share one synchronized block, so two threads cannot both claim the slot.
     */
    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (asyncInProgressLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + asyncOperation + ") is in progress.");
            }
            asyncOperation = operation;
            asyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    /**
     * Runs on every way out of an operation; calling it when nothing runs only clears fields that
     * are already clear.
     */
    void flagEndAsync() {
        synchronized (asyncInProgressLock) {
            logDebug("Ending async operation: " + asyncOperation);
            asyncOperation = "";
            asyncInProgress = false;
            // dispose runs while this thread holds the lock; Java monitors are reentrant, so its
            // own synchronized block enters at once and, with asyncInProgress already false, its
            // check passes.
            if (disposeAfterAsync) {
                try {
                    dispose();
                } catch (IabAsyncInProgressException e) {
                    // nothing runs any more at this point
                }
            }
        }
    }

    public void logDebug(String message) {
        if (debugLog) Log.d(debugTag, message);
    }

    /**
     * Written whatever debugLog is set to.
     */
    void logError(String message) {
        Log.e(debugTag, "In-app billing error: " + message);
    }
}
