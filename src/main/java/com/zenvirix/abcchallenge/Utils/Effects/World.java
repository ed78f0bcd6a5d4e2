/*
 * Holds one constant, ALLOWED_LAVA_TIME, set to 0.4.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

public class World {

	public static final float ALLOWED_LAVA_TIME = 0.4f;

}
