package com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle;

/**
 * Applies a value for the progress t, which runs from 0 to 1.
 */
public abstract class Tween {
    public abstract void invoke(float t);
}
