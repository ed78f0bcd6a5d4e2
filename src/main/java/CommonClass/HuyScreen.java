/*
 * Base Screen that copies the size and scale values from the game and builds a screenGroup, sized
 * to the camera, that is attached to game.uiGroup in the constructor. The screen's actors
 * therefore show as soon as it is constructed, and show does not attach anything. hide clears and
 * detaches that group, and dispose frees every asset registered through AddToStoreAssets. The
 * Screen callbacks other than hide and dispose are empty here, for subclasses to override.
 */
package CommonClass;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.abcchallenge.ABCChallenge;

import java.util.ArrayList;

public class HuyScreen implements Screen {
    public ABCChallenge game;
    public float screenWidth;
    public float screenHeight;
    public float scale;
    public Group screenGroup;
    public ArrayList<Object> assetArray;
    public HuyAssetManager huyAssetManager;
    public float maxscale;
    public float scaleX;
    public float scaleY;

    public HuyScreen(ABCChallenge game) {
        this.game = game;
        screenWidth = this.game.cameraWidth;
        screenHeight = this.game.cameraHeight;
        scale = this.game.scale;
        maxscale = this.game.maxscale;
        scaleX = this.game.scaleX;
        scaleY = this.game.scaleY;
        //Group
        screenGroup = new Group();
        screenGroup.setSize(screenWidth, screenHeight);
        // Transform lets the whole group, with its children, be rotated and scaled, at the cost of
        // a batch flush each time it is drawn.
        screenGroup.setTransform(true);
        // Attached at construction, so creating a screen object makes its group part of the stage
        // right away.
        game.uiGroup.addActor(screenGroup);
        assetArray = new ArrayList<Object>();
        huyAssetManager = game.huyAssetManager;

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // show does not re-add the group, so once hidden, a screen stays detached and empty.
        screenGroup.clearChildren();
        screenGroup.remove();
    }

    @Override
    public void dispose() {
        // The list is set to null after the first run, so a second dispose call skips this block.
        if (assetArray != null && assetArray.size() > 0) {

            for (Object asset : assetArray) {
                DisposeEachAsset(asset);
            }
            assetArray.clear();
            assetArray = null;
        }
    }

    /**
     * The contains check, which uses equals, keeps the same asset from being listed twice and so
     * from being disposed twice.
     */
    public void AddToStoreAssets(Object object) {
        if (!assetArray.contains(object))
            assetArray.add(object);
    }

    /**
     * Disposes by concrete type exactly as HuyGame.DisposeEachAsset does; null and unlisted types
     * are ignored.
     */
    public void DisposeEachAsset(Object object) {
        if (object != null) {
            if (object instanceof Texture) {
                ((Texture) object).dispose();
            } else if (object instanceof TextureAtlas) {
                ((TextureAtlas) object).dispose();
            } else if (object instanceof Sound) {
                ((Sound) object).dispose();
            } else if (object instanceof Music) {
                ((Music) object).dispose();
            } else if (object instanceof BitmapFont) {
                ((BitmapFont) object).dispose();
            } else if (object instanceof Skin) {
                ((Skin) object).dispose();
            } else if (object instanceof Pixmap) {
                ((Pixmap) object).dispose();

            }
        }
    }

}
