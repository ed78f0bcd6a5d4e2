/*
 * A star that leaves its spawn point with a random speed of 100 to 300 in an upward direction,
 * falls under gravity, spins and shrinks straight to zero over a random lifetime of one to three
 * seconds. After that lifetime isDone returns true. Both factory methods build the same particle,
 * and the colour depends only on the sprite passed in.
 */
package com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.zenvirix.abcchallenge.Utils.Effects.StaticGraphicObject;

public class PurchaseParticle extends StaticGraphicObject {

    public static final float ROTATION_SPEED = 100.0f;
    public static final float DURATION = 3.0f;
    public static final float CONTROL_HEIGHT = 300;
    public static final float GRAVITY = 200.0f;

    private float baseScale = 1.5f;

    private final float rotationSpeed = Utils.random2Range(ROTATION_SPEED);
    private final float totalTime = Utils.randomRange(DURATION/3, DURATION);
    /**
     * Speed is drawn between 100 and 300.
     */
    private final Vector2 vel = Utils.randomDir45Up().scl(Utils.randomRange(100.0f, 300.0f));

    private PurchaseParticle(Sprite _sprite, float _x, float _y)
    {
        super(_sprite, _x + Utils.random2Range(30), _y + Utils.random2Range(30));
    }

    static public PurchaseParticle createBlue(float _x, float _y, Sprite star)
    {
        return new PurchaseParticle(star, _x, _y);
    }

    static public PurchaseParticle createOrange(float _x, float _y, Sprite star)
    {
        return new PurchaseParticle(star, _x, _y);
    }

	public void setBaseScale(float baseScale)
	{
		this.baseScale = baseScale;
	}

	@Override
	public void update(float _delta)
    {
        super.update(_delta);
        position_.x += vel.x * _delta;
        position_.y += vel.y * _delta;
        // Gravity changes only the vertical speed, and only after this frame's move, so the arc
        // bends from the next frame on.
        vel.y -= GRAVITY*_delta;

		// The scale is base × 1.5 × (1 − t/total): with base 1.5 it starts at 2.25, is 1.125 at
		// half the lifetime and reaches 0 at the end.
		setScale(baseScale * (1.5f - (stateTime_ / totalTime) * 1.5f));
        rotation_ += rotationSpeed*_delta;
    }

    public boolean isDone()
    {
        return stateTime_ > totalTime;
    }
}
