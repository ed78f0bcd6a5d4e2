/*
 * Wraps one BallCharactor actor built from the circle atlas. A new Skin is filled with the atlas
 * regions. The ball takes the named character region, the coloured circle "circle_" + color +
 * "play", the gray circle and a background region. The group copies the ball's size and centres
 * its origin so transforms pivot on the ball.
 */
package com.zenvirix.abcchallenge.MyGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.abcchallenge.actors.BallCharactor;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

public class GroupBallCharactor extends Group {
    public int id;
    private TextureAtlas ta_ball;
    private Skin skin;
    public boolean isenemy;

    public BallCharactor ball;

    public GroupBallCharactor(ScreenPlay screenPlay, String charactor, String charactor_bg, String color, boolean isenemy) {
        ta_ball = screenPlay.huyAssetManager.GetAssetCircle();
        skin = new Skin();
        skin.addRegions(ta_ball);
        this.isenemy = isenemy;
        // Both branches build the same ball; isenemy is only stored for callers.
        if (isenemy) {
            // For example, color "red" looks up the region "circle_redplay".
            ball = new BallCharactor(skin.getRegion(charactor), skin.getRegion("circle_" + color + "play"), skin.getRegion("circle_gray_play"), skin.getRegion(charactor_bg));
        } else {
            ball = new BallCharactor(skin.getRegion(charactor), skin.getRegion("circle_" + color + "play"), skin.getRegion("circle_gray_play"), skin.getRegion(charactor_bg));
        }
        addActor(ball);
        setSize(ball.getWidth(), ball.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
