/*
 * Google sign-in through the login screen: each test taps the button, then hands the launcher a
 * result intent built by SignIn.google through SignIn.answerGoogle. A complete intent leads to the
 * main screen with a token, the "gg" flag and the avatar address the server keeps. An intent
 * without its idToken extra yields a "login fail" toast, and the login screen and the empty token
 * stay in place.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoogleLoginTest extends AppTest {
    @Test
    public void googleAccountReachesMainScreenWithItsAvatar() {
        tapOnLogin("btn_login_gg");
        SignIn.answerGoogle(launcher, SignIn.google("g-1", "Ann Google", "ann@example.com"));
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertFalse(game.pref.getString("token", "").isEmpty());
        assertTrue(game.pref.getBoolean("gg", false));
        until("name", () -> shows("Ann Google"));
        // the people lookup gave the avatar address the server keeps
        assertEquals(Constans.link_server + "/avatar/google/g-1.png", game.myplayer.getAvatar());
        until("avatar", () -> game.img_avatar_main != null && game.img_avatar_main.getStage() != null);
    }

    @Test
    public void failedSignInToastsAndStaysOnLogin() {
        tapOnLogin("btn_login_gg");
        Intent noToken = SignIn.google("g-2", "No Token", "no@example.com");
        noToken.removeExtra("idToken");
        SignIn.answerGoogle(launcher, noToken);
        assertEquals("login fail", ShadowToast.getTextOfLatestToast());
        until("overlay gone", () -> game.groupLoading.getStage() == null);
        // A second of real frames gives any late screen change time to happen, so a delayed switch
        // to the main screen would still fail the check below.
        settle(1000);
        assertTrue(game.getScreen() instanceof LoginScreen);
        assertTrue(game.pref.getString("token", "").isEmpty());
    }
}
