/*
 * A scene2d actor that draws a ball sprite with a letter image on it or, once the public done flag
 * is set, a background ball and background letter instead. The actor's size comes from the ball
 * region, so the centring maths in draw is measured inside that box.
 */
package com.zenvirix.abcchallenge.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BallCharactor extends Actor {
     private TextureRegion tr_ball,text,tr_bg_text,tr_bg_ball;
     public boolean done;

    public BallCharactor(TextureRegion text, TextureRegion tr_ball,TextureRegion tr_bg_ball,TextureRegion tr_bg_text) {
        this.text = text;
        this.tr_ball = tr_ball;
        this.tr_bg_ball=tr_bg_ball;
        this.tr_bg_text=tr_bg_text;
        setSize(tr_ball.getRegionWidth(),tr_ball.getRegionHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(done){
            batch.draw(tr_bg_ball,getX(),getY(),getOriginX(),getOriginY(),tr_bg_ball.getRegionWidth(),tr_bg_ball.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
            // Centred in the actor's box: getWidth()/2 is a float but getRegionWidth()/2 is
            // integer division, so a 41-wide region subtracts 20.
            batch.draw(tr_bg_text,getWidth()/2-tr_bg_text.getRegionWidth()/2,
                    getHeight()/2-tr_bg_text.getRegionHeight()/2,
                    getOriginX(),getOriginY(),tr_bg_text.getRegionWidth(),tr_bg_text.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
        }
        else {
            batch.draw(tr_ball, getWidth() / 2 - tr_ball.getRegionWidth() / 2, getHeight() / 2 - tr_ball.getRegionHeight() / 2, getOriginX(), getOriginY(), tr_ball.getRegionWidth(), tr_ball.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
            // The letter is lifted 5 units above centre; for example, a ball 100 wide and a letter
            // 40 wide give x = 50 - 20 = 30.
            batch.draw(text, getWidth() / 2 - text.getRegionWidth() / 2, getHeight() / 2 - text.getRegionHeight() / 2+5, getOriginX(), getOriginY(), text.getRegionWidth(), text.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }
}
