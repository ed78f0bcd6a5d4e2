/*
 * Account-level behaviour of the launched app: a second launch reuses the token saved by a guest
 * login, a stopped server brings up the connection dialog with its try and quit buttons, and the
 * back key on the login screen exits and unloads every asset. Each test drives frames through the
 * inherited launch, tap, back and until helpers against the local server that host resets before
 * each test.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.Test;

import CommonClass.HuyAssetManager;

public class AccountTest extends AppTest {
    @Test
    public void secondLaunchVerifiesTheSavedToken() {
        loggedIn();
        String name = game.myplayer.getFullname();
        // Launching again over the same preferences keeps the token that loggedIn saved, so the
        // app verifies it instead of showing the login screen, and the name captured before must
        // survive that round trip.
        launch();
        until("verifying", () -> shows("Verifying account..."));
        assertFalse(game.getScreen() instanceof LoginScreen);
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertEquals(name, game.myplayer.getFullname());
    }

    @Test
    public void serverDownShowsTheConnectionDialogWhoseTryClosesAndQuitExits() {
        server.stop();
        try {
            launch();
            until("login", () -> game.getScreen() instanceof LoginScreen);
            tap(game.getScreen(), "btn_play_now");
            until("connection dialog", () -> game.dialogGroup != null && game.dialogGroup.getStage() != null);
            assertTrue(shows(Constans.messageErrorConneciton));
            tap(game.dialogGroup, "btn_try");
            // Try only detaches the dialog from the stage; the launcher must keep running.
            assertNull(game.dialogGroup.getStage());
            assertFalse(launcher.isFinishing());

            tap(game.getScreen(), "btn_play_now");
            until("connection dialog again", () -> game.dialogGroup.getStage() != null);
            tap(game.dialogGroup, "btn_quit");
            until("exit", () -> launcher.isFinishing());
        } finally {
            // A fresh server is built on the same port here because host starts one only when the
            // static field is null, and the stopped one would otherwise stay in place for later
            // tests.
            serverUp();
        }
    }

    @Test
    public void backOnLoginFreesTheAssetsAndExits() {
        launch();
        until("login", () -> game.getScreen() instanceof LoginScreen);
        assertTrue(HuyAssetManager.assetManager.isLoaded("ttp_login.txt"));
        back();
        until("exit", () -> launcher.isFinishing());
        // Zero loaded assets shows that the exit path disposed of everything, including the login
        // file checked above.
        assertEquals(0, HuyAssetManager.assetManager.getLoadedAssets());
    }
}
