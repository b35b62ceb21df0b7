/*
 * Completes the billing helper's setup once the store service binds. It puts the service interface
 * into the helper, asks which billing API versions this package supports, and sets the helper's
 * subscription flags and setupDone. It then reports at most one IabResult to the listener. It
 * reads and writes the helper's package-visible fields directly, so the helper shares that state
 * with it.
 */
package com.jalrarel.phonecompare.ext.billing.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * The helper's connection to the store's billing service. Once bound it checks that billing API
 * v3 is supported for items, and whether subscriptions (v3) and subscription changes (v5) are;
 * then the helper is set up and the listener hears the result.
 */
public class IabServiceConnection implements ServiceConnection {

    private final IabHelper helper;
    private final IabHelper.OnSetupFinishedListener listener;

    public IabServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // If the helper was disposed before the bind completed, nothing is touched and the
        // listener is never called.
        if (helper.disposed) return;
        helper.logDebug("Billing service connected.");
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        String packageName = helper.context.getPackageName();
        try {
            helper.logDebug("Checking for in-app billing 3 support.");
            int response = helper.service.isBillingSupported(3, packageName, IabHelper.ITEM_TYPE_INAPP);
            // When items are not supported on v3, both subscription flags are cleared and
            // setupDone stays false. The listener then gets the service's own response code rather
            // than a helper code.
            if (response != IabHelper.BILLING_RESPONSE_RESULT_OK) {
                helper.subscriptionsSupported = false;
                helper.subscriptionUpdateSupported = false;
                if (listener != null) {
                    listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                }
                return;
            }
            helper.logDebug("In-app billing version 3 supported for " + packageName);

            // changing a subscription needs API v5; v3 is enough to subscribe
            response = helper.service.isBillingSupported(5, packageName, IabHelper.ITEM_TYPE_SUBS);
            // v5 support for subscriptions implies plain subscription support, so both flags are
            // set without another query.
            if (response == IabHelper.BILLING_RESPONSE_RESULT_OK) {
                helper.logDebug("Subscription re-signup AVAILABLE.");
                helper.subscriptionUpdateSupported = true;
                helper.subscriptionsSupported = true;
            } else {
                helper.logDebug("Subscription re-signup not available.");
                helper.subscriptionUpdateSupported = false;
                // This is the fallback when v5 fails. For example, v5 failing but v3 SUBS
                // returning 0 gives subscriptionsSupported true and subscriptionUpdateSupported
                // false.
                response = helper.service.isBillingSupported(3, packageName, IabHelper.ITEM_TYPE_SUBS);
                helper.subscriptionsSupported = response == IabHelper.BILLING_RESPONSE_RESULT_OK;
                helper.logDebug("Subscriptions " + (helper.subscriptionsSupported ? "AVAILABLE." : "NOT AVAILABLE. Response: " + response));
            }
            // This is reached only after every query returned. A RemoteException from any of them
            // skips it, and the helper stays not set up.
            helper.setupDone = true;
        } catch (RemoteException e) {
            // The flags keep whatever values were set before the failing query, and the result
            // carries the helper's own code instead of a service response.
            if (listener != null) {
                listener.onSetupFinished(new IabResult(IabHelper.IABHELPER_REMOTE_EXCEPTION,
                        "RemoteException while setting up in-app billing."));
            }
            return;
        }
        // Built with code 0, so isSuccess is true for this result.
        if (listener != null) {
            listener.onSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        // Only the service reference is dropped; setupDone and the support flags keep their
        // values.
        helper.service = null;
    }
}
