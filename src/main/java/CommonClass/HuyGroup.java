/*
 * Group with helpers that place the rotation/scale origin or the position relative to the group's
 * current width and height, so the size has to be set before they are called.
 */
package CommonClass;

import com.badlogic.gdx.scenes.scene2d.Group;

public class HuyGroup extends Group {


    public void setMidPointOrigin() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setLeftPointOrigin() {
        setOrigin(0, getHeight() / 2);
    }

    public void setTopLeftPointOrigin() {
        setOrigin(0, getHeight());
    }

    public void setRightPointOrigin() {
        setOrigin(getWidth(), getHeight() / 2);
    }

    /**
     * Centres the group on the given point, for example width 100 and height 40 at (200, 100) give
     * position (150, 80).
     */
    public void setMidPointPosition(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }
}
