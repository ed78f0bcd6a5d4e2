/*
 * A scene2d actor that draws a ball with a one- or two-digit number built from separate tens and
 * units images, and switches to background images when done is set. A single digit is drawn
 * centred. Two digits are laid out left to right from the precomputed numofx with a 2-unit gap
 * between them. The ball region sets the actor's size, and every x offset is measured inside that
 * box.
 */
package com.zenvirix.abcchallenge.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BallNumber extends Actor {
    private TextureRegion ten,unit,tr_ball,tr_bg_ball,tr_ten_bg,tr_unit_bg;
    public boolean done;
    /**
     * Left x of the two-digit pair; it stays 0 unless both ten and unit were given.
     */
    private float numofx;

    public BallNumber(TextureRegion ten, TextureRegion unit, TextureRegion tr_ball, TextureRegion tr_bg_ball,TextureRegion tr_ten_bg,TextureRegion tr_unit_bg ) {
        this.ten=ten;
        this.unit=unit;
        this.tr_ball=tr_ball;
        this.tr_bg_ball=tr_bg_ball;
        this.tr_ten_bg=tr_ten_bg;
        this.tr_unit_bg=tr_unit_bg;
        if(ten!=null&&unit!=null)
        numofx= tr_ball.getRegionWidth()/2-(ten.getRegionWidth()+unit.getRegionWidth())/2;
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
            // In the done state, whether a tens image exists decides between a pair and a centred
            // single digit; this check uses tr_ten_bg, while the normal state below uses ten.
            if(tr_ten_bg!=null){
                batch.draw(tr_ten_bg,numofx ,getHeight()/2-tr_ten_bg.getRegionHeight()/2
                        ,getOriginX(),getOriginY(),tr_ten_bg.getRegionWidth(),tr_ten_bg.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
                batch.draw(tr_unit_bg,numofx+tr_ten_bg.getRegionWidth()+2 ,getHeight()/2-tr_unit_bg.getRegionHeight()/2
                        ,getOriginX(),getOriginY(),tr_unit_bg.getRegionWidth(),tr_unit_bg.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
            }
            else {
                batch.draw(tr_unit_bg,getWidth()/2-tr_unit_bg.getRegionWidth()/2 ,getHeight()/2-tr_unit_bg.getRegionHeight()/2
                        ,getOriginX(),getOriginY(),tr_unit_bg.getRegionWidth(),tr_unit_bg.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
            }

        }
        else {
            batch.draw(tr_ball,getWidth()/2-tr_ball.getRegionWidth()/2,getHeight()/2-tr_ball.getRegionHeight()/2,getOriginX(),getOriginY(),tr_ball.getRegionWidth(),tr_ball.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
            if(ten!=null) {
                batch.draw(ten,numofx,getHeight()/2-ten.getRegionHeight()/2+5 , getOriginX(), getOriginY(), ten.getRegionWidth(), ten.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
                batch.draw(unit,numofx+ten.getRegionWidth()+2 ,getHeight()/2-unit.getRegionHeight()/2+5 , getOriginX(), getOriginY(), unit.getRegionWidth(), unit.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
            }
            else {
                // A lone digit is lifted 3 units, against 5 for a pair.
                batch.draw(unit,getWidth()/2-unit.getRegionWidth()/2 , getHeight()/2-unit.getRegionHeight()/2+3 , getOriginX(), getOriginY(), unit.getRegionWidth(), unit.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
            }
        }
    }
}
