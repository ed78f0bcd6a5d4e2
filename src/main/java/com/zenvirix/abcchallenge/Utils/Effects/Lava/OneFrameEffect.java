package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * One sprite that moves with its velocity and gravity and finishes after its duration. The
 * position and velocity are copied, so callers may pass the same vector to several effects.
 */
public class OneFrameEffect extends Effect {
    /**
     * Downward acceleration in pixels per second squared.
     */
    public static final float GRAVITY = 600f;

    public final Vector2 position_;
    protected final Vector2 velocity_;
    protected final float duration_;
    protected float stateTime_;
    protected float scale_ = 1f;
    protected float gravity_ = GRAVITY;
    private final Sprite sprite_;

    public OneFrameEffect(Sprite sprite, float duration, Vector2 position) {
        this(sprite, duration, position, Vector2.Zero);
    }

    public OneFrameEffect(Sprite sprite, float duration, Vector2 position, Vector2 initialVelocity) {
        sprite_ = sprite;
        duration_ = duration;
        position_ = new Vector2(position);
        velocity_ = new Vector2(initialVelocity);
    }

    @Override
    public void update(float delta) {
        stateTime_ += delta;
        velocity_.y -= gravity_ * delta;
        position_.mulAdd(velocity_, delta);
    }

    @Override
    public int state() {
        return stateTime_ >= duration_ ? FINISHED : RUNNING;
    }

    @Override
    public <T> T accept(EffectVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public Sprite getSprite() {
        return sprite_;
    }

    public float getScale() {
        return scale_;
    }
}
