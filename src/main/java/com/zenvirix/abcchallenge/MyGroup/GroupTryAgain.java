/*
 * Dims the whole screen with 70% black and shows a centred try-again button. Tapping it while the
 * current screen is LeaderBoardScreen asks that screen to reload player data and removes this
 * overlay. On any other screen the tap does nothing. The atlas, skin and dimming texture are
 * released only when dispose is called.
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
import com.zenvirix.abcchallenge.screens.LeaderBoardScreen;

public class GroupTryAgain extends Group {
    private TextureAtlas ta_try;
    private Skin skin;
    private float w, h;
    private WiggleButton btn_try;
    private Texture texture_shawdow;
    private ABCChallenge game;
    private HuyImage img_shawdow;
    private Pixmap pixmap;
    private float scale;

    public GroupTryAgain(ABCChallenge game) {
        this.game = game;
        this.scale = game.scale;
        w = game.cameraWidth;
        h = game.cameraHeight;
        // The pixmap is needed only to build the dimming texture, so it is released right after
        // the texture is made.
        pixmap = new Pixmap((int) w, (int) h, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.7f);
        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture_shawdow = new Texture(pixmap);
        pixmap.dispose();
        img_shawdow = new HuyImage(texture_shawdow);
        addActor(img_shawdow);
        ta_try = game.huyAssetManager.GetAssetTry();
        skin = new Skin(ta_try);
        btn_try = new WiggleButton(skin.getDrawable("Tryagain1"), null, skin.getDrawable("Tryagain2"), false);
        // The origin is set at the midpoint so the scale shrinks or grows the button about its
        // centre, which stays at the screen centre.
        btn_try.SetMidPointOrigin();
        btn_try.setScale(scale);
        btn_try.SetMidPointPosition(w / 2, h / 2);
        addActor(btn_try);
        btn_try.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.getScreen() instanceof LeaderBoardScreen) {
                    LeaderBoardScreen leaderBoardScreen = (LeaderBoardScreen) game.getScreen();
                    leaderBoardScreen.getDataPlayer();
                    // Only the overlay is detached here. Its textures stay loaded until dispose
                    // runs.
                    remove();
                }
            }
        });
    }

    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Each resource is checked for null before it is released.
     */
    public void dispose() {
        if (ta_try != null) {
            ta_try.dispose();
        }
        if (skin != null) {
            skin.dispose();
        }
        if (texture_shawdow != null) {
            texture_shawdow.dispose();
        }
    }
}
