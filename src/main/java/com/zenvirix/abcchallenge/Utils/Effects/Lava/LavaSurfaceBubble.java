package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import CommonClass.HuyAssetManager;

import com.badlogic.gdx.math.Vector2;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Utils;

/**
 * A bubble that sits on the lava surface and grows over its duration, then pops: it dents the
 * surface, calls the listener once and finishes in the same update.
 */
public class LavaSurfaceBubble extends OneFrameEffect {

    public interface OnPopListener {
        void pop(LavaSurfaceBubble bubble);
    }

    private final Lava lava_;
    private final OnPopListener listener_;
    private final float maxScale_ = Utils.randomRange(0.6f, 1f);
    private boolean popped_;

    public LavaSurfaceBubble(Lava lava, OnPopListener listener) {
        super(HuyAssetManager.lava_surfacebubble().first(), Utils.randomRange(0.8f, 1.6f),
                new Vector2(Utils.randomRange(0, lava.getWidth()), 0));
        lava_ = lava;
        listener_ = listener;
        gravity_ = 0;
        scale_ = 0;
        position_.y = lava.getYforX(position_.x);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        position_.y = lava_.getYforX(position_.x);
        scale_ = maxScale_ * Math.min(1f, stateTime_ / duration_);
        if (!popped_ && stateTime_ >= duration_) {
            popped_ = true;
            lava_.hitAt(position_.x, -100f * scale_, 30f * scale_);
            // Called from inside World's effects loop, so the listener must not add effects
            // directly.
            listener_.pop(this);
        }
    }
}
