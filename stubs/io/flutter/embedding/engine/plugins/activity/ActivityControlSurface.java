package io.flutter.embedding.engine.plugins.activity;

import android.content.Intent;

/**
 * Stand-in for Flutter's ActivityControlSurface, which hands the activity's results to the
 * engine's plugins. This stand-in has no plugins, so none of them takes a result.
 */
public class ActivityControlSurface {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        return false;
    }

    public void onUserLeaveHint() {
    }
}
