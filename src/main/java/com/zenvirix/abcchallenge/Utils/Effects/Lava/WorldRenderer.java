/*
 * Advances the lava world by the frame time and draws the result. renderObjects steps the world
 * first, so what is drawn is this frame's state. It then fills the lava body with a ShapeRenderer
 * that uses the batch's projection. Last, it draws every effect through the drawer_ visitor in one
 * batch pass.
 */
package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Steps a lava World and draws it: the lava body first, then every effect on top with normal
 * alpha blending, using the batch's projection.
 */
public class WorldRenderer {
    private final SpriteBatch batch_;
    private final World world_;
    private final ShapeRenderer shapes_ = new ShapeRenderer();

    private final EffectVisitor<Void> drawer_ = new EffectVisitor<Void>() {
        @Override
        public Void visit(OneFrameEffect effect) {
            Sprite sprite = effect.getSprite();
            // Sprites can be shared between effects, so origin, scale and centre are set again
            // before each draw; rotation is left as the sprite has it.
            sprite.setOriginCenter();
            sprite.setScale(effect.getScale());
            sprite.setCenter(effect.position_.x, effect.position_.y);
            sprite.draw(batch_);
            return null;
        }
    };

    public WorldRenderer(SpriteBatch batch, World world) {
        batch_ = batch;
        world_ = world;
    }

    public void renderObjects(float delta) {
        world_.updateLava(delta);

        Lava lava = world_.lava_;
        if (lava != null && lava.isVisible()) {
            // Sharing the batch's projection keeps the lava body in the same coordinates as the
            // effect sprites drawn over it.
            shapes_.setProjectionMatrix(batch_.getProjectionMatrix());
            shapes_.begin(ShapeRenderer.ShapeType.Filled);
            lava.render(shapes_);
            shapes_.end();
        }

        batch_.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch_.enableBlending();
        // The shape pass has ended before the batch begins, so the two renderers are never active
        // at once.
        batch_.begin();
        for (Effect effect : world_.effects) {
            effect.accept(drawer_);
        }
        batch_.end();
    }
}
