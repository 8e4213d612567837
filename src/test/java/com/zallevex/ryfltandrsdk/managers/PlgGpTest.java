/*
 * Dart's initSDK answer, set before the game starts, sends payments through a separate app. sdkIap
 * and consumeLocalOrder start that app's activity for a result, and its reply reaches Dart as
 * checkIapOrder or iapResult. Robolectric's package manager and activity shadows play that app:
 * installPlugin registers it, and answerPlugin replies to the request just started. When it is not
 * installed, the SDK fails the payment and asks Dart to offer the install.
 */
package com.zallevex.ryfltandrsdk.managers;

import static com.zallevex.ryfltandrsdk.DartSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.brisaro.HOGame.GameApp;
import com.zallevex.ryfltandrsdk.BelleBexSDK;
import com.zallevex.ryfltandrsdk.DartSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The pay-plugin path: initSDK's answer names a plugin app, which pays and consumes for results. */
@RunWith(RobolectricTestRunner.class)
public class PlgGpTest {
    private static final String PLUGIN = "com.example.payplugin";
    private static final String PLUGIN_URL = "market://details?id=" + PLUGIN;
    private DartSide dart;
    private GameApp game;

    @Before
    public void startGame() {
        dart = new DartSide();
        // In place before the game starts, so Java's initSDK call finds it; the answer carries the
        // plugin's package and store link.
        dart.answers.put("initSDK", map("status", true, "gpPluginType", "1", "plgPackage", PLUGIN, "plgUrl", PLUGIN_URL));
        game = dart.startGame();
    }

    /** The plugin is another program: here it is only installed with a launcher activity. */
    private void installPlugin() {
        ComponentName main = new ComponentName(PLUGIN, PLUGIN + ".PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher filter is added as well as the activity, so the package shows up as a
        // launchable app.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The plugin's reply to the request it was started for. */
    private Intent answerPlugin(int resultCode, Intent data) {
        // Takes the oldest request not yet taken, so each call answers one started request, and
        // checks that it went to the plugin.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(PLUGIN, started.intent.getComponent().getPackageName());
        // Robolectric hands the reply to the activity's onActivityResult under that intent's
        // request code.
        shadowOf(game).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    @Test
    public void sdkIapPaysThroughThePlugin() {
        installPlugin();
        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T1"));
        // A result sent straight to BelleBexSDK before the plugin replies reports no order to
        // Dart.
        BelleBexSDK.onActivityResult(1, Activity.RESULT_OK, null);
        assertNull(dart.last("checkIapOrder"));
        Intent request = answerPlugin(Activity.RESULT_OK, new Intent().putExtra("transactionId", "T1").putExtra("extraInfo", "tok"));
        assertEquals("gem_1", request.getStringExtra("productId"));
        assertEquals(map("transactionId", "T1", "extraInfo", "tok"), dart.last("checkIapOrder"));

        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T2"));
        // RESULT_CANCELED maps to cancel, and another non-OK code, RESULT_FIRST_USER, maps to
        // fail. Neither reaches checkIapOrder, so the count below stays 1.
        answerPlugin(Activity.RESULT_CANCELED, null);
        assertEquals(map("status", "cancel"), dart.last("iapResult"));

        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T3"));
        answerPlugin(Activity.RESULT_FIRST_USER, null);
        assertEquals(map("status", "fail"), dart.last("iapResult"));
        assertEquals(1, dart.args("checkIapOrder").size());
    }

    @Test
    public void consumeLocalOrderGoesThroughThePlugin() {
        installPlugin();
        dart.call("consumeLocalOrder", map("successOrNot", true, "transactionId", "T1", "extraInfo", "tok"));
        Intent request = answerPlugin(Activity.RESULT_OK, new Intent().putExtra("transactionId", "T1"));
        // The order's extraInfo goes to the plugin as cpOrderId.
        assertEquals("tok", request.getStringExtra("cpOrderId"));
        assertEquals(map("transactionId", "T1", "status", "success"), dart.last("iapResult"));
    }

    @Test
    public void withoutThePluginPayFailsAndItsInstallationIsOffered() {
        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T1"));
        // With no plugin installed, nothing is started, Dart hears fail at once, and Dart is asked
        // once to show the install view.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(map("status", "fail"), dart.last("iapResult"));
        assertEquals(1, dart.args("showInstView").size());

        dart.call("startInstPlg", null);
        // The install link is initSDK's plgUrl, opened with ACTION_VIEW.
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(PLUGIN_URL, install.getDataString());
        assertTrue(dart.args("checkIapOrder").isEmpty());
    }
}
