package com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Utils {

    /**
     * Uniform in [min, max).
     */
    public static float randomRange(float min, float max) {
        return MathUtils.random(min, max);
    }

    /**
     * Uniform in [-range, range).
     */
    public static float random2Range(float range) {
        return MathUtils.random(-range, range);
    }

    public static boolean randomBool() {
        return MathUtils.randomBoolean();
    }

    /**
     * A new unit vector pointing up, turned at most 45 degrees to either side.
     */
    public static Vector2 randomDir45Up() {
        return new Vector2(0, 1).rotateDeg(random2Range(45));
    }
}
