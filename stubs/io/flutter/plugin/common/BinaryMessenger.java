package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's BinaryMessenger. There is no Dart VM here: the messenger is a loopback
 * keyed by channel name. A call that Java makes on a channel goes to the Dart-side handler set
 * with setDartHandler, or gets notImplemented() when there is none, as when Dart has no handler.
 * A caller playing Dart reaches the Java handler of a channel with invokePlatform.
 */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    /** Plays Dart: the handler that gets the calls Java makes on this channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Plays Dart: calls the Java handler set on this channel, which answers through result. */
    public void invokePlatform(String channel, String method, Object arguments, MethodChannel.Result result) {
        dispatch(platformHandlers.get(channel), new MethodCall(method, arguments), result);
    }

    void setPlatformHandler(String channel, MethodChannel.MethodCallHandler handler) {
        platformHandlers.put(channel, handler);
    }

    void invokeDart(String channel, MethodCall call, MethodChannel.Result result) {
        dispatch(dartHandlers.get(channel), call, result);
    }

    private static void dispatch(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
