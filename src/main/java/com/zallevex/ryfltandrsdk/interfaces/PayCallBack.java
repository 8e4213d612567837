package com.zallevex.ryfltandrsdk.interfaces;

public interface PayCallBack {
    enum Status {
        STATUSSUCCESS,
        STATUSFAIL,
        STATUSPENDING,
        STATUSCANCEL,
        STATUSUNKNOWN,
        STATUSBUSY
    }

    /**
     * The game's order id goes with every status, including STATUSUNKNOWN and STATUSBUSY.
     */
    void payFinish(Status status, String gameOrderId);
}
