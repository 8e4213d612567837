package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's ConsumeResponseListener: gets the outcome of consumeAsync.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
