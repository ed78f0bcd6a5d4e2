/*
 * Shows a translucent dark overlay over the play area with a ready button at its center. Pressing
 * the button removes this overlay from the screen, plays the start sound, may show the loading
 * overlay, and sends the ready event to the server. The atlas, skin and shadow texture it creates
 * are added to the game's assetArray.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyImage;
import CommonClass.WiggleButton;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

public class GroupReady extends Group {
    ABCChallenge game;
    float scale;
    float w, h;
    Pixmap pixmap;
    Texture texture_shawdow;
    HuyImage img_shawdow;
    TextureAtlas ta_button;
    Skin skin;
    WiggleButton btn_ready;

    public GroupReady(final ScreenPlay screenPlay) {
        this.game = screenPlay.game;
        this.scale = screenPlay.scale;
        this.w = screenPlay.screenWidth;
        // Same height as the play field: the screen minus the scaled header and bottom bar.
        this.h = screenPlay.screenHeight - screenPlay.gr_header.getHeight() * scale - screenPlay.gr_bottom.getHeight() * scale;

        // A black fill at 40% alpha dims whatever lies beneath; the Texture takes the pixel data,
        // so the pixmap can be disposed right away.
        pixmap = new Pixmap((int) w, (int) h, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0f, 0f, 0.0f, 0.4f);
        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture_shawdow = new Texture(pixmap);
        pixmap.dispose();

        img_shawdow = new HuyImage(texture_shawdow);
        addActor(img_shawdow);
        setSize(img_shawdow.getWidth(), img_shawdow.getHeight());
        // Raised by the scaled bottom bar height so that it covers the play field only.
        setPosition(0, screenPlay.gr_bottom.getHeight() * scale);

        ta_button = screenPlay.game.huyAssetManager.GetAssetButton();
        skin = new Skin(ta_button);

        btn_ready = new WiggleButton(skin.getDrawable("ready1"), skin.getDrawable("ready2")
                , null, false);
        addActor(btn_ready);
        // With the origin at the button's middle, scaling and placement are both centered, which
        // puts the button at the center of the overlay.
        btn_ready.SetMidPointOrigin();
        btn_ready.setScale(screenPlay.scale);
        btn_ready.SetMidPointPosition(w / 2, h / 2);

        btn_ready.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The screen's reference is cleared after removal, so other code sees the ready
                // step as done.
                screenPlay.groupReady.remove();
                screenPlay.groupReady = null;
                screenPlay.game.setSound("start");
                // Show the loading overlay while waiting if either player is already ready
                if (game.currentRoom.totalplayer == 2 && game.currentRoom.getPlayerInfo1() != null && game.currentRoom.getPlayerInfo2() != null
                        && game.currentRoom.getPlayerInfo1().getUserInfo() != null && game.currentRoom.getPlayerInfo2().getUserInfo() != null) {
                    if (game.currentRoom.getPlayerInfo1().getState() == Constans.playerStateReady
                            || game.currentRoom.getPlayerInfo2().getState() == Constans.playerStateReady) {
                        screenPlay.screenGroup.addActor(screenPlay.game.groupLoading);
                        screenPlay.game.setMessageLoading(Constans.messagelowconnection);
                    }
                }
                // The ready event is sent in every case, whether or not the loading overlay was
                // shown.
                screenPlay.game.connectToServer.socket.emit(ApiSocket.onPlay_Ready);
            }
        });

        // Added to the game's assetArray; this group does not release any of them itself.
        game.assetArray.add(ta_button);
        game.assetArray.add(skin);
        game.assetArray.add(texture_shawdow);
    }
}
