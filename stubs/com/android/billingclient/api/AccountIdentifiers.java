package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's AccountIdentifiers: the profile id given to a billing flow.
 */
public final class AccountIdentifiers {
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
