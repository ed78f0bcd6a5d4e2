/*
 * Builds and runs the in-match screen for a two-player room: a scaled header with both players'
 * avatars, names, coin scores, the room stake, a clock and the next goal balls, plus a bottom bar
 * with back, surrender and settings buttons. show builds everything only when game.currentRoom is
 * set, in the order createUI, createUIHeader (through createUI, after prepareData),
 * createGroupBottom, then the enemy avatar lookup and the side swap. Avatars are shared with the
 * game object: game.img_avatar_main holds the local player's image and game.img_avatarEnemy the
 * opponent's, and render keeps polling the latter so it can be placed once it exists. When the
 * local player sits in slot 2, swapSideforMyPlayerLeft mirrors every header element so that player
 * appears on the left; render reapplies it each frame.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyGroup;
import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.MyGroup.GroupBallCharactor;
import com.zenvirix.abcchallenge.MyGroup.GroupBallNumber;
import com.zenvirix.abcchallenge.MyGroup.GroupPlay;
import com.zenvirix.abcchallenge.MyGroup.GroupReady;
import com.zenvirix.abcchallenge.MyGroup.GroupResult;
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.Utils.ClockIncrease;
import com.zenvirix.abcchallenge.connection.DownloadAvatarUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenPlay extends HuyScreen {

    public Label  lb_name1, lb_name2, lb_score1, lb_score2, lb_time, lb_coin;
    public HuyImage img_user_avt1, img_user_avt2, checkreadyLeft, checkreadyRight;
    private HuyImage img_bg_bottom_play, img_bg_mid_play, img_bg_header_play, img_bg_play;
    public HuyGroup gr_header, group_avatar, gr_bottom, gr_lable_top, gr_lb_name1, gr_lb_name2, gr_lb_score1, gr_lb_score2;
    private BitmapFont bitmapFont;
    private HuyImage img_coin, img_clock, img_avt1,  img_avt2;
    public WiggleButton btn_back, btn_setting, btn_sur;
    public SettingGroup settingGroup;
    /**
     * fullname1 and fullname2 are the names shown for room slots 1 and 2; color_1 and color_2 are
     * prefixes joined to digits or letters to form the drawable names of the left and right goal
     * balls.
     */
    public String fullname1 = "", fullname2 = "", color_1, color_2;

    /**
     * Starting clock values, copied from Constans when the screen is built; createUIHeader formats
     * them into lb_time.
     */
    public int minutes = Constans.minutes, second = Constans.second;

    public GroupResult groupResult;
    public GroupReady groupReady;
    public GroupPlay groupPlay;
    public ClockIncrease clock;

    public HuyImage img_print1, img_print2;
    /**
     * The number and character goal balls for each side are replaced, not updated: each create
     * method removes the old group before building a new one.
     */
    public GroupBallNumber groupBallNumberleft,groupBallNumberright;
    public GroupBallCharactor groupBall_Charactor_left,groupBall_Charactor_right;

    public TextureAtlas ta_play, ta_button, ta_help, ta_ball, ta_user;

    public Skin skin;

    /**
     * The clock actor is added to screenGroup before show builds the rest of the UI.
     */
    public ScreenPlay(ABCChallenge game) {
        super(game);
        clock = new ClockIncrease(this);
        screenGroup.addActor(clock);
        // The avatar images are shared game-wide objects that this screen places unscaled, so any
        // scale left on them is reset to 1.
        if (game.img_avatar_main!=null)
        game.img_avatar_main.setScale(1f);
        if (game.img_avatarEnemy!=null)
        game.img_avatarEnemy.setScale(1f);
    }

    @Override
    public void render(float delta) {
        // Each frame, once the opponent's image exists and both slots are filled, it is moved into
        // whichever slot holds the other player with a non-empty avatar URL.
        super.render(delta);

        if (game.img_avatarEnemy!=null&&game.currentRoom!=null&&game.currentRoom.getTotalplayer()==2) {
            // The identity check img_user_avt1 != game.img_avatarEnemy makes this a one-time swap
            // per image; without it the avatar would be removed and re-added every frame.
            if (game.currentRoom.getPlayerInfo1()!=null&&img_user_avt1!=game.img_avatarEnemy &&game.currentRoom.getPlayerInfo1().getUserInfo()!=null&&!game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo1().getUserInfo().getAvatar().equals(""))
            {
                // The previous image, such as a default avatar, is taken off the stage so the two
                // images do not overlap.
                if (img_user_avt1 != null) {
                    img_user_avt1.remove();
                    img_user_avt1 = null;
                }
                img_user_avt1 = game.img_avatarEnemy;
                addImageAvatar1();
            }
            if (game.currentRoom.getPlayerInfo2()!=null&&img_user_avt2!=game.img_avatarEnemy&&game.currentRoom.getPlayerInfo2().getUserInfo()!=null&&!game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())&&!game.currentRoom.getPlayerInfo2().getUserInfo().getAvatar().equals("")) {
                if (img_user_avt2 !=null) {

                    img_user_avt2.remove();
                    img_user_avt2 = null;

                }
                img_user_avt2=game.img_avatarEnemy;

                addImageAvatar2();
                Gdx.app.error("set game.img_avatarEnemyBig222","game.img_avatarEnemyBig222");
            }
            // addImageAvatar1 and addImageAvatar2 put images back at the left-hand-first
            // positions, so the mirror is reapplied here to keep the local player on the left.
            swapSideforMyPlayerLeft();
        }


    }

    /**
     * Slot 2's avatar is centred at x 633/scale, y 157 inside group_avatar; group_avatar must
     * already exist, which createUI ensures.
     */
    public void addImageAvatar2(){
        if (img_user_avt2 != null)
        {
            img_user_avt2.setMidPointPosition(633/scale, 157);
            group_avatar.addActor(img_user_avt2);
        }
    }
    /**
     * Slot 1's avatar is centred at x 95/scale, the same x as its frame img_avt1, one unit above
     * it.
     */
    public void addImageAvatar1()
    {
        if (img_user_avt1 != null)
        {   img_user_avt1.setMidPointPosition(95 / scale, 157);

            group_avatar.addActor(img_user_avt1);
        }
    }

    @Override
    public void show() {
        super.show();

        // Without a current room nothing is built, and the later calls that read lb_name1 or
        // checkreadyLeft would find them null.
        if (game.currentRoom!=null) {
            createUI();
            createGroupBottom();
            if(game.dialogGroup!=null)
            {
                game.dialogGroup.remove();
            }
            // Any earlier dialog is removed first so only one DialogGroupError sits on the screen;
            // the new one carries the empty-room message.
            game.dialogGroup=new DialogGroupError(game, Constans.messageEmptyRoom,false,false);
            screenGroup.addActor(game.dialogGroup);
            // The dialog's shadow image is detached so the dialog does not darken the play screen.
            game.dialogGroup.removeActor(game.dialogGroup.img_shawdow);
                // Must run after createUI, because it writes to lb_name1 and lb_name2 and uses
                // skin and ta_user set up there.
                dowloadAvatarEnemy(this);

            if (game.music != null) game.music.stop();
            game.setMusic("music2");
            // Applied once here for the initial layout; render repeats it as avatars arrive.
            swapSideforMyPlayerLeft();

        }

    }

    /**
     * The play atlas feeds a new Skin that later methods keep adding atlases to, so createUI must
     * run before prepareData, createUIHeader and createGroupBottom.
     */
    private void createUI() {
        ta_play = huyAssetManager.GetAssetPlayScreen();
        AddToStoreAssets(ta_play);

        skin = new Skin();
        skin.addRegions(ta_play);
        img_bg_play = new HuyImage(skin.getDrawable("bg_play"));
        img_bg_header_play = new HuyImage(skin.getDrawable("bg_header_play"));
        img_bg_bottom_play = new HuyImage(skin.getDrawable("bg_bottom_play"));
        img_bg_mid_play = new HuyImage(skin.getDrawable("bg_info_play"));


        // The header and bottom groups are sized screenWidth/scale wide and scaled by scale, so
        // they cover the screen width once drawn; x offsets inside them are likewise divided by
        // scale.
        img_bg_header_play.setScaleX(1 / scale);
        img_bg_bottom_play.setScaleX(1 / scale);
        gr_header = new HuyGroup();
        gr_header.setSize(screenWidth / scale, img_bg_header_play.getHeight());
        gr_header.setTopLeftPointOrigin();
        gr_header.setScale(scale);
        group_avatar = new HuyGroup();
        group_avatar.setSize(screenWidth / scale, img_bg_header_play.getHeight());

        gr_header.addActor(img_bg_header_play);
        gr_header.addActor(img_bg_mid_play);
        // The middle info panel is centred horizontally, with its bottom edge 40 units above the
        // header's bottom.
        img_bg_mid_play.setMidPointPosition(screenWidth / 2 / scale, 40 + img_bg_mid_play.getHeight() / 2);

        gr_bottom = new HuyGroup();
        gr_bottom.setSize(screenWidth / scale, img_bg_bottom_play.getHeight());
        gr_bottom.setScale(scale);
        gr_bottom.addActor(img_bg_bottom_play);
        img_bg_play.setSize(screenWidth, screenHeight);

        // The full-screen background is added before the header and bottom bars so it draws
        // beneath them.
        screenGroup.addActor(img_bg_play);

        screenGroup.addActor(gr_header);
        screenGroup.addActor(gr_bottom);

        // Pins the header to the top of the screen; gr_bottom keeps its default position at the
        // bottom.
        gr_header.setPosition(0, screenHeight - gr_header.getHeight());

        // createUIHeader needs gr_header, group_avatar and skin, all created above.
        createUIHeader();
    }

    private void createGroupBottom() {
        ta_help = game.huyAssetManager.GetAssetHelpScreen();
        // The help atlas is added only to get the back button drawables; the play atlas is then
        // added again so that any region name the two atlases share resolves to the play atlas for
        // the buttons below.
        skin.addRegions(ta_help);
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        skin.addRegions(ta_play);

        btn_sur = new WiggleButton(skin.getDrawable("btn_surrender_play"), skin.getDrawable("btn_surrender_press_play"), null, false);

        btn_setting = new WiggleButton(skin.getDrawable("btn_setting_play"), skin.getDrawable("btn_setting_press_play"), null, false);


        // The three buttons share y 94 and sit at the centre and scaleX*281/scale to either side
        // of it.
        btn_back.SetMidPointPosition(screenWidth / 2 / scale - scaleX * 281 / scale, 94);
        btn_sur.SetMidPointPosition(screenWidth / 2 / scale, 94);
        btn_setting.SetMidPointPosition(screenWidth / 2 / scale + scaleX * 281 / scale, 94);
        // The settings button is shrunk to 0.8 about its midpoint, so it stays centred where it
        // was placed.
        btn_setting.setScale(0.8f);
        btn_setting.SetMidPointOrigin();
        gr_bottom.addActor(btn_back);
        gr_bottom.addActor(btn_sur);
        gr_bottom.addActor(btn_setting);



        addListenerButtonMainScreen();
    }


    /**
     * Prepares the ready check marks and the local player's avatar and name before the header
     * labels are built from fullname1 and fullname2.
     */
    public void prepareData()
    {

        ta_button = game.huyAssetManager.GetAssetButton();
        skin.addRegions(ta_button);

        // The check marks are created only once; repeated calls keep the existing images and their
        // positions, which swapSideforMyPlayerLeft may have changed.
        if (checkreadyLeft == null) {
            checkreadyLeft = new HuyImage(skin.getDrawable("check"));
            checkreadyLeft.setMidPointPosition(131 / scale, 196);
        }
        if (checkreadyRight == null) {
            checkreadyRight = new HuyImage(skin.getDrawable("check"));
            checkreadyRight.setMidPointPosition(666 / scale, 196);
        }
        // The user avatar atlas supplies the default avatar1 and avatar2 drawables used when a
        // player has no avatar URL.
        ta_user = game.huyAssetManager.GetAssetUserAvatar();
        skin.addRegions(ta_user);

        // When the local player has an empty avatar URL, a default avatar is built for whichever
        // slot they occupy and stored as the game-wide main avatar; any exception is printed and
        // setup carries on.
        try {

            if (game.currentRoom.getPlayerInfo1()!=null&&game.currentRoom.getPlayerInfo1().getUserInfo() != null && game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId()) && game.myplayer.getAvatar().equals("")) {

                game.img_avatar_main=new HuyImage(skin.getDrawable("avatar1"));
                img_user_avt1 = game.img_avatar_main;
                fullname1 = game.myplayer.getFullname();
                Gdx.app.error("img_user_avt1 default", "img_user_avt1 default");
            }
            if(game.currentRoom.getPlayerInfo2()!=null&& game.currentRoom.getPlayerInfo2().getUserInfo() != null&&  game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())&& game.myplayer.getAvatar().equals("")) {
                game.img_avatar_main=new HuyImage(skin.getDrawable("avatar2"));
                img_user_avt2 = game.img_avatar_main;
                fullname2 = game.myplayer.getFullname();
                Gdx.app.error("img_user_avt2 default", "img_user_avt2 default");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Gdx.app.error("game.img_avatar_main",(game.img_avatar_main==null)+" "+(game.myplayer==null));
        // This second pass uses an existing main avatar, for example one built above, for the slot
        // the local player holds.
        if(game.img_avatar_main!=null) {
            try {

                // Centred at x 93/scale here; addImageAvatar1, called later in createUIHeader,
                // moves it to 95/scale.
                if (game.currentRoom.getPlayerInfo1().getUserInfo() != null && game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId()) && !game.myplayer.getAvatar().equals("")) {
                    img_user_avt1 = game.img_avatar_main;
                    img_user_avt1.setMidPointPosition(93 / scale, 157);
                    fullname1 = game.myplayer.getFullname();
                    Gdx.app.error("img_user_avt1 img_avatar_main", "img_user_avt1 img_avatar_main" + game.myplayer.getAvatar());
                }
                if (game.currentRoom.getPlayerInfo2().getUserInfo() != null && game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId()) && !game.myplayer.equals("")) {
                    img_user_avt2 = game.img_avatar_main;
                    fullname2 = game.myplayer.getFullname();

                    img_user_avt2.setMidPointPosition(631 / scale, 157);
                    addImageAvatar2();
                    Gdx.app.error("img_user_avt2 img_avatar_main", "img_user_avt2 img_avatar_main" + game.myplayer.getAvatar());
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    /**
     * prepareData runs first so the name labels and avatar placement below see the fullname and
     * img_user_avt values it sets.
     */
    public void createUIHeader() {
        prepareData();
        img_avt1 = new HuyImage(skin.getDrawable("bg_avatar_play"));
        img_avt2 = new HuyImage(skin.getDrawable("bg_avatar_play"));

        img_coin = new HuyImage(skin.getDrawable("coin_play"));

        img_clock = new HuyImage(skin.getDrawable("clock_play"));

        // group_avatar is added before the avatar frames, so avatars inside it draw underneath
        // img_avt1 and img_avt2.
        gr_header.addActor(group_avatar);
        gr_header.addActor(img_avt1);
        gr_header.addActor(img_avt2);
        gr_header.addActor(img_coin);
        gr_header.addActor(img_clock);
        img_avt1.setMidPointPosition(95 / scale, 156);
        img_avt2.setMidPointPosition(633 / scale, 156);
        img_coin.setMidPointPosition(screenWidth / 2 / scale, 223);
        img_clock.setMidPointPosition(screenWidth / 2 / scale, 112);


        gr_lable_top = new HuyGroup();
        gr_lable_top.setSize(screenWidth / scale, img_bg_header_play.getHeight());
        gr_lable_top.setTopLeftPointOrigin();
        gr_lable_top.setScale(scale);
        bitmapFont = huyAssetManager.GetBitmapFont("ballo");
        // The trailing space keeps the label non-empty when the name is still blank;
        // dowloadAvatarEnemy later sets the opponent's text.
        lb_name1 = new Label(fullname1 + " ", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffe00d")));
        gr_lb_name1 = new HuyGroup();
        gr_lb_name1.setSize(300, lb_name1.getHeight());
        lb_name1.setAlignment(Align.center);
        gr_lb_name1.addActor(lb_name1);
        gr_header.addActor(gr_lb_name1);
        gr_lb_name1.setScale(0.6f);
        lb_name1.setWidth(300);
        lb_name1.setEllipsis(true);
        lb_name1.setEllipsis("...");
        // Names are clipped to 300 units with an ellipsis and the group is scaled by 0.6, so
        // centring at x 95/scale subtracts 300*0.6/2 = 90 units.
        gr_lb_name1.setPosition(95 / scale - (lb_name1.getWidth())*0.6f / 2, 241);

        lb_name2 = new Label(fullname2 + " ", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffe00d")));
        gr_lb_name2 = new HuyGroup();
        gr_lb_name2.setSize(300, lb_name1.getHeight());
        lb_name2.setAlignment(Align.center);
        gr_lb_name2.addActor(lb_name2);
        gr_header.addActor(gr_lb_name2);
        gr_lb_name2.setScale(0.6f);
        lb_name2.setWidth(300);
        gr_lb_name2.setPosition(633 / scale - (lb_name2.getWidth())*0.6f / 2, 241);

        lb_name2.setEllipsis(true);
        lb_name2.setEllipsis("...");

        bitmapFont = huyAssetManager.GetBitmapFont("login");
        // The stake shows as the room's money divided by 1000 followed by K.
        lb_coin = new Label(game.currentRoom.getMoney()/1000+"K", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffe00d")));
        gr_header.addActor(lb_coin);
        lb_coin.setAlignment(Align.center);
        lb_coin.setSize(160, lb_coin.getHeight());
        lb_coin.setPosition(screenWidth / 2 / scale - lb_coin.getWidth() / 2, 150);

        String str_mi, str_second;
        // Each part is padded to two digits: minutes 5 and second 7 become "05:07", while 12 stays
        // "12".
        if (minutes / 10 >= 1) {
            str_mi = minutes + "";
        } else str_mi = "0" + minutes;
        if (second / 10 >= 1) {
            str_second = second + "";
        } else str_second = "0" + second;

        lb_time = new Label(str_mi + ":" + str_second, new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));
        gr_header.addActor(lb_time);
        lb_time.setAlignment(Align.center);
        lb_time.setSize(160, lb_time.getHeight());
        lb_time.setPosition(screenWidth / 2 / scale - lb_time.getWidth() / 2, 40);


        // Each score shows the player's coin from user info, or only a space when the slot has no
        // user info yet.
        lb_score1 = new Label((game.currentRoom.playerInfo1.getUserInfo() != null ? game.currentRoom.playerInfo1.getUserInfo().getCoin() : "") + " ", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));
        gr_lb_score1 = new HuyGroup();
        gr_lb_score1.setSize(lb_score1.getWidth(), 20);
        lb_score1.setAlignment(Align.center);
        gr_lb_score1.addActor(lb_score1);
        gr_header.addActor(gr_lb_score1);
        gr_lb_score1.setScale(0.88f);
        // The group is as wide as the label's text and scaled by 0.88, so subtracting half of
        // width*0.88 centres it on the avatar's x.
        gr_lb_score1.setPosition(95 / scale - (lb_score1.getWidth()*0.88f) / 2, 35);

        lb_score2 = new Label((game.currentRoom.playerInfo2.getUserInfo() != null ? game.currentRoom.playerInfo2.getUserInfo().getCoin() : "") + " ", new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));
        gr_lb_score2 = new HuyGroup();
        gr_lb_score2.setSize(lb_score2.getWidth(), 20);
        lb_score2.setAlignment(Align.center);
        gr_lb_score2.addActor(lb_score2);
        gr_header.addActor(gr_lb_score2);
        gr_lb_score2.setScale(0.88f);
        gr_lb_score2.setPosition(633 / scale - (lb_score2.getWidth()*0.88f) / 2, 35);

        // Avatars chosen in prepareData are added to group_avatar only here, because group_avatar
        // was not yet inside gr_header when they were chosen.
        if (img_user_avt1 != null){


            addImageAvatar1();

        }
        if (img_user_avt2 != null)
        {
            addImageAvatar2();

        }


        // The two circle prints sit at x 222/scale and 500/scale, the same centres the goal balls
        // use, so each ball sits over its print.
        ta_ball = huyAssetManager.GetAssetCircle();
        skin.addRegions(ta_ball);
        img_print1 = new HuyImage(skin.getDrawable("circleprint"));
        img_print2 = new HuyImage(skin.getDrawable("circleprint"));
        img_print1.setMidPointPosition(222 / scale, 156);
        img_print2.setMidPointPosition(500 / scale, 156);

        gr_header.addActor(img_print1);
        gr_header.addActor(img_print2);


    }

    /**
     * A null character leaves that side's current ball in place; a non-null one replaces it with a
     * ball centred at x 222/scale (left) or 500/scale (right), y 152.
     */
    public void createNextGoalCharactor(String charactor1,String charactor2)
    {
        if (charactor1!=null) {
            if (groupBall_Charactor_left != null) groupBall_Charactor_left.remove();
            // The first constructor argument is the color prefix followed by the character, and
            // Constans.ALPHABET[0] is passed along with it.
            groupBall_Charactor_left =  new GroupBallCharactor(this, color_1 + charactor1, Constans.ALPHABET[0], color_1, false);
            groupBall_Charactor_left.setPosition(222 / scale - groupBall_Charactor_left.getWidth() / 2, 152- groupBall_Charactor_left.getHeight()/2);
            gr_header.addActor(groupBall_Charactor_left);
        }
        if (charactor2!=null) {
            if (groupBall_Charactor_right != null) groupBall_Charactor_right.remove();
            groupBall_Charactor_right = new GroupBallCharactor(this, color_2 + charactor2, Constans.ALPHABET[0], color_2, true);
            groupBall_Charactor_right.setPosition(500/ scale - groupBall_Charactor_right.getWidth() / 2, 152- groupBall_Charactor_right.getHeight()/2);
            gr_header.addActor(groupBall_Charactor_right);

        }
    }
    /**
     * A goal of 0 leaves that side's ball as it is, so 0 can never be shown as a goal number.
     */
    public void createNextGoalNumber(int goal1,int goal2){

        if (goal1!=0) {
            if (groupBallNumberleft!=null) groupBallNumberleft.remove();
            Gdx.app.error("groupBallNumberleft","groupBallNumberleft");
            // goal1 is split into a tens and a ones ball, e.g. 27 gives "2" and "7", while 7 gives
            // no tens ball (null) and "7". A value of 0 leaves the current ball untouched.
            groupBallNumberleft = new GroupBallNumber(this, goal1 / 10 == 0 ? null : color_1 + goal1 / 10, color_1 + goal1 % 10, goal1 / 10 == 0 ? null : goal1 / 10 + "", goal1 % 10 + "", color_1, true);
            gr_header.addActor(groupBallNumberleft);
            groupBallNumberleft.setPosition(222 / scale - groupBallNumberleft.getWidth() / 2, 152- groupBallNumberleft.getHeight()/2);
            // Touch is turned off so the goal display cannot catch taps meant for the header.
            groupBallNumberleft.setTouchable(Touchable.disabled);
        }
        if (goal2!=0) {
            if (groupBallNumberright!=null) groupBallNumberright.remove();
            Gdx.app.error("groupBallNumberright","groupBallNumberright");

            groupBallNumberright = new GroupBallNumber(this, goal2 / 10 == 0 ? null : color_2 + goal2 / 10, color_2 + goal2 % 10, goal2 / 10 == 0 ? null : goal2 / 10 + "", goal2 % 10 + "", color_2, true);
            gr_header.addActor(groupBallNumberright);
            groupBallNumberright.setPosition(500 / scale - groupBallNumberright.getWidth() / 2, 152- groupBallNumberright.getHeight()/2);
            groupBallNumberright.setTouchable(Touchable.disabled);
        }

    }

    private void addListenerButtonMainScreen() {
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The leave request carries the room id, a money of 0 and the current table index,
                // room name, room type and game type; on a JSONException the error is printed and
                // the partly filled object is still sent.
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
                // While a match group exists and no result is showing, the local coin is reduced
                // by the room stake, e.g. coin "500" and money 100 give "400"; a coin string that
                // is not an integer makes parseInt throw.
                if (groupPlay != null&&groupResult==null) {
                    game.myplayer.setCoin(Integer.parseInt(game.myplayer.getCoin()) - game.currentRoom.getMoney() + "");
                }

                // The room list screen is set before the leave event is emitted.
                game.setScreen(new DetailListRoom(game));
                game.connectToServer.socket.emit(ApiSocket.leftDirectRoom, jsonObject);
                // the match's lava goes with it, as when leaving from the result
                game.world = null;
                game.worldRenderer = null;
                if (game.music != null) game.music.stop();
                game.setMusic("music1");
            }
        });
        // Each tap builds a new SettingGroup and stores it in settingGroup, replacing the earlier
        // reference.
        btn_setting.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                settingGroup = new SettingGroup(game);
                screenGroup.addActor(settingGroup);
                game.setSound("setting");

            }
        });
        btn_sur.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The match group is taken off the stage before the surrender event is sent, with
                // no payload.
                if (groupPlay != null) {

                    groupPlay.remove();
                }
                game.connectToServer.socket.emit(ApiSocket.onSurrender);
                game.setSound("tap");
            }
        });

    }

    /**
     * For each slot held by a player other than the local one, either starts a download of their
     * avatar URL or, when the URL is empty and the id is not, shows the default avatar at once.
     */
    public void dowloadAvatarEnemy(ScreenPlay screenPlay) {
        DownloadAvatarUser downloadAvatarUser = new DownloadAvatarUser(game);
        // Slots whose user info is null are skipped; getPlayerInfo1 and getPlayerInfo2 are not
        // null-checked here.
        if(game.currentRoom.getPlayerInfo1().getUserInfo()!=null&&!game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals(game.myplayer.getId())) {

            String url = game.currentRoom.getPlayerInfo1().getUserInfo().getAvatar();
            Gdx.app.error("downloadImage1", "" + url);
            // On the download path only the name label is set; the image goes through
            // DownloadAvatarUser, and render places game.img_avatarEnemy once it is set.
            if (!url.equals("")) {
                downloadAvatarUser.downloadImage(url, 2);
                Gdx.app.error("dowloadAvatarEnemy downloadImage1", "" + url);
                lb_name1.setText(game.currentRoom.getPlayerInfo1().getUserInfo().getFullname());
            } else if (!game.currentRoom.getPlayerInfo1().getUserInfo().getId().equals("")) {
                screenPlay.skin.addRegions(screenPlay.ta_user);
                game.img_avatarEnemy = new HuyImage(screenPlay.skin.getDrawable("avatar1"));


                screenPlay.fullname1 = game.currentRoom.getPlayerInfo1().getUserInfo().getFullname();
                screenPlay.lb_name1.setText(screenPlay.fullname1);
                Gdx.app.error("dowloadAvatarEnemy avatar default1", "avatar default1");
                img_user_avt1 = game.img_avatarEnemy;
                addImageAvatar1();
            }

        }
        if(game.currentRoom.getPlayerInfo2().getUserInfo()!=null&&!game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())) {
            String url = game.currentRoom.getPlayerInfo2().getUserInfo().getAvatar();
            if (!url.equals("")) {
                Gdx.app.error("dowloadAvatarEnemy downloadImage2", "" + url + " downloadImage2");
                downloadAvatarUser.downloadImage(url, 2);

                lb_name2.setText(game.currentRoom.getPlayerInfo2().getUserInfo().getFullname());
            }
            else if (!game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(""))
            {
                screenPlay.skin.addRegions(screenPlay.ta_user);
                game.img_avatarEnemy = new HuyImage(screenPlay.skin.getDrawable("avatar2"));


                screenPlay.fullname2 = game.currentRoom.getPlayerInfo2().getUserInfo().getFullname();
                screenPlay.lb_name2.setText(screenPlay.fullname2);
                Gdx.app.error("dowloadAvatarEnemy avatar default2", "avatar default2");
                img_user_avt2 = game.img_avatarEnemy;
                addImageAvatar2();
            }
        }

    }
    // When the local player is player 2, mirror the header so that player is shown on the left.
    public void swapSideforMyPlayerLeft() {

        // Mirroring stops once a result group exists, and applies only when slot 2 holds the local
        // player's id.
        if (game.currentRoom.getPlayerInfo2()!=null&&groupResult==null&&game.currentRoom.getPlayerInfo2().getUserInfo()!=null&&game.currentRoom.getPlayerInfo2().getUserInfo().getId()!=null&&game.currentRoom.getPlayerInfo2().getUserInfo().getId().equals(game.myplayer.getId())) {
            // Slot 2's avatar takes the left position and slot 1's the right; each x is the other
            // side's default.
            if (img_user_avt2 != null)
                img_user_avt2.setMidPointPosition(95 / scale, 156);
            if (img_user_avt1 != null)
                img_user_avt1.setMidPointPosition(631 / scale, 157);
            // Name groups swap centres 95/scale and 633/scale with the same 0.6 width offset used
            // when they were first placed.
            gr_lb_name2.setPosition(95 / scale - (lb_name2.getWidth()*0.6f )/ 2, 241);
            gr_lb_name1.setPosition(633 / scale - (lb_name1.getWidth()*0.6f) / 2, 241);
            // The ready checks swap between x 131/scale and 666/scale; both must exist, which
            // prepareData ensures.
            checkreadyRight.setMidPointPosition(131 / scale, 196);
            checkreadyLeft.setMidPointPosition(666 / scale, 196);
            // Scores are recentred with the labels' preferred width times 0.88, matching their
            // first placement.
            gr_lb_score2.setPosition(95 / scale - (lb_score2.getPrefWidth()*0.88f) / 2, 35);
            gr_lb_score1.setPosition(633 / scale - (lb_score1.getPrefWidth()*0.88f) / 2, 35);
            // Goal balls swap between x 222/scale and 500/scale, so each player's goal stays next
            // to their own avatar.
            if (groupBallNumberright!=null) groupBallNumberright.setPosition(222 / scale - groupBallNumberright.getWidth() / 2, 152- groupBallNumberright.getHeight()/2);
            if (groupBallNumberleft!=null) groupBallNumberleft.setPosition(500 / scale - groupBallNumberleft.getWidth() / 2, 152- groupBallNumberleft.getHeight()/2);
            if (groupBall_Charactor_right!=null) groupBall_Charactor_right.setPosition(222 / scale - groupBall_Charactor_right.getWidth() / 2, 152- groupBall_Charactor_right.getHeight() / 2);
            if (groupBall_Charactor_left!=null) groupBall_Charactor_left.setPosition(500 / scale- groupBall_Charactor_left.getWidth() / 2, 152- groupBall_Charactor_left.getHeight() / 2);


        }

    }
}
