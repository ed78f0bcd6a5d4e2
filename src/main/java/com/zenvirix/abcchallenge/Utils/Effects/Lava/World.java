/*
 * Drives the lava effect: each updateLava call first runs queued world events and updates the
 * effects, then updates the lava and, while it is visible, may spawn body and surface bubbles at
 * random. Surface bubbles get a pop listener that queues a zero-delay event on the world queue,
 * and that event adds break particles at the bubble's position. An effect that reports FINISHED is
 * removed from effects and from addEffects. The lava is created in the constructor, so it exists
 * before any update.
 */
package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.EventQueue;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class World {

    Lava lava_;
    private final EventQueue worldEvents_ = new EventQueue();
    public final List<Effect> effects = new ArrayList<Effect>();
    public final List<Effect> addEffects = new ArrayList<Effect>();
    private float camTarget = 400;
    public ABCChallenge game;

    public World(ABCChallenge _game)
    {
        game = _game;
        createLava();
    }

    private void createLava()
    {
        lava_ = new Lava(game);
    }

    public void updateLava(float _delta)
    {

        update(_delta);

        if (lava_ != null) {
            lava_.update(_delta);

            if (lava_.isVisible()) {

                // The chance per call is delta times 1.5, about 1.5 bubbles per second: at delta
                // 0.016 the chance is 0.024. At most one bubble spawns per call, however large
                // delta is.
                if (Math.random() < _delta * 1.5f) {
                    effects.add(new LavaBodyBubble(lava_));
                }
                if (Math.random() < _delta * 2) {
                    addLavaSurfaceBubble();
                }
            }
        }
    }

    private void hitLavaAt(float _x, float _vel, float _r)
    {
        lava_.hitAt(_x, _vel, _r);

        // The cast truncates the absolute product, and the division is then integer division, so
        // vel 200 and r 30 give 6000 / 1000 = 6 particles, and any product below 1000 gives none.
        int num_particles = (int) Math.abs(_vel * _r) / 1000;
        Gdx.app.log("DEBUG", "Num lava particles=" + num_particles);
        for (int i = 0; i < num_particles; i++) {
            effects.add(EffectFactory.lavaBreakParticle(new Vector2(_x + Utils.random2Range(_r / 2), lava_.getYforX(_x))));
        }
    }

    private void addLavaSurfaceBubble() {

        effects.add(new LavaSurfaceBubble(lava_, new LavaSurfaceBubble.OnPopListener() {
            @Override
            public void pop(final LavaSurfaceBubble bubble) {
                // The particles are not added here but in a queued event, which runs on the next
                // step when worldEvents_ updates, before the effects are updated.
                worldEvents_.addEventFromNow(0.0f, new EventQueue.Event() {
                    @Override
                    public void invoke() {
                        // The loop runs while i is below 4 times the scale, so scale 0.5 gives 2
                        // particles and scale 1.2 (limit 4.8) gives 5.
                        for (int i = 0; i < 4.0f * bubble.getScale(); i++)
                            effects.add(EffectFactory.lavaBreakParticle(bubble.position_));
                    }
                });
            }
        }));
    }

    private void updateEffects(float _delta)
    {
        updateEffectsList(_delta, effects);
    }

    private void updateEffectsList(float _delta, List<Effect> effects)
    {
        // Every effect is updated before any is removed, and removal goes through the iterator so
        // the list can shrink during the walk.
        for (Effect e: effects) e.update(_delta);

        Iterator<Effect> iter = effects.iterator();
        while (iter.hasNext()) {
            Effect effect = iter.next();
            if (effect.state() == Effect.FINISHED) {
                iter.remove();
                addEffects.remove(effect);
            }
        }
    }

    public void step(float _delta)
    {
        worldEvents_.update(_delta);
        // Events run before the effects are updated, so particles added by an event are updated in
        // the same step.
        updateEffects(_delta);
    }

    public void update(float _delta)
    {
        step(_delta);
    }

}
