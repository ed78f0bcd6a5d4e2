/*
 * Builds a libGDX room-list screen: show() lays out a background, a three-tab header with labels,
 * a board, a bottom button bar and a scrollable grid of room items, then emits "updateRoomState"
 * on the game's socket. State is shared through the game object: currenttyperoom picks the checked
 * tab and the room count, and roomInfoArrayList is filtered by room type and game type to fill
 * each item's occupancy bar. The build steps depend on order, because each step reads skin
 * regions, groups or the font set up by an earlier one. Tab and item taps show the loading group
 * and call the REST API; the bottom bar goes back, opens settings or asks the socket for a random
 * room.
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
import com.zenvirix.abcchallenge.MyGroup.SettingGroup;
import com.zenvirix.abcchallenge.Utils.CommonMethod;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRoomScreen extends HuyScreen {
    private TextureAtlas ta_list_room, ta_help, ta_main;
    private HuyImage img_bg_help, img_bg_progressbar, img_progressbar, img_bg_board;
    private Skin skin;
    private BitmapFont bitmapFont;
    private WiggleButton btn_tab_free_listroom,
            btn_tab_milionare_listroom,
            btn_tab_bilionare_listroom,
            btn_back, btn_play_now, btn_setting;
    private HuyGroup gr_header, gr_lb_mid, gr_lb_left, gr_lb_right, gr_bottom, gr_main;
    private Label lb_free, lb_mi, lb_num_room;
    /**
     * Number of room items that createItems builds, copied from the game's room count for the
     * current room type; if currenttyperoom matches none of the three codes it keeps its old
     * value, which is 0 on a fresh screen, so the grid is empty.
     */
    private int lengthroom;
    private SettingGroup settingGroup;
    private Table table;
    private ScrollPane scrollPane;
    /**
     * Rooms whose room type and game type both match the game's current ones; rebuilt from scratch
     * on each call to setDataforListMain.
     */
    private ArrayList<RoomInfo> roomOfThisTypeArrayList;


    public ListRoomScreen(ABCChallenge game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();
        createBackGroundUI();//Tạo background chung
        createGroupHeader();//top
        createGroupText();
        // Must run before createItems, which adds the scroll pane to gr_main, and createGroupText
        // must run before it too, since createItems reuses bitmapFont.
        creatGroupMain();
        createGroupBottom();
        createItems();
        // Emitted only after the whole UI exists, so any reply handled elsewhere finds the screen
        // built.
        game.connectToServer.socket.emit("updateRoomState");

    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    private void createBackGroundUI() {
        ta_help = huyAssetManager.GetAssetHelpScreen();
        AddToStoreAssets(ta_help);
        skin = new Skin();
        AddToStoreAssets(skin);
        // The help atlas regions must be in the skin before getDrawable("bg_help") can find them;
        // later steps add more atlases to this same skin.
        skin.addRegions(ta_help);
        img_bg_help = new HuyImage(skin.getDrawable("bg_help"));
        img_bg_help.setSize(screenWidth, screenHeight);
        screenGroup.addActor(img_bg_help);

    }


    private void createGroupHeader() {
        ta_list_room = huyAssetManager.GetAssetListRoomScreen();
        AddToStoreAssets(ta_list_room);
        skin.addRegions(ta_list_room);
        btn_tab_free_listroom = new WiggleButton(skin.getDrawable("bg_header_nonactive_list_room"), null, skin.getDrawable("bg_header_active_list_room"), false);
        btn_tab_milionare_listroom = new WiggleButton(skin.getDrawable("bg_header_nonactive_list_room"), null, skin.getDrawable("bg_header_active_list_room"), false);
        btn_tab_bilionare_listroom = new WiggleButton(skin.getDrawable("bg_header_nonactive_list_room"), null, skin.getDrawable("bg_header_active_list_room"), false);
        //Nhớm chứa các button, hiệu ứng
        gr_header = new HuyGroup();
        // Width is divided by scaleX so that after setScale(scaleX, scaleY) the header spans the
        // full screen width; the 182 height is in unscaled design units.
        gr_header.setSize(screenWidth / scaleX, 182);
        gr_header.setTopLeftPointOrigin();
        gr_header.setPosition(0, screenHeight - gr_header.getHeight());
        // The three tabs sit at x offsets of -230, 0 and +230 from the header's centre, all at the
        // same height.
        btn_tab_free_listroom.SetMidPointPosition((gr_header.getWidth() / 2 - 230), btn_tab_free_listroom.getHeight() / 2);
        btn_tab_milionare_listroom.SetMidPointPosition((gr_header.getWidth() / 2), btn_tab_free_listroom.getHeight() / 2);
        btn_tab_bilionare_listroom.SetMidPointPosition((gr_header.getWidth() / 2 + 230), btn_tab_free_listroom.getHeight() / 2);
        gr_header.setScale(scaleX, scaleY);
        gr_header.addActor(btn_tab_free_listroom);
        gr_header.addActor(btn_tab_milionare_listroom);
        gr_header.addActor(btn_tab_bilionare_listroom);
        screenGroup.addActor(gr_header);
        //khoi tao roomtype khi vao man hinh list room
        if (game.currenttyperoom == Constans.codeNormalRoom) {
            btn_tab_free_listroom.setChecked(true);
            lengthroom = game.numroomNormal;
            game.currentnumroom = lengthroom;
        }
        if (game.currenttyperoom == Constans.codeMillionareRoom) {
            btn_tab_milionare_listroom.setChecked(true);
            lengthroom = game.numroomMillionare;
            game.currentnumroom = lengthroom;
        }
        if (game.currenttyperoom == Constans.codeBillionareRoom) {
            btn_tab_bilionare_listroom.setChecked(true);
            lengthroom = game.numroomBillionare;
            game.currentnumroom = lengthroom;
        }
    }

    private void createGroupText() {

        bitmapFont = huyAssetManager.GetBitmapFont("login");
        AddToStoreAssets(bitmapFont);
        //Dinh nghia va tao cac label
        lb_free = new Label("FREE ", new Label.LabelStyle(bitmapFont, Color.WHITE));
        gr_lb_left = new HuyGroup();
        // The width is divided by 0.6 and the group is then scaled by 0.6, so on screen it ends up
        // as wide as a tab while the label lays out at the larger size; a 200-unit tab gives a
        // 333.3-unit group drawn 200 units wide.
        gr_lb_left.setSize((btn_tab_milionare_listroom.getWidth()) / 0.6f, 114.99999f);
        gr_lb_left.addActor(lb_free);
        gr_lb_left.setPosition(btn_tab_free_listroom.getX(), btn_tab_free_listroom.getHeight() / 2);
        gr_lb_left.setScale(0.6f);
        gr_header.addActor(gr_lb_left);
        // Sized only after the group has its size, so the centred text fills the whole tab area.
        lb_free.setSize(gr_lb_left.getWidth(), gr_lb_left.getHeight());
        lb_free.setAlignment(Align.center);
        // Disabling touch lets taps on the label pass through to the tab button underneath.
        gr_lb_left.setTouchable(Touchable.disabled);
        lb_mi = new Label("NORMAL", new Label.LabelStyle(bitmapFont, Color.WHITE));
        gr_lb_mid = new HuyGroup();
        gr_lb_mid.setSize(btn_tab_milionare_listroom.getWidth() / 0.6f, 114.99999f);
        gr_lb_mid.addActor(lb_mi);
        gr_lb_mid.setPosition(btn_tab_milionare_listroom.getX(), btn_tab_free_listroom.getHeight() / 2);
        gr_lb_mid.setScale(0.6f);
        // Sized from gr_lb_left; all three label groups share the same size, so this matches
        // gr_lb_mid.
        lb_mi.setSize(gr_lb_left.getWidth(), gr_lb_left.getHeight());
        lb_mi.setAlignment(Align.center);
        gr_header.addActor(gr_lb_mid);
        gr_lb_mid.setTouchable(Touchable.disabled);
        // lb_num_room is reassigned for every room item in createItems, so after show() this field
        // no longer points at the header label.
        lb_num_room = new Label("MILLIONARE", new Label.LabelStyle(bitmapFont, Color.WHITE));
        gr_lb_right = new HuyGroup();
        gr_lb_right.setSize((btn_tab_milionare_listroom.getWidth()) / 0.6f, 114.99999f);
        gr_lb_right.addActor(lb_num_room);
        gr_lb_right.setScale(0.6f);
        lb_num_room.setSize(gr_lb_left.getWidth(), gr_lb_left.getHeight());
        lb_num_room.setAlignment(Align.center);
        gr_lb_right.setPosition(btn_tab_bilionare_listroom.getX(), btn_tab_free_listroom.getHeight() / 2);
        gr_header.addActor(gr_lb_right);
        gr_lb_right.setTouchable(Touchable.disabled);
    }

    private void creatGroupMain() {
        img_bg_board = new HuyImage(skin.getDrawable("bg_main_list_room"));

        gr_main = new HuyGroup();
        // As in the header, width over scaleX fills the screen after scaling; the board image is
        // placed so its top edge meets the top of the 1175-unit group.
        gr_main.setSize(screenWidth / scaleX, 1175);
        img_bg_board.setMidPointPosition(gr_main.getWidth() / 2, gr_main.getHeight() - img_bg_board.getHeight() / 2);
        gr_main.setScale(scaleX, scaleY);
        gr_main.addActor(img_bg_board);
        screenGroup.addActor(gr_main);
    }

    private void createGroupBottom() {
        ta_main = game.huyAssetManager.GetAssetMainScreen();
        AddToStoreAssets(ta_main);
        // Each bottom-bar drawable is fetched only after its own atlas's regions are added to the
        // skin.
        skin.addRegions(ta_help);
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        skin.addRegions(ta_list_room);
        btn_play_now = new WiggleButton(skin.getDrawable("btn_playnow"), skin.getDrawable("btn_playnow_press"), null, false);
        skin.addRegions(ta_main);
        btn_setting = new WiggleButton(skin.getDrawable("btn_setting_main"), skin.getDrawable("btn_setting_press_main"), null, false);
        //Nhớm chứa các button, hiệu ứng
        gr_bottom = new HuyGroup();
        // This bar uses the single scale factor instead of scaleX/scaleY; x values are divided by
        // scale so they land on screen positions once setScale(scale) applies. With scaleX = 1 and
        // scale = 0.5 the side buttons sit 562 units from the centre, that is 281 pixels on
        // screen.
        gr_bottom.setSize(screenWidth / scale, 196);
        btn_back.SetMidPointPosition(screenWidth / 2 / scale - ((281 * scaleX) / scale), gr_bottom.getHeight() - btn_play_now.getHeight() / 2);
        btn_play_now.SetMidPointPosition(screenWidth / 2 / scale, gr_bottom.getHeight() - btn_play_now.getHeight() / 2);
        btn_setting.SetMidPointPosition((screenWidth / 2 / scale + ((281 * scaleX) / scale)), gr_bottom.getHeight() - btn_play_now.getHeight() / 2);

        // The setting button is drawn at 80% around its midpoint.
        btn_setting.setScale(0.8f);
        btn_setting.SetMidPointOrigin();
        gr_bottom.setScale(scale);
        gr_bottom.addActor(btn_back);
        gr_bottom.addActor(btn_play_now);
        gr_bottom.addActor(btn_setting);
        screenGroup.addActor(gr_bottom);
        // Needs the three tab buttons from createGroupHeader as well as the bottom buttons, since
        // it adds listeners to all six.
        addListenerButtonMainScreen();
        btn_back.setTransform(true);
        gr_bottom.setTransform(true);

    }

    /**
     * Linear scan over every known room; both the room type and the game type must equal the
     * game's current values for a room to be kept.
     */
    private void setDataforListMain() {
        roomOfThisTypeArrayList = new ArrayList<RoomInfo>();
        if (roomOfThisTypeArrayList != null) {
            for (int i = 0; i < game.roomInfoArrayList.size(); i++) {
                if (game.roomInfoArrayList.get(i).getTyperoom() == game.currenttyperoom && game.roomInfoArrayList.get(i).getTypegame() == game.currenttypegame) {
                    roomOfThisTypeArrayList.add(game.roomInfoArrayList.get(i));
                }
            }
        }
        Gdx.app.log("room type", roomOfThisTypeArrayList.size() + " " + game.roomInfoArrayList.size());
    }

    private void createItems() {
        setDataforListMain();
        table = new Table().top().padRight(3f);

        // One item per room index from 0 to lengthroom - 1; the index is the room name matched
        // against getNameroom below.
        for (int i = 0; i < lengthroom; i++) {
            Group groupItem = new Group();
            WiggleButton btn_item = new WiggleButton(skin.getDrawable("bg_item_list_room"), skin.getDrawable("bg_item_list_room"), null, false);
            groupItem.setSize(btn_item.getWidth(), btn_item.getHeight());
            // gr_main is scaled by (scaleX, scaleY), so a child Y scale of scaleX/scaleY gives an
            // effective vertical scale of scaleX and keeps the item's aspect ratio; with scaleX =
            // 1 and scaleY = 1.25 the item is scaled 0.8 here and ends up at 1.0.
            groupItem.setScaleY(scaleX / scaleY);
            groupItem.addActor(btn_item);

            Group gr_lb = new Group();
            // Same 1/0.6 then 0.6 pattern as the header labels, so the text fits the item box at
            // the item's own size.
            gr_lb.setSize(btn_item.getWidth() / 0.6f, btn_item.getHeight() / 0.6f);
            gr_lb.setScale(0.6f);
            lb_num_room = new Label("ROOM " + i, new Label.LabelStyle(bitmapFont, Color.WHITE));
            lb_num_room.setSize(btn_item.getWidth() / 0.6f, btn_item.getHeight() / 0.6f);
            gr_lb.addActor(lb_num_room);
            // The room name sits at the top of the item.
            lb_num_room.setAlignment(Align.top);
            gr_lb.setPosition(0, -10);
            groupItem.addActor(gr_lb);

            // A final copy of the loop index is needed for the anonymous listener to capture it.
            final int numroom = i;
            groupItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The chosen index is stored on the game before the REST request, so whatever
                    // handles the reply can read which room was picked.
                    game.currentnameroom = numroom;
                    screenGroup.addActor(game.groupLoading);
                    game.gamePlayRestFulAPI.getDataRooms(game.currenttyperoom, game.currenttypegame);
                    game.setSound("magic");

                }
            });

            img_bg_progressbar = new HuyImage(skin.getDrawable("bg_progressbar_list_room"));
            HuyImage img_progressbar = new HuyImage(skin.getDrawable("progressbar_list_room"));
            // Both bar images share one centre, so the filled bar scaled by X from its origin sits
            // over its background.
            img_bg_progressbar.setMidPointPosition(btn_item.getWidth() / 2, 19 / scaleY);
            img_progressbar.setMidPointPosition(btn_item.getWidth() / 2, 19 / scaleY);
            groupItem.addActor(img_bg_progressbar);
            groupItem.addActor(img_progressbar);
            float numtablebusy = 0;
            float numtable = 0;
            // Counts every table of this room and those with exactly two players; for example 4
            // tables with 3 full gives a bar scale of 0.75.
            for (int k = 0; k < roomOfThisTypeArrayList.size(); k++) {
                if (roomOfThisTypeArrayList.get(k).getNameroom() == i) {
                    numtable++;
                    if (roomOfThisTypeArrayList.get(k).getTotalplayer() == 2) {
                        numtablebusy++;

                    }
                }

            }
            // With no tables the ratio would be 0/0, which in float is NaN, so the bar is set to
            // empty instead.
            if (numtable > 0) {

                img_progressbar.setScaleX(numtablebusy / numtable);
                Gdx.app.error("img_progressbar", numtablebusy + " " + numtable + " " + numtablebusy / (1 + numtable));


            } else {
                img_progressbar.setScaleX(0f);
            }
            table.add(groupItem).padLeft(12f).padRight(6f).padBottom(12f).height(btn_item.getHeight() / scaleY);
            // A row break after every second item makes a two-column grid; with an odd lengthroom
            // the last row holds one item.
            if ((i + 1) % 2 == 0) {
                table.row();
            }
        }
        scrollPane = new ScrollPane(table);
        // The pane is 809 units tall at y = 320 inside the 1175-unit main group, so its top is at
        // 1129 units.
        scrollPane.setSize(screenWidth, 809);
        gr_main.addActor(scrollPane);
        scrollPane.setPosition(0, 320);
    }

    private void addListenerButtonMainScreen() {
        // The bottom buttons and tabs react in touchUp, which ClickListener calls whenever the
        // press that began on the button is released, even off the button, while the room items
        // use clicked.
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The screen is switched first, then user data is requested over HTTP through
                // CommonMethod.
                game.setScreen(new MainScreen(game));
                game.setSound("click");
                CommonMethod commonMethod = new CommonMethod(game);
                commonMethod.sendHttpRequestGetUser();
            }
        });
        btn_setting.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A new SettingGroup is made and added on every tap.
                settingGroup = new SettingGroup(game);
                screenGroup.addActor(settingGroup);
                game.setSound("setting");
            }
        });

        btn_play_now.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The request carries the player's coins and the current game type; if a put
                // throws, the loading group is not shown and nothing is emitted, yet the sound
                // below still plays.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("coin", game.myplayer.getCoin());
                    jsonObject.put("typegame", game.currenttypegame);
                    screenGroup.addActor(game.groupLoading);
                    game.connectToServer.socket.emit(ApiSocket.onFindRandomRoom, jsonObject);
                    // Set only after the emit call returns, so it stays false when building the
                    // JSON fails.
                    game.setCountTimer = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                game.setSound("find");
            }
        });
        btn_tab_free_listroom.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The other two tabs are unchecked by hand so that at most one tab appears
                // selected.
                btn_tab_milionare_listroom.setChecked(false);
                btn_tab_bilionare_listroom.setChecked(false);
                if (btn_tab_free_listroom.isChecked()) {
                    game.currenttyperoom = Constans.codeNormalRoom;
                    screenGroup.addActor(game.groupLoading);
                    // Only the game type is passed; the new room type is read back from
                    // game.currenttyperoom, which is set just above.
                    game.gamePlayRestFulAPI.getDataRoomsByGame(game.currenttypegame);
                }
                // The selected room is reset to 0 on every tab tap, whether or not a request was
                // sent.
                game.currentnameroom = 0;
                game.setSound("tap");
            }
        });
        btn_tab_milionare_listroom.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                btn_tab_free_listroom.setChecked(false);
                btn_tab_bilionare_listroom.setChecked(false);
                // Same flow as the free tab, for the millionare room code.
                if (btn_tab_milionare_listroom.isChecked()) {
                    Gdx.app.error("btn_tab_milionare_listroom", "btn_tab_milionare_listroom");
                    game.currenttyperoom = Constans.codeMillionareRoom;
                    screenGroup.addActor(game.groupLoading);
                    game.gamePlayRestFulAPI.getDataRoomsByGame(game.currenttypegame);
                }
                game.currentnameroom = 0;
                game.setSound("tap");
            }
        });
        btn_tab_bilionare_listroom.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                btn_tab_free_listroom.setChecked(false);
                btn_tab_milionare_listroom.setChecked(false);
                // Same flow as the free tab, for the billionare room code.
                if (btn_tab_bilionare_listroom.isChecked()) {
                    Gdx.app.error("btn_tab_bilionare_listroom", "btn_tab_bilionare_listroom");
                    game.currenttyperoom = Constans.codeBillionareRoom;
                    screenGroup.addActor(game.groupLoading);
                    game.gamePlayRestFulAPI.getDataRoomsByGame(game.currenttypegame);
                }
                game.currentnameroom = 0;
                game.setSound("tap");
            }
        });

    }
}
