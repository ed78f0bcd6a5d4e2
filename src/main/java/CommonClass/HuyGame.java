/*
 * Base libGDX Game that holds the shared display values, the Stage with its StretchViewport, the
 * root uiGroup that every screen attaches its group to, the "setting" preferences and the asset
 * manager. create builds the stage and queues the loading-screen atlas; each render frame then
 * draws and acts the stage and pumps the asset manager until the queue is done, at which point
 * InitFirstScreen runs once. The back key is routed through the stage to KeyBackListenner, which
 * quits only from the login screen.
 */
package CommonClass;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvirix.abcchallenge.Utils.AdHandler;
import com.zenvirix.abcchallenge.Utils.ControlInterstitialAd;
import com.zenvirix.abcchallenge.Utils.GameEventListener;
import com.zenvirix.abcchallenge.screens.LoginScreen;

import java.util.ArrayList;

public class HuyGame extends Game {
    public HuyAssetManager huyAssetManager;
    public float cameraWidth;
    public float cameraHeight;
    public StretchViewport viewport;
    public Stage stage;
    public float scale;
    public Group uiGroup;
    public ArrayList<Object> assetArray;
    public float scaleX;
    public float scaleY;
    /**
     * The larger of scaleX and scaleY, for example 1.2 and 0.9 give 1.2.
     */
    public float maxscale;
    /**
     * True until the asset queue first completes; after that render stops calling update().
     */
    private Boolean isUpdateAssetLoading;
    public Preferences pref;
    public String id_device;
    public String name_device;
    public float density;
    public AdHandler adHandler;
    public ControlInterstitialAd controlInterstitialAd;
    public GameEventListener gameEventListener;

    public int keyscreen;


    public HuyGame(float cameraWidth, float cameraHeight, float scaleX, float scaleY, float scale, String id, String name_device, GameEventListener gameEventListener, float density, AdHandler adHandler, ControlInterstitialAd controlInterstitialAd) {
        this.cameraHeight = cameraHeight;
        this.cameraWidth = cameraWidth;
        this.scale = scale;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.id_device = id;
        this.name_device = name_device;
        this.density = density;
        this.adHandler = adHandler;
        this.controlInterstitialAd = controlInterstitialAd;
        // When the two scales are equal the else branch picks scaleY, which holds the same value.
        if (scaleX > scaleY) {
            maxscale = scaleX;
        } else {
            maxscale = scaleY;
        }
        isUpdateAssetLoading = true;
        this.gameEventListener = gameEventListener;
    }

    @Override
    public void create() {

        // The "music" and "sound" keys read by HuyAssetManager.GetMusic and GetSound live in this
        // preferences file.
        pref = Gdx.app.getPreferences("setting");
        viewport = new StretchViewport(cameraWidth, cameraHeight);
        // The stage is subclassed only to catch the back key on release; super.keyUp still runs,
        // so actors receive the event as usual.
        stage = new Stage(viewport) {
            @Override
            public boolean keyUp(int keyCode) {
                if (keyCode == Input.Keys.BACK)
                    KeyBackListenner();
                return super.keyUp(keyCode);
            }

        };
        uiGroup = new Group();
        uiGroup.setSize(cameraWidth, cameraHeight);
        stage.addActor(uiGroup);
        // Without catching the back key, Android would handle it itself and the stage would never
        // see Input.Keys.BACK.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
        huyAssetManager = new HuyAssetManager(this);
        // Only the loading-screen atlas is queued here; render finishes it and then calls
        // InitFirstScreen.
        huyAssetManager.LoadAssetLoadingfromLocal();
        assetArray = new ArrayList<>();

    }

    /**
     * Acts only on LoginScreen: it disposes the shared AssetManager, then requests exit.
     * Gdx.app.exit does not stop this method, so the loop that disposes the tracked assets still
     * runs afterwards.
     */
    public void KeyBackListenner() {
        if (getScreen() instanceof LoginScreen) {
            if (huyAssetManager != null) {
                HuyAssetManager.assetManager.dispose();
            }
            Gdx.app.exit();
            if (assetArray != null && assetArray.size() > 0) {
                for (Object asset : assetArray) {
                    DisposeEachAsset(asset);
                }
                assetArray.clear();
                assetArray = null;
            }
        }
    }

    /**
     * Empty hook that render calls exactly once, when the asset queue first finishes; a subclass
     * overrides it to open its first screen.
     */
    public void InitFirstScreen() {

    }

    @Override
    public void render() {
        // The screen renders before the clear, so anything it draws directly with GL is wiped, and
        // only what the stage draws stays visible; screens therefore draw through actors placed in
        // uiGroup.
        super.render();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        // Acting after drawing means actor changes made this frame show up on the next frame.
        stage.act(Gdx.graphics.getDeltaTime());
        // update() loads a slice per call and returns true once the queue is empty; after the flag
        // goes false this method no longer calls update, so anything queued later has to be pumped
        // elsewhere.
        if (isUpdateAssetLoading)
            if (HuyAssetManager.assetManager.update()) {
                isUpdateAssetLoading = false;
                InitFirstScreen();
            }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Passing true centres the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Disposes an asset by its concrete type; null and any type not listed are ignored. HuyScreen
     * carries the same logic for its own asset list.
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
