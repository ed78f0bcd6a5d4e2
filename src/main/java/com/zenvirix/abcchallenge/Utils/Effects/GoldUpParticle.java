/*
 * A coin-flare sprite that rises at a random speed, grows, then shrinks while spinning. It reads
 * the asset manager that the Assets constructor stores, so that constructor must run first.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Utils;

public class GoldUpParticle extends StaticGraphicObject {
    public Sprite coinFlare = Assets.huyAssetManager.GetEfffects().createSprites("coin_flare").get(0);

    public static final float GRAVITY = 200f;

    public static final float APPEAR_TIME = 0.1f;
    public static final float APPEAR_TIME_2 = 0.2f;

    private final float duration = Utils.randomRange(1.5f, 2.5f);

    public static final float ROTATION_SPEED = 100f;
    private final float maxScale = Utils.randomRange(0.2f, 1f);
    private final float rotationSpeed = Utils.random2Range(ROTATION_SPEED);
    private final float yVel = Utils.randomRange(50f, 120f);

    public GoldUpParticle(float x, float y) {
        super(Assets.getsackFlare(),  x, y);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        position_.y += yVel * deltaTime;

        // Scale rises linearly to maxScale over 0.1 s, then falls to zero at duration; with
        // maxScale 0.8 and duration 2.1, t=1.1 gives (1-1.0/2.0)*0.8 = 0.4.
        if  (stateTime_ < APPEAR_TIME) {
            setScale(stateTime_ / APPEAR_TIME * maxScale);
        } else {
            setScale((1f - ((stateTime_ - APPEAR_TIME) / (duration - APPEAR_TIME))) * maxScale);
        }

        rotation_ += rotationSpeed * deltaTime;
    }

    /**
     * True only once stateTime_ passes duration.
     */
    public boolean isDone() {
        return stateTime_ > duration;
    }
}
