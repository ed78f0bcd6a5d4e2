/*
 * Signs in with Twitter from the login screen by running the TwitterActivity the launcher starts
 * and handing its result back. It covers a working account, sign-in after a failed Google login, a
 * device without the Twitter app, and a run with no account set. The @After method clears the
 * account properties, because they would otherwise carry into the next test.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TwitterLoginTest extends AppTest {
    @After
    public void signedOut() {
        SignIn.clear();
    }

    @Test
    public void twitterAccountReachesMainScreen() {
        SignIn.installTwitter();
        SignIn.twitterAccount("tt-1", "carol_tw");
        tapOnLogin("btn_login_tt");
        SignIn.answerTwitter(launcher);
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertFalse(game.pref.getString("token", "").isEmpty());
        // The "tt" preference marks the session as a Twitter sign-in.
        assertTrue(game.pref.getBoolean("tt", false));
        until("name", () -> shows("carol_tw"));
        // The avatar URL is link_twitter followed by the screen name and the profile-image path.
        assertEquals(Constans.link_twitter + "carol_tw/profile_image?size=original", game.myplayer.getAvatar());
        until("avatar", () -> game.img_avatar_main != null && game.img_avatar_main.getStage() != null);
    }

    @Test
    public void afterAFailedGoogleLoginTwitterStillSignsIn() {
        SignIn.installTwitter();
        SignIn.twitterAccount("tt-2", "dave_tw");
        tapOnLogin("btn_login_gg");
        // The server goes down after the Google tap and before its answer, so the login request
        // fails with the connection dialog.
        server.stop();
        try {
            SignIn.answerGoogle(launcher, SignIn.google("g-2", "Ann Google", "ann@example.com"));
            until("dialog", () -> shows(Constans.messageErrorConneciton));
        } finally {
            // serverUp runs in finally so the Twitter login below, and later tests, have a server.
            serverUp();
        }
        // Try closes the dialog, returning to the login screen where the Twitter button can be
        // tapped.
        tap(game.dialogGroup, "btn_try");
        tap(game.getScreen(), "btn_login_tt");
        SignIn.answerTwitter(launcher);
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertTrue(game.pref.getBoolean("tt", false));
    }

    @Test
    public void withoutTheAppOnlyToasts() {
        tapOnLogin("btn_login_tt");
        // Without the Twitter package the launcher only toasts and starts nothing.
        assertEquals("Please install twitter app for login!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void cancelTakesTheLoadingOverlayAway() {
        SignIn.installTwitter();
        // No account properties are set, so the TwitterActivity hands back a result with no
        // account.
        tapOnLogin("btn_login_tt");
        assertTrue(game.groupLoading.getStage() != null);
        SignIn.answerTwitter(launcher);
        until("overlay gone", () -> game.groupLoading.getStage() == null);
        // With no account returned, the overlay goes and the login screen stays.
        assertTrue(game.getScreen() instanceof LoginScreen);
    }
}
