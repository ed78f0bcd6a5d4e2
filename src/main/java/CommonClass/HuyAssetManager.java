/*
 * Wraps one libGDX AssetManager that holds every atlas, font, music and sound the game uses. The
 * load methods only queue files, and nothing becomes available until AssetManager.update() reports
 * the queue finished; HuyGame.render pumps that loop after the loading-screen atlas is queued in
 * create. The getters then fetch loaded assets by the same path strings used when queuing, and the
 * music and sound getters also consult the game's preferences. The manager is held in a static
 * field, so the static sprite helpers and other classes share whichever instance was built last.
 */
package CommonClass;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.zenvirix.abcchallenge.Constans;

public class HuyAssetManager implements Disposable {

    HuyGame game;
    /**
     * The constructor overwrites this static field, so building a second HuyAssetManager replaces
     * the manager that the static helpers and HuyGame.render use.
     */
    public static AssetManager assetManager;
    /**
     * Queued at the end of LoadAssetGamefromLocal and fetched with GetBitmapFont("nexabold55"),
     * which rebuilds this same path.
     */
    public static String FONT_NEXA = "fonts/nexabold55.fnt";

    public HuyAssetManager(HuyGame game) {
        assetManager = new AssetManager();
        this.game = game;
    }

    /**
     * Only the loading-screen atlas is queued here, so it can finish before the bulk of the
     * assets; HuyGame.create calls this, and HuyGame.render completes it by calling update().
     */
    public void LoadAssetLoadingfromLocal() {
        assetManager.load("ttp_loading.txt", TextureAtlas.class);
    }

    /**
     * Every path queued here must match, character for character, the path a getter below asks
     * for, or get throws for an asset that was never loaded.
     */
    public void LoadAssetGamefromLocal() {
        assetManager.load("effects/vfx.txt", TextureAtlas.class);
        assetManager.load("effects/pausemenu.txt", TextureAtlas.class);
        assetManager.load("ttp_login.txt", TextureAtlas.class);
        assetManager.load("ttp_main.txt", TextureAtlas.class);
        assetManager.load("ttp_help.txt", TextureAtlas.class);
        assetManager.load("ttp_leaderboard.txt", TextureAtlas.class);
        assetManager.load("ttp_list_room.txt", TextureAtlas.class);
        assetManager.load("ttp_detail_room.txt", TextureAtlas.class);
        assetManager.load("ttp_play.txt", TextureAtlas.class);
        assetManager.load("ttp_win.txt", TextureAtlas.class);
        assetManager.load("ttp_setting.txt", TextureAtlas.class);
        assetManager.load("ttp_purchase.txt", TextureAtlas.class);
        assetManager.load("ttp_user.txt", TextureAtlas.class);
        assetManager.load("ttp_circle.txt", TextureAtlas.class);
        assetManager.load("button.txt", TextureAtlas.class);
        assetManager.load("ttp_dialog.txt", TextureAtlas.class);
        assetManager.load("tryagain.txt", TextureAtlas.class);
        assetManager.load("fonts/login.fnt", BitmapFont.class);
        assetManager.load("fonts/banhmi.fnt", BitmapFont.class);
        assetManager.load("fonts/Roboto_Black_36.fnt", BitmapFont.class);
        assetManager.load("fonts/Roboto_Regular_36.fnt", BitmapFont.class);
        assetManager.load("fonts/ballo.fnt", BitmapFont.class);
        assetManager.load("fonts/bitfont.fnt", BitmapFont.class);
        assetManager.load("fonts/anton.fnt", BitmapFont.class);
        // Music entries are streamed by libGDX rather than held in memory like Sound entries, and
        // GetMusic fetches by the Music type, so a name only works with the getter of the type it
        // was queued as.
        assetManager.load("musics-sounds/music1.mp3", Music.class);
        assetManager.load("musics-sounds/music2.mp3", Music.class);
        assetManager.load("musics-sounds/magic.mp3", Sound.class);
        assetManager.load("musics-sounds/pop.mp3", Sound.class);
        assetManager.load("musics-sounds/coin.mp3", Sound.class);
        assetManager.load("musics-sounds/setting.mp3", Sound.class);
        assetManager.load("musics-sounds/rank.mp3", Sound.class);
        assetManager.load("musics-sounds/purchase.mp3", Sound.class);
        assetManager.load("musics-sounds/click.mp3", Sound.class);
        assetManager.load("musics-sounds/number.mp3", Sound.class);
        assetManager.load("musics-sounds/find.mp3", Sound.class);
        assetManager.load("musics-sounds/tap.mp3", Sound.class);
        assetManager.load("musics-sounds/ready.mp3", Sound.class);
        assetManager.load("musics-sounds/nope.mp3", Sound.class);
        assetManager.load("musics-sounds/incorrect.mp3", Sound.class);
        assetManager.load("musics-sounds/ding.mp3", Sound.class);
        assetManager.load("musics-sounds/start.mp3", Sound.class);
        assetManager.load("musics-sounds/bitch.mp3", Sound.class);
        assetManager.load("musics-sounds/victory.mp3", Sound.class);
        assetManager.load("musics-sounds/over.mp3", Sound.class);
        assetManager.load("effects/enviroment.txt", TextureAtlas.class);
        assetManager.load(FONT_NEXA, BitmapFont.class);

    }

    /**
     * Queues one sound per number from 1 to 80 inclusive, for example i = 7 gives
     * "musics-sounds/number/7.mp3", then one sound per entry of Constans.ALPHABET1 under the
     * alphabet folder.
     */
    public void LoadSoundGamefromLocal() {
        for (int i = 1; i <= 80; i++) {
            assetManager.load("musics-sounds/number/" + i + ".mp3", Sound.class);

        }
        for (int i = 0; i < Constans.ALPHABET1.length; i++) {
            assetManager.load("musics-sounds/alphabet/" + Constans.ALPHABET1[i] + ".mp3", Sound.class);

        }

    }

    /**
     * This function is used to get textureatlas for assets
     *
     */
    public TextureAtlas GetAssetLoadingScreen() {
        // AssetManager.get throws when the file has not finished loading, so these getters can be
        // used only after update() has completed the queue that contains their atlas.
        return assetManager.get("ttp_loading.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetLoginScreen() {
        return assetManager.get("ttp_login.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetMainScreen() {
        return assetManager.get("ttp_main.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetHelpScreen() {
        return assetManager.get("ttp_help.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetLeaderBoardScreen() {
        return assetManager.get("ttp_leaderboard.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetSettingScreen() {
        return assetManager.get("ttp_setting.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetListRoomScreen() {
        return assetManager.get("ttp_list_room.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetDetailRoomScreen() {
        return assetManager.get("ttp_detail_room.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetPlayScreen() {
        return assetManager.get("ttp_play.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetWinScreen() {
        return assetManager.get("ttp_win.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetPurchaseScreen() {
        return assetManager.get("ttp_purchase.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetUserAvatar() {
        return assetManager.get("ttp_user.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetCircle() {
        return assetManager.get("ttp_circle.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetButton() {
        return assetManager.get("button.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetDialog() {
        return assetManager.get("ttp_dialog.txt", TextureAtlas.class);
    }

    public TextureAtlas GetAssetTry() {
        return assetManager.get("tryagain.txt", TextureAtlas.class);
    }

    /**
     * Builds the path from a bare name, for example "banhmi" gives "fonts/banhmi.fnt", and applies
     * linear filtering to the font's textures again on every call.
     */
    public BitmapFont GetBitmapFont(String namefont) {
        BitmapFont bitmapFont = assetManager.get("fonts/" + namefont + ".fnt", BitmapFont.class);
        SetFilterForAssets(bitmapFont);
        return bitmapFont;
    }

    public Music GetMusic(String name) {
        // Returns null when the "music" preference is false, and the default of true covers a
        // missing key; callers have to check for null before playing. "music1" maps to
        // "musics-sounds/music1.mp3".
        return game.pref.getBoolean("music", true) ? assetManager.get("musics-sounds/" + name + ".mp3", Music.class) : null;
    }

    public Sound GetSound(String name) {
        // Same rule as GetMusic but keyed on the "sound" preference, so a disabled setting yields
        // null rather than a silent Sound.
        return game.pref.getBoolean("sound", true) ? assetManager.get("musics-sounds/" + name + ".mp3", Sound.class) : null;
    }

    public TextureAtlas GetEfffects() {
        return assetManager.get("effects/vfx.txt", TextureAtlas.class);
    }

    /**
     * Static, so it can be called without an instance; createSprites builds a new Sprite for each
     * region with this name, so every call returns fresh sprites from the shared environment
     * atlas.
     */
    public static Array<Sprite> bubbleParticle() {

        return assetManager.get("effects/enviroment.txt", TextureAtlas.class).createSprites("lava_bubble_particle");
    }

    public static Array<Sprite> bodyBubble() {
        return assetManager.get("effects/enviroment.txt", TextureAtlas.class).createSprites("lava_bodybubble");
    }

    public static Array<Sprite> lava_surfacebubble() {
        return assetManager.get("effects/enviroment.txt", TextureAtlas.class).createSprites("lava_surfacebubble");
    }


    /**
     * Sets linear min and mag filtering on every texture page of an atlas, or on the texture
     * behind every region of a font; an object of any other type is left untouched.
     */
    public void SetFilterForAssets(Object object) {
        if (object instanceof TextureAtlas) {
            TextureAtlas textureAtlas = (TextureAtlas) object;
            for (Texture t : textureAtlas.getTextures()) {
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        } else if (object instanceof BitmapFont) {
            BitmapFont bitmapFont = (BitmapFont) object;
            for (TextureRegion textureRegion : bitmapFont.getRegions()) {
                textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }

    }

    @Override
    public void dispose() {

    }
}
