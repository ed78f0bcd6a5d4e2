/*
 * Top-level game object: it extends the shared game base, builds the server connection, REST
 * client, loading overlay, particle frames and its own SpriteBatch in create, and InitFirstScreen
 * installs LoadingScreen. Each frame, super.render runs first and renderEffectSpriteBatch then
 * draws additive-blended effects on top. Screens start effects through the create methods, play
 * audio through setMusic and setSound, and read or write the public room and login fields as
 * shared session state, which resetdata clears. The effect fields stay null until their create
 * method runs, and the render pass null-checks each one.
 */
package com.zenvirix.abcchallenge;

import CommonClass.HuyAssetManager;
import CommonClass.HuyGame;
import CommonClass.HuyImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.zenvirix.abcchallenge.Models.Player;
import com.zenvirix.abcchallenge.Models.RoomInfo;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.MyGroup.GroupLoading;
import com.zenvirix.abcchallenge.MyGroup.OrangeGroup;
import com.zenvirix.abcchallenge.Utils.AdHandler;
import com.zenvirix.abcchallenge.Utils.ControlInterstitialAd;
import com.zenvirix.abcchallenge.Utils.Effects.GoldExplosion.FiniteAnimationGraphicObject;
import com.zenvirix.abcchallenge.Utils.Effects.Lava.World;
import com.zenvirix.abcchallenge.Utils.Effects.Lava.WorldRenderer;
import com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle.FrameParticles;
import com.zenvirix.abcchallenge.Utils.GameEventListener;
import com.zenvirix.abcchallenge.connection.ConnectToServer;
import com.zenvirix.abcchallenge.connection.GamePlayRestFulAPI;
import com.zenvirix.abcchallenge.screens.LoadingScreen;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import java.util.ArrayList;

public class ABCChallenge extends HuyGame {
    //khởi tạo thông tin kết nối
    public GroupLoading groupLoading;
    public OrangeGroup orangeGroup;
    private LoadingScreen loadingScreen;
    //input mainplayer
    public ConnectToServer connectToServer;
    public Player myplayer;
    public HuyImage img_avatar_main,img_avatarEnemy;
    public DialogGroupError dialogGroup;

    //biến lưu trữ sever
    public  int currentnameroom,currenttyperoom,currenttypegame,currentable,currentnumroom;
    public int numroomBillionare, numroomMillionare, numroomNormal;

    public GamePlayRestFulAPI gamePlayRestFulAPI;

    //list các phòng hiển thị trong menu
    public ArrayList<RoomInfo>roomInfoArrayList;
    //biến lưu phòng hiện tại
    public RoomInfo currentRoom;


    //music
    public Music music;
    private  String nameSound;
    public Sound sound,soundc;
    /**
     * Login credentials per provider; resetdata leaves these untouched.
     */
    public String email, token,fullnamegg,avatargg,facebookid,facebooktoken,fullnamefb;
    public String  avatarfb,twitterid,twittertoken,twittertokensecret,googletoken,avatartt;
    //bool nếu đã count time
    public boolean setCountTimer;
    public float timecountfindroom;

    //effects
    public SpriteBatch batch;
    private Array<Sprite> goldExplosion;
    private FiniteAnimationGraphicObject goldExplosionSprite;

    private Array<Sprite>flares;
    private Array<Sprite> bluestar;
    public Sprite star,blue_star;
    public FrameParticles frameParticles,frameParticles_blue;

    public World world;
    public WorldRenderer worldRenderer;

    /**
     * Once set, it is drawn every frame in the second additive pass and pinned to (200,200).
     */
    public Sprite sprite_test;


    public ABCChallenge(float cameraWidth, float cameraHeight, float scaleX, float scaleY, float scale, String id_device, String name_device, GameEventListener gameEventListener, float density, AdHandler adHandler, ControlInterstitialAd controlInterstitialAd) {
        super(cameraWidth, cameraHeight, scaleX, scaleY, scale, id_device, name_device, gameEventListener, density, adHandler, controlInterstitialAd);
    }
    @Override
    public void render() {
        super.render();
        renderEffectSpriteBatch();
    }
    @Override
    public void create() {
        super.create();
        connectToServer = new ConnectToServer(this);
        roomInfoArrayList = new ArrayList<RoomInfo>();
        gamePlayRestFulAPI = new GamePlayRestFulAPI(this);
        groupLoading = new GroupLoading(this);
        img_avatarEnemy=null;

        // The batch must exist before any effect is drawn, because renderEffectSpriteBatch only
        // draws when it is non-null.
        batch = new SpriteBatch();
        // Positions are in device pixels, not camera units: on a 1080x1920 screen the orange frame
        // centres at (540,960) and the blue one at (540,1060).
        frameParticles = new FrameParticles(Gdx.graphics.getWidth()/2,Gdx.graphics.getHeight()/2);
        frameParticles_blue = new FrameParticles(Gdx.graphics.getWidth()/2,Gdx.graphics.getHeight()/2+100);
        controlInterstitialAd.LoadInterstital();

    }

    public void resetdata(){
        // The list becomes null rather than empty, so callers must assign a new list before adding
        // rooms.
        roomInfoArrayList =null;
        myplayer =null;
        currentnameroom=0; currenttyperoom=0;currenttypegame=0;
        numroomBillionare=0; numroomMillionare =0; numroomNormal=0;
        currentnumroom=0;
        currentable=0;
        currentnumroom=0;

    }
    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The effect batch is owned here and is not released by the base class dispose.
        batch.dispose();
    }

    @Override
    public void KeyBackListenner() {
        super.KeyBackListenner();
        // Overlays are disposed only when back is pressed on the login screen; the fields keep
        // their references.
        if(getScreen() instanceof LoginScreen){
            if(groupLoading!=null){
                groupLoading.dispose();
            }
            if(orangeGroup!=null){
                orangeGroup.dispose();
            }


        }

    }

    @Override
    public void InitFirstScreen() {
        super.InitFirstScreen();
        loadingScreen = new LoadingScreen(this);
        setScreen(loadingScreen);

    }

    public  void setMusic(String nameSound){
        // The previous track is stopped first so two loops never overlap; if the manager returns
        // null, music stays null and nothing plays.
        if(music!=null)  music.stop();
        music  =   huyAssetManager.GetMusic(nameSound);
        if(music!=null){
            music.play();
            music.setLooping(true);}

    }


    public void setSound(String nameSound){
        // The field keeps the last sound fetched, even when it is null.
        sound=     huyAssetManager.GetSound(nameSound);
        if(sound!=null) sound.play();
    }


    public void setSoundNoLoad(String path) {
        // The sound is queued on the main screen; one that has not finished loading yet is
        // finished here. As with setSound, nothing plays while the "sound" preference is off.
        soundc = HuyAssetManager.assetManager.finishLoadingAsset(path);
        // The preference defaults to true, so a missing key still plays at full volume.
        if(soundc!=null && pref.getBoolean("sound", true)) soundc.play(1.0f);
    }


    public void setMessageLoading(String message) {
        groupLoading.lb_msg.setText(message);
        // The label is re-added each call, and its width is read only after setText so the
        // centring uses the new text; with camera 480x800 and a 200-wide label it sits at
        // (140,300).
        groupLoading.addActor(groupLoading.lb_msg);
        groupLoading.lb_msg.setPosition(cameraWidth / 2 - groupLoading.lb_msg.getPrefWidth() / 2, cameraHeight / 2 - 100);

    }




    public float bannerHeight;
    public void updatebannerDensity(float density) {
        this.density=density;
        // The third argument turns device pixels into camera units, so the banner height matches
        // the stage coordinates.
        bannerHeight= getBannerHeight(Gdx.graphics.getHeight(),density,cameraHeight/Gdx.graphics.getHeight());
    }

    /**
     * Example: height 1920 at density 3 gives 640dp, the 50dp tier; with cameraHeight 800 the
     * scale is 0.4167, so 150*0.4167 truncates to 62. A height of zero or below returns 0.
     */
    int getBannerHeight(float height, float density, float camera_device_scaley) {
        int bHeight = 0;
        // Get the nominal heght of the display in DP (device-independnt pixels)
        int heightDP = (int) (height / density);

        if (heightDP > 0) {
            if (heightDP <= 400) {
                // Smart Banner - Portrait (Z = 32dp)
                bHeight = (int) (32 * density*camera_device_scaley);
            } else if (heightDP <= 720) {
                // Smart Banner - Landscape (Z = 50dp)
                bHeight = (int) (50 * density*camera_device_scaley);
            } else {   // range over 720dp
                // IAB Leaderboard
                bHeight = (int) (90 * density*camera_device_scaley);
            }
        }
        return bHeight;
    }

    public void createExplosion() {
        // The effects atlas must already be loaded; AssetManager.get throws otherwise. Once this
        // field is set, the first render pass draws the explosion every frame.
        goldExplosion= HuyAssetManager.assetManager.get("effects/vfx.txt",TextureAtlas.class).createSprites("goldexplotion");
        goldExplosionSprite=new FiniteAnimationGraphicObject(goldExplosion,600,1200);
        goldExplosionSprite.restart();
    }
    public void createFlareStar() {
        flares= HuyAssetManager.assetManager.get("effects/vfx.txt",TextureAtlas.class).createSprites("coin_flare");
        // Takes the second coin_flare region, so the atlas needs at least two regions with that
        // name.
        star = flares.get(1);
        frameParticles.startParticles(star, null);
    }

    public void createFlareStarBlue() {
        bluestar= HuyAssetManager.assetManager.get("effects/vfx.txt",TextureAtlas.class).createSprites("token_glow");
        blue_star = bluestar.get(0);
        frameParticles_blue.startParticles(blue_star, null);
    }

    public  void createLava(){
        world = new World(this);
        // The renderer shares the effect batch and is driven from renderEffectSpriteBatch after
        // the batch has ended.
        worldRenderer = new WorldRenderer(batch, world);


    }

    /**
     * There are two passes. The first runs only while a gold explosion exists and moves and draws
     * it with the orange particles; the second draws the blue particles, the test sprite and the
     * orange particles when the first pass skipped them. Each pass saves the blend functions and
     * restores them afterwards.
     */
    private void renderEffectSpriteBatch() {
        if(goldExplosionSprite!=null && batch!=null && frameParticles!=null) {
            int dst=batch.getBlendDstFunc();
            int src=batch.getBlendSrcFunc();
            // GL_ONE,GL_ONE blending is additive, so overlapping glows brighten instead of
            // covering each other.
            batch.setBlendFunction(GL20.GL_ONE,GL20.GL_ONE);
            batch.enableBlending();
            goldExplosionSprite.update(Gdx.graphics.getDeltaTime());
            frameParticles.update(Gdx.graphics.getDeltaTime());
            batch.begin();
            goldExplosionSprite.render(batch);
            // Scale is set after drawing, so it takes effect from the next frame.
            goldExplosionSprite.setScale(1.5f);

            frameParticles.render(batch);
            batch.end();
            batch.setBlendFunction(src,dst);
            batch.disableBlending();
        }
        if(batch!=null) {
            int dst=batch.getBlendDstFunc();
            int src=batch.getBlendSrcFunc();
            batch.setBlendFunction(GL20.GL_ONE,GL20.GL_ONE);
            batch.enableBlending();
            batch.begin();
            // The first block has already moved and drawn them this frame.
            if(frameParticles!=null && goldExplosionSprite==null)  {
                frameParticles.update(Gdx.graphics.getDeltaTime());
                frameParticles.render(batch);
            }
            if(frameParticles_blue !=null){
                frameParticles_blue.update(Gdx.graphics.getDeltaTime());
                frameParticles_blue.render(batch);
            }

            if(sprite_test!=null){
            sprite_test.draw(batch);
            // Centring after the draw means the first frame uses the sprite's own position.
            sprite_test.setCenter(200,200);}
            batch.end();
            batch.setBlendFunction(src,dst);
            batch.disableBlending();
            //lava
            if(worldRenderer!=null) {
                // Lava is rendered after the batch has ended and blending has been switched back
                // off.
                worldRenderer.renderObjects(Gdx.graphics.getDeltaTime());
            }
        }
    }




    public void onInterstitialClosed() {
        // postRunnable defers the changes to the render thread, so the stage is only touched
        // there, on the next frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Screen  screen=getScreen();
                // Only a play screen with a result panel is updated; otherwise the loading overlay
                // stays in place.
                if(screen instanceof ScreenPlay){
                    ScreenPlay screenPlay = (ScreenPlay ) screen;
                    if(screenPlay.groupResult!=null){
                        screenPlay.groupResult.btn_back.setVisible(true);
                        screenPlay.groupResult.btn_play_again.setVisible(true);
                        screenPlay.groupResult.btn_setting.setVisible(true);
                        if(groupLoading!=null){
                            groupLoading.remove();

                        }
                    }
                }
            }
        });
    }



}
