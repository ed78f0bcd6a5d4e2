/*
 * Main-screen navigation and its overlays: the ad banner's visibility on each screen, the
 * leaderboard's order, colours and retry group, and the settings switches for music and sound. The
 * coins and guest helpers create and fund other players directly through Opponent's posts, and
 * rows flattens the leaderboard table into its labels. The retry test installs a ProxySelector
 * that fails chosen paths, so the server stays reachable while single requests break.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.abcchallenge.MyGroup.GroupTryAgain;
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.screens.HelpScreen;
import com.zenvirix.abcchallenge.screens.LeaderBoardScreen;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LobbyTest extends AppTest {
    /** Sets a user's coins on the server, as a settlement elsewhere would. */
    private static void coins(String token, long coin) throws Exception {
        // Only the token and the coin count matter here; the other fields are sent with fixed
        // values, uid "-" and zero wins, losses and draws.
        Opponent.post("/updateProfile", "accessToken=" + token + "&coin=" + coin + "&uid=-&win=0&lose=0&draw=0");
    }

    private static String guest(long coin) throws Exception {
        // The token is read from data.token in the registry answer, and the fullname fetched with
        // that token is the text the leaderboard lists.
        String token = new JSONObject(Opponent.post("/registry", "deviceid=d&devicename=d")).getJSONObject("data").getString("token");
        coins(token, coin);
        return Opponent.user(token).getString("fullname");
    }

    @Test
    public void bannerShowsOnlyOnMainScreenAndHelpGoesBackToIt() {
        launch();
        until("login", () -> game.getScreen() instanceof LoginScreen);
        assertEquals(View.GONE, AndroidLauncher.adView.getVisibility());
        tap(game.getScreen(), "btn_play_now");
        until("banner", () -> game.getScreen() instanceof MainScreen && AndroidLauncher.adView.getVisibility() == View.VISIBLE);
        // Back on the main screen must not close the activity, unlike back on the login screen.
        back();
        assertTrue(game.getScreen() instanceof MainScreen);
        assertFalse(launcher.isFinishing());

        tap(game.getScreen(), "btn_help");
        until("help", () -> game.getScreen() instanceof HelpScreen);
        assertEquals(View.GONE, AndroidLauncher.adView.getVisibility());
        tap(game.getScreen(), "btn_back");
        until("main again", () -> game.getScreen() instanceof MainScreen);
        assertEquals(View.VISIBLE, AndroidLauncher.adView.getVisibility());
    }

    private List<Label> rows() {
        List<Label> rows = new ArrayList<>();
        // A cell is either a label or a group whose first child is the label, so each cell yields
        // one label, with names and coin counts alternating.
        for (Actor cell : ((Table) field(game.getScreen(), "table")).getChildren())
            rows.add((Label) (cell instanceof Group ? ((Group) cell).getChildren().first() : cell));
        return rows;
    }

    @Test
    public void leaderboardListsUsersByCoinsWithOwnRowWhiteAndRankOnTop() throws Exception {
        server.stop();
        serverUp(); // a user list of this test's users only
        String first = guest(30000), second = guest(20000);
        loggedIn();
        String me = game.myplayer.getFullname();
        tap(game.getScreen(), "btn_rank");
        until("rank", () -> game.getScreen() instanceof LeaderBoardScreen
                && ((Label) field(game.getScreen(), "labelname")).getText().toString().equals("3. " + me));
        List<Label> rows = rows();
        // The expected order is by coins: 30000, then 20000, then the player, a fresh guest, at
        // 10000.
        String[] texts = {"1. " + first, "30000", "2. " + second, "20000", "3. " + me, "10000"};
        assertEquals(texts.length, rows.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], rows.get(i).getText().toString());
            // Indices 4 and 5 are the player's own name and coins, drawn white; the four rows
            // above use #622000.
            assertEquals(i >= 4 ? Color.WHITE : Color.valueOf("#622000"), rows.get(i).getStyle().fontColor);
        }
        until("loaded", () -> game.groupLoading.getStage() == null);
        // Once loading ends, the first user's row must appear exactly once among all stage labels,
        // so the list is not added twice.
        assertEquals("one list", 1, texts().stream().filter(("1. " + first)::equals).count());
        tap(game.getScreen(), "btn_back");
        until("main screen", () -> game.getScreen() instanceof MainScreen);
    }

    /**
     * The select method may run on a thread other than the test thread that changes this path.
     */
    private volatile String unreachable;

    /**
     * A leaderboard request fails on its way out while the server stays up (with the server down
     * the lost socket takes the player to the login screen instead).
     */
    @Test
    public void failedLeaderboardRequestsShowTryAgainWhichRetries() {
        loggedIn();
        String me = game.myplayer.getFullname();
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Requests to the blocked path fail when select throws; every other path goes
                // through the saved default selector.
                if (uri.getPath().equals(unreachable)) throw new IllegalArgumentException("no route to " + uri);
                return network.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        GroupTryAgain tryAgain;
        try {
            unreachable = "/getleaderboard";
            tap(game.getScreen(), "btn_rank");
            tryAgain = field(game.getScreen(), "groupTryAgain");
            until("try again", () -> tryAgain.getStage() != null);
            // While the list request fails, no table is built.
            assertNull(field(game.getScreen(), "table"));
            // The next retry loads the list, but the rank lookup fails, so the table appears and
            // the try-again group shows once more.
            unreachable = "/getRankPlayer";
            tap(tryAgain, "btn_try");
            until("the list, then try again", () -> tryAgain.getStage() != null && field(game.getScreen(), "table") != null);
            unreachable = null;
            tap(tryAgain, "btn_try");
            until("rank", () -> ((Label) field(game.getScreen(), "labelname")).getText().toString().endsWith(". " + me));
        } finally {
            // The saved selector is restored in finally, so a failed wait doesn't leave later
            // tests behind the blocking one.
            ProxySelector.setDefault(network);
        }
        assertNull(tryAgain.getStage());
        Set<String> users = new HashSet<>();
        List<Label> rows = rows();
        // Every second label is a name row; for example "2. X" splits into "X", and each name must
        // be unique, so retries don't list any user twice.
        for (int i = 0; i < rows.size(); i += 2) assertTrue("listed once", users.add(rows.get(i).getText().toString().split(" ", 2)[1]));
        assertFalse(users.isEmpty());
    }

    @Test
    public void settingsSwitchMusicAndSoundAndBackRefreshesThePlayer() throws Exception {
        loggedIn();
        tap(game.getScreen(), "btn_setting");
        SettingGroup settings = ((MainScreen) game.getScreen()).settingGroup;
        assertTrue(game.music.isPlaying());
        tap(settings, "btn_music");
        // Each music tap toggles playback and saves the new state under "music"; the default in
        // each read is the opposite of the expected value, so a missing key fails the check.
        assertFalse(game.music.isPlaying());
        assertFalse(game.pref.getBoolean("music", true));
        tap(settings, "btn_music");
        assertTrue(game.music.isPlaying());
        assertTrue(game.pref.getBoolean("music", false));
        tap(settings, "btn_sound");
        assertFalse(game.pref.getBoolean("sound", true));

        settle(1000); // the main screen's own push of the player's stats has landed
        // The server now holds 42000 coins for this player, so back must fetch the player again;
        // the coin is compared as a string.
        coins(game.pref.getString("token"), 42000);
        tap(settings, "btn_back");
        until("refreshed player", () -> game.myplayer.getCoin().equals("42000"));
        assertNull(settings.getStage());

        tap(game.getScreen(), "btn_setting");
        // With sound switched off, the sound field is null when the settings open again.
        assertNull(game.sound);
    }
}
