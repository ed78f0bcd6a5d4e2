/*
 * Builds a loading overlay over the whole camera. A translucent black shadow sits under a spinning
 * loading image, scaled and centred on the camera. A white label with empty text is created from
 * the ballo font with linear filtering. The shadow texture, the loading texture and the font are
 * registered in game.assetArray. dispose() frees the loading texture and the font.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvirix.abcchallenge.ABCChallenge;

public class GroupLoading extends Group {
    private ABCChallenge game;
    private float scale;
    private float w, h;
    private Pixmap pixmap;
    private Texture texture_shawdow;
    public HuyImage img_shawdow;
    public HuyImage img_loading;
    BitmapFont bitmapFont;
    public Label lb_msg;

    public GroupLoading(ABCChallenge game) {
        this.game = game;
        scale = game.scale;
        w = game.cameraWidth;
        h = game.cameraHeight;

        // add shadow
        pixmap = new Pixmap((int) w, (int) h, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.7f);
        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture_shawdow = new Texture(pixmap);
        game.assetArray.add(texture_shawdow);
        // The image keeps its own reference to the shadow texture, because the field is reassigned
        // below.
        img_shawdow = new HuyImage(texture_shawdow);
        pixmap.dispose();
        addActor(img_shawdow);

        // From here texture_shawdow refers to the loading image, so dispose() releases this
        // texture rather than the shadow.
        texture_shawdow = new Texture(Gdx.files.internal("img_loading.png"));
        texture_shawdow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        img_loading = new HuyImage(texture_shawdow);
        addActor(img_loading);
        img_loading.setScale(scale * 0.6f);
        // The midpoint origin makes the rotation below spin the image around its centre.
        img_loading.setMidPointOrigin();
        img_loading.setMidPointPosition(w / 2, h / 2);

        // rotateBy with no duration completes on each act call, so the image turns 6 degrees
        // clockwise per frame, for example 360 degrees per second at 60 frames per second.
        img_loading.addAction(Actions.forever(Actions.rotateBy(-6)));

        bitmapFont = new BitmapFont(Gdx.files.internal("fonts/ballo.fnt"));
        lb_msg = new Label("", new Label.LabelStyle(bitmapFont, Color.WHITE));

        // Linear filtering on every font page texture keeps scaled glyphs smooth.
        for (TextureRegion i : bitmapFont.getRegions()) {
            i.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // This adds the loading texture, since the field now points to it, not the shadow texture
        // added earlier.
        game.assetArray.add(texture_shawdow);
        game.assetArray.add(bitmapFont);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Frees the loading texture and font, both of which were also added to game.assetArray.
     */
    public void dispose() {
        texture_shawdow.dispose();
        bitmapFont.dispose();
    }
}
