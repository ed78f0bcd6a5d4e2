/*
 * Wraps one BallNumber actor, built from the circle atlas, for a one- or two-digit number. A new
 * Skin is loaded with the atlas regions. The ball receives the tens and units digit regions with
 * their backgrounds, plus a coloured circle and a gray circle. The group adopts the ball's size
 * and midpoint origin, so scaling or rotating the group pivots on the ball's centre; id and
 * isenemy are public for callers.
 */
package com.zenvirix.abcchallenge.MyGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.abcchallenge.actors.BallNumber;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

public class GroupBallNumber extends Group {
    public int id;
    private TextureAtlas ta_ball;
    private Skin skin;
    public boolean isenemy;

    public BallNumber ball;

    public GroupBallNumber(ScreenPlay screenPlay, String ten, String unit, String ten_bg, String unit_bg, String color, boolean isenemy) {
        ta_ball = screenPlay.huyAssetManager.GetAssetCircle();
        skin = new Skin();
        skin.addRegions(ta_ball);
        this.isenemy = isenemy;
        // Both branches build the same ball; isenemy is only stored. A null ten means a single
        // digit: the tens region and its background are both passed as null.
        if (isenemy) {
            // The colour name is spliced into the region key, so color "blue" selects
            // "circle_blueplay".
            ball = new BallNumber(ten != null ? skin.getRegion(ten) : null, skin.getRegion(unit), skin.getRegion("circle_" + color + "play"), skin.getRegion("circle_gray_play"), ten != null ? skin.getRegion(ten_bg) : null, skin.getRegion(unit_bg));
        } else {
            ball = new BallNumber(ten != null ? skin.getRegion(ten) : null, skin.getRegion(unit), skin.getRegion("circle_" + color + "play"), skin.getRegion("circle_gray_play"), ten != null ? skin.getRegion(ten_bg) : null, skin.getRegion(unit_bg));
        }
        addActor(ball);
        setSize(ball.getWidth(), ball.getHeight());
        // Size is copied after the ball is added so the origin is computed from the ball's real
        // dimensions.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
