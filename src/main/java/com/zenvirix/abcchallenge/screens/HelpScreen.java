/*
 * Shows the help screen: a full-screen background, a help text panel centered and scaled on top of
 * it, and a back button that returns to MainScreen. show() builds the images first and then the
 * button, which uses the skin that CreateUIHelpBackground creates and fills.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.WiggleButton;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ABCChallenge;

public class HelpScreen extends HuyScreen {

    private TextureAtlas ta_help;
    private HuyImage img_bg_help;
    private WiggleButton btn_back;
    private Skin skin;
    private HuyImage img_text_help;
    private HuyImage img_bg_text_help;


    public HelpScreen(ABCChallenge abcChallenge) {
        super(abcChallenge);
    }

    @Override
    public void show() {
        super.show();
        CreateUIHelpBackground();
        CreateButtonBackground();
    }

    /**
     * The atlas and skin are handed to AddToStoreAssets, and the skin keeps the atlas regions the
     * button needs later.
     */
    private void CreateUIHelpBackground() {
        ta_help = huyAssetManager.GetAssetHelpScreen();
        AddToStoreAssets(ta_help);
        skin = new Skin();
        AddToStoreAssets(skin);
        skin.addRegions(ta_help);
        img_bg_help = new HuyImage(skin.getDrawable("bg_help"));
        img_bg_text_help = new HuyImage(skin.getDrawable("bg_text_help"));
        img_text_help = new HuyImage(skin.getDrawable("text_help"));
        img_bg_help.setSize(screenWidth, screenHeight);
        // Origins are set to the midpoint before scaling, so the panel and text grow or shrink
        // about their centers and stay centered on screen.
        img_bg_text_help.setMidPointOrigin();
        img_text_help.setMidPointOrigin();
        img_bg_text_help.setScale(scale);
        img_text_help.setScale(scale);
        img_bg_text_help.setMidPointPosition(screenWidth / 2, screenHeight / 2);
        img_text_help.setMidPointPosition(screenWidth / 2, screenHeight / 2);
        screenGroup.addActor(img_bg_help);
        screenGroup.addActor(img_bg_text_help);
        screenGroup.addActor(img_text_help);
    }

    /**
     * Must run after CreateUIHelpBackground, because it reads drawables from the skin created
     * there.
     */
    private void CreateButtonBackground() {
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        btn_back.SetMidPointOrigin();
        btn_back.setScale(scale);
        // The design point (80, 1210) is multiplied by scaleX and scaleY to place the button near
        // the top-left corner on any screen size.
        btn_back.SetMidPointPosition(80 * scaleX, 1210 * scaleY);
        screenGroup.addActor(btn_back);
        addListenerButtonHelpScreen();
    }

    private void addListenerButtonHelpScreen() {
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A new MainScreen is created on each back press instead of reusing an earlier
                // one.
                game.setScreen(new MainScreen(game));
            }
        });
    }


}
