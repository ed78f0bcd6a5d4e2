/*
 * Visitor with one visit method, for OneFrameEffect, returning T.
 */
package com.zenvirix.abcchallenge.Utils.Effects.Lava;

public interface EffectVisitor <T> {

	T visit(OneFrameEffect effect);
}
