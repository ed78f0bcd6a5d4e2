package com.zenvirix.abcchallenge.ui_system;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a background with a fill whose width is w * progress, centered inside it; progress is
 * expected in 0 to 1.
 */
public class ProgressBarCommon extends Actor{
    public float progress;
    private float w, h;
    private TextureRegion bg_tr, fill_tr, textureRegionChange;

    public ProgressBarCommon(TextureRegion textureRegion, TextureRegion textureRegionChange){
        bg_tr = textureRegion;
        this.textureRegionChange = textureRegionChange;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        w = textureRegionChange.getRegionWidth();
        h = textureRegionChange.getRegionHeight();
        fill_tr = new TextureRegion(textureRegionChange);
        // One pixel wide, so only a sliver shows until progress becomes positive.
        fill_tr.setRegionWidth(1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(progress > 0){
            // E.g. w = 200 and progress = 0.5 gives the left 100 px, and never less than 1 px.
            // Setting progress back to 0 keeps the last width.
            fill_tr = textureRegionChange.split(Math.max(1, (int) (w * progress)), (int) h)[0][0];
        }
    }

    public void setPositonOrigin(float x, float y){
        setPosition(x - getWidth()/2, y - getHeight()/2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(bg_tr, getX(), getY(), getWidth(), getHeight());
        batch.draw(fill_tr, getX() + getWidth()/2 - w/2, getY() + getHeight()/2 - h/2,
                fill_tr.getRegionWidth(), h);
    }
}
