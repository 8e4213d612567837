/*
 * Keeps engines by id in one shared map, but offers no contains, remove or clear as Flutter's
 * cache does.
 */
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's FlutterEngineCache: running engines kept by id.
 */
public class FlutterEngineCache {
    private static final FlutterEngineCache instance = new FlutterEngineCache();
    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return instance;
    }

    public FlutterEngine get(String engineId) {
        return cachedEngines.get(engineId);
    }

    public void put(String engineId, FlutterEngine engine) {
        cachedEngines.put(engineId, engine);
    }
}
