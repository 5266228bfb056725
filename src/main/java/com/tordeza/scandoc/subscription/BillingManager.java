/*
 * Connects to the billing client on construction and, once connected, checks the subscriptions
 * already bought. That check and later purchase results both pass through onPurchasesUpdated,
 * which marks the subscription active in SharedPreferenceUtils when the premium product is among
 * them. initiatePurchaseFlow starts buying that product from the given activity.
 */
package com.tordeza.scandoc.subscription;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tordeza.scandoc.application.SharedPreferenceUtils;

import java.util.List;

//this talks to the billing client: it finds the bought subscription and buys it
public class BillingManager implements PurchasesUpdatedListener {

    public static final String SUBSCRIPTION_SKU = "scandoc_premium";

    private final Activity activity;
    private final BillingClient billingClient;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = new BillingClient(activity, this);
        billingClient.startConnection(responseCode -> {
            if (responseCode == BillingClient.OK) {
                // Owned subscriptions go through the same handler as new purchases, so one bought
                // earlier sets the flags the same way.
                onPurchasesUpdated(responseCode, billingClient.queryPurchases(BillingClient.SUBS));
            }
        });
    }

    public void initiatePurchaseFlow() {
        billingClient.launchBillingFlow(activity, SUBSCRIPTION_SKU);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A failed response or a null list changes nothing; this class only ever sets the flags to
        // true.
        if (responseCode != BillingClient.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (SUBSCRIPTION_SKU.equals(purchase.getSku())) {
                //this is a real subscription activated
                SharedPreferenceUtils.preferenceSetBoolean("IS_PAID_REAL", true);
                SharedPreferenceUtils.setIsSubscriptionActivated(true);
            }
        }
    }
}
