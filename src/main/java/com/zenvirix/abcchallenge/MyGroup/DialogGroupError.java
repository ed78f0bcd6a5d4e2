/*
 * Builds a full-screen error overlay. A translucent black shadow covers the camera, and a scaled
 * inner group is centred on it. That inner group holds the dialog background if asked for, the try
 * and quit buttons if asked for, and a wrapped, centred message label. Quit removes the overlay
 * and exits the application, while try only removes it. The shadow texture, dialog atlas and
 * chosen font are all added to game.assetArray. Without buttons the whole overlay ignores touches.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyGroup;
import CommonClass.HuyImage;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;

public class DialogGroupError extends Group {
    private ABCChallenge game;
    private float scale;
    private float w, h;
    private Pixmap pixmap;
    private Texture texture_shawdow;
    public HuyImage img_shawdow;
    private TextureAtlas ta_dialog;
    private Skin skin;
    public HuyImage img_bg;
    private WiggleButton btn_try;
    private WiggleButton btn_quit;

    private BitmapFont bitmapFont;
    private Label lb_message;

    public DialogGroupError(ABCChallenge game, String message, boolean isaddbutton, boolean ishasbg) {
        this.game = game;
        scale = game.scale;
        w = game.cameraWidth;
        h = game.cameraHeight;
        setSize(w, h);

        // add shadow
        pixmap = new Pixmap((int) w, (int) h, Pixmap.Format.RGBA8888);
        // Black at 70% alpha darkens whatever lies under the dialog without hiding it.
        pixmap.setColor(0, 0, 0, 0.7f);
        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture_shawdow = new Texture(pixmap);
        game.assetArray.add(texture_shawdow);
        // The Texture has already been built from the pixmap data, so the pixmap can be released
        // here.
        pixmap.dispose();
        img_shawdow = new HuyImage(texture_shawdow);
        addActor(img_shawdow);
        // add bg
        ta_dialog = game.huyAssetManager.GetAssetDialog();
        skin = new Skin(ta_dialog);
        img_bg = new HuyImage(skin.getDrawable("dialog"));

        // The group's own size and centre origin follow the dialog image, while the shadow child
        // still spans the camera.
        setSize(img_bg.getWidth(), img_bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        btn_try = new WiggleButton(skin.getDrawable("btn_try"), skin.getDrawable("btn_try1"), null, false);
        btn_quit = new WiggleButton(skin.getDrawable("btn_quit"), skin.getDrawable("btn_quit1"), null, false);
        HuyGroup huyGroup = new HuyGroup();
        huyGroup.setMidPointOrigin();
        huyGroup.setSize(img_bg.getWidth(), img_bg.getHeight());
        // The group is centred on the camera with its origin at its midpoint, so the scale that
        // follows keeps it centred.
        huyGroup.setMidPointPosition(w / 2, h / 2);
        huyGroup.setMidPointOrigin();
        huyGroup.setScale(scale);
        if (ishasbg)
            huyGroup.addActor(img_bg);
        if (isaddbutton) {
            huyGroup.addActor(btn_try);
            huyGroup.addActor(btn_quit);
        } else {
            // A disabled group and its children receive no touches, so input passes through to the
            // actors below.
            setTouchable(Touchable.disabled);
        }

        // These positions are in the inner group's unscaled local coordinates, so they scale along
        // with the dialog; the buttons are placed even when they were not added.
        btn_try.SetMidPointPosition(177, 96);
        btn_quit.SetMidPointPosition(506, 96);
        addActor(huyGroup);

        btn_quit.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The overlay is detached before the application is asked to exit.
                remove();
                Gdx.app.exit();
            }
        });
        if (ishasbg)
            bitmapFont = game.huyAssetManager.GetBitmapFont("anton");
        else
            bitmapFont = game.huyAssetManager.GetBitmapFont("Roboto_Regular_36");
        // This compares references, so the 0.7 scale applies only when the caller passes the very
        // same String object as one of the two constants.
        if (message == Constans.messageErrorConneciton || message == Constans.messageErrorFindRoom) {
            lb_message = new Label(message, new Label.LabelStyle(bitmapFont, Color.BLACK));
            lb_message.setScale(0.7f);
        } else {
            lb_message = new Label(message, new Label.LabelStyle(bitmapFont, Color.BLACK));
        }
        lb_message.setWrap(true);
        // With wrap on, a 600-wide label breaks long messages over several lines instead of
        // growing sideways.
        lb_message.setWidth(600);
        lb_message.setAlignment(Align.center);
        huyGroup.addActor(lb_message);

        // Centres the label horizontally in the dialog at height 190; for a 700-wide dialog, x is
        // 350 - 300 = 50.
        lb_message.setPosition(huyGroup.getWidth() / 2 - lb_message.getWidth() / 2, 190);

        btn_try.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                remove();
            }
        });

        // The atlas and font are registered here alongside the shadow texture added earlier.
        game.assetArray.add(ta_dialog);
        game.assetArray.add(bitmapFont);
    }
}
