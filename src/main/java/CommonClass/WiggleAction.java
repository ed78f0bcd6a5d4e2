/*
 * Scene2d Action that keeps wobbling an actor's scale around 1, with X following a sine and Y a
 * cosine of the elapsed time, so the two axes swell out of step. act always returns false, so the
 * action never finishes by itself and runs until it is removed from the actor.
 */
package CommonClass;

import com.badlogic.gdx.scenes.scene2d.Action;

public class WiggleAction extends Action {

    /**
     * Angular speed of the wobble: 0.5 for WEAK, 10 for STRONG.
     */
    private float multiplyer = .5f;
    private float counter = 0;
    /**
     * Amplitude: scale varies from 1 up to 1 + factor.
     */
    private float factor = 0.025f;


    public enum Intensity {
        STRONG, WEAK
    }

    public WiggleAction(Intensity intensity) {
        if (intensity.equals(Intensity.STRONG))
            multiplyer = 10;
    }

    public WiggleAction() {
        this(Intensity.WEAK);
    }

    /**
     * Doubles the amplitude from 0.025 to 0.05.
     */
    public void setBigWiggle() {
        factor = .05f;
    }

    @Override
    public boolean act(float delta) {
        counter += delta;
        // (sin + 1) / 2 maps into 0..1, so with factor 0.025 the scale runs from 1.0 to 1.025.
        actor.setScaleX((float) ((Math.sin(counter * multiplyer) + 1) / 2 * factor + 1));
        actor.setScaleY((float) ((Math.cos(counter * multiplyer) + 1) / 2 * factor + 1));

        // The limit is 10π of phase: WEAK wraps after π / 0.05 ≈ 62.8 s and STRONG after π ≈ 3.14
        // s. Both are whole periods of sine and cosine, so resetting to 0 causes no jump.
        if (counter > Math.PI / (multiplyer / 10)) {
            counter = 0;
        }
        return false;
    }
}
