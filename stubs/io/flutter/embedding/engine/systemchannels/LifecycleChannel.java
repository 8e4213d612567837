package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's LifecycleChannel: tells the Dart side, over the channel
 * "flutter/lifecycle", which state the app is in.
 */
public class LifecycleChannel {
    private final MethodChannel channel;

    public LifecycleChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor.getBinaryMessenger(), "flutter/lifecycle");
    }

    public void appIsResumed() {
        channel.invokeMethod("AppLifecycleState.resumed", null);
    }

    public void appIsPaused() {
        channel.invokeMethod("AppLifecycleState.paused", null);
    }
}
