package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's PendingPurchasesParams. The stand-in store never leaves a
 * purchase pending, so there is nothing to keep.
 */
public final class PendingPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
