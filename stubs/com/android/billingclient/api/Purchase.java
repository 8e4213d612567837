package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Google Play Billing's Purchase: a purchase read from its original JSON. The
 * stand-in store has no signing key, so the signature is empty.
 */
public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final JSONObject parsedJson;

    Purchase(Map<String, Object> fields) {
        parsedJson = new JSONObject(fields);
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    /** For the stand-in store: the product bought. */
    String getProductId() {
        return parsedJson.optString("productId");
    }

    public String getOriginalJson() {
        return parsedJson.toString();
    }

    public String getSignature() {
        return "";
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return new AccountIdentifiers(parsedJson.optString("obfuscatedProfileId"));
    }
}
