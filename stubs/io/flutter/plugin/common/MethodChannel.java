package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel: a named channel on the loopback BinaryMessenger.
 */
public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Stands for a caller that does not wait for the reply. */
    private static final Result IGNORED = new Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // Unlike Flutter, which encodes the call and sends it asynchronously, this runs the
        // Dart-side handler inside this call with no codec.
        messenger.invokeDart(name, new MethodCall(method, arguments), callback == null ? IGNORED : callback);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setPlatformHandler(name, handler);
    }
}
