/*
 * Static entry points a host app calls for SDK setup, login, role entry, payment, user centre,
 * customer service, status checks and event tracking. Every method forwards its arguments to the
 * object returned by SDKManager.getInstance(), and the class holds no state of its own. Results
 * come back through the callback objects passed in, except applicationOnCreate, which returns a
 * FlutterEngine. The remaining methods relay activity results, permission results, back presses
 * and lifecycle events, so the manager sees these only if the host calls them.
 */
package com.zallevex.ryfltandrsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zallevex.ryfltandrsdk.interfaces.CheckCallback;
import com.zallevex.ryfltandrsdk.interfaces.InitCallBack;
import com.zallevex.ryfltandrsdk.interfaces.LoginCallBack;
import com.zallevex.ryfltandrsdk.interfaces.PayCallBack;
import com.zallevex.ryfltandrsdk.managers.SDKManager;

import io.flutter.embedding.engine.FlutterEngine;

public class BelleBexSDK {
    /**
     * The callback is handed on unchanged, so the manager decides which of initFail, initSuccess
     * or doSwitch fires.
     */
    public static void initSDK(Activity activity, InitCallBack initCallBack) {
        SDKManager.getInstance().initSDK(activity, initCallBack);
    }

    public static void autoLogin(Activity activity, LoginCallBack loginCallBack) {
        SDKManager.getInstance().autoLogin(activity, loginCallBack);
    }

    public static void showLoginView(Activity activity, LoginCallBack loginCallBack) {
        SDKManager.getInstance().showLoginView(activity, loginCallBack);
    }

    /**
     * The level is a String, not a number, and isCreateRole travels alongside the role fields
     * unchanged.
     */
    public static void enterGame(String serverId, String gameRoleId, String gameRoleName, String gameRoleLevel, boolean isCreateRole) {
        SDKManager.getInstance().enterGame(serverId, gameRoleId, gameRoleName, gameRoleLevel, isCreateRole);
    }

    /**
     * For example, startPay(a, "o1", "p1", name, price, "USD", "r9", cb) reaches the manager as
     * serverId "", roleId "r9", roleName "", roleLevel "", gameOrderId "o1", productId "p1"; name,
     * price and currency go nowhere.
     */
    public static void startPay(Activity activity, String orderId, String productId, String productName, String productPrice, String productCurrency, String role, PayCallBack payCallBack) {
        // The manager takes (serverId, roleId, roleName, roleLevel, gameOrderId, productId); the
        // facade has no server, role name or level, and Dart's startPay has no product name,
        // price or currency.
        SDKManager.getInstance().startPay(activity, "", role, "", "", orderId, productId, payCallBack);
    }

    public static void showUserCenter(Activity activity) {
        SDKManager.getInstance().showUserCenter(activity);
    }
    public static void showCustomerService(Activity activity) {
        SDKManager.getInstance().showCustomerService(activity);
    }

    /**
     * This is the only method taking an Application instead of an Activity, and it returns the
     * manager's engine as is.
     */
    public static FlutterEngine applicationOnCreate(Application application) {
        return SDKManager.getInstance().applicationOnCreate(application);
    }
    public static void checkAppStatus(Activity activity, CheckCallback checkCallback) {
        SDKManager.getInstance().checkAppStatus(activity, checkCallback);
    }

    public static void trackGameEvent(String gameEvent, String adjustToken) {
        SDKManager.getInstance().trackGameEvent(gameEvent, adjustToken);
    }
    /**
     * Request and result codes pass through without filtering or checking.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onBackPressed(Activity activity) {
        SDKManager.getInstance().onBackPressed(activity);
    }

    /**
     * These lifecycle hooks take no activity, so the manager relies on whatever activity it was
     * given earlier.
     */
    public static void onResume() {
        SDKManager.getInstance().onResume();
    }

    public static void onPause() {
        SDKManager.getInstance().onPause();
    }

    public static void onUserLeaveHint() {
        SDKManager.getInstance().onUserLeaveHint();
    }

    public static void onDestroy() {
        SDKManager.getInstance().onDestroy();
    }
}
