package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import CommonClass.HuyAssetManager;

import com.badlogic.gdx.math.Vector2;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Utils;

/**
 * A bubble that starts in the lower half of the lava body, rises at a steady speed and finishes
 * when it reaches the surface.
 */
public class LavaBodyBubble extends OneFrameEffect {
    /**
     * Upper bound on the lifetime, in case the surface keeps moving away.
     */
    private static final float MAX_DURATION = 10f;

    private final Lava lava_;

    public LavaBodyBubble(Lava lava) {
        super(HuyAssetManager.bodyBubble().first(), MAX_DURATION, randomStart(lava),
                new Vector2(0, Utils.randomRange(20f, 50f)));
        lava_ = lava;
        gravity_ = 0;
        scale_ = Utils.randomRange(0.3f, 0.8f);
    }

    private static Vector2 randomStart(Lava lava) {
        float x = Utils.randomRange(0, lava.getWidth());
        return new Vector2(x, Utils.randomRange(0, lava.getYforX(x) / 2));
    }

    @Override
    public int state() {
        return position_.y >= lava_.getYforX(position_.x) ? FINISHED : super.state();
    }
}
