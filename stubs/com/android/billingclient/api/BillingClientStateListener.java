package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingClientStateListener: gets the connection's outcome.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
