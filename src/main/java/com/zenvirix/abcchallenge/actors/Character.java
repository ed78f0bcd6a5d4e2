/*
 * A Label built from the given text and style; the ScreenPlay argument is accepted but not kept.
 */
package com.zenvirix.abcchallenge.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

public class Character extends Label {

    public Character(CharSequence text, LabelStyle labelStyle, ScreenPlay screenPlay) {
        super(text, labelStyle);
    }
}
