package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertTrue;

import com.zenvirix.abcchallenge.screens.LoginScreen;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launchWithoutTokenShowsLoginAfterLoading() {
        launch();
        until("login screen", () -> game.getScreen() instanceof LoginScreen);
        assertTrue(game.music.isPlaying());
    }
}
