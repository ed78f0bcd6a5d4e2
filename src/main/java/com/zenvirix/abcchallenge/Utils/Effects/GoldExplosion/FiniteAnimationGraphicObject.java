/*
 * Plays a sprite list once at 30 frames per second from the inherited stateTime_, then draws
 * nothing.
 */
package com.zenvirix.abcchallenge.Utils.Effects.GoldExplosion;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.zenvirix.abcchallenge.Utils.Effects.GraphicObject;

public class FiniteAnimationGraphicObject extends GraphicObject {
    private final Array<Sprite> animation;

    public FiniteAnimationGraphicObject(Array<Sprite> animation, float x, float y) {
        super(x, y);
        this.animation = animation;
    }

    @Override
    protected Sprite getSprite() {
        return getFrameDisappearAfterLastFrame(animation, stateTime_);
    }

    @Override
    public void render(Batch batch) {
        Sprite s = getSprite();
        if (s != null) {
            renderSprite(batch, s);
        }
    }

    /**
     * Zeroing stateTime_ replays from frame 0.
     */
    public void restart() {
        this.stateTime_ = 0;
    }

    public Sprite getFrameDisappearAfterLastFrame(Array<Sprite> anim, float time) {
        // For example, 0.1 seconds gives frame 3; a three-frame list returns null from 0.1 seconds
        // on.
        int frameNum = (int) (time * 30);

        return frameNum > anim.size - 1 ? null : anim.get(frameNum);
    }
}
