/*
 * Built before the game starts, it puts one recording handler on the cached engine's messenger for
 * three channels. Every call Java sends lands in calls in arrival order and is answered from
 * answers by method name. call goes the other way, and args and last read the log back. The static
 * helpers find the SDK view and build argument maps.
 */
package com.zallevex.ryfltandrsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brisaro.HOGame.GameApp;
import com.zallevex.ryfltandrsdk.managers.SDKManager;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays the SDK's Dart side on the engine that MyApplication started: records what Java sends on
 * the SDK's channel and on the lifecycle and navigation channels, answers with what a test set,
 * and calls the Java handler as Dart does.
 */
public class DartSide {
    public static final String CHANNEL = "io.flutter.method";
    public final List<MethodCall> calls = new ArrayList<>();
    public final Map<String, Object> answers = new HashMap<>();
    /**
     * Read at construction, so the engine must already be cached under SDKManager.fltEngineId;
     * otherwise the chained call fails on null.
     */
    private final BinaryMessenger messenger = FlutterEngineCache.getInstance().get(SDKManager.fltEngineId).getDartExecutor().getBinaryMessenger();

    public DartSide() {
        MethodChannel.MethodCallHandler handler = (call, result) -> {
            calls.add(call);
            // containsKey decides, not the value: a method mapped to null answers success(null),
            // and a method with no entry gets notImplemented.
            if (answers.containsKey(call.method)) {
                result.success(answers.get(call.method));
            } else {
                result.notImplemented();
            }
        };
        for (String channel : new String[]{CHANNEL, "flutter/lifecycle", "flutter/navigation"}) {
            messenger.setDartHandler(channel, handler);
        }
    }

    /** Starts the game as Android does, with this Dart side answering. */
    public GameApp startGame() {
        return Robolectric.buildActivity(GameApp.class).setup().get();
    }

    /** Dart calls Java's handler; returns what Java answered. */
    public Object call(String method, Object arguments) {
        // answer[0] is read as soon as invokePlatform returns, so a reply Java sends later is
        // missed and "no answer" comes back. An error reply is reduced to its code.
        Object[] answer = {"no answer"};
        messenger.invokePlatform(CHANNEL, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = errorCode;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        return answer[0];
    }

    /** The arguments of each call of this method, in order. */
    public List<Object> args(String method) {
        List<Object> args = new ArrayList<>();
        for (MethodCall call : calls) {
            if (call.method.equals(method)) {
                args.add(call.arguments);
            }
        }
        return args;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> last(String method) {
        List<Object> args = args(method);
        // Null when the method was never called; an argument that is not a map throws
        // ClassCastException here.
        return args.isEmpty() ? null : (Map<String, Object>) args.get(args.size() - 1);
    }

    /**
     * Only direct children of the content view are searched, and the first FlutterView wins.
     */
    public static FlutterView sdkView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FlutterView) {
                return (FlutterView) child;
            }
        }
        return null;
    }

    /**
     * Pairs arguments in order: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count throws on the
     * last key, and a repeated key keeps its later value.
     */
    public static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
