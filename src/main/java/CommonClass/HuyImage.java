/*
 * Scene2d Image that keeps every Image constructor and adds helpers to set the origin or position
 * relative to its current size. The helpers read getWidth and getHeight at call time, so they must
 * run after the image has its final size, or a later resize leaves the origin and position
 * off-centre.
 */
package CommonClass;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class HuyImage extends Image {


    /**
     * Each constructor passes straight to the matching Image constructor with no extra setup.
     */
    public HuyImage(NinePatch patch) {
        super(patch);
    }

    public HuyImage(TextureRegion region) {
        super(region);
    }

    public HuyImage(Texture texture) {
        super(texture);
    }

    public HuyImage(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public HuyImage(Drawable drawable) {
        super(drawable);
    }

    public HuyImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public HuyImage(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

    /**
     * With this centred origin, rotation and scaling happen around the middle of the image instead
     * of its bottom-left corner.
     */
    public void setMidPointOrigin() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setLeftPointOrigin() {
        setOrigin(0, getHeight() / 2);
    }

    public void setRightPointOrigin() {
        setOrigin(getWidth(), getHeight() / 2);
    }

    /**
     * Width 60 and height 40 placed at (100, 100) give position (70, 80), with the centre landing
     * on the point.
     */
    public void setMidPointPosition(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }


    /**
     * Only y is centred: x stays the left edge, so height 40 at (10, 100) gives position (10, 80).
     */
    public void setLeftPointPosition(float x, float y) {
        setPosition(x, y - getHeight() / 2);
    }

}
