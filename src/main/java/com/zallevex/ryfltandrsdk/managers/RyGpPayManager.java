/*
 * Wraps Google Play Billing for one-time in-app products behind a shared instance. initPay builds
 * the billing client with a purchase-update callback and immediately re-queries owned purchases.
 * startPay looks up the product and launches the purchase flow, storing the caller's order id in
 * the purchase's profile identifier. serverCheckOrder reads that id back and reports the receipt,
 * signature, order id and token to the listener, and the caller later hands the token to
 * consumeClientOrder so the item can be bought again. Every billing call passes through
 * executeServiceRequest, which connects first when needed.
 */
package com.zallevex.ryfltandrsdk.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zallevex.ryfltandrsdk.interfaces.GpPayListener;
import com.zallevex.ryfltandrsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * mBillingClient stays null until initPay runs, so startPay, consumeClientOrder and the private
 * billing helpers all require initPay to have been called first.
 */
public class RyGpPayManager {

    private static RyGpPayManager instance = null;

    private BillingClient mBillingClient;
    /**
     * Set true only when setup reports OK and false on disconnect; executeServiceRequest uses it
     * to choose between running a request now and connecting first.
     */
    private boolean mIsServiceConnected;
    /**
     * Overwritten by initPay, startPay and consumeClientOrder, so purchase updates from the client
     * callback reach whichever listener was supplied most recently.
     */
    private GpPayListener gpPayListener;

    // purchase tokens already scheduled for consumption
    private Set<String> mTokensToBeConsumed;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RyGpPayManager getInstance() {
        if (instance == null) {
            instance = new RyGpPayManager();
        }
        return instance;
    }

    public void initPay(Context context, GpPayListener listener) {
        this.gpPayListener = listener;
        mBillingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchaseList) -> {
                    try {
                        // The callback sorts results into three outcomes: OK with a list sends
                        // each purchase to serverCheckOrder, USER_CANCELED reports STATE_CANCEL,
                        // and other codes report STATE_FAIL except ITEM_ALREADY_OWNED.
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK && purchaseList != null) {
                            LogUtil.e("buy list size : " + purchaseList.size());
                            for (Purchase purchase : purchaseList) {
                                // Returning here leaves the whole callback, so this pending
                                // purchase and any entries after it in the list are not checked in
                                // this call.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                    return;
                                }
                                serverCheckOrder(purchase);
                            }
                        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                            LogUtil.e("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                            HashMap<String, Object> ret = new HashMap<>();
                            ret.put("status", "cancel");
                            if (gpPayListener != null) {
                                gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_CANCEL, ret);
                            }
                        } else {
                            LogUtil.e("onPurchasesUpdated() got unknown resultCode: " + responseCode);
                            // An already-owned item is not reported as a failure; instead the
                            // owned purchases are queried again so the unconsumed one flows
                            // through serverCheckOrder.
                            if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                LogUtil.e("already own stuff,start to cost it");
                                consumeOldOrder(context);
                            }else{
                                HashMap<String, Object> ret = new HashMap<>();
                                ret.put("status", "fail");
                                if (gpPayListener != null) {
                                    gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_FAIL, ret);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();
        // Runs right after the client is built so purchases the account still owns are reported to
        // the new listener.
        consumeOldOrder(context);
    }

    private void consumeOldOrder(Context context) {
        LogUtil.e("consume old order..");
        // queryPurchases also wraps its work in executeServiceRequest; once the outer call has
        // connected, the flag is true and the inner request runs inline.
        executeServiceRequest(() -> queryPurchases(context));
    }

    private void queryPurchases(Context context) {
        Runnable queryToExecute = () -> {
            // Query for purchases.
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            // Non-OK results are dropped silently; an empty list ends the query with no callback.
            mBillingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchases.isEmpty()) {
                        // no order is going to make. end
                        return;
                    }
                    // 先处理订单
                    for (Purchase purchase : purchases) {
                        // Only PURCHASED entries are passed on, so pending purchases found here
                        // are left alone.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            serverCheckOrder(purchase);
                        }
                    }
                }
            });
        };
        executeServiceRequest(queryToExecute);
    }

    /**
     * Product lookup and flow launch both run through executeServiceRequest, so the call works
     * whether or not the client is connected yet.
     */
    public void startPay(Activity activity, String sku, String orderId, GpPayListener gpPayListener) {
        this.gpPayListener = gpPayListener;

        // query the product details, then launch the purchase flow with the first result
        Runnable goCheckSkuDetails = () -> {
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
            LogUtil.e("product id : " + sku);

            QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();
            queryProductDetailsParamsBuilder.setProductList(products);
            mBillingClient.queryProductDetailsAsync(queryProductDetailsParamsBuilder.build(), (billingResult, productDetailsList) -> {
                // Only the first returned product is used; on an error or empty result the failure
                // is only logged and the listener is not called.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                    initiatePurchaseFlow(activity, productDetailsList.get(0), orderId);
                } else {
                    LogUtil.e("get sku details fail!!!");
                }
            });
        };
        executeServiceRequest(goCheckSkuDetails);
    }

    /**
     * start to pay
     */
    private void initiatePurchaseFlow(Activity activity, ProductDetails productDetails, String orderId) {
        Runnable purchaseFlowRequest = () -> {
            LogUtil.e("Launching iap purchase flow.");

            // For orderId "A12" this gives "1#A12", which serverCheckOrder splits on "#" into
            // ["1", "A12"] to recover "A12".
            String obfuscatedProfileId = "1#" + orderId;
            ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productDetailsParamsBuilder.setProductDetails(productDetails);
            // An offer token is added only when the details carry subscription offers; otherwise
            // the params hold just the product details.
            if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                productDetailsParamsBuilder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            productDetailsParamsList.add(productDetailsParamsBuilder.build());

            // The account id carries the raw orderId, while the profile id carries the prefixed
            // form that serverCheckOrder parses.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(orderId)
                    // read back in serverCheckOrder to recover the order id
                    .setObfuscatedProfileId(obfuscatedProfileId)
                    .build();

            mBillingClient.launchBillingFlow(activity, billingFlowParams);
        };
        executeServiceRequest(purchaseFlowRequest);
    }

    /**
     * hands a completed purchase with its order id to the listener; purchases without one are consumed
     */
    private void serverCheckOrder(Purchase purchase) {
        LogUtil.e("signature:" + purchase.getSignature() + "   receipt:" + purchase.getOriginalJson() + "   token:" + purchase.getPurchaseToken());

        // Missing account identifiers are turned into an empty string so the check below handles
        // them the same way as a null profile id.
        String profileMessage = purchase.getAccountIdentifiers() == null ? "" : purchase.getAccountIdentifiers().getObfuscatedProfileId();
        LogUtil.e("profile msg : " + profileMessage);
        // A purchase without a profile id is consumed without notifying the listener; the consume
        // callback only logs, whatever response code it gets.
        if (profileMessage == null || profileMessage.isEmpty()) {
            LogUtil.e("profile msg is null");
            consumeOrder(purchase.getPurchaseToken(), (billingResult, purchaseToken) -> LogUtil.e("consume wrong order success"));
            return;
        }

        // The purchase is made correctly, you can now send a receipt to the third party server for verification.
        try {
            // Exactly two parts are required: an orderId containing "#", such as "A#B", yields
            // "1#A#B" and three parts, so the purchase is only logged and neither reported nor
            // consumed.
            String[] infos = profileMessage.split("#");
            if (infos.length == 2) {
                HashMap<String, Object> ret = new HashMap<>();
                ret.put("receipt", purchase.getOriginalJson());
                ret.put("signature", purchase.getSignature());
                ret.put("channel", 1);
                ret.put("transactionId", infos[1]);
                // extraInfo carries the purchase token, which consumeClientOrder is later given
                // to consume.
                ret.put("extraInfo", purchase.getPurchaseToken());
                if (gpPayListener != null) {
                    gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_SUCCESS, ret);
                }
            } else {
                LogUtil.e("profile msg type error ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared listener and consumes the token; the callback reports the given orderId
     * as transactionId with STATE_SUCCESS on OK and STATE_FAIL otherwise.
     */
    public void consumeClientOrder(Context context, String orderId, String purchaseToken, GpPayListener gpPayListener) {
        this.gpPayListener = gpPayListener;

        // The listener gets STATE_SUCCESS or STATE_FAIL with the given orderId as transactionId.
        consumeOrder(purchaseToken, (billingResult, consumedToken) -> {
            HashMap<String, Object> ret = new HashMap<>();
            ret.put("transactionId", orderId);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.e("consume order success ,you can buy again!");
                if (gpPayListener != null) {
                    gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_SUCCESS, ret);
                }
            } else {
                LogUtil.e("consume order fail!!! responseCode:" + billingResult.getResponseCode());
                if (gpPayListener != null) {
                    gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_FAIL, ret);
                }
            }
        });
    }

    /**
     * cost a goods,make it can be bought again
     */
    private void consumeOrder(String purchaseToken, ConsumeResponseListener successListener) {
        // If we've already scheduled to consume this purchase - ignore.
        if (mTokensToBeConsumed == null) {
            // The set is created on first use, so the first token can never be treated as a
            // duplicate.
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LogUtil.e("Token was already scheduled to be consumed - skipping...");
            return;
        }
        // Tokens are only ever added, so a repeated token returns early above and its consume
        // listener is never called.
        mTokensToBeConsumed.add(purchaseToken);

        Runnable consumeRequest = () -> {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            mBillingClient.consumeAsync(params, successListener);
        };
        executeServiceRequest(consumeRequest);
    }

    /**
     * exit from the pay manager.
     */
    public void exit() {
        // Ends the connection and clears the client only when it reports ready; otherwise the
        // client and the connection flag are kept as they were.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * start connection
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtil.e("Setup finished. Response code: " + billingResult.getResponseCode());
                // On any non-OK setup result the queued request is dropped and the flag stays
                // false, so the next request attempts to connect again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * A request runs at most once: immediately when connected, or after a successful setup; a
     * failed setup discards it.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    /**
     * Empty; results arrive through the purchase-update callback set in initPay rather than
     * through activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

}
