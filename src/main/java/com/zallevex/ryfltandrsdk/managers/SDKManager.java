/*
 * Bridges a host game's Activity to a Flutter engine over a MethodChannel named
 * "io.flutter.method". applicationOnCreate must run first: it builds the engine, starts Dart,
 * creates the channel, registers the incoming handler and caches the engine. Until then
 * methodChannel is null and every outgoing call does nothing. Public entry points store the latest
 * Activity and callback in fields and send a call to Dart; Dart later calls back into the handler,
 * which routes by method name to those stored callbacks or to a purchase flow. initSDK fixes once
 * whether purchases go through PlgGp or RyGpPayManager.
 */
package com.zallevex.ryfltandrsdk.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zallevex.ryfltandrsdk.interfaces.CheckCallback;
import com.zallevex.ryfltandrsdk.interfaces.FltCallback;
import com.zallevex.ryfltandrsdk.interfaces.GpPayListener;
import com.zallevex.ryfltandrsdk.interfaces.InitCallBack;
import com.zallevex.ryfltandrsdk.interfaces.LoginCallBack;
import com.zallevex.ryfltandrsdk.interfaces.PayCallBack;
import com.zallevex.ryfltandrsdk.utils.CommonUtil;
import com.zallevex.ryfltandrsdk.utils.LogUtil;
import com.zallevex.ryfltandrsdk.utils.PermissionUtils;
import com.zallevex.ryfltandrsdk.views.BelleBexView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class SDKManager {
    /**
     * Eagerly created singleton that holds all the state, so each entry call overwrites the
     * Activity or callback stored by an earlier one.
     */
    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    /**
     * Latest Activity passed to any entry point. The channel handler uses it for purchases,
     * manifest checks and file helpers, so Dart calls that arrive before any entry point run with
     * null.
     */
    private Activity gameActivity;
    BelleBexView belleBexView;
    InitCallBack initCallBack;
    CheckCallback checkCallback;
    LoginCallBack loginCallBack;
    PayCallBack payCallBack;
    /**
     * Set only by applicationOnCreate. While it is null, all three invokeFlt overloads drop the
     * call silently, so callbacks passed to initSDK or checkAppStatus never fire.
     */
    private MethodChannel methodChannel;
    /**
     * Key under which applicationOnCreate puts the engine into FlutterEngineCache, so other code
     * can look up the same engine by this id.
     */
    public static final String fltEngineId = "flt_engine";
    /**
     * Set to true only in initExtraHandle when gpPluginType is the string "1". It then routes
     * sdkIap and consumeLocalOrder through PlgGp. It stays false before a successful initSDK, so
     * that path uses RyGpPayManager.
     */
    private boolean isUsePayPlg = false;

    private SDKManager() {
    }

    public void initSDK(Activity activity, InitCallBack initCallBack) {
        this.gameActivity = activity;
        this.initCallBack = initCallBack;
        // belleBexView is created only here, so showFlutterView, hideFlutterView and every
        // lifecycle forwarder do nothing until initSDK has run.
        belleBexView = new BelleBexView(gameActivity);
        belleBexView.create();

        // Calling show() and then hide() at once leaves the view built but not visible; Dart later
        // toggles it with the "showView" and "hideView" messages.
        belleBexView.show();
        belleBexView.hide();

        // A null result, which is also what an error or notImplemented reply gives, goes to
        // initFail.
        invokeFlt("initSDK", (FltCallback<HashMap>) map -> {
            // status must be the Boolean true. A string "true" or the number 1 fails
            // Objects.equals, so a reply like {status: "true"} ends in initFail.
            if (map != null && Objects.equals(map.get("status"), true)) {
                // Runs before initSuccess, so the payment path is chosen before the game is told
                // it may continue.
                initExtraHandle(map);
                if (initCallBack != null) {
                    initCallBack.initSuccess();
                }
            } else {
                if (initCallBack != null) {
                    initCallBack.initFail();
                }
            }
        });
    }

    public void checkAppStatus(Activity activity, CheckCallback checkCallback) {
        this.gameActivity = activity;
        this.checkCallback = checkCallback;
        // Only a Boolean true reply reports true. A null reply from an error or notImplemented, or
        // any other value, reports false.
        invokeFlt("checkAppStatus", (FltCallback<Object>) isCheck -> {
            if (checkCallback != null) {
                checkCallback.isCheck(Objects.equals(isCheck, true));
            }
        });
    }

    /**
     * No reply is awaited here. The stored callback fires later, when Dart sends "loginSuccess",
     * and a newer call replaces it.
     */
    public void autoLogin(Activity activity, LoginCallBack loginCallBack) {
        this.gameActivity = activity;
        this.loginCallBack = loginCallBack;
        invokeFlt("autoLogin");
    }


    /**
     * Login is completed the same way as autoLogin, through the "loginSuccess" message reaching
     * the stored loginCallBack.
     */
    public void showLoginView(Activity activity, LoginCallBack loginCallBack) {
        this.gameActivity = activity;
        this.loginCallBack = loginCallBack;
        invokeFlt("showLoginView");
    }

    public void showUserCenter(Activity activity) {
        this.gameActivity = activity;
        invokeFlt("showPersonalCenterView");
    }

    public void showCustomerService(Activity activity) {
        this.gameActivity = activity;
        invokeFlt("showCustomerServiceView");
    }

    /**
     * Fire-and-forget call that does not touch gameActivity. roleName is URL-encoded with
     * Uri.encode, for example "Ann Lee" becomes "Ann%20Lee". The other values are sent as given,
     * and isCreateRole is sent as "1" or "0".
     */
    public void enterGame(String serverId, String roleId, String roleName, String roleLevel, boolean isCreateRole) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("roleId", roleId);
            params.put("gameZoneId", serverId);
            params.put("roleName", Uri.encode(roleName));
            params.put("roleLevel", roleLevel);
            params.put("isCreateRole", isCreateRole ? "1" : "0");

            invokeFlt("enterGame", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The outcome arrives later as a "payCallBack" message handled by handlePayResult. Only the
     * payCallBack from the most recent startPay receives it.
     */
    public void startPay(Activity activity, String serverId, String roleId, String roleName, String roleLevel, String gameOrderId, String productId, PayCallBack payCallBack) {
        this.gameActivity = activity;
        this.payCallBack = payCallBack;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("roleId", roleId);
            params.put("gameZoneId", serverId);
            params.put("roleName", Uri.encode(roleName));
            params.put("roleLevel", roleLevel);
            params.put("gameOrderId", gameOrderId);
            params.put("gameProductId", productId);

            invokeFlt("startPay", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackGameEvent(String gameEvent, String adjustToken) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("gameEvent", gameEvent);
            // A null adjustToken is sent as an empty string, while a null gameEvent is sent as
            // null.
            params.put("adjustToken", adjustToken == null ? "" : adjustToken);

            invokeFlt("trackGameEvent", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInstView() {
        invokeFlt("showInstView");
    }


    /**
     * Must run before any other method here talks to Dart. Each call builds a new engine, replaces
     * methodChannel and overwrites the cache entry under fltEngineId.
     */
    public FlutterEngine applicationOnCreate(Application application) {
        FlutterEngine flutterEngine = new FlutterEngine(application);

        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "io.flutter.method");

        // 注册方法回调
        registerMethodCallHandler(methodChannel);
        FlutterEngineCache.getInstance().put(fltEngineId, flutterEngine);
        return flutterEngine;
    }

    /**
     * Fire-and-forget overload that passes the arguments and ignores any reply from Dart.
     */
    private void invokeFlt(String method, Object arguments) {
        if (methodChannel != null) {
            methodChannel.invokeMethod(method, arguments);
        }
    }

    private void invokeFlt(String method) {
        if (methodChannel != null) {
            methodChannel.invokeMethod(method, null);
        }
    }

    /**
     * error and notImplemented reach the callback as a null result, so the caller is always told.
     * An exception thrown by the callback is caught and printed.
     */
    private void invokeFlt(String method, FltCallback callback) {
        // With no channel, the callback is never invoked at all, unlike the error and
        // notImplemented cases.
        if (methodChannel != null) {
            methodChannel.invokeMethod(method, null, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    try {
                        if (callback != null) {
                            callback.result(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    success(null);
                }

                @Override
                public void notImplemented() {
                    success(null);
                }
            });
        }
    }


    private void registerMethodCallHandler(MethodChannel methodChannel) {

        // Only "isPermissionDeclared" and "getNativeUserData" answer through result. Every other
        // case returns without replying, and method names not listed fall into default and are
        // ignored.
        methodChannel.setMethodCallHandler((call, result) -> {

            switch (call.method) {
                case "loginSuccess": {
                    // Assumes Dart sent a map of strings. A null argument returns before
                    // loginCallBack is reached.
                    HashMap<String, String> resultMap = (HashMap<String, String>) call.arguments;
                    if (resultMap == null) return;
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(resultMap.get("token"), resultMap.get("userId"));
                    }
                    break;
                }
                case "switchAcc": {
                    if (initCallBack != null) {
                        initCallBack.doSwitch();
                    }
                    break;
                }
                case "payCallBack": {
                    // The map is passed on as received. handlePayResult itself ignores a null map.
                    HashMap<String, String> resultMap = (HashMap<String, String>) call.arguments;
                    handlePayResult(resultMap);
                    break;
                }
                case "sdkIap": {
                    HashMap<String, Object> resultMap = (HashMap<String, Object>) call.arguments;
                    sdkIap(resultMap);
                    break;
                }
                case "consumeLocalOrder": {
                    HashMap<String, Object> resultMap = (HashMap<String, Object>) call.arguments;
                    consumeLocalOrder(resultMap);
                    break;
                }
                case "startInstPlg": {
                    // Uses whichever Activity the most recent entry point stored.
                    PlgGp.getInstance().startInstPlg(gameActivity);
                    break;
                }
                case "isPermissionDeclared": {
                    // The String argument is checked against the app manifest, and the helper's
                    // return value is sent back to Dart as the reply.
                    result.success(PermissionUtils.hasPermissionInManifest(gameActivity, ((String) call.arguments)));
                    break;
                }
                case "saveUserDataToNative": {
                    String jsonString = ((String) call.arguments);
                    saveUserDataToNative(jsonString);
                    break;
                }
                case "getNativeUserData": {
                    String jsonString = ((String) call.arguments);
                    // Replies with null if the JSON cannot be parsed or the helper throws.
                    result.success(getNativeUserData(jsonString));
                    break;
                }
                case "togetpermission": {
                    // Never returns a reply, because togetPermission ends the process.
                    togetPermission();
                    break;
                }
                case "showView": {
                    showFlutterView();
                    break;
                }
                case "hideView": {
                    hideFlutterView();
                    break;
                }
                default: {
                    break;
                }
            }
        });
    }


    private void initExtraHandle(HashMap<String, Object> resultMap) {
        // Compared as the string "1". An absent value, a number 1 or any other value selects
        // RyGpPayManager, whose listener forwards only successful purchases to Dart as
        // "checkIapOrder".
        if (Objects.equals(resultMap.get("gpPluginType"), "1")) {
            isUsePayPlg = true;
            PlgGp.getInstance().initPay(gameActivity, resultMap);
        } else {
            RyGpPayManager.getInstance().initPay(gameActivity, (state, orderMap) -> {
                if (state == GpPayListener.PurchaseState.STATE_SUCCESS) {
                    invokeFlt("checkIapOrder", orderMap);
                }
            });
        }
    }

    /**
     * Maps payStatus strings to PayCallBack statuses, and a missing or empty status is reported as
     * STATUSUNKNOWN. An unlisted value such as "refund" matches no case, so no callback is made.
     * gameOrderId is passed back as received, possibly null.
     */
    private void handlePayResult(HashMap<String, String> resultMap) {
        if (resultMap == null) return;
        String payStatus = resultMap.get("payStatus");
        String gameOrderId = resultMap.get("gameOrderId");
        if (payStatus == null || payStatus.isEmpty()) {
            if (payCallBack != null) {
                payCallBack.payFinish(PayCallBack.Status.STATUSUNKNOWN, gameOrderId);
            }
            return;
        }
        switch (payStatus) {
            case "success": {
                if (payCallBack != null) {
                    payCallBack.payFinish(PayCallBack.Status.STATUSSUCCESS, gameOrderId);
                }
                break;
            }
            case "cancel": {
                if (payCallBack != null) {
                    payCallBack.payFinish(PayCallBack.Status.STATUSCANCEL, gameOrderId);
                }
                break;
            }
            case "pending": {
                if (payCallBack != null) {
                    payCallBack.payFinish(PayCallBack.Status.STATUSPENDING, gameOrderId);
                }
                break;
            }
            case "busy": {
                if (payCallBack != null) {
                    payCallBack.payFinish(PayCallBack.Status.STATUSBUSY, gameOrderId);
                }
                break;
            }
            case "fail": {
                if (payCallBack != null) {
                    payCallBack.payFinish(PayCallBack.Status.STATUSFAIL, gameOrderId);
                }
                break;
            }
        }
    }

    private void sdkIap(HashMap<String, Object> resultMap) {
        try {
            LogUtil.e("sdkIap " + resultMap);
            if (resultMap == null) return;
            String productId = (String) resultMap.get("productId");
            String transactionId = (String) resultMap.get("transactionId");
            // Both ids must be non-empty before any purchase starts. PlgGp receives the whole map,
            // RyGpPayManager receives only the two ids, and both report through checkOrderHandle.
            if (productId == null || productId.isEmpty() || transactionId == null || transactionId.isEmpty()) {
                LogUtil.e("gp param error!");
                return;
            }
            if (isUsePayPlg) {
                PlgGp.getInstance().startPay(gameActivity, resultMap, this::checkOrderHandle);
            } else {
                RyGpPayManager.getInstance().startPay(gameActivity, productId, transactionId, this::checkOrderHandle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared purchase listener. Success forwards the map unchanged as "checkIapOrder". Cancel
     * sends "iapResult" with status "cancel", and every other state sends "iapResult" with status
     * "fail".
     */
    private void checkOrderHandle(GpPayListener.PurchaseState state, HashMap<String, Object> resultMap) {
        try {
            if (resultMap == null) {
                // A null map is replaced with an empty one so a cancel or fail status can still be
                // sent to Dart.
                resultMap = new HashMap<>();
            }

            if (state == GpPayListener.PurchaseState.STATE_SUCCESS) {
                invokeFlt("checkIapOrder", resultMap);
            } else if (state == GpPayListener.PurchaseState.STATE_CANCEL) {
                resultMap.put("status", "cancel");
                invokeFlt("iapResult", resultMap);
            } else {
                resultMap.put("status", "fail");
                invokeFlt("iapResult", resultMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void consumeLocalOrder(HashMap<String, Object> resultMap) {
        if (resultMap == null) return;
        // successOrNot must be the Boolean true, and the order id is read from the "extraInfo"
        // key. If either check fails, nothing is consumed and Dart gets no reply.
        boolean successOrNot = Objects.equals(resultMap.get("successOrNot"), true);
        String transactionId = (String) resultMap.get("transactionId");
        String cpOrderId = (String) resultMap.get("extraInfo");
        if (!successOrNot || transactionId == null || transactionId.isEmpty() || cpOrderId == null || cpOrderId.isEmpty()) {
            return;
        }
        if (isUsePayPlg) {
            PlgGp.getInstance().consumeFinishedOrder(gameActivity, transactionId, cpOrderId, this::resultHandle);
        } else {
            RyGpPayManager.getInstance().consumeClientOrder(gameActivity, transactionId, cpOrderId, this::resultHandle);
        }
    }

    /**
     * Success writes status "success"; every other state writes "fail". resultMap is used as
     * given: if it is null, put throws, the exception is printed and no "iapResult" is sent.
     */
    private void resultHandle(GpPayListener.PurchaseState state, HashMap<String, Object> resultMap) {
        try {
            if (state == GpPayListener.PurchaseState.STATE_SUCCESS) {
                resultMap.put("status", "success");
            } else {
                resultMap.put("status", "fail");
            }
            invokeFlt("iapResult", resultMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getNativeUserData(String jsonString) {
        LogUtil.e("getNativeUserData..");
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String fnamePrefix = jsonObject.optString("fnamePrefix");
            // rdCount falls back to 1 when the key is missing or not numeric, and fnamePrefix
            // falls back to an empty string when missing.
            int rdCount = jsonObject.optInt("rdCount", 1);
            return CommonUtil.getJpgMsg(gameActivity, fnamePrefix, rdCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveUserDataToNative(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Missing keys read as empty strings and are still passed to CommonUtil.uploadJpg.
            // Malformed JSON is only printed.
            String syncUserData = jsonObject.optString("syncUserData");
            String fnamePrefix = jsonObject.optString("fnamePrefix");
            CommonUtil.uploadJpg(gameActivity, syncUserData, fnamePrefix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the permissions view, then finishes the game Activity, then kills its own process.
     * Nothing after this runs, and a null gameActivity throws inside the channel handler instead.
     */
    private void togetPermission() {
        PermissionUtils.getInstance().goPermissionsControlView(gameActivity, true);
        gameActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void showFlutterView() {
        // Both show and hide require initSDK to have run, because that is where gameActivity and
        // belleBexView are first set together.
        if (gameActivity != null && belleBexView != null) {
            belleBexView.doShow();
        }
    }

    private void hideFlutterView() {
        if (gameActivity != null && belleBexView != null) {
            belleBexView.doHide();
        }
    }

    /**
     * Forwarded to the view when it exists and always to PlgGp, even before initSDK has chosen a
     * purchase path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (belleBexView != null) {
            belleBexView.onActivityResult(requestCode, resultCode, data);
        }
        PlgGp.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (belleBexView != null) {
            belleBexView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The activity parameter is not used. The back press goes only to the view.
     */
    public void onBackPressed(Activity activity) {
        if (belleBexView != null) {
            belleBexView.onActBackPressed();
        }
    }

    public void onResume() {
        if (belleBexView != null) belleBexView.onResume();
    }

    public void onPause() {
        if (belleBexView != null) belleBexView.onPause();
    }

    public void onUserLeaveHint() {
        if (belleBexView != null) belleBexView.onUserLeaveHint();
    }

    /**
     * Dismisses the view but leaves the engine, the channel, the stored Activity and all callbacks
     * in place.
     */
    public void onDestroy() {
        if (belleBexView != null) belleBexView.doDismiss();
    }

}
