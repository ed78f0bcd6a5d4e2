/*
 * Builds a LavaParticle at the given position, using the manager's bubble particle.
 */
package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import CommonClass.HuyAssetManager;

import com.badlogic.gdx.math.Vector2;

public class EffectFactory {

	public static Effect lavaBreakParticle(Vector2 position) {
		return new LavaParticle(
				HuyAssetManager.bubbleParticle(),
				position
		);
	}
}
