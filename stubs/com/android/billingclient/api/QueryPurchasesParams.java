package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's QueryPurchasesParams. The stand-in store sells in-app
 * products only, so the type asked needs no keeping.
 */
public final class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
