/*
 * Builds a libGDX scene2d store screen where the player picks one of three coin packs, and credits
 * the coins once the platform reports a finished purchase. show() builds the UI in a fixed order:
 * createUI makes the header and body groups, then createButton and createText put buttons and
 * labels into those groups, then listeners are attached. Each buy button stores its product code
 * in code, sets checkPurchase and calls F_Purchase on the GameEventListener. render polls
 * isPurchased every frame, adds the coins for the stored code, saves them to preferences and sends
 * a user update request.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyGroup;
import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.WiggleButton;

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
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.Utils.GameEventListener;

public class PurchaseScreen extends HuyScreen {

    private Skin skin;
    private TextureAtlas ta_purchase;
    private TextureAtlas ta_main;
    private TextureAtlas ta_help;
    private TextureAtlas ta_user;
    private HuyImage img_avatar;

    private HuyImage img_bg_purchase;
    private HuyImage img_bg_header_purchase;
    private HuyImage img_bg_mid_purschase;
    private HuyImage img_board;

    private HuyGroup gr_header;
    private HuyGroup gr_body;
    private HuyGroup group_avatar;

    private WiggleButton btn_back;
    private WiggleButton btn_buy1;
    private WiggleButton btn_buy2;
    private WiggleButton btn_buy3;

    private BitmapFont bitmapFont;
    private Label lb_name;
    private Label lb_coin;

    private HuyGroup gr_lb_name;

    private HuyImage img_num;
    private HuyImage img_mag;

    private Label lb_1, lb_2, lb_3;
    private HuyGroup gr_lb1, gr_lb2, gr_lb3;

    private Label lb_b1, lb_b2, lb_b3;
    private HuyGroup gr_b1, gr_b2, gr_b3;

    /**
     * Starts true, so a purchase flag that is already set when the screen opens is handled on the
     * first frame; each buy tap sets it true again so that the next completion is handled once.
     */
    private boolean checkPurchase = true;

CommonMethod commonMethod;
    private GameEventListener gameEventListener;
    /**
     * Product code of the last buy button tapped; render compares it with the three Constans codes
     * to choose the amount to add.
     */
    private String code = "";

    public PurchaseScreen(ABCChallenge game) {
        super(game);
        gameEventListener = game.gameEventListener;
        commonMethod=new CommonMethod(game);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // While the game's shared avatar exists, each frame drops the local placeholder (only
        // once, since the field is then nulled) and re-attaches the shared avatar at scale 1.
        if (game.img_avatar_main != null) {
            if (img_avatar != null) {
                img_avatar.remove();
                img_avatar = null;
            }
            game.img_avatar_main.setScale(1f);
            addAvatar(game.img_avatar_main);
        }

        // Coins are kept as a String and go through Integer.parseInt, so a non-numeric value
        // throws NumberFormatException here. Amounts: 100*1000 = 100000, 100*9*1000 = 900000,
        // 100*30*1000 = 3000000. If code matches none of the three, nothing is added but the save
        // and request still run.
        if (gameEventListener.isPurchased() && checkPurchase) {
            checkPurchase=false;
            // Clearing both the listener state and checkPurchase keeps the same purchase from
            // being credited again on the next frame.
            gameEventListener.setPurchaseState(false);
            if(code== Constans.codebuymonedolar){
                game.myplayer.coin = (Integer.parseInt(game.myplayer.coin)+100*1000)+"";
            }
            if(code==Constans.codebuyfiledolar){
                game.myplayer.coin = (Integer.parseInt(game.myplayer.coin)+100*9*1000)+"";
            }
            if(code==Constans.codebuytendolar){
                game.myplayer.coin = (Integer.parseInt(game.myplayer.coin)+100*30*1000)+"";
            }
            // Flushing persists the new total under "coin" before the server is told about the
            // change.
            game.pref.putString("coin", game.myplayer.coin);
            game.pref.flush();
            commonMethod.sendHttpRequestUpdateUser();
        }
    }

    /**
     * Needs createUI to have run first, because it reads img_bg_header_purchase and adds to
     * group_avatar. group_avatar sits inside gr_header, which is scaled by scale, so a local x of
     * 196/scale lands at 196 on screen. Detaching the actor from any current parent first stops it
     * from being added twice.
     */
    private void addAvatar(HuyImage avatar) {
        avatar.setLeftPointPosition(196 / scale, img_bg_header_purchase.getHeight() / 2f + 10);
        if(avatar!=null)
        {
            avatar.remove();
        }
        group_avatar.addActor(avatar);
    }

    @Override
    public void show() {
        super.show();

        // Order matters: createButton and createText add actors to gr_header and gr_body, which
        // only exist after createUI, and the listeners need the buttons to exist.
        createUI();
        createButton();
        createText();
        addListenerButtonMainScreen();
    }

    private void createUI() {
        // Region names used below, such as "bg_purchase", are looked up in this atlas through the
        // skin.
        ta_purchase = huyAssetManager.GetAssetPurchaseScreen();
        AddToStoreAssets(ta_purchase);
        skin = new Skin();
        skin.addRegions(ta_purchase);

        img_bg_purchase = new HuyImage(skin.getDrawable("bg_purchase"));
        img_bg_header_purchase = new HuyImage(skin.getDrawable("bg_header_purchase"));
        img_bg_mid_purschase = new HuyImage(skin.getDrawable("bg_mid_header_purchase"));
        img_board = new HuyImage(skin.getDrawable("board_purchase"));

        img_bg_purchase.setSize(screenWidth, screenHeight);
        screenGroup.addActor(img_bg_purchase);

        group_avatar = new HuyGroup();
        // Width is divided by scale because the group ends up inside gr_header, which is scaled by
        // scale, so it spans screenWidth on screen.
        group_avatar.setSize(screenWidth / scale, img_bg_header_purchase.getHeight());


        // If the avatar atlas or region fails, the exception is printed and the screen goes on
        // without the placeholder avatar.
        try {
            ta_user = huyAssetManager.GetAssetUserAvatar();
            AddToStoreAssets(ta_user);
            skin.addRegions(ta_user);

            img_avatar = new HuyImage(skin.getDrawable("avatar1"));
            addAvatar(img_avatar);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Added after the placeholder; render removes the placeholder on the next frame.
        if (game.img_avatar_main != null) {
            addAvatar(game.img_avatar_main);
        }

        gr_header = new HuyGroup();
        gr_header.setSize(screenWidth / scale, img_bg_header_purchase.getHeight());
        gr_header.setTopLeftPointOrigin();
        gr_header.setScale(scale);
        gr_header.addActor(img_bg_header_purchase);
        gr_header.addActor(group_avatar);
        // Inside a header scaled by scale, a 1/scale X scale gives this image a net horizontal
        // factor of 1, while its height still scales.
        img_bg_header_purchase.setScaleX(1 / scale);
        gr_header.addActor(img_bg_mid_purschase);
        // Y uses the unscaled group height; scaling is applied about the origin set above.
        gr_header.setPosition(0, screenHeight - gr_header.getHeight());
        img_bg_mid_purschase.setLeftPointPosition(193 / scale, img_bg_header_purchase.getHeight() / 2f + 10);
        screenGroup.addActor(gr_header);

        ta_main = huyAssetManager.GetAssetMainScreen();
        // Added to the same skin so that "num_main" and "mag_main" resolve.
        skin.addRegions(ta_main);

        img_num = new HuyImage(skin.getDrawable("num_main"));
        img_mag = new HuyImage(skin.getDrawable("mag_main"));
        img_num.setWidth(screenWidth);
        img_num.setScaleY(maxscale);
        img_mag.setScale(scale);
        // x is 417/720 of the screen width, e.g. 417 on a 720-wide screen.
        img_mag.setPosition(417 * screenWidth / 720, 0);
        img_num.setPosition(0, 0);

        screenGroup.addActor(img_num);
        screenGroup.addActor(img_mag);

        /*
        buy gold
         */
        gr_body = new HuyGroup();
        gr_body.addActor(img_board);
        gr_body.setScale(scale);
        // The group takes the board's unscaled size, and its origin is at the middle, so the
        // scaled board is centered on screen. Later button and label coordinates are in the
        // board's unscaled pixels.
        gr_body.setSize(img_board.getWidth(),img_board.getHeight());
        gr_body.setMidPointOrigin();
        gr_body.setMidPointPosition(screenWidth/2,screenHeight/2);
        screenGroup.addActor(gr_body);

    }

    private void createButton() {
        skin.addRegions(ta_purchase);

        // The help-screen atlas supplies the back button's normal and pressed drawables.
        ta_help = game.huyAssetManager.GetAssetHelpScreen();
        skin.addRegions(ta_help);

        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        gr_header.addActor(btn_back);
        // Placed in gr_header's local coordinates, so it scales with the header.
        btn_back.setPosition(35, 54);

        btn_buy1 = new WiggleButton(skin.getDrawable("btn_buy_top"), skin.getDrawable("btn_buy_top1"), null, false);
        btn_buy2 = new WiggleButton(skin.getDrawable("btn_buy_mid"), skin.getDrawable("btn_buy_mid1"), null, false);
        btn_buy3 = new WiggleButton(skin.getDrawable("btn_buy_bot"), skin.getDrawable("btn_buy_bot1"), null, false);
        gr_body.addActor(btn_buy1);
        gr_body.addActor(btn_buy2);
        gr_body.addActor(btn_buy3);

        // All three buttons share x=584 in board coordinates and are stacked top to bottom at y
        // 459, 283 and 125.
        btn_buy1.SetMidPointPosition(584,459);
        btn_buy2.SetMidPointPosition(584,283);
        btn_buy3.SetMidPointPosition(584,125);
    }

    private void createText() {

        skin.addRegions(ta_purchase);
        bitmapFont = huyAssetManager.GetBitmapFont("banhmi");
        lb_name = new Label(game.myplayer.getFullname(), new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));

        gr_lb_name = new HuyGroup();
        // The group takes the label's preferred size before the width is fixed at 300; after that,
        // longer names are cut and end in "..".
        gr_lb_name.setSize(lb_name.getWidth(), lb_name.getHeight());
        lb_name.setAlignment(Align.left);
        gr_lb_name.addActor(lb_name);
        lb_name.setWidth(300);
        lb_name.setEllipsis(true);
        lb_name.setEllipsis("..");
        gr_header.addActor(gr_lb_name);
        // The x offset is measured from the mid-header image at 193/scale.
        gr_lb_name.setPosition(193 / scale + 170, 124);

        // The font variable now holds the "login" font, which is used for the coin label and for
        // every body label below.
        bitmapFont = huyAssetManager.GetBitmapFont("login");
        // The text is read once, when show runs.
        lb_coin = new Label(game.myplayer.getCoin(), new Label.LabelStyle(bitmapFont, Color.valueOf("#ffeb00")));
        gr_header.addActor(lb_coin);
        lb_coin.setPosition(193 / scale + 226, 63);

        /*
        buy gold
         */
        lb_1= new Label("100 MILLIONS",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_lb1 = new HuyGroup();
        gr_lb1.setSize(lb_1.getWidth(),lb_1.getHeight());
        lb_1.setAlignment(Align.left);
        gr_lb1.addActor(lb_1);
        gr_body.addActor(gr_lb1);
        // A scale of 1.1111112 (about 10/9) enlarges the pack labels; each y sits a little below
        // its button's center height.
        gr_lb1.setScale(1.1111112f);
        gr_lb1.setPosition(197,442);

        lb_2= new Label("900 MILLIONS",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_lb2 = new HuyGroup();
        gr_lb2.setSize(lb_2.getWidth(),lb_2.getHeight());
        lb_2.setAlignment(Align.left);
        gr_lb2.addActor(lb_2);
        gr_body.addActor(gr_lb2);
        gr_lb2.setScale(1.1111112f);
        gr_lb2.setPosition(197,273);


        lb_3= new Label("3 BILLIONS",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_lb3 = new HuyGroup();
        gr_lb3.setSize(lb_3.getWidth(),lb_3.getHeight());
        lb_3.setAlignment(Align.left);
        gr_lb3.addActor(lb_3);
        gr_body.addActor(gr_lb3);
        gr_lb3.setScale(1.1111112f);
        gr_lb3.setPosition(197,109);

        // Price labels "1$", "5$" and "10$" line up with btn_buy1 to btn_buy3.
        lb_b1= new Label("1$",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_b1 = new HuyGroup();
        // Sizes are divided by 1.3333334 and the group is then scaled by 1.3333334, so it covers
        // the button on screen; e.g. a 120-wide button gives 90 locally and 120 after scaling.
        // Centered text then sits in the middle of the button.
        gr_b1.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b1.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b1.setAlignment(Align.center);
        gr_b1.addActor(lb_b1);
        gr_body.addActor(gr_b1);
        gr_b1.setScale(1.3333334f);
        gr_b1.setPosition(btn_buy1.getX(),btn_buy1.getY());

        lb_b2= new Label("5$",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_b2 = new HuyGroup();
        gr_b2.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b2.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b2.setAlignment(Align.center);
        gr_b2.addActor(lb_b2);
        gr_body.addActor(gr_b2);
        gr_b2.setScale(1.3333334f);
        gr_b2.setPosition(btn_buy2.getX(),btn_buy2.getY());

        lb_b3= new Label("10$",new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff")));
        gr_b3 = new HuyGroup();
        gr_b3.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b3.setSize(btn_buy1.getWidth()/1.3333334f,btn_buy1.getHeight()/1.3333334f);
        lb_b3.setAlignment(Align.center);
        gr_b3.addActor(lb_b3);
        gr_body.addActor(gr_b3);
        gr_b3.setScale(1.3333334f);
        gr_b3.setPosition(btn_buy3.getX(),btn_buy3.getY());

        // Touch is disabled so that taps on the price text reach the buy button underneath.
        gr_b1.setTouchable(Touchable.disabled);
        gr_b2.setTouchable(Touchable.disabled);
        gr_b3.setTouchable(Touchable.disabled);

    }

    private void addListenerButtonMainScreen() {
        btn_back.addListener(new ClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A new MainScreen is built on every back tap.
                game.setScreen(new MainScreen(game));
            }
        });

        btn_buy1.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Re-arms the check in render so that this purchase's completion is credited.
                checkPurchase = true;

                gameEventListener.F_Purchase(Constans.codebuymonedolar);
                code=Constans.codebuymonedolar;
            }
        });
        btn_buy2.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                checkPurchase = true;

                gameEventListener.F_Purchase(Constans.codebuyfiledolar);
                code=Constans.codebuyfiledolar;
            }
        });
        btn_buy3.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                checkPurchase = true;

                gameEventListener.F_Purchase(Constans.codebuytendolar);
                code=Constans.codebuytendolar;
            }
        });
    }


}
