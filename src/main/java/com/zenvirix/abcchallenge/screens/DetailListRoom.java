/*
 * Shows the tables of one room as a scrollable grid and lets the player join a table directly or
 * ask for a random one. The constructor filters the game's shared room list into roomInfos, and
 * show() builds the background, the tab header, the main board, the bottom buttons and the table
 * grid in that order. Choosing a tab stores the new room name in game.currentnameroom, filters
 * again and rebuilds the grid inside gr_main. Joining a table or playing now puts
 * game.groupLoading on screen and emits a socket event through game.connectToServer, leaving the
 * reply to be handled elsewhere.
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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Models.RoomInfo;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.connection.ConnectToServer;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailListRoom extends HuyScreen {

    public HuyGroup gr_main;
    public HuyGroup gr_bottom;
    public HuyGroup gr_header;
    private TextureAtlas ta_list_room;
    private TextureAtlas ta_help;
    private TextureAtlas ta_user;
    private ScrollPane scrollPane_top;
    private HuyImage img_bg_help;

    private TextureAtlas ta_detail;
    private Table table;
    private TextureAtlas ta_main;
    private HuyImage img_bg_board;

    private HuyImage img_bg_player1;
    private HuyImage img_avt1;
    private HuyImage img_avt2;
    private HuyImage img_bg_player2;
    private Label lb_num_pair;
    private Label lb_deposit;
    /**
     * Tables of the selected room only: a subset of game.roomInfoArrayList, rebuilt by
     * resetGroupMain.
     */
    private ArrayList<RoomInfo> roomInfos;
    private BitmapFont bitmapFont;
    private ScrollPane scrollPane;
    private Skin skin;
    private WiggleButton btn_back;
    private WiggleButton btn_play;
    private WiggleButton btn_setting;
    private SettingGroup settingGroup;
    /**
     * Every tab button created by createGroupHeader, kept so a click can uncheck all of them
     * before checking the chosen one.
     */
    private ArrayList<WiggleButton> wiggleButtonArrayList;
    private ConnectToServer connectToServer;


    public DetailListRoom(ABCChallenge game) {

        super(game);
        this.connectToServer=game.connectToServer;
        wiggleButtonArrayList = new ArrayList<>();
        // Filters before show() runs, because createItems reads roomInfos.
        resetGroupMain();
    }

    /**
     * Replaces roomInfos with the entries whose room name matches game.currentnameroom, keeping
     * their order, and detaches the old grid so a new createItems call can add its own ScrollPane.
     */
    public void resetGroupMain() {
        roomInfos = new ArrayList<>();
        if (roomInfos != null) {
            for (int i = 0; i < game.roomInfoArrayList.size(); i++) {
                if (game.roomInfoArrayList.get(i).getNameroom() == game.currentnameroom) {
                    roomInfos.add(game.roomInfoArrayList.get(i));
                }
            }
        }
        Gdx.app.log("roomOfThisTypeArrayList", roomInfos.size() + " " + game.roomInfoArrayList.size());
        if (scrollPane != null) {
            scrollPane.remove();
        }

    }

    @Override
    public void show() {
        super.show();
        // The background is added first so it is drawn behind everything else; createItems must
        // run last because it uses bitmapFont from createGroupHeader, and ta_detail and gr_main
        // from creatGroupMain.
        createBackGroundUI();
        createGroupHeader();
        creatGroupMain();
        createGroupBottom();
        createItems();

    }

    private void createBackGroundUI() {


        ta_user = huyAssetManager.GetAssetUserAvatar();
        ta_help = huyAssetManager.GetAssetHelpScreen();

        AddToStoreAssets(ta_help);
        AddToStoreAssets(ta_user);

        skin = new Skin();
        AddToStoreAssets(skin);

        skin.addRegions(ta_help);
        img_bg_help = new HuyImage(skin.getDrawable("bg_help"));

        img_bg_help.setSize(screenWidth, screenHeight);

        screenGroup.addActor(img_bg_help);


    }

    /**
     * Builds one tab per room, from 0 to game.currentnumroom - 1, side by side in a horizontally
     * scrolling strip, and checks the tab of the current room.
     */
    private void createGroupHeader() {
        ta_list_room = huyAssetManager.GetAssetDetailRoomScreen();
        AddToStoreAssets(ta_list_room);
        skin.addRegions(ta_list_room);
        gr_header = new HuyGroup();
        bitmapFont = huyAssetManager.GetBitmapFont("login");
        float widthtab = 0;
        Gdx.app.log("game.currentnumroom", game.currentnumroom + "");
        for (int i = 0; i < game.currentnumroom; i++) {
            WiggleButton btn_tab_room = new WiggleButton(skin.getDrawable("bg_header_nonactive_detail_room"), null, skin.getDrawable("bg_header_active_detail_room"), false);
            Group gr_lb = new Group();
            // The label group is sized at 1/0.6 of the tab and then scaled by 0.6, so on screen it
            // covers the tab exactly while the text is drawn at 60%.
            gr_lb.setSize(btn_tab_room.getWidth() * scale / 0.6f, btn_tab_room.getHeight() / 0.6f);
            Label lb_room = new Label("ROOM " + i, new Label.LabelStyle(bitmapFont, Color.WHITE));
            lb_room.setSize(btn_tab_room.getWidth() * scale / 0.6f, btn_tab_room.getHeight() / 0.6f);
            gr_lb.setScale(0.6f);

            widthtab = btn_tab_room.getWidth();
            gr_lb.addActor(lb_room);
            gr_lb.setTouchable(Touchable.disabled);
            lb_room.setAlignment(Align.center);

            lb_room.setPosition(0, 50);
            gr_header.addActor(btn_tab_room);
            gr_header.addActor(gr_lb);
            btn_tab_room.setScaleX(scale);
            // Each tab starts one scaled tab width plus a 5 unit gap after the previous one; with
            // a width of 200 and scale 1, tab 2 starts at 2 * 200 + 2 * 5 = 410.
            btn_tab_room.setPosition((btn_tab_room.getWidth() * scale) * i + i * 5, 0);
            gr_lb.setPosition((btn_tab_room.getWidth() * scale) * i + i * 5, 0);
            // The header grows by one scaled tab plus its gap per tab, so its width ends up
            // matching the content the ScrollPane scrolls over; the height stays 182.
            gr_header.setSize(gr_header.getWidth() + btn_tab_room.getWidth() * scale + 5, 182);
            addlistenerforbtnRoom(btn_tab_room, i);
            if (game.currentnameroom == i) {
                btn_tab_room.setChecked(true);
            }
            wiggleButtonArrayList.add(btn_tab_room);
        }


        scrollPane_top = new ScrollPane(gr_header);
        scrollPane_top.setScale(scaleX, scale);
        scrollPane_top.setSize(682, 182);
        // With the origin at the top-left corner, the uneven scale keeps the strip's top edge in
        // place at the top of the screen.
        scrollPane_top.setOrigin(0, scrollPane_top.getHeight());
        scrollPane_top.setPosition(17, screenHeight - gr_header.getHeight());


        // ScrollPane clamps setScrollX to the range found during layout, so the layout has to be
        // done first or the scroll would stay at 0.
        scrollPane_top.validate();
        // Scrolls so the current room's tab is at the left edge, using the same step as the tab
        // positions: with a width of 200, scale 1 and room 2, the result is 410.
        scrollPane_top.setScrollX((game.currentnameroom) * (scale * widthtab + 5));
        screenGroup.addActor(scrollPane_top);
    }

    /**
     * The captured index i becomes game.currentnameroom when this tab is clicked.
     */
    private void addlistenerforbtnRoom(WiggleButton btn, int i) {
        btn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(wiggleButtonArrayList!=null&&wiggleButtonArrayList.size()>0)
                {
                    for(int j=0;j<wiggleButtonArrayList.size();j++)
                    {
                        wiggleButtonArrayList.get(j).setChecked(false);
                    }
                }
                // Stored before resetGroupMain, which filters using this value.
                game.currentnameroom = i;
                btn.setChecked(true);
                resetGroupMain();
                gr_main.removeActor(scrollPane);
                createItems();
                // Adding an actor that already has a parent moves it, so this puts gr_main last in
                // screenGroup and draws it above the header and bottom bar.
                screenGroup.addActor(gr_main);
                game.setSound("tap");

            }
        });
    }


    private void creatGroupMain() {
        ta_detail = huyAssetManager.GetAssetDetailRoomScreen();
        AddToStoreAssets(ta_detail);
        skin.addRegions(ta_detail);


        img_bg_board = new HuyImage(skin.getDrawable("bg_main_detail_room"));


        gr_main = new HuyGroup();

        // Width is screenWidth divided by scaleX, so once gr_main is scaled by scaleX it spans the
        // full screen width; height is 1175 design units.
        gr_main.setSize(screenWidth / scaleX, 1175);
        // Centers the board horizontally and lines its top up with the top of gr_main.
        img_bg_board.setMidPointPosition(gr_main.getWidth() / 2, gr_main.getHeight() - img_bg_board.getHeight() / 2);
        gr_main.setScale(scaleX, scaleY);
        gr_main.addActor(img_bg_board);
        screenGroup.addActor(gr_main);
    }

    private void createGroupBottom() {
        ta_main = game.huyAssetManager.GetAssetMainScreen();
        AddToStoreAssets(ta_main);
        skin.addRegions(ta_help);
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        ta_list_room = game.huyAssetManager.GetAssetListRoomScreen();

        skin.addRegions(ta_list_room);


        btn_play = new WiggleButton(skin.getDrawable("btn_playnow"), skin.getDrawable("btn_playnow_press"), null, false);

        skin.addRegions(ta_main);
        btn_setting = new WiggleButton(skin.getDrawable("btn_setting_main"), skin.getDrawable("btn_setting_press_main"), null, false);
        gr_bottom = new HuyGroup();
        // The group is scaled by scale below, so the x values are divided by scale to land in
        // screen space.
        gr_bottom.setSize(screenWidth / scale, 196);
        // Back and settings sit 281 * scaleX screen units to the left and right of the centered
        // play button; all three share a center y taken from the play button's height.
        btn_back.SetMidPointPosition(screenWidth / 2 / scale - scaleX * 281 / scale, gr_bottom.getHeight() - btn_play.getHeight() / 2);
        btn_play.SetMidPointPosition(screenWidth / 2 / scale, gr_bottom.getHeight() - btn_play.getHeight() / 2);
        btn_setting.SetMidPointPosition(screenWidth / 2 / scale + scaleX * 281 / scale, gr_bottom.getHeight() - btn_play.getHeight() / 2);
        btn_setting.setScale(0.8f);
        // Scaling about the midpoint shrinks the settings button to 80% without moving its center.
        btn_setting.SetMidPointOrigin();
        gr_bottom.setScale(scale);
        gr_bottom.addActor(btn_back);
        gr_bottom.addActor(btn_play);
        gr_bottom.addActor(btn_setting);
        screenGroup.addActor(gr_bottom);
        addListenerButtonMainScreen();
    }

    /**
     * Builds one cell per table in roomInfos, three per row, each wired to enterRoom with its
     * index in roomInfos, and puts the table in a new ScrollPane inside gr_main.
     */
    public void createItems() {
        skin.addRegions(ta_detail);
        table = new Table().top().padRight(3);

        for (int i = 0; i < roomInfos.size(); i++) {

            Group groupItem = new Group();
            WiggleButton btn_item = new WiggleButton(skin.getDrawable("bg_item_detail_room"), skin.getDrawable("bg_item_detail_room"), null, false);

            groupItem.setSize(btn_item.getWidth(), btn_item.getHeight());
            // gr_main scales by (scaleX, scaleY), so this factor gives each cell a net vertical
            // scale of scaleX, the same as its horizontal scale, keeping the artwork's
            // proportions.
            groupItem.setScaleY(scaleX / scaleY);
            groupItem.addActor(btn_item);

            Group gr_lb_num_pair = new Group();
            Group gr_lb_deposit = new Group();
            gr_lb_num_pair.setSize(305f / 3f, 155f / 3f);
            gr_lb_num_pair.setScale(0.6f);
            gr_lb_deposit.setSize(355f / 3f, 155f / 3f);
            gr_lb_deposit.setScale(0.6f);
            // The number shown is the index in the filtered list, which is also what enterRoom
            // sends as indextable.
            lb_num_pair = new Label((i) + "", new Label.LabelStyle(bitmapFont, Color.WHITE));
            // Shows the table's money in thousands with a K suffix.
            lb_deposit = new Label(roomInfos.get(i).getMoney() / 1000 + "K", new Label.LabelStyle(bitmapFont, Color.WHITE));
            lb_num_pair.setSize(305f / 3f, 155f / 3f);
            lb_deposit.setSize(355f / 3f, 155f / 3f);


            lb_num_pair.setAlignment(Align.center);
            lb_deposit.setAlignment(Align.center);

            gr_lb_num_pair.addActor(lb_num_pair);
            gr_lb_deposit.addActor(lb_deposit);

            gr_lb_num_pair.setPosition(60f / 3f, 261f / 3f);
            gr_lb_deposit.setPosition(124f, 261f / 3f);


            groupItem.addActor(gr_lb_num_pair);
            groupItem.addActor(gr_lb_deposit);

            img_bg_player1 = new HuyImage(skin.getDrawable("img_man"));
            img_bg_player2 = new HuyImage(skin.getDrawable("img_man"));

            img_bg_player1.setMidPointPosition(48, 46);
            img_bg_player2.setMidPointPosition(160, 46);
            groupItem.addActor(img_bg_player1);
            groupItem.addActor(img_bg_player2);
            table.add(groupItem).padLeft(4).padRight(4).padBottom(34).height(btn_item.getHeight()/scaleY);
            // Starts a new row after every third cell, that is after indexes 2, 5, 8 and so on.
            if ((i + 1) % 3 == 0) {
                table.row();
            }


            ta_user = game.huyAssetManager.GetAssetUserAvatar();
            skin.addRegions(ta_user);
            // A seat with user info gets a randomly chosen small avatar, one of avatar1 to
            // avatar18, placed on top of the empty-seat image at the same point.
            if (roomInfos.get(i).getPlayerInfo1().getUserInfo() != null) {
                img_avt1 = new HuyImage(skin.getDrawable("avatar" + (new Random().nextInt(18) + 1) + "_small"));
                groupItem.addActor(img_avt1);
                img_avt1.setMidPointPosition(48, 46);

            }
            if (roomInfos.get(i).getPlayerInfo2().getUserInfo() != null) {
                img_avt2 = new HuyImage(skin.getDrawable("avatar" + (new Random().nextInt(18) + 1) + "_small"));

                groupItem.addActor(img_avt2);
                img_avt2.setMidPointPosition(160, 46);

            }


            enterRoom(btn_item, i);
        }
        scrollPane = new ScrollPane(table);
        scrollPane.setSize(screenWidth, 817);

        // gr_main is scaled, so the 817-high pane placed at y 320 is laid out in gr_main's design
        // units.
        gr_main.addActor(scrollPane);
        scrollPane.setPosition(0, 320);
    }

    /**
     * Tries to join the table at the given index of roomInfos, but only if the player's coins
     * cover that table's money.
     */
    private void enterRoom(WiggleButton btn_item, int index) {
        btn_item.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The coin value is a string; it is trimmed and parsed as an int, so a value that
                // is not an integer throws NumberFormatException here.
                if (Integer.parseInt(game.myplayer.getCoin().trim()) >= roomInfos.get(index).getMoney()) {
                    JSONObject jsonObject = new JSONObject();
                    // Records the chosen table before the request goes out.
                    game.currentable = index;
                    try {
                        jsonObject.put("money", 0);
                        jsonObject.put("indextable", index);
                        jsonObject.put("nameroom", game.currentnameroom);
                        jsonObject.put("typeroom", game.currenttyperoom);
                        jsonObject.put("typegame", game.currenttypegame);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loading group is shown before the request so the player sees it while
                    // waiting for the reply.
                    screenGroup.addActor(game.groupLoading);
                    game.connectToServer.socket.emit(ApiSocket.findDicrectRoom, jsonObject);
                    game.setSound("magic");
                } else {

                    DialogGroupError dialogGroup = new DialogGroupError(game, Constans.messageNotEnouchMoney, false, true);
                    // The error dialog fades in over one second, fades out over 0.2 seconds and
                    // then removes itself.
                    dialogGroup.addAction(Actions.sequence(
                            Actions.fadeIn(1),
                            Actions.fadeOut(0.2f),
                            Actions.removeActor()
                    ));
                    screenGroup.addActor(dialogGroup);
                }
            }
        });
    }

    /**
     * Back returns to ListRoomScreen, settings opens a new SettingGroup over this screen, and play
     * asks the server for a random room.
     */
    private void addListenerButtonMainScreen() {
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new ListRoomScreen(game));
                game.setSound("click");
            }
        });
        btn_setting.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                settingGroup = new SettingGroup(game);
                screenGroup.addActor(settingGroup);
                game.setSound("setting");
            }
        });
        btn_play.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("coin", game.myplayer.getCoin());
                    jsonObject.put("typegame", game.currenttypegame);

                    screenGroup.addActor(game.groupLoading);
                    // Sends the player's coin string and game type, and sets game.setCountTimer so
                    // the game can begin timing the search.
                    game.connectToServer.socket.emit(ApiSocket.onFindRandomRoom, jsonObject);
                    game.setCountTimer = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                game.setSound("find");

            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);

    }
}
