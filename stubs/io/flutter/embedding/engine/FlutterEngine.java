package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/**
 * Stand-in for Flutter's FlutterEngine: no Dart VM and no renderer, only the executor with its
 * loopback messenger and the system channels over it.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();

    /**
     * The context is ignored here, unlike Flutter, whose constructor loads and attaches the native
     * engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }
}
