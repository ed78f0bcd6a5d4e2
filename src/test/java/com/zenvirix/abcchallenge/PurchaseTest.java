/*
 * Covers buying coin packs and opening store pages through the Android launcher under Robolectric.
 * With no app registered for the billing intent, taps on the packs change nothing. With a store
 * registered, the test intercepts the started billing request and delivers a paid result. It then
 * checks the coins in the player, in preferences and on the server, and that the next tap asks the
 * store again. The store-page test checks the market URI first and the web URL when no app
 * resolves the market one.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zenvirix.abcchallenge.screens.MainScreen;
import com.zenvirix.abcchallenge.screens.PurchaseScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PurchaseTest extends AppTest {
    /** Makes an app on the device answer the intent. */
    private static void answers(Intent intent, String app) {
        // Registering a ResolveInfo lets the shadow package manager resolve the intent to this
        // package.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private void openPurchase() {
        loggedIn();
        tap(game.getScreen(), "btn_purchase");
        until("purchase", () -> game.getScreen() instanceof PurchaseScreen);
    }

    @Test
    public void unpaidPacksLeaveTheCoins() {
        openPurchase();
        // With no store registered for the billing intent, none of the three packs is paid.
        for (String pack : new String[]{"btn_buy1", "btn_buy2", "btn_buy3"}) tap(game.getScreen(), pack);
        settle(300);
        assertEquals("10000", game.myplayer.getCoin());
        // The default "-1" comes back, so no coin value was saved to preferences.
        assertEquals("-1", game.pref.getString("coin", "-1"));
        tap(game.getScreen(), "btn_back");
        until("main screen", () -> game.getScreen() instanceof MainScreen);
    }

    @Test
    public void paidPackAddsCoinsOnceAndTheNextTapMustPayAgain() throws Exception {
        answers(new Intent("com.android.vending.billing.PURCHASE"), "com.android.vending");
        openPurchase();
        tap(game.getScreen(), "btn_buy1");
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The billing request carries the pack's product id as its sku extra.
        assertEquals(Constans.codebuymonedolar, request.getStringExtra("sku"));
        String paid = new JSONObject().put("productId", Constans.codebuymonedolar).put("orderId", "order-1")
                .put("developerPayload", "").toString();
        // RESPONSE_CODE 0 and the purchase JSON are delivered as a successful result for the exact
        // request started.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", paid));
        // Pack 1 adds 100000: 10000 + 100000 = 110000.
        until("coins", () -> game.myplayer.getCoin().equals("110000"));
        assertEquals("110000", game.pref.getString("coin", ""));
        String token = game.pref.getString("token");
        // The server is polled until it has the same coins, and any request failure becomes an
        // AssertionError.
        until("server's user", () -> {
            try {
                return Opponent.user(token).getString("coin").equals("110000");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        tap(game.getScreen(), "btn_buy1");
        ShadowActivity.IntentForResult again = shadowOf(launcher).getNextStartedActivityForResult();
        // A second tap must start a new billing request.
        assertNotNull("the store is asked again", again);
        shadowOf(launcher).receiveResult(again.intent, Activity.RESULT_CANCELED, new Intent());
        settle(300);
        // A cancelled store result leaves the coins at 110000.
        assertEquals("110000", game.myplayer.getCoin());
    }

    @Test
    public void storePageOpensInTheMarketAppOrElseOnTheWeb() {
        launch();
        String id = "com.zenvirix.other";
        launcher.openStore(id);
        // With activity checks off, Robolectric starts any intent, so the market URI is what the
        // launcher tries first.
        assertEquals("market://details?id=" + id, shadowOf(launcher).getNextStartedActivity().getDataString());

        // From here an intent that no activity resolves fails to start, and only the browser
        // answers the web URL, so the launcher must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + id;
        answers(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "com.android.browser");
        launcher.openStore(id);
        assertEquals(web, shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}
