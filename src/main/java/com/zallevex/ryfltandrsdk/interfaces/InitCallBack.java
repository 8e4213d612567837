/*
 * Callback with three no-argument methods: initFail, initSuccess and doSwitch.
 */
package com.zallevex.ryfltandrsdk.interfaces;

public interface InitCallBack {
    void initFail();
    void initSuccess();
    void doSwitch();
}
