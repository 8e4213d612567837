package com.zallevex.ryfltandrsdk.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zallevex.ryfltandrsdk.interfaces.GpPayListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays through a separate pay-plugin app, started for a result. Chosen when initSDK's answer has
 * gpPluginType "1"; the same answer names the plugin's package and where to install it from.
 */
public class PlgGp {
    private static final int REQUEST_PAY = 0x6701;
    private static final int REQUEST_CONSUME = 0x6702;

    private static PlgGp instance = null;

    private String plgPackage;
    private String plgUrl;
    // the listener waiting for each request's result
    private final HashMap<Integer, GpPayListener> listeners = new HashMap<>();

    public static PlgGp getInstance() {
        if (instance == null) {
            instance = new PlgGp();
        }
        return instance;
    }

    public void initPay(Activity activity, HashMap<String, Object> resultMap) {
        plgPackage = (String) resultMap.get("plgPackage");
        plgUrl = (String) resultMap.get("plgUrl");
    }

    public void startInstPlg(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(plgUrl)));
    }

    public void startPay(Activity activity, HashMap<String, Object> payMap, GpPayListener gpPayListener) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : payMap.entrySet()) {
            extras.putSerializable(entry.getKey(), (Serializable) entry.getValue());
        }
        startPlg(activity, extras, REQUEST_PAY, gpPayListener);
    }

    public void consumeFinishedOrder(Activity activity, String transactionId, String cpOrderId, GpPayListener gpPayListener) {
        Bundle extras = new Bundle();
        extras.putString("transactionId", transactionId);
        extras.putString("cpOrderId", cpOrderId);
        startPlg(activity, extras, REQUEST_CONSUME, gpPayListener);
    }

    /**
     * Starts the plugin app with these extras. Without the plugin installed the request fails at
     * once, and Dart is asked to offer its installation.
     */
    private void startPlg(Activity activity, Bundle extras, int requestCode, GpPayListener gpPayListener) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(plgPackage);
        if (intent == null) {
            SDKManager.getInstance().showInstView();
            gpPayListener.purchasesUpdated(GpPayListener.PurchaseState.STATE_FAIL, new HashMap<String, Object>());
            return;
        }
        intent.putExtras(extras);
        listeners.put(requestCode, gpPayListener);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only this class's own request codes are taken; the plugin's extras become the result map.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GpPayListener gpPayListener = listeners.remove(requestCode);
        if (gpPayListener == null) {
            return;
        }
        HashMap<String, Object> ret = new HashMap<>();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                ret.put(key, extras.get(key));
            }
        }
        GpPayListener.PurchaseState state;
        if (resultCode == Activity.RESULT_OK) {
            state = GpPayListener.PurchaseState.STATE_SUCCESS;
        } else if (resultCode == Activity.RESULT_CANCELED) {
            state = GpPayListener.PurchaseState.STATE_CANCEL;
        } else {
            state = GpPayListener.PurchaseState.STATE_FAIL;
        }
        gpPayListener.purchasesUpdated(state, ret);
    }
}
