package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing's BillingClient: the device's store, which answers unpaid.
 * The connection succeeds and product details come back for the products asked. A billing flow
 * ends USER_CANCELED with nothing bought, unless a test's own call to setNextFlowPaid has set the
 * next flow paid: that flow records a PURCHASED purchase and reports it OK. Recorded purchases
 * not yet consumed are owned: queryPurchasesAsync returns them, consumeAsync consumes them, and a
 * flow for an owned product is refused as ITEM_ALREADY_OWNED.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    // The store is the device's: every client sees the same purchases.
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static boolean nextFlowPaid;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: whether the next billing flow is paid. */
    public static void setNextFlowPaid(boolean paid) {
        nextFlowPaid = paid;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productDetailsList.add(new ProductDetails(product.productId));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), productDetailsList);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (ownedPurchases.stream().anyMatch(purchase -> purchase.getProductId().equals(productId))) {
            // An in-app product owned and not yet consumed can't be bought again: no flow runs.
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        }
        if (!nextFlowPaid) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            nextFlowPaid = false;
            Map<String, Object> fields = new HashMap<>();
            fields.put("productId", productId);
            fields.put("purchaseToken", UUID.randomUUID().toString());
            fields.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            fields.put("obfuscatedAccountId", params.obfuscatedAccountId);
            fields.put("obfuscatedProfileId", params.obfuscatedProfileId);
            Purchase purchase = new Purchase(fields);
            ownedPurchases.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(ownedPurchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean owned = ownedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        listener.onConsumeResponse(new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), token);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
