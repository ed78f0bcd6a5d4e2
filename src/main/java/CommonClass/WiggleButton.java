/*
 * A libGDX scene2d button that, when animated, pulses its scale every frame: act advances a time
 * counter and maps its sine and cosine onto X and Y scale. Helper methods place the transform
 * origin or center the button on a point, using its current size.
 */
package CommonClass;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Simple custom button with few cool features
 */
public class WiggleButton extends Button {
    public static enum Intensity {STRONG, WEAK}

    private float multiplyer;
    private float counter;
    private float factor;

    private boolean isAnimated;

    public WiggleButton(Drawable defaultDrawable, Drawable mouseOverDrawable, Drawable disabledDrawable, boolean isAnimated) {
        super(defaultDrawable, mouseOverDrawable, disabledDrawable);
        // Scale changes are only drawn when the group transform is enabled.
        setTransform(true);
        this.multiplyer = 10f;
        this.counter = 0f;
        this.factor = 0.025f;
        this.isAnimated = isAnimated;
        addListenerButton();
    }


    /**
     * The origin uses the current width and height, so set the size before calling this.
     */
    public void SetMidPointOrigin() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void SetMidRightOrigin() {
        setOrigin(getWidth(), getHeight() / 2);
    }

    public void SetTopLeftPointOrigin() {
        setOrigin(0, getHeight());
    }

    public void SetMidPointPosition(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void addListenerButton() {
        this.addListener(new ClickListener() {

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }


            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }


            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
            }

        });
    }


    @Override
    public void act(float delta) {
        if (isAnimated) {
            counter += delta;
            // (sin+1)/2 runs from 0 to 1, so with factor 0.025 the scale swings between 1.0 and
            // 1.025. Y uses cosine, so it peaks a quarter cycle after X.
            setScaleX((float) (factor * ((Math.sin(counter * multiplyer) + 1f) / 2f) + 1f));
            setScaleY((float) (factor * ((Math.cos(counter * multiplyer) + 1f) / 2f) + 1f));
            // With multiplyer 10 the limit is π, and 10·π is five full 2π cycles, so the reset
            // lands on a cycle boundary without a jump.
            if (counter > (Math.PI / (multiplyer / 10f))) {
                counter = 0f;
            }
        }
    }
}
