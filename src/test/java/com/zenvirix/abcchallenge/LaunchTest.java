/*
 * A first launch with no saved token must finish loading every asset, show the login screen with
 * its play-now button attached to the stage, and play the first music file held by the asset
 * manager.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import CommonClass.HuyAssetManager;

import com.badlogic.gdx.scenes.scene2d.Actor;

import com.zenvirix.abcchallenge.screens.LoginScreen;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launchWithoutTokenShowsLoginAfterLoading() {
        launch();
        until("login screen", () -> game.getScreen() instanceof LoginScreen);
        assertTrue(HuyAssetManager.assetManager.getProgress() == 1f);
        assertTrue(shows("OR LOGIN"));
        assertTrue(((Actor) field(game.getScreen(), "btn_play_now")).isDescendantOf(game.stage.getRoot()));
        assertSame(HuyAssetManager.assetManager.get("musics-sounds/music1.mp3"), game.music);
        assertTrue(game.music.isPlaying());
    }
}
