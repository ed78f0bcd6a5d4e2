/*
 * Shows the end-of-match result overlay on top of the play screen. It builds a full-screen
 * backdrop and a scaled central panel holding win and lose banners, ring images, both player
 * avatars and names, the room stake, a time label and three buttons. The constructor takes the
 * game, camera size, screen group and scale from ScreenPlay, then calls createUI, createText and
 * createGroupBottom in that order, because the later two add to gr_body and reuse the skin that
 * createUI creates. The caller then passes the final scores to swapSideforMyPlayerLeft to place
 * the banners. The buttons either leave the room, reset the match through ScreenPlay, or open
 * settings.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyGroup;
import CommonClass.HuyImage;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.screens.DetailListRoom;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupResult extends Group {
    private ABCChallenge game;
    private Group screenGroup;
    private float scale;
    private float screenWidth, screenHeight;

    public HuyImage img_circle_win;
    public HuyImage img_circle_lose;
    public HuyImage img_circle_lose1;
    public HuyImage img_coin;
    public Label lb_coin, lb_time;
    public HuyImage img_user_avt1;
    public HuyImage img_user_avt2;
    public HuyImage img_lose;
    public HuyImage img_win,img_draw;
    public HuyImage img_bg_win;
    public HuyImage img_bg_mid_win;
    public Label lb_name1, lb_name2;
    public HuyGroup gr_lb_name1;
    public HuyGroup gr_lb_name2;
    public WiggleButton btn_back;
    public WiggleButton btn_play_again;
    public WiggleButton btn_setting;
    public HuyGroup gr_body;
    private TextureAtlas ta_user, ta_win;
    private TextureAtlas ta_help;
    private TextureAtlas ta_play;
    private Skin skin, skin_play;
    private BitmapFont bitmapFont;
    private SettingGroup settingGroup;
    private ScreenPlay screenPlay;
    private HuyGroup avatar_group;

    public GroupResult(ScreenPlay screenPlay) {


        this.game = screenPlay.game;
        // The shared avatar images from the game can be reused here through setAvatarPublic, so
        // their scale is reset to 1 before they go into avatar_group.
        if(game.img_avatar_main != null){
            game.img_avatar_main.setScale(1f);
        }
        if(game.img_avatarEnemy != null){
            game.img_avatarEnemy.setScale(1f);
        }
        this.screenPlay = screenPlay;
        this.screenWidth = screenPlay.game.cameraWidth;
        this.screenHeight = screenPlay.game.cameraHeight;
        this.screenGroup = screenPlay.screenGroup;
        this.scale = screenPlay.scale;
        // The overlay covers the whole camera area, so the backdrop sized in createUI fills it
        // exactly.
        setSize(game.cameraWidth, game.cameraHeight);

        createUI();
        createText();
        createGroupBottom();

    }

    public void act(float delta) {
        super.act(delta);
    }

    private void createUI() {
        skin = new Skin();

        ta_user = game.huyAssetManager.GetAssetUserAvatar();
        skin.addRegions(ta_user);
        // These atlas avatars are placeholders. setAvatarPublic may replace either one with a
        // shared game image before both are added to avatar_group below.
        img_user_avt1 = new HuyImage(skin.getDrawable("avatar1"));
        img_user_avt2 = new HuyImage(skin.getDrawable("avatar2"));
        setAvatarPublic();

        ta_win = game.huyAssetManager.GetAssetWinScreen();
        // The win, play and help atlases and the font are handed to ScreenPlay's asset store.
        // ta_user is only added to the skin.
        screenPlay.AddToStoreAssets(ta_win);
        skin.addRegions(ta_win);
        img_bg_win = new HuyImage(skin.getDrawable("bg_win_back"));
        img_bg_win.setSize(screenWidth, screenHeight);
        addActor(img_bg_win);

        img_bg_mid_win = new HuyImage(skin.getDrawable("bg_win"));
        gr_body = new HuyGroup();
        gr_body.addActor(img_bg_mid_win);
        // Every child of gr_body is placed in the unscaled coordinates of the bg_win image. The
        // whole panel is then scaled about its centre and centred on the screen.
        gr_body.setScale(scale);
        gr_body.setSize(img_bg_mid_win.getWidth(), img_bg_mid_win.getHeight());
        gr_body.setMidPointOrigin();
        gr_body.setMidPointPosition(screenWidth / 2, screenHeight / 2);
        addActor(gr_body);

        avatar_group = new HuyGroup();
        // avatar_group is given the panel's size so that avatar positions use the same coordinate
        // space as the other gr_body children.
        avatar_group.setSize(img_bg_mid_win.getWidth(), img_bg_mid_win.getHeight());

        img_win = new HuyImage(skin.getDrawable("img_win"));
        img_lose = new HuyImage(skin.getDrawable("img_lose"));
        img_draw = new HuyImage(skin.getDrawable("draw"));
        img_circle_win = new HuyImage(skin.getDrawable("win_circle"));
        img_circle_lose = new HuyImage(skin.getDrawable("win_lose"));
        img_circle_lose1 = new HuyImage(skin.getDrawable("win_lose"));

        gr_body.addActor(img_win);
        gr_body.addActor(img_lose);
        // Add order sets draw order: the banners first, then the avatars, then the rings. The
        // rings share the avatars' centre points, so they draw over them.
        gr_body.addActor(avatar_group);

        gr_body.addActor(img_circle_win);
        gr_body.addActor(img_circle_lose);
        avatar_group.addActor(img_user_avt1);
        avatar_group.addActor(img_user_avt2);

        // Transform is turned on so that any scale or rotation set on avatar_group also applies to
        // its children.
        avatar_group.setTransform(true);

    }

    private void createGroupBottom() {
        ta_play = game.huyAssetManager.GetAssetPlayScreen();
        ta_help = game.huyAssetManager.GetAssetHelpScreen();
        screenPlay.AddToStoreAssets(ta_play);
        screenPlay.AddToStoreAssets(ta_help);
        skin.addRegions(ta_help);
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);

        skin.addRegions(ta_win);
        btn_play_again = new WiggleButton(skin.getDrawable("btn_play_again"), skin.getDrawable("btn_play_again_press"), null, false);

        skin.addRegions(ta_play);
        btn_setting = new WiggleButton(skin.getDrawable("btn_setting_play"), skin.getDrawable("btn_setting_press_play"), null, false);
        // The three buttons sit in one row at y 113: back 262 units left of centre, play-again at
        // centre, settings 262 units right.
        btn_back.SetMidPointPosition(screenWidth / 2 - 262, 113);
        btn_play_again.SetMidPointPosition(screenWidth / 2, 113);
        btn_setting.SetMidPointPosition(screenWidth / 2 + 262, 113);
        gr_body.addActor(btn_back);
        gr_body.addActor(btn_play_again);
        gr_body.addActor(btn_setting);
        // All three buttons start hidden.
        btn_back.setVisible(false);
        btn_play_again.setVisible(false);
        btn_setting.setVisible(false);

        addListenerButtonMainScreen();
    }

    private void createText() {
        bitmapFont = game.huyAssetManager.GetBitmapFont("ballo");
        screenPlay.AddToStoreAssets(bitmapFont);
        // The name is copied from the play screen's label. The empty-string prefix turns the label
        // text into a String.
        lb_name1 = new Label("" + screenPlay.lb_name1.getText(), new Label.LabelStyle(bitmapFont, Color.valueOf("#7b3d00")));
        gr_lb_name1 = new HuyGroup();
        // The wrapper is sized and centred on the label's natural size before the label is
        // narrowed to 300 below. The 0.6 scale then shrinks it about that centre.
        gr_lb_name1.setSize(lb_name1.getWidth(), lb_name1.getHeight());
        gr_lb_name1.setMidPointOrigin();
        lb_name1.setAlignment(Align.center);
        gr_lb_name1.addActor(lb_name1);
        gr_body.addActor(gr_lb_name1);
        gr_lb_name1.setScale(0.6f);
        // The name is cut to 300 units wide and ends in "..." if it is longer.
        lb_name1.setWidth(300);
        lb_name1.setEllipsis(true);
        lb_name1.setEllipsis("...");
        // This evaluates to -18, the left name slot. swapSideforMyPlayerLeft reuses this x.
        gr_lb_name1.setPosition(470 - 488f, 200);

        lb_name2 = new Label(screenPlay.lb_name2.getText() + " ", new Label.LabelStyle(bitmapFont, Color.valueOf("#7b3d00")));
        gr_lb_name2 = new HuyGroup();
        gr_lb_name2.setSize(lb_name2.getWidth(), lb_name2.getHeight());
        gr_lb_name2.setMidPointOrigin();
        lb_name2.setAlignment(Align.center);
        gr_lb_name2.addActor(lb_name2);
        gr_body.addActor(gr_lb_name2);
        gr_lb_name2.setScale(0.6f);
        // Only names at least 300 wide are narrowed. Shorter names keep their natural width, so
        // the centring below uses their real width.
        if (lb_name2.getPrefWidth() >= 300) {
            lb_name2.setWidth(300);
        }
        lb_name2.setEllipsis(true);
        lb_name2.setEllipsis("...");
        // Centres the name on x = width/2 + 206. For example, a preferred width of 200 puts its
        // left edge at width/2 + 106.
        gr_lb_name2.setPosition(gr_body.getWidth() / 2 + 206 - (lb_name2.getPrefWidth() / 2), 200);

        // From here on, the coin and time labels use the "login" font.
        bitmapFont = game.huyAssetManager.GetBitmapFont("login");
        // A stake of 0 shows "FREE". Otherwise the stake is shown in thousands with a "K" suffix,
        // as on the play screen, for example 5000 becomes "5K".
        lb_coin = new Label(game.currentRoom.getMoney() == 0 ? "FREE" : game.currentRoom.getMoney() / 1000 + "K", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffe00d")));
        gr_body.addActor(lb_coin);
        lb_coin.setAlignment(Align.center);
        lb_coin.setSize(160, lb_coin.getHeight());
        // The 160-wide label is centred by starting it 80 units left of the panel's midline.
        lb_coin.setPosition(gr_body.getWidth() / 2 - lb_coin.getWidth() / 2, 315);

        // A second skin over the play screen's atlas supplies the coin icon.
        skin_play = new Skin(screenPlay.ta_play);
        img_coin = new HuyImage(skin_play.getDrawable("coin_play"));
        gr_body.addActor(img_coin);
        // The icon, the stake label and the time label stack down the panel's midline at y 361,
        // 315 and 261.
        img_coin.setPosition(gr_body.getWidth() / 2 - img_coin.getWidth() / 2, 361);
        lb_time = new Label("02:54", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));
        gr_body.addActor(lb_time);
        lb_time.setAlignment(Align.center);
        lb_time.setSize(160, lb_time.getHeight());
        lb_time.setPosition(gr_body.getWidth() / 2 - lb_time.getWidth() / 2, 261);

    }

    private void addListenerButtonMainScreen() {
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This payload identifies the room and table being left, with money 0. If a put
                // throws, the trace is printed and the message is still sent with the keys added
                // so far.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("idroom", game.currentRoom.getId());
                    jsonObject.put("money", 0);
                    jsonObject.put("indextable", game.currentable);
                    jsonObject.put("nameroom", game.currentnameroom);
                    jsonObject.put("typeroom", game.currenttyperoom);
                    jsonObject.put("typegame", game.currenttypegame);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave message goes out before the screen switches to the room list.
                game.connectToServer.socket.emit(ApiSocket.leftDirectRoom, jsonObject);
                game.setScreen(new DetailListRoom(game));
                if (game.music != null) {
                    game.music.stop();
                }
                // Clearing the world and renderer drops the finished match state. Then the menu
                // music starts after the current track is stopped.
                game.world = null;
                game.worldRenderer = null;
                game.setMusic("music1");
            }
        });
        btn_setting.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Each tap builds a new SettingGroup and adds it to the play screen's group. The
                // field keeps only the latest one.
                settingGroup = new SettingGroup(game);
                screenGroup.addActor(settingGroup);
                game.world = null;
                game.worldRenderer = null;

            }
        });
        btn_play_again.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This overlay and the play group are detached first. The avatar images can be the
                // shared game images, so they are detached before ScreenPlay re-adds avatars after
                // prepareData.
                GroupResult.this.remove();
                if (screenPlay.groupPlay != null) {
                    screenPlay.groupPlay.remove();
                }
                if (img_user_avt1 != null) {
                    img_user_avt1.remove();
                }
                if (img_user_avt2 != null) {
                    img_user_avt2.remove();
                }

                screenPlay.prepareData();
                screenPlay.addImageAvatar1();
                screenPlay.addImageAvatar2();

                // Drops ScreenPlay's reference to this overlay now that it is detached.
                screenPlay.groupResult = null;

                screenPlay.swapSideforMyPlayerLeft();
                game.world = null;
                game.worldRenderer = null;
                // The server is told about the replay only after local state has been reset. The
                // message carries no payload.
                game.connectToServer.socket.emit(ApiSocket.onPlayAgain);
            }
        });
    }

    /**
     * This only acts when the local player is player 2. It then puts the lower-scoring side's ring
     * and banner at x 133 and the higher one's at x 547, and raises the winner's avatar 10 units
     * (y 345 against 335). If player 1 has no user info, player 2 is treated as the winner. Equal
     * scores with both players present move no banners, but the names still swap.
     */
    public void swapSideforMyPlayerLeft(int score1, int score2) {
        if (game.currentRoom.getPlayerInfo2() != null && game.currentRoom.getPlayerInfo2().getUserInfo() != null && game.currentRoom.getPlayerInfo2().getUserInfo().getId() != null && game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())) {
            if (score1 > score2 || game.currentRoom.getPlayerInfo2().getUserInfo() == null) {
                img_circle_lose.setMidPointPosition(133, 335);
                img_circle_win.setMidPointPosition(547, 335);
                img_lose.setMidPointPosition(133, 486);
                img_win.setMidPointPosition(547, 486);
                img_user_avt2.setMidPointPosition(133, 335);
                img_user_avt1.setMidPointPosition(547, 345);
                Gdx.app.log("swapSideforMyPlayerLeft", "score1>score2");
            }
            if (score1 < score2 || game.currentRoom.getPlayerInfo1().getUserInfo() == null) {
                img_circle_win.setMidPointPosition(133, 335);
                img_circle_lose.setMidPointPosition(547, 335);
                img_win.setMidPointPosition(133, 486);
                img_lose.setMidPointPosition(547, 486);
                img_user_avt2.setMidPointPosition(133, 345);
                img_user_avt1.setMidPointPosition(547, 335);

                Gdx.app.log("swapSideforMyPlayerLeft", "score1 < score2");
            }
            // The names swap sides: name1 goes right (width/2 + 56) and name2 is centred on the
            // left slot, where a 300-wide name starts at -18.
            gr_lb_name1.setPosition(gr_body.getWidth() / 2 + 206 - 150, 200);
            gr_lb_name2.setPosition(-18 + 150 - lb_name2.getWidth() / 2, 200);
        }

    }


    /**
     * For each slot whose user has a non-empty avatar, the placeholder is replaced with
     * img_avatar_main if the user id matches the local player's, or with img_avatarEnemy
     * otherwise. Each slot is decided on its own. Any exception, such as missing player info, is
     * printed and ends that block, keeping whatever was assigned before it.
     */
    public void setAvatarPublic() {
        if (game.img_avatar_main != null) {
            try {
                if (game.currentRoom.getPlayerInfo1().getUserInfo() != null && game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo1().getUserInfo().getAvatar().equals("")) {
                    img_user_avt1 = game.img_avatar_main;
                    Gdx.app.error("setAvatarPublicUI111", "setAvatarPublicUI111");

                }
                if (game.currentRoom.getPlayerInfo2().getUserInfo() != null && game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo2().getUserInfo().getAvatar().equals("")) {
                    img_user_avt2 = game.img_avatar_main;
                    Gdx.app.error("setAvatarPublicUI222", "setAvatarPublicUI222");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (game.img_avatarEnemy != null){
            try {
                if (game.currentRoom.getPlayerInfo1().getUserInfo() != null && !game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo1().getUserInfo().getAvatar().equals("")) {
                    img_user_avt1 = game.img_avatarEnemy;
                    Gdx.app.error("setAvatarPublicUI111", "img_avatarEnemy");
                }
                if (game.currentRoom.getPlayerInfo2().getUserInfo() != null && !game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo2().getUserInfo().getAvatar().equals("")) {
                    img_user_avt2 = game.img_avatarEnemy;
                    Gdx.app.error("setAvatarPublicUI222", "img_avatarEnemy");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


}
