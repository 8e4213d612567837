/*
 * Hands application startup to BelleBexSDK right after the base Application setup runs in
 * onCreate.
 */
package com.melvivia.bietdoi;

import android.app.Application;

import com.zallevex.ryfltandrsdk.BelleBexSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BelleBexSDK.applicationOnCreate(this);
    }
}
