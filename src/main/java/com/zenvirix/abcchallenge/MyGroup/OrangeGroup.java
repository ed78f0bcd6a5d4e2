/*
 * Flashes the whole screen gold: the image fades in to 70% alpha over 0.3 s, fades out over 2.3 s,
 * then removes itself. The group is not touchable, so input reaches the actors underneath. The
 * texture is freed only by dispose.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvirix.abcchallenge.ABCChallenge;

public class OrangeGroup extends Group {
    private ABCChallenge game;
    private float w, h;
    private Pixmap pixmap;
    public HuyImage img_shawdow;
    private Texture texture_shawdow;

    public OrangeGroup(ABCChallenge game) {
    this.game = game;
        w = game.cameraWidth;
        h = game.cameraHeight;
        pixmap = new Pixmap((int) w, (int) h, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.valueOf("#FFD700"));
        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture_shawdow = new Texture(pixmap);
        pixmap.dispose();
        // already released; keep dispose() from releasing it a second time
        pixmap = null;
        img_shawdow = new HuyImage(texture_shawdow);
        // The image starts at alpha 0 so that the first action fades it in from fully transparent.
        img_shawdow.setColor(img_shawdow.getColor().r,img_shawdow.getColor().r,img_shawdow.getColor().r,0f);
        addActor(img_shawdow);
        setTouchable(Touchable.disabled);
        // The whole sequence lasts 2.6 s. removeActor detaches only the image, leaving this group
        // in place.
        img_shawdow.addAction(Actions.sequence(Actions.alpha(0.7f,0.3f, Interpolation.smooth),Actions.fadeOut(2.3f, Interpolation.smooth),Actions.removeActor()));

    }

    public void dispose() {
        if (pixmap != null) {
            pixmap.dispose();
        }
        if (texture_shawdow != null) {
            texture_shawdow.dispose();
        }
    }

}
