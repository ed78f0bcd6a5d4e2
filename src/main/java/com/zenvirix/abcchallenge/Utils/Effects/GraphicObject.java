package com.zenvirix.abcchallenge.Utils.Effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * Something drawn with one sprite at a time, centred at position_ with rotation_ (degrees) and a
 * scale. stateTime_ counts the seconds passed to update.
 */
public abstract class GraphicObject {
    protected final Vector2 position_;
    protected float rotation_;
    protected float stateTime_;
    private float scale_ = 1f;

    public GraphicObject(float x, float y) {
        position_ = new Vector2(x, y);
    }

    protected abstract Sprite getSprite();

    public void render(Batch batch) {
        renderSprite(batch, getSprite());
    }

    public void update(float delta) {
        stateTime_ += delta;
    }

    /**
     * Sprites may be shared between objects, so origin, scale, rotation and position are set on
     * every draw.
     */
    protected void renderSprite(Batch batch, Sprite sprite) {
        sprite.setOriginCenter();
        sprite.setScale(scale_);
        sprite.setRotation(rotation_);
        sprite.setCenter(position_.x, position_.y);
        sprite.draw(batch);
    }

    public void setScale(float scale) {
        scale_ = scale;
    }

    public float getScale() {
        return scale_;
    }
}
