/*
 * Holds a list of GoldUpParticle objects, drawing them in the order they were added. Each update
 * advances them all, then drops any that are done.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoldUpParticles extends GraphicObject {
    private final List<GoldUpParticle> particles = new ArrayList<GoldUpParticle>();

    public GoldUpParticles() {
        // The container itself sits at 0,0 and has no sprite; only the particles draw.
        super(0,0);
    }

    private static final float FRAME_X_LEFT = -264;
    private static final float FRAME_X_RIGHT = 264;
    private static final float FRAME_Y_BOTTOM = -74;
    private static final float FRAME_Y_TOP = 394;

    @Override
    protected Sprite getSprite() {return null;}

    public void addParticle(float x, float y) {
        particles.add(new GoldUpParticle(x, y));
    }

    @Override
    public void render(Batch batch) {
        for (GraphicObject p: particles) {
            p.render(batch);
        }
    }

    @Override
    public void update(float dt) {
        for (GraphicObject p: particles) {
            p.update(dt);
        }

        // The iterator's remove is used because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        for (Iterator<GoldUpParticle> iterator = particles.iterator(); iterator.hasNext(); ) {
            GoldUpParticle p = iterator.next();
            if (p.isDone()) {
                iterator.remove();
            }
        }
    }
}
