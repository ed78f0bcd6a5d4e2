package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.zenvirix.abcchallenge.ABCChallenge;

/**
 * A lava pool along the bottom of the screen, in screen pixels like the game's effect batch. The
 * surface is a row of columns joined by springs, so a hit makes ripples that spread and die out.
 * The pool rises from the bottom edge to its full height over RISE_TIME.
 */
public class Lava {
    private static final int COLUMNS = 48;
    private static final float STIFFNESS = 60f;
    private static final float DAMPING = 3f;
    private static final float SPREAD = 40f;
    private static final float RISE_TIME = 1f;
    private static final float WAVE_HEIGHT = 4f;
    /**
     * Longer frames are cut to this, which keeps the springs stable.
     */
    private static final float MAX_STEP = 1f / 30f;

    private static final Color BOTTOM_COLOR = new Color(0.55f, 0.05f, 0f, 1f);
    private static final Color TOP_COLOR = new Color(1f, 0.45f, 0.05f, 1f);

    private final float width_;
    private final float fullHeight_;
    private final float columnWidth_;
    // Offsets of each column from the rest level, and their speeds.
    private final float[] heights_ = new float[COLUMNS + 1];
    private final float[] speeds_ = new float[COLUMNS + 1];
    private final float[] forces_ = new float[COLUMNS + 1];
    private float level_;
    private float time_;

    public Lava(ABCChallenge game) {
        width_ = Gdx.graphics.getWidth();
        fullHeight_ = Gdx.graphics.getHeight() * 0.12f;
        columnWidth_ = width_ / COLUMNS;
    }

    public void update(float delta) {
        delta = Math.min(delta, MAX_STEP);
        time_ += delta;
        level_ = fullHeight_ * Math.min(1f, time_ / RISE_TIME);

        for (int i = 0; i <= COLUMNS; i++) {
            float force = -STIFFNESS * heights_[i] - DAMPING * speeds_[i];
            if (i > 0) force += SPREAD * (heights_[i - 1] - heights_[i]);
            if (i < COLUMNS) force += SPREAD * (heights_[i + 1] - heights_[i]);
            forces_[i] = force;
        }
        for (int i = 0; i <= COLUMNS; i++) {
            speeds_[i] += forces_[i] * delta;
            heights_[i] += speeds_[i] * delta;
        }
    }

    public boolean isVisible() {
        return level_ > 0;
    }

    /**
     * Pushes the columns within r of x with the speed vel (negative pushes down), fading to zero
     * at the edge of the range.
     */
    public void hitAt(float x, float vel, float r) {
        if (r <= 0) return;
        for (int i = 0; i <= COLUMNS; i++) {
            float distance = Math.abs(i * columnWidth_ - x);
            if (distance < r) {
                speeds_[i] += vel * (1f - distance / r);
            }
        }
    }

    /**
     * Height of the surface at x, interpolated between columns; x is clamped to the pool.
     */
    public float getYforX(float x) {
        float column = MathUtils.clamp(x / columnWidth_, 0, COLUMNS);
        int i = Math.min((int) column, COLUMNS - 1);
        float offset = MathUtils.lerp(heights_[i], heights_[i + 1], column - i);
        return level_ + offset + WAVE_HEIGHT * MathUtils.sin(time_ * 2f + x * 0.02f);
    }

    float getWidth() {
        return width_;
    }

    /**
     * Draws the body as a strip of filled triangles, dark at the bottom and bright at the
     * surface. The caller begins the renderer in Filled mode.
     */
    void render(ShapeRenderer shapes) {
        for (int i = 0; i < COLUMNS; i++) {
            float x0 = i * columnWidth_;
            float x1 = x0 + columnWidth_;
            float y0 = getYforX(x0);
            float y1 = getYforX(x1);
            shapes.triangle(x0, 0, x1, 0, x1, y1, BOTTOM_COLOR, BOTTOM_COLOR, TOP_COLOR);
            shapes.triangle(x0, 0, x1, y1, x0, y0, BOTTOM_COLOR, TOP_COLOR, TOP_COLOR);
        }
    }
}
