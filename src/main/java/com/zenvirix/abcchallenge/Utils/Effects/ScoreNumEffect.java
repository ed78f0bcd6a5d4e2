/*
 * Holds only a DURATION constant of one second.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

public abstract class ScoreNumEffect {
	public static final float DURATION = 1f;
}
