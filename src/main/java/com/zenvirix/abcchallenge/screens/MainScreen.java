/*
 * Builds and runs the main menu screen: a layered background, six menu buttons, win, lose, name
 * and coin labels, and the player's avatar, all placed on screenGroup. show() builds these in a
 * fixed order, because CreateUIMainBackground creates the skin, groupButton and group_avatar that
 * CreateButton, CreateText and addAvatar later use. Each frame, render copies the current values
 * of game.myplayer into the labels and moves game.img_avatar_main into the avatar group when it is
 * set. Buttons either switch to another screen, open a settings overlay, or show the shared
 * loading group and ask game.gamePlayRestFulAPI for room data of one game type.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyAssetManager;
import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.WiggleButton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.connection.ConnectToServer;

public class MainScreen extends HuyScreen {
    private TextureAtlas ta_main;
    private TextureAtlas ta_loading;
    private TextureAtlas ta_user;
    private Skin skin;
    private WiggleButton btn_number,btn_help,btn_rank,btn_setting,btn_purchase;
    private WiggleButton btn_charactor;
    private Group gr_text_lose, gr_text_name,gr_text_win,gr_text_coin,groupButton;
    /**
     * Public and reassigned on each settings click, so it refers to the most recent overlay only.
     */
    public SettingGroup settingGroup;
    private Label lb_lose,lb_win,lb_name,lb_num_coin;
    private BitmapFont bitmapFont;
    private BitmapFont bitmapFont_name;
    private ABCChallenge game;
    private ConnectToServer connectToServer;
    private CommonMethod commonMethod;
    /**
     * Values cached in the constructor for the first label texts; render later overwrites win and
     * lose from game.myplayer.
     */
    private String myname,win,lose,coin;
    private HuyImage img_avatar,img_num,img_mag;
    private Group group_avatar;
    private HuyImage img_bg_main, img_bg_header_main,
            img_bg_under_main, img_bg_mid_main,
            img_bg_avatar_main, img_bg_score_main;

    /**
     * Reads the player's name, win and lose before show() runs, so the labels built in CreateText
     * start with these values.
     */
    public MainScreen(final ABCChallenge game) {
        super(game);
        this.game = game;
        connectToServer = game.connectToServer;
        commonMethod = new CommonMethod(game);
        myname = game.myplayer.getFullname();
        win = game.myplayer.getWin();
        lose = game.myplayer.getLose();

        // coin is filled only when a "coin" preference exists, i.e. is not the "-1" default; on
        // the else path coin stays null and may instead trigger an update request through
        // commonMethod.
        if(!game.pref.getString("coin","-1").equals("-1") ){
            coin =  game.myplayer.getCoin();
        } else if(!game.myplayer.getCoin().equals(game.pref.getString("coin","-1").equals("-1"))) {
            commonMethod.sendHttpRequestUpdateUser();
        }

    }

    @Override
    public void show() {
        // The base show runs first, so screenGroup and the scale fields used by every builder
        // below are ready.
        super.show();
        // Must precede CreateButton and CreateText, which draw from the skin and add to groups
        // created here.
        CreateUIMainBackground();
        CreateButton();
        CreateText();
        showAdBaner();
        setAnimationforButton();
        game.createFlareStarBlue();
        game.createFlareStar();
        game.huyAssetManager.LoadSoundGamefromLocal();
    }

    @Override
    public void render(float delta) {
        // AssetManager.update() moves queued asynchronous loads forward a step each frame; without
        // it, pending assets never finish.
        super.render(delta);
        HuyAssetManager.assetManager.update();
        // While game.img_avatar_main is set, the old default avatar is dropped and the shared
        // image is placed again on every frame, not just once.
        if (game.img_avatar_main != null) {

            if (img_avatar != null) {
                img_avatar.remove();
                img_avatar = null;
            }
            addAvatar(game.img_avatar_main);
        }

        // Each block rewrites a label from game.myplayer, so changes made elsewhere (after a match
        // or purchase) show up without rebuilding the screen.
        if (lb_num_coin != null && !lb_num_coin.equals(game.myplayer.getCoin())) {
            lb_num_coin.setText(game.myplayer.getCoin());
        }
        if (lb_lose != null && !lb_lose.equals(game.myplayer.getLose())) {
            // The cached fields follow the label text, so win and lose stay in step with
            // game.myplayer.
            this.lose = game.myplayer.getLose();
            lb_lose.setText("LOSE : " + game.myplayer.getLose());
        }
        if (lb_win != null && !lb_win.equals(game.myplayer.getWin())) {
            this.win = game.myplayer.getWin();
            lb_win.setText("WIN : " + game.myplayer.getWin());
        }
        if (lb_name != null && !lb_name.equals(game.myplayer.getFullname())) {
                lb_name.setText(game.myplayer.getFullname());
        }
    }
    private void CreateUIMainBackground() {
        // Full-screen groups: groupButton holds the two large game buttons and group_avatar holds
        // the avatar, drawn between the header and the frame images.
        groupButton = new Group();
        groupButton.setSize(screenWidth, screenHeight);
        ta_loading         = huyAssetManager.GetAssetLoadingScreen();
        ta_main = huyAssetManager.GetAssetMainScreen();
        group_avatar = new Group();
        group_avatar.setSize(screenWidth,screenHeight);
        // Registered with the screen's asset store so they are disposed along with the screen.
        AddToStoreAssets(ta_main);
        AddToStoreAssets(ta_loading);
        skin = new Skin();
        AddToStoreAssets(skin);
        // All drawables below are looked up by region name in the main atlas; a name absent from
        // the atlas makes getDrawable fail.
        skin.addRegions(ta_main);
        img_bg_main = new HuyImage(skin.getDrawable("bg_main"));
        img_bg_header_main = new HuyImage(skin.getDrawable("bg_header_main"));
        img_bg_under_main = new HuyImage(skin.getDrawable("bg_under_main"));
        img_bg_mid_main = new HuyImage(skin.getDrawable("bg_mid_main"));
        img_bg_avatar_main = new HuyImage(skin.getDrawable("bg_avt_main"));
        img_bg_score_main  = new HuyImage(skin.getDrawable("bg_coin_main"));
        img_bg_main.setSize(screenWidth,screenHeight);

        img_bg_under_main.setScale(scale);
        img_bg_mid_main.setScale(scale);
        img_bg_avatar_main.setScale(scale);
        img_bg_score_main.setScale(scale);
        // Only the height of the header is scaled; its width is stretched to the full screen on
        // the line after next.
        img_bg_header_main.setScaleY(scale);

        img_bg_under_main.setMidPointOrigin();
        img_bg_mid_main.setMidPointOrigin();
        img_bg_avatar_main.setLeftPointOrigin();
        img_bg_score_main.setRightPointOrigin();
        img_bg_header_main.setMidPointOrigin();
        img_bg_header_main.setWidth(screenWidth);
        // Keeps the scaled header's top on the screen's top edge. With the origin at the middle,
        // scaling by s moves the bottom up by (1-s)*h/2, so that amount is added back. Example: h
        // = 200, s = 0.8 gives y = H - 180; the 160-high image centred at y + 100 then ends at H.
        img_bg_header_main.setPosition(0,screenHeight - img_bg_header_main.getHeight() + (1-scale)*img_bg_header_main.getHeight()/2);

        // Hangs the under image just below the header, undoing the scale shift of both images and
        // then moving it up by 38*scale so the two overlap.
        img_bg_under_main.setMidPointPosition(screenWidth/2,img_bg_header_main.getY() - img_bg_under_main.getHeight()/2 + (1-scale)*img_bg_under_main.getHeight()/2 + (1-scale)*img_bg_header_main.getHeight()/2 + 38*scale);

        img_bg_mid_main.setMidPointPosition(screenWidth/2, 623*scaleY);
        img_bg_avatar_main.setLeftPointPosition(27*scaleX,1198*scaleY);
        // The x of 708 minus the image width puts the right side at 708, next to the purchase
        // button at 681*scaleX.
        img_bg_score_main.setLeftPointPosition(708 - img_bg_score_main.getWidth(),1196*scaleY);
        img_num = new HuyImage(skin.getDrawable("num_main"));
        img_mag = new HuyImage(skin.getDrawable("mag_main"));
        img_num.setWidth(screenWidth);
        img_num.setScaleY(maxscale);
        img_mag.setScale(scale);
        // 417 is a position on a 720-wide layout turned into screen units; for a 1080-wide screen
        // it gives x = 625.5.
        img_mag.setPosition(417*screenWidth/720,0);
        img_num.setPosition(0,0);
        // Order of addActor is draw order: the full background first, the frames and score panel
        // over group_avatar, and groupButton last, on top.
        screenGroup.addActor(img_bg_main);
        screenGroup.addActor(img_num);
        screenGroup.addActor(img_mag);
        screenGroup.addActor(img_bg_under_main);
        screenGroup.addActor(img_bg_header_main);
        screenGroup.addActor(group_avatar);
        screenGroup.addActor(img_bg_mid_main);
        screenGroup.addActor(img_bg_avatar_main);
        screenGroup.addActor(img_bg_score_main);

        screenGroup.addActor(groupButton);

    }
    private void CreateButton() {
        // load button
        btn_number = new WiggleButton(skin.getDrawable("btn_num_main"),
                skin.getDrawable("btn_num_press_main"), null, false);
        btn_charactor       = new WiggleButton(skin.getDrawable("btn_cha_main"),
                skin.getDrawable("btn_cha_press_main"), null, false);
        btn_help            = new WiggleButton(skin.getDrawable("btn_help_main"),
                skin.getDrawable("btn_help_press_main"), null, false);
        btn_rank            = new WiggleButton(skin.getDrawable("btn_rank_main"),
                skin.getDrawable("btn_rank_press_main"), null, false);
        btn_setting         = new WiggleButton(skin.getDrawable("btn_setting_main"),
                skin.getDrawable("btn_setting_press_main"), null, false);
        btn_purchase        = new WiggleButton(skin.getDrawable("btn_purchase"),
                skin.getDrawable("btn_purchase_press"), null, false);


        btn_number.SetMidPointOrigin();
        btn_charactor.SetMidPointOrigin();
        btn_help.SetMidPointOrigin();
        btn_rank.SetMidPointOrigin();
        btn_setting.SetMidPointOrigin();
        // The purchase button alone uses a right-edge origin, so its scaling grows toward the left
        // and it stays inside the right margin.
        btn_purchase.SetMidRightOrigin();

        btn_number.setScale(scale);
        btn_charactor.setScale(scale);
        btn_help.setScale(scale);
        btn_rank.setScale(scale);
        btn_setting.setScale(scale);
        btn_purchase.setScale(scale);

        // The two game buttons are stacked in the centre; help, rank and settings sit on one row
        // 188*scale apart.
        btn_number.SetMidPointPosition(screenWidth/2, 833*scale);
        btn_charactor.SetMidPointPosition(screenWidth/2, 619*scale);
        btn_help.SetMidPointPosition(screenWidth/2 - 188*scale, 376*scaleY);
        btn_rank.SetMidPointPosition 		(screenWidth/2, 376*scaleY);
        btn_setting.SetMidPointPosition 	(screenWidth/2 + 188*scale, 376*scaleY);
        btn_purchase.SetMidPointPosition    (681*scaleX, 1196*scaleY);

        // The two game buttons go into groupButton, the rest straight into screenGroup; both end
        // up above the background.
        groupButton.addActor(btn_number);
        groupButton.addActor(btn_charactor);
        screenGroup.addActor(btn_help);
        screenGroup.addActor(btn_rank);
        screenGroup.addActor(btn_setting);
        screenGroup.addActor(btn_purchase);
        // Listeners are attached last, once every button field has a value.
        addListenerButtonMainScreen();
    }
    private void CreateText(){
        bitmapFont = huyAssetManager.GetBitmapFont("login");
        AddToStoreAssets(bitmapFont);

        // text lose
        lb_lose = new Label("LOSE : " + lose , new Label.LabelStyle(bitmapFont, Color.valueOf("#7b3b08")));
        // Each label sits in its own Group because a plain Label does not draw its scale; the
        // Group's transform does, scaling around the origin set at the label's centre.
        gr_text_lose = new Group();
        gr_text_lose.setSize(lb_lose.getWidth(),lb_lose.getHeight());
        gr_text_lose.addActor(lb_lose);
        gr_text_lose.setOrigin(lb_lose.getWidth()/2,lb_lose.getHeight()/2);
        // Centres the lose text at 118*scale right of the middle, at the 1072 design height; win
        // below uses 151*scale to the left.
        gr_text_lose.setPosition(screenWidth/2 + 118*scale - lb_lose.getWidth()/2,1072*scaleY - lb_lose.getHeight()/2);
        gr_text_lose.setScale(scale);
        screenGroup.addActor(gr_text_lose);
        //text win
        lb_win = new Label("WIN : " + win, new Label.LabelStyle(bitmapFont, Color.valueOf("#7b3b08")));
        gr_text_win = new Group();
        gr_text_win.addActor(lb_win);
        gr_text_win.setSize(lb_win.getWidth(),lb_win.getHeight());
        gr_text_win.setOrigin(lb_win.getWidth()/2,lb_win.getHeight()/2);
        gr_text_win.setPosition(screenWidth/2 - 151*scale- lb_win.getWidth()/2,1072*scaleY- lb_win.getHeight()/2);
        gr_text_win.setScale(scale);
        screenGroup.addActor(gr_text_win);
        // nhap ten
        bitmapFont_name = huyAssetManager.GetBitmapFont("banhmi");
        AddToStoreAssets(bitmapFont);
        lb_name = new Label(myname, new Label.LabelStyle(bitmapFont_name, Color.valueOf("#ffffff")));
        // A fixed width and ellipsis cut a long name to "..." rather than letting it run over the
        // coin panel.
        lb_name.setWidth(145.83333f);
        lb_name.setEllipsis(true);
        lb_name.setEllipsis("...");
        gr_text_name = new Group();
        gr_text_name.addActor(lb_name);
        gr_text_name.setSize(162.5f,lb_name.getHeight());
        // The origin sits on the left edge, so the 1.2 extra scale makes the name grow to the
        // right, away from the avatar frame at 27*scaleX.
        gr_text_name.setOrigin(0   ,lb_name.getHeight()/2);
        gr_text_name.setPosition(27*scaleX + 158*scale, 1198*scaleY- lb_name.getHeight()/2);
        gr_text_name.setScale(scale*1.2f);
        screenGroup.addActor(gr_text_name);

        // text coin
        lb_num_coin = new Label(coin , new Label.LabelStyle(bitmapFont, Color.valueOf("#ffea00")));
        // Large coin counts are cut with ".." inside a 146-unit-wide label.
        lb_num_coin.setEllipsis(true);
        lb_num_coin.setEllipsis("..");
        lb_num_coin.setWidth(146.0f);
        gr_text_coin = new Group();
        gr_text_coin.addActor(lb_num_coin);
        gr_text_coin.setSize(138.0f,lb_num_coin.getHeight());
        gr_text_coin.setOrigin(0   ,lb_num_coin.getHeight()/2);
        gr_text_coin.setPosition(709*scaleX - 214*scale, 1198*scaleY- lb_num_coin.getHeight()/2);
        gr_text_coin.setScale(scale);
        screenGroup.addActor(gr_text_coin);

        // default avatar from the user atlas
        try {
            ta_user = huyAssetManager.GetAssetUserAvatar();
            AddToStoreAssets(ta_user);
            skin.addRegions(ta_user);
            img_avatar = new HuyImage(skin.getDrawable("avatar1"));
            addAvatar(img_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A server avatar fetched earlier takes the avatar slot at once, instead of waiting for
        // render.
        if (game.img_avatar_main != null) {
            addAvatar(game.img_avatar_main);
        }
    }

    /**
     * Positions the given image in the avatar frame and attaches it to group_avatar.
     */
    private void addAvatar (HuyImage avatar){
        // Placed 7 design units right of the frame's left point at 27*scaleX so the picture sits
        // inside the border.
        avatar.setScale(scale);
        avatar.setLeftPointOrigin();
        avatar.setLeftPointPosition(34*scaleX, 1199*scaleY);
        if (avatar != null){
            // The image is detached from any previous parent before joining group_avatar, so it is
            // never left in two groups.
            avatar.remove();
        }
        group_avatar.addActor(avatar);
    }

    private void addListenerButtonMainScreen() {
        // touchUp fires when the finger is lifted; the super call keeps ClickListener's
        // pressed-state tracking correct.
        btn_help.addListener(new ClickListener(){ public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            game.setSound("click");
            game.setScreen(new HelpScreen(game));
        }
        });
        btn_rank.addListener(new ClickListener() { public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            game.setSound("rank");
            game.setScreen(new LeaderBoardScreen(game));
        }});
        btn_setting.addListener(new ClickListener() { public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            game.setSound("setting");
            // A new overlay is built on each click and added on top of everything on screenGroup.
            settingGroup = new SettingGroup(game);
            screenGroup.addActor(settingGroup);
        }});
        btn_number.addListener(new ClickListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setSound("number");
                // The game's shared loading group covers the screen while the room request for the
                // chosen game type runs.
                screenGroup.addActor(game.groupLoading);
                game.setMessageLoading("connecting..");
                game.gamePlayRestFulAPI.getDataRoomsByGame(Constans.codeTypeGameNumber);
                // Records which game type was requested, as read elsewhere from
                // game.currenttypegame.
                game.currenttypegame = Constans.codeTypeGameNumber;
            }
        });
        btn_charactor.addListener(new ClickListener() { public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            game.setSound("magic");
            screenGroup.addActor(game.groupLoading);
            game.setMessageLoading("connecting..");
            game.gamePlayRestFulAPI.getDataRoomsByGame(Constans.codeTypeGameCharactor);
            game.currenttypegame = Constans.codeTypeGameCharactor;
        }});
        btn_purchase.addListener(new ClickListener() { public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            screenGroup.addActor(game.groupLoading);
            game.setSound("purchase");
            game.setScreen(new PurchaseScreen(game));
        }});
    }

    public  void showAdBaner(){
        // Shown from show() and hidden again in hide(), so the banner appears only while this
        // screen is active.
        game.adHandler.showAd(true);
    }

    @Override
    public void hide() {
        super.hide();
        game.adHandler.showAd(false);
    }

    void setAnimationforButton(){

    }
}
