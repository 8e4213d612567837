package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's NavigationChannel: asks the Dart side, over the channel
 * "flutter/navigation", to pop its route.
 */
public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor.getBinaryMessenger(), "flutter/navigation");
    }

    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
