/*
 * Checks that play now on the login screen makes a new guest who reaches the main screen with a
 * saved token, zero wins and losses, 10000 coins and a name starting with "Guest".
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.Test;

public class PlayNowTest extends AppTest {
    @Test
    public void newGuestReachesMainScreen() {
        tapOnLogin("btn_play_now");
        until("main screen", () -> game.getScreen() instanceof MainScreen);
        assertFalse(game.pref.getString("token", "").isEmpty());
        until("header", () -> shows("WIN : 0"));
        assertTrue(shows("LOSE : 0"));
        assertTrue(shows("10000"));
        assertTrue(shows(game.myplayer.getFullname()));
        assertEquals("Guest", game.myplayer.getFullname().substring(0, 5));
    }
}
