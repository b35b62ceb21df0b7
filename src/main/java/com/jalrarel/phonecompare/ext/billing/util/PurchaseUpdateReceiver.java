package com.jalrarel.phonecompare.ext.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's "purchases updated" broadcast (registered for
 * com.android.vending.billing.PURCHASES_UPDATED), so the screen can query its inventory again.
 */
public class PurchaseUpdateReceiver extends BroadcastReceiver {

    public interface PurchaseUpdateListener {
        void onInventoryBroadcast();
    }

    private final PurchaseUpdateListener listener;

    public PurchaseUpdateReceiver(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onInventoryBroadcast();
        }
    }
}
