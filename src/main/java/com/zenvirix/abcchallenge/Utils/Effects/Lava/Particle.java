/*
 * A thin subclass of OneFrameEffect that passes both constructor forms, with or without an initial
 * velocity, unchanged to the superclass.
 */
package com.zenvirix.abcchallenge.Utils.Effects.Lava;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class Particle extends OneFrameEffect {

    public Particle(Sprite _sprite, float _duration, Vector2 _position)
    {
        super(_sprite, _duration, _position);
    }

    public Particle(Sprite _sprite, float _duration, Vector2 _position, Vector2 _initial_velocity)
    {
        super(_sprite, _duration, _position, _initial_velocity);
    }
}
