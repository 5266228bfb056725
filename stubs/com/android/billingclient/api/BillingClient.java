// Stand-in for the Play billing client (com.android.billingclient): billing is a service not rebuilt here.
// It connects at once and answers that nothing was bought; only a test's own call adding to OWNED changes that.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final String SUBS = "subs";

    /** The purchases the stand-in answers with: none, unless a test adds one. */
    public static final List<Purchase> OWNED = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    public List<Purchase> queryPurchases(String skuType) {
        return new ArrayList<>(OWNED);
    }

    public void launchBillingFlow(Activity activity, String sku) {
        listener.onPurchasesUpdated(OWNED.isEmpty() ? USER_CANCELED : OK, queryPurchases(SUBS));
    }
}
