/*
 * Wraps a FlutterView attached to the cached engine and forwards the activity's lifecycle, back,
 * result and permission events to that engine. The constructor only looks up the engine. create
 * must run before show, hide, doDismiss or onActBackPressed, because they use flutterView. doShow
 * and doHide post to the UI thread, so they can be called off it. doDismiss detaches the view and
 * removes it from its parent.
 */
package com.zallevex.ryfltandrsdk.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zallevex.ryfltandrsdk.managers.SDKManager;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * The SDK's Flutter UI, laid full size over the game's screen and drawn by the engine that
 * SDKManager cached.
 */
public class BelleBexView {
    private final Activity activity;
    private final FlutterEngine flutterEngine;
    private FlutterView flutterView;

    public BelleBexView(Activity activity) {
        this.activity = activity;
        // SDKManager must have cached an engine under fltEngineId before this view is built.
        this.flutterEngine = FlutterEngineCache.getInstance().get(SDKManager.fltEngineId);
    }

    public void create() {
        flutterView = new FlutterView(activity);
        flutterView.attachToFlutterEngine(flutterEngine);
        // MATCH_PARENT in both directions makes the Flutter UI cover the whole screen above the
        // game's content.
        activity.addContentView(flutterView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        flutterView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        flutterView.setVisibility(View.GONE);
    }

    public void doShow() {
        activity.runOnUiThread(this::show);
    }

    public void doHide() {
        activity.runOnUiThread(this::hide);
    }

    public void doDismiss() {
        // The view is detached from the engine before it leaves the hierarchy.
        flutterView.detachFromFlutterEngine();
        ((ViewGroup) flutterView.getParent()).removeView(flutterView);
    }

    public void onResume() {
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    public void onPause() {
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    /**
     * Back goes to the Flutter UI only while it shows.
     */
    public void onActBackPressed() {
        if (flutterView.getVisibility() == View.VISIBLE) {
            // popRoute lets the Flutter navigator go back one page.
            flutterEngine.getNavigationChannel().popRoute();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onUserLeaveHint() {
        flutterEngine.getActivityControlSurface().onUserLeaveHint();
    }
}
