/*
 * Plays a star burst: startParticles replaces any live particles with 100 small orange stars on
 * the edges of a fixed rectangle plus 30 orange stars, and 30 blue ones if a blue sprite is given,
 * at the button position. Each update moves every particle and then drops those that are done, and
 * render draws the ones left. The star sprites are set only by startParticles, so addParticle and
 * addBlueParticle pass null sprites until it has run. The object itself has no sprite; only its
 * particles are drawn.
 */
package com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zenvirix.abcchallenge.Utils.Effects.GraphicObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrameParticles extends GraphicObject {

    public Sprite star, starBlue;

    /**
     * The frame rectangle spans x 264 to 864 and y 464 to 1200.
     */
    private static final float FRAME_X_LEFT = 264;
    private static final float FRAME_X_RIGHT = 864;
    private static final float FRAME_Y_BOTTOM = 464;
    private static final float FRAME_Y_TOP = 1200;

    private final List<PurchaseParticle> particles = new ArrayList<PurchaseParticle>();
    private final float button_x;
    private final float button_y;

    public FrameParticles(float _button_x, float _button_y)
    {
        super(0 , 0);
        button_x = _button_x;
        button_y = _button_y;
    }

    @Override
    protected Sprite getSprite() {
        return null;
    }

    public void startParticles(Sprite starOrange, Sprite starblue) {

        star = starOrange;
        starBlue = starblue;
        // A restart drops any particles still alive from an earlier burst.
        particles.clear();

        for (int i = 0; i < 100; i++) createOneParticle();

        for(int i = 0; i < 30; i++) {
            particles.add(PurchaseParticle.createOrange(button_x, button_y, star));
        }

        // The blue burst is skipped when no blue sprite is given.
        if(starblue != null) {
            for(int i = 0; i < 30; i++) {
                particles.add(PurchaseParticle.createBlue(button_x, button_y, starblue));
            }
        }
    }

    private void createOneParticle()
    {
        // Half the time the point lies on a vertical edge at a random height, otherwise on a
        // horizontal edge at a random x, so every point starts on one of the four edges.
        if (Utils.randomBool()) {
            // Create particle along left-right edge
            float y = Utils.randomRange(FRAME_Y_BOTTOM, FRAME_Y_TOP);
            float x = Utils.randomBool() ? FRAME_X_LEFT : FRAME_X_RIGHT;
            createParticleAt(x, y);
        }
        else {
            // Create particle along top-bottom edge
            float x = Utils.randomRange(FRAME_X_LEFT, FRAME_X_RIGHT);
            float y = Utils.randomBool() ? FRAME_Y_TOP : FRAME_Y_BOTTOM;
            createParticleAt(x, y);
        }
    }

    private void createParticleAt(float _x, float _y)
    {
        PurchaseParticle p = PurchaseParticle.createOrange(_x, _y, star);
        // A base scale of 0.3 against the default 1.5 makes frame stars one fifth the size of
        // button stars.
        p.setBaseScale(0.3f);
        particles.add(p);
    }

    @Override
    public void render(Batch _batch)
    {
        for (Iterator<PurchaseParticle> iter = particles.iterator(); iter.hasNext(); ) {
            PurchaseParticle p = iter.next();
            p.render(_batch);
        }
    }

    @Override
    public void update(float _delta)
    {
        // All particles are updated before any are removed, so each lifetime check sees the time
        // from this frame.
        for (Iterator<PurchaseParticle> iter = particles.iterator(); iter.hasNext(); ) {
            PurchaseParticle p = iter.next();
            p.update(_delta);
        }

        for (Iterator<PurchaseParticle> iter = particles.iterator(); iter.hasNext(); ) {
            PurchaseParticle p = iter.next();
            if (p.isDone()) iter.remove();
        }
    }

    public void addParticle(float _x, float _y)
    {
        particles.add(PurchaseParticle.createOrange(_x, _y, star));
    }

    public void addBlueParticle(float _x, float _y)
    {
        particles.add(PurchaseParticle.createBlue(_x, _y, starBlue));
    }
}
