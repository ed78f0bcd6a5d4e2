/*
 * Draws a colour rectangle centred on the origin, either blended by alpha or added, with alpha
 * driven by the two tweens.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.Tween;

public class Fade
{
	public final Tween out = new FadeOutTween();
	public final Tween in = new FadeInTween();

	private float alpha_;
	/**
	 * The Color passed in is changed in place, since normal rendering writes alpha_ into it.
	 */
	private final Color color_;

	private int width = Gdx.graphics.getBackBufferWidth()*4;
	private int height = Gdx.graphics.getBackBufferWidth()*2;

	private boolean add_;

	public Fade(Color color) {
		color_ = color;
	}

	public Fade() {
		this(new Color(0, 0, 0, 1));
	}

	public Fade setSizeToViewport() {
		width = 640;
		return this;
	}

	public Fade setToAdd() {
		add_ = true;
		return this;
	}

	public void render(ShapeRenderer shapes) {
		// At alpha 0 nothing is drawn.
		if (alpha_ != 0) {
			if (add_) {
				renderAdd(shapes);
			} else {
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				Gdx.gl.glEnable(GL20.GL_BLEND);
				shapes.begin(ShapeRenderer.ShapeType.Filled);
				color_.set(
						color_.r,
						color_.g,
						color_.b,
						alpha_);
				shapes.setColor(color_);

				// -width/2 and -height/2 because
				// it use around 0,0
				shapes.rect(-width / 2, -height / 2,
						width, height);
				shapes.end();
			}
		}
	}

	private void renderAdd(ShapeRenderer shapes) {

		// In additive mode the colour is pre-scaled by alpha, so white at 0.5 adds grey 0.5 to
		// each channel.
		Gdx.gl.glBlendFunc(
				GL20.GL_ONE,
				GL20.GL_ONE
		);
		Gdx.gl.glEnable(GL20.GL_BLEND);

		shapes.begin(
				ShapeRenderer.ShapeType.Filled
		);
		shapes.setColor(new Color(
				color_.r * alpha_,
				color_.g * alpha_,
				color_.b * alpha_,
				1));

		// -width/2 and -height/2 because
		// it use around 0,0
		shapes.rect(-width / 2, -height / 2,
				width, height);
		shapes.end();
	}

	public void setAlpha(float value) {
		alpha_ = value;
	}

	/**
	 * Out sets alpha to t, in sets it to 1 - t.
	 */
	class FadeOutTween extends Tween {
		public void invoke(float t) {
			setAlpha(t);
		}
	}

	class FadeInTween extends Tween {
		public void invoke(float t) {
			setAlpha(1 - t);
		}
	}
}
