/*
 * Drives BelleBexSDK through DartSide, which records the calls sent to Dart and lets tests answer
 * them or call in. BillingClient's next flow is set to paid or unpaid. Each test starts the game
 * with a successful initSDK answer, so autoLogin has already been sent. The purchase tests follow
 * an order from sdkIap through checkIapOrder and consumeLocalOrder, including its return on the
 * next start while unconsumed. Other tests check the maps sent to Dart and how Dart's answers
 * become callback values.
 */
package com.zallevex.ryfltandrsdk;

import static com.zallevex.ryfltandrsdk.DartSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.brisaro.HOGame.GameApp;
import com.melvivia.bietdoi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game's calls on BelleBexSDK, and Dart's answers to them, with Google Play billing. */
@RunWith(RobolectricTestRunner.class)
public class BelleBexSDKTest {
    private DartSide dart;
    private GameApp game;

    @Before
    public void startGame() {
        dart = new DartSide();
        // A true status lets the start go on to autoLogin, which the login test counts.
        dart.answers.put("initSDK", map("status", true));
        game = dart.startGame();
    }

    @Test
    public void paidPurchaseIsCheckedOfferedAgainAtStartAndConsumed() {
        // Only the next billing flow pays; without this the flow ends as cancelled, as the unpaid
        // test shows.
        BillingClient.setNextFlowPaid(true);
        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T1"));
        Map<String, Object> order = dart.last("checkIapOrder");
        assertEquals("T1", order.get("transactionId"));
        assertTrue(((String) order.get("receipt")).contains("gem_1"));
        // extraInfo carries the purchase token that consumeLocalOrder has to send back.
        String token = (String) order.get("extraInfo");

        dart.calls.clear();
        // An unconsumed purchase is offered again at start with the same token.
        dart.startGame();
        assertEquals(token, dart.last("checkIapOrder").get("extraInfo"));

        dart.call("consumeLocalOrder", map("successOrNot", true, "transactionId", "T1", "extraInfo", token));
        assertEquals(map("transactionId", "T1", "status", "success"), dart.last("iapResult"));
        dart.calls.clear();
        // After consumption, a start offers no order.
        dart.startGame();
        assertNull(dart.last("checkIapOrder"));
    }

    @Test
    public void buyingAnOwnedProductOffersTheOwnedPurchaseAgain() {
        BillingClient.setNextFlowPaid(true);
        dart.call("sdkIap", map("productId", "gem_2", "transactionId", "T4"));
        String token = (String) dart.last("checkIapOrder").get("extraInfo");

        dart.calls.clear();
        BillingClient.setNextFlowPaid(true);
        dart.call("sdkIap", map("productId", "gem_2", "transactionId", "T5"));
        BillingClient.setNextFlowPaid(false);
        // Buying an owned product sends one checkIapOrder, and it carries the first purchase's
        // token.
        assertEquals(1, dart.args("checkIapOrder").size());
        assertEquals(token, dart.last("checkIapOrder").get("extraInfo"));
        // Consumes the purchase, so the product is no longer owned.
        dart.call("consumeLocalOrder", map("successOrNot", true, "transactionId", "T4", "extraInfo", token));
    }

    @Test
    public void unpaidFlowIsCancelledAndIncompleteOrdersGoNowhere() {
        dart.call("sdkIap", map("productId", "gem_1", "transactionId", "T2"));
        assertEquals("cancel", dart.last("iapResult").get("status"));

        dart.calls.clear();
        // Neither a buy without a productId nor a consume with successOrNot false sends anything
        // to Dart.
        dart.call("sdkIap", map("transactionId", "T3"));
        dart.call("consumeLocalOrder", map("successOrNot", false, "transactionId", "T3", "extraInfo", "token"));
        assertTrue(dart.calls.isEmpty());

        // A value that is not a purchase's token consumes nothing and reports fail.
        dart.call("consumeLocalOrder", map("successOrNot", true, "transactionId", "T3", "extraInfo", "not-a-token"));
        assertEquals(map("transactionId", "T3", "status", "fail"), dart.last("iapResult"));
    }

    @Test
    public void checkAppStatusTakesOnlyABooleanTrue() {
        List<Boolean> seen = new ArrayList<>();
        dart.answers.put("checkAppStatus", true);
        BelleBexSDK.checkAppStatus(game, seen::add);
        // The string "true" is not a Boolean true, and no answer at all also gives false.
        dart.answers.put("checkAppStatus", "true");
        BelleBexSDK.checkAppStatus(game, seen::add);
        dart.answers.remove("checkAppStatus");
        BelleBexSDK.checkAppStatus(game, seen::add);
        assertEquals(List.of(true, false, false), seen);
    }

    @Test
    public void loginReachesTheGameAndSwitchOpensTheLoginView() {
        assertEquals(1, dart.args("autoLogin").size());
        dart.call("loginSuccess", map("token", "tk", "userId", "u1"));
        assertEquals(game.getString(R.string.ConnectingServer), ((TextView) game.findViewById(R.id.start_loading_tip)).getText().toString());

        dart.call("switchAcc", null);
        assertEquals(1, dart.args("showLoginView").size());
    }

    @Test
    public void gameCallsReachDartWithTheirParams() {
        BelleBexSDK.enterGame("s1", "r1", "Ab Cd", "7", true);
        BelleBexSDK.enterGame("s1", "r1", "Ab", "7", false);
        // roleName is URL-encoded, so a space becomes %20, and isCreateRole is sent as "1" or "0".
        assertEquals(map("gameZoneId", "s1", "roleId", "r1", "roleName", "Ab%20Cd", "roleLevel", "7", "isCreateRole", "1"), dart.args("enterGame").get(0));
        assertEquals("0", dart.last("enterGame").get("isCreateRole"));

        BelleBexSDK.showUserCenter(game);
        BelleBexSDK.showCustomerService(game);
        BelleBexSDK.trackGameEvent("level_up", null);
        assertEquals(1, dart.args("showPersonalCenterView").size());
        assertEquals(1, dart.args("showCustomerServiceView").size());
        // A null adjust token is sent as an empty string.
        assertEquals(map("gameEvent", "level_up", "adjustToken", ""), dart.last("trackGameEvent"));
    }

    @Test
    public void startPayCarriesTheIdsAndPayCallBackReportsEachStatus() {
        List<String> seen = new ArrayList<>();
        BelleBexSDK.startPay(game, "O1", "P1", "Gems", "0.99", "USD", "R1", (status, message) -> seen.add(status + " " + message));
        // Role fields that startPay does not take are sent empty; the name, price and currency are
        // not in the map.
        assertEquals(map("gameOrderId", "O1", "gameProductId", "P1", "roleId", "R1", "gameZoneId", "", "roleName", "", "roleLevel", ""), dart.last("startPay"));

        for (String status : new String[]{"success", "cancel", "pending", "busy", "fail", "", "odd"}) {
            dart.call("payCallBack", map("payStatus", status, "gameOrderId", "O1"));
        }
        // Seven statuses give six reports: the five known ones by name and one STATUSUNKNOWN, so
        // one of the two unknown statuses reports nothing.
        assertEquals(List.of("STATUSSUCCESS O1", "STATUSCANCEL O1", "STATUSPENDING O1", "STATUSBUSY O1", "STATUSFAIL O1", "STATUSUNKNOWN O1"), seen);
    }
}
