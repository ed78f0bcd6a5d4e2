package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Utils;

/**
 * A drop of lava thrown up from the surface; it falls back under gravity and shrinks away.
 */
public class LavaParticle extends Particle {
    private final float startScale_ = Utils.randomRange(0.5f, 1f);

    public LavaParticle(Array<Sprite> frames, Vector2 position) {
        super(frames.first(), Utils.randomRange(0.4f, 0.8f), position,
                Utils.randomDir45Up().scl(Utils.randomRange(150f, 350f)));
        scale_ = startScale_;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        scale_ = startScale_ * Math.max(0f, 1f - stateTime_ / duration_);
    }
}
