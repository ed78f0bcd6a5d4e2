/*
 * Facebook sign-in through the login screen, where SignIn prepares the account, or the
 * gdxfacebook.fail property forces a failure, before the button is tapped; signedOut clears SignIn
 * after each test. Success must store a token and the "fb" flag but not "gg", while failure must
 * keep the login screen and leave the token empty.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.After;
import org.junit.Test;

public class FacebookLoginTest extends AppTest {
    @After
    public void signedOut() {
        SignIn.clear();
    }

    @Test
    public void facebookAccountReachesMainScreenWithItsAvatar() {
        SignIn.facebookAccount("fb-1", "Bob Face", "fb-token-1");
        tapOnLogin("btn_login_fb");
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertFalse(game.pref.getString("token", "").isEmpty());
        assertTrue(game.pref.getBoolean("fb", false));
        assertFalse(game.pref.getBoolean("gg", false));
        until("name", () -> shows("Bob Face"));
        // The avatar is the graph address followed by the account id and a square picture query,
        // so id fb-1 gives link_facebook_graph plus "fb-1/picture?type=square".
        assertEquals(Constans.link_facebook_graph + "fb-1/picture?type=square", game.myplayer.getAvatar());
        until("avatar", () -> game.img_avatar_main != null && game.img_avatar_main.getStage() != null);
    }

    @Test
    public void failedSignInShowsTheConnectionDialog() {
        System.setProperty("gdxfacebook.fail", "no network");
        tapOnLogin("btn_login_fb");
        until("dialog", () -> game.dialogGroup != null && game.dialogGroup.getStage() != null);
        assertTrue(shows(Constans.messageErrorConneciton));
        assertTrue(game.getScreen() instanceof LoginScreen);
        assertTrue(game.pref.getString("token", "").isEmpty());
    }
}
