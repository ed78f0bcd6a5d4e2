package com.zenvirix.abcchallenge.Utils.Effects.Lava;

/**
 * Something that lives in World.effects until state() returns FINISHED (2).
 */
public abstract class Effect {
    protected static final int RUNNING = 1;
    protected static final int FINISHED = 2;

    public abstract void update(float delta);

    public abstract int state();

    /**
     * Renderers draw an effect through a visitor.
     */
    public abstract <T> T accept(EffectVisitor<T> visitor);
}
