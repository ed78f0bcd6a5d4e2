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

    private void tapTwitter() {
        launch();
        until("login", () -> game.getScreen() instanceof LoginScreen);
        tap(game.getScreen(), "btn_login_tt");
    }

    @Test
    public void twitterAccountReachesMainScreen() {
        SignIn.installTwitter();
        SignIn.twitterAccount("tt-1", "carol_tw");
        tapTwitter();
        SignIn.answerTwitter(launcher);
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertFalse(game.pref.getString("token", "").isEmpty());
        assertTrue(game.pref.getBoolean("tt", false));
        until("name", () -> shows("carol_tw"));
        assertEquals(Constans.link_twitter + "carol_tw/profile_image?size=original", game.myplayer.getAvatar());
        until("avatar", () -> game.img_avatar_main != null && game.img_avatar_main.getStage() != null);
    }

    @Test
    public void withoutTheAppOnlyToasts() {
        tapTwitter();
        assertEquals("Please install twitter app for login!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void cancelTakesTheLoadingOverlayAway() {
        SignIn.installTwitter();
        tapTwitter();
        assertTrue(game.groupLoading.getStage() != null);
        SignIn.answerTwitter(launcher);
        until("overlay gone", () -> game.groupLoading.getStage() == null);
        assertTrue(game.getScreen() instanceof LoginScreen);
    }
}
