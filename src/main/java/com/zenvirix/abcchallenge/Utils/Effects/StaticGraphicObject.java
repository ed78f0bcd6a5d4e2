/*
 * Gives GraphicObject a fixed sprite. getSprite returns the one passed in, and render then places,
 * scales and rotates it on each draw.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A GraphicObject that always shows the same sprite.
 */
public class StaticGraphicObject extends GraphicObject {
    private final Sprite sprite_;

    public StaticGraphicObject(Sprite sprite, float x, float y) {
        super(x, y);
        sprite_ = sprite;
    }

    @Override
    protected Sprite getSprite() {
        return sprite_;
    }
}
