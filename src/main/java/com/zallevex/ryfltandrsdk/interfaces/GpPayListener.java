/*
 * Listener receiving a purchase outcome as one of four states plus an untyped HashMap of data.
 */
package com.zallevex.ryfltandrsdk.interfaces;

import java.util.HashMap;

public interface GpPayListener {
    enum PurchaseState {
        STATE_SUCCESS,
        STATE_FAIL,
        STATE_CANCEL,
        STATE_PENDING
    }
    void purchasesUpdated(PurchaseState purchaseState, HashMap data);
}
