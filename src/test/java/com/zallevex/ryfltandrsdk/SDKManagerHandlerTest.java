/*
 * Each test builds a DartSide, then starts the game through setup(), and drives Java with
 * dart.call. It checks the SDK view, started intents, the activity's state or what Java sent back.
 * The kept controller lets a test walk the activity through pause, resume, stop and destroy.
 */
package com.zallevex.ryfltandrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brisaro.HOGame.GameApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import io.flutter.embedding.android.FlutterView;

/** Dart's calls on the Java handler that SDKManager registers, and the SDK view they drive. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerHandlerTest {
    private DartSide dart;
    private ActivityController<GameApp> controller;
    private GameApp game;

    @Before
    public void startGame() {
        // Made first, so its handlers are on the engine before the activity starts sending.
        dart = new DartSide();
        controller = Robolectric.buildActivity(GameApp.class).setup();
        game = controller.get();
    }

    @Test
    public void showViewAndHideViewToggleTheSdkView() {
        View view = DartSide.sdkView(game);
        assertEquals(View.GONE, view.getVisibility());
        dart.call("showView", null);
        assertEquals(View.VISIBLE, view.getVisibility());
        dart.call("hideView", null);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void isPermissionDeclaredReadsTheManifest() {
        assertEquals(true, dart.call("isPermissionDeclared", Manifest.permission.INTERNET));
        assertEquals(false, dart.call("isPermissionDeclared", Manifest.permission.CAMERA));
    }

    @Test
    public void userDataSavedInJpgFilesIsReadBackNewestFirst() throws Exception {
        dart.call("saveUserDataToNative", save("{\"uid\":1}"));
        // Spaces the two saves apart in time, which the newest-first read relies on.
        Thread.sleep(20);
        dart.call("saveUserDataToNative", save("{\"uid\":2,\"name\":\"Đội\"}"));

        // The same prefix returns the later save whole, non-ASCII name included; a prefix that no
        // save used gives null.
        assertEquals("{\"uid\":2,\"name\":\"Đội\"}", dart.call("getNativeUserData", "{\"fnamePrefix\":\"ud_\",\"rdCount\":2}"));
        assertNull(dart.call("getNativeUserData", "{\"fnamePrefix\":\"other_\"}"));
    }

    private static String save(String data) {
        // The JSON that Dart sends: the record under syncUserData and the file name prefix.
        return new JSONObject(DartSide.map("syncUserData", data, "fnamePrefix", "ud_")).toString();
    }

    @Test
    public void togetpermissionOpensTheAppSettingsAndEnds() {
        dart.call("togetpermission", null);
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melvivia.bietdoi", settings.getDataString());
        // The SDK both finishes the activity and kills its own process; ShadowProcess records the
        // kill instead of exiting.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleAndBackReachTheDartSideAndDestroyRemovesTheView() {
        // Drops startup traffic, so only this test's calls are compared.
        dart.calls.clear();
        controller.pause().resume();
        // This first press comes while the SDK view is hidden and sends nothing; only the press
        // after showView adds popRoute.
        game.onBackPressed();
        dart.call("showView", null);
        game.onBackPressed();
        assertEquals(List.of("AppLifecycleState.paused", "AppLifecycleState.resumed", "popRoute"),
                dart.calls.stream().map(call -> call.method).toList());

        FlutterView view = DartSide.sdkView(game);
        // Destroy must detach the view from both its parent and the engine.
        controller.pause().stop().destroy();
        assertNull(view.getParent());
        assertNull(view.getAttachedFlutterEngine());
    }
}
