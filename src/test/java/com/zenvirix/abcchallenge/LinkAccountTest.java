/*
 * Linking social accounts to a guest from the settings overlay. guestSettings logs in as a new
 * guest, records its id and opens the settings group, and linked reads a button's checked state as
 * the link status. Each test prepares the account through SignIn or Opponent, taps the matching
 * button, waits on that state and checks that the guest id is unchanged; signedOut clears SignIn
 * afterward.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.google.firebase.auth.FirebaseAuth;
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.After;
import org.junit.Test;

public class LinkAccountTest extends AppTest {
    private SettingGroup settings;
    private String guest;

    @After
    public void signedOut() {
        SignIn.clear();
    }

    /** A guest on the main screen opens the settings overlay. */
    private void guestSettings() {
        loggedIn();
        // The guest id is kept so each test can confirm that linking keeps the same player instead
        // of switching to another one.
        guest = game.myplayer.getId();
        tap(game.getScreen(), "btn_setting");
        settings = ((MainScreen) game.getScreen()).settingGroup;
    }

    private boolean linked(String button) {
        return ((Button) field(settings, button)).isChecked();
    }

    @Test
    public void facebookLinksToTheGuest() {
        SignIn.facebookAccount("fb-link", "Dan Face", "fb-token-link");
        guestSettings();
        assertFalse(linked("btn_fb"));
        tap(settings, "btn_fb");
        until("linked", () -> linked("btn_fb"));
        assertTrue(game.pref.getBoolean("fb", false));
        assertEquals(guest, game.myplayer.getId());
        assertEquals(Constans.link_facebook_graph + "fb-link/picture?type=square", game.myplayer.getAvatar());
    }

    @Test
    public void googleLinksToTheGuestAndLogsOutWhenLinked() {
        guestSettings();
        tap(settings, "btn_gg");
        SignIn.answerGoogle(launcher, SignIn.google("g-link", "Eve Google", "eve@example.com")
                .putExtra("photoUrl", "https://lh3.googleusercontent.com/eve/photo.jpg"));
        until("linked", () -> linked("btn_gg"));
        assertTrue(game.pref.getBoolean("gg", false));
        assertEquals(guest, game.myplayer.getId());
        assertEquals(Constans.link_dowload_avatar_google_prefix + "/eve/photo.jpg", game.myplayer.getAvatar());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // A second tap on the already linked Google button logs out: the Firebase user becomes
        // null and the launcher no longer reports a Google login.
        tap(settings, "btn_gg");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(launcher.isLoggedInGooglePlus());
    }

    @Test
    public void linkThatTheServerRefusesTakesTheLoadingOverlayAway() {
        SignIn.facebookAccount("fb-refused", "Gil Face", "fb-token-refused");
        guestSettings();
        // Overwriting the saved token before the tap makes the link request carry a session the
        // server does not know; the test only requires the loading overlay to leave the stage.
        game.pref.putString("token", "forgotten").flush(); // a session that the server no longer knows
        tap(settings, "btn_fb");
        until("overlay gone", () -> game.groupLoading.getStage() == null);
    }

    @Test
    public void twitterLinksToTheGuest() {
        // The Twitter path needs installTwitter before the account is set, and answerTwitter after
        // the tap.
        SignIn.installTwitter();
        SignIn.twitterAccount("tt-link", "frank_tw");
        guestSettings();
        tap(settings, "btn_tt");
        SignIn.answerTwitter(launcher);
        until("linked", () -> linked("btn_tt"));
        assertTrue(game.pref.getBoolean("tt", false));
        assertEquals(guest, game.myplayer.getId());
        assertEquals(Constans.link_twitter + "frank_tw/profile_image?size=original", game.myplayer.getAvatar());
    }

    @Test
    public void accountOfAnotherPlayerShowsAccountExists() throws Exception {
        // Opponent first registers this Facebook id as a separate player, so linking it to the
        // guest must be refused with the account-exists message, no "fb" flag and the guest id
        // intact.
        Opponent.post("/loginbyfacebook", "facebookid=fb-taken&fullname=Owner");
        SignIn.facebookAccount("fb-taken", "Owner", "fb-token-taken");
        guestSettings();
        tap(settings, "btn_fb");
        until("account exists", () -> shows(Constans.messageexistaccount));
        assertNull(game.groupLoading.getStage());
        assertFalse(game.pref.getBoolean("fb", false));
        assertEquals(guest, game.myplayer.getId());
    }
}
