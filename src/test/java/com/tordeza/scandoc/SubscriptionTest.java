/*
 * Drives the premium flow against the billing stub, whose static OWNED list decides what the store
 * reports as bought. Each test seeds OWNED, builds an activity or calls the trial counter, and
 * then reads the paid state from shared preferences. The After method empties OWNED so a purchase
 * added in one test cannot carry into the next.
 */
package com.tordeza.scandoc;

import static com.tordeza.scandoc.Fixtures.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.tordeza.scandoc.activity.SplashActivity;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.subscription.BillingManager;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void nothingBought() {
        BillingClient.OWNED.clear();
    }

    /**
     * Paid needs both flags; the trial test shows activation alone is also true during the free
     * trial, so the extra flag is what marks a purchase.
     */
    private static boolean paid() {
        return SharedPreferenceUtils.preferenceGetBoolean("IS_PAID_REAL") && SharedPreferenceUtils.getIsSubscriptionActivated();
    }

    @Test
    public void plansShowTheFeaturesAndSubscribeBuysTheSubscription() throws Exception {
        endTrial();
        SubscriptionPlansActivity activity = Robolectric.buildActivity(SubscriptionPlansActivity.class).setup().get();
        idle();
        assertEquals("Premium subscription", activity.getSupportActionBar().getTitle());
        RecyclerView features = activity.findViewById(R.id.recyclerView);
        assertEquals(3, features.getAdapter().getItemCount());
        assertEquals("No watermark on PDFs", ((TextView) features.getChildAt(0).findViewById(R.id.txtFeature)).getText().toString());

        // With OWNED empty the stub's billing flow answers USER_CANCELED, so this first tap must
        // leave the user unpaid.
        tap(activity.findViewById(R.id.subscribe));
        assertFalse(paid());
        // Once the subscription is owned, the next billing flow answers OK with that purchase.
        BillingClient.OWNED.add(new Purchase(BillingManager.SUBSCRIPTION_SKU));
        tap(activity.findViewById(R.id.subscribe));
        assertTrue(paid());
    }

    @Test
    public void splashFindsTheSubscriptionBoughtBefore() {
        // The purchase is owned before any screen opens, so the paid state can only come from the
        // splash finding it at setup.
        BillingClient.OWNED.add(new Purchase(BillingManager.SUBSCRIPTION_SKU));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(paid());
    }

    @Test
    public void trialKeepsPremiumForFiveNewDocumentsAndPdfsCountNoneAndAPurchaseKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Each round counts one call with true and one with false; per the test name, only the
        // first kind uses up trial.
        for (int i = 0; i < 5; i++) {
            Utils.setFreeCount(app, true);
            Utils.setFreeCount(app, false);
            assertTrue(SharedPreferenceUtils.getIsSubscriptionActivated());
        }
        // With five documents used, the next call, even with false, turns activation off.
        Utils.setFreeCount(app, false);
        assertFalse(SharedPreferenceUtils.getIsSubscriptionActivated());

        BillingClient.OWNED.add(new Purchase(BillingManager.SUBSCRIPTION_SKU));
        // Building the plans screen with the subscription owned records it, after which the
        // counter leaves activation on.
        Robolectric.buildActivity(SubscriptionPlansActivity.class).setup();
        Utils.setFreeCount(app, false);
        assertTrue(SharedPreferenceUtils.getIsSubscriptionActivated());
    }
}
