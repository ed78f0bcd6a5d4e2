/*
 * Shows a leaderboard screen. It builds a full-screen background, a framed list box, a header row
 * with the current player's name and coins, and a back button, then fetches the top entries from a
 * REST endpoint. The list response fills usersArrayList, and on the render thread createItems
 * draws one row per user. Only after that is the personal rank requested, because its handler
 * reads the row indexes that createItems assigns; it then prefixes the header name with the rank
 * and rebuilds the table. Each network callback hands its scene changes to Gdx.app.postRunnable,
 * and each failure shows the try-again group and removes the loading overlay.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Models.Users;
import com.zenvirix.abcchallenge.MyGroup.GroupTryAgain;
import com.zenvirix.abcchallenge.RestfulAPIString;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaderBoardScreen extends HuyScreen{
    private TextureAtlas ta_leaderboard, ta_help;
    private Skin skin;
    private HuyImage img_bg_leaderboard, img_bg_text_leaderboard, img_text_leaderboard;
    private BitmapFont bitmapFont;
    private Label labelname;
    private WiggleButton btn_back;
    private Table table,tabletop;
    /**
     * Hex text colour for every list row except the current player's row, which is drawn in white.
     */
    private String valueColor="#622000";
    /**
     * Empty until the rank response arrives, then it holds either the server's rank or the
     * player's row number in the fetched list.
     */
    private String myRank="";
    /**
     * Filled on the network thread by the list response and read on the render thread by
     * createItems and the rank handler. Its order is the row order, so position i is shown as rank
     * i+1.
     */
    private ArrayList<Users> usersArrayList=new ArrayList<>();
    /**
     * Built once per screen and added over the board whenever any request fails.
     */
    private GroupTryAgain groupTryAgain;
    public LeaderBoardScreen(ABCChallenge game) {
        super(game);
        groupTryAgain=new GroupTryAgain(game);
    }

    @Override
    public void show() {
        // The order matters: getDataPlayer needs img_bg_text_leaderboard, bitmapFont and
        // labelname, and those only exist after CreateUIHelpBackground has run.
        super.show();
        CreateUIHelpBackground();
        CreateButtonBackground();
        getDataPlayer();
    }
        /**
         * Creates the skin that CreateButtonBackground later extends with the help atlas, so it
         * must run first.
         */
        private void CreateUIHelpBackground(){
        ta_leaderboard = huyAssetManager.GetAssetLeaderBoardScreen();
        AddToStoreAssets(ta_leaderboard);

        skin = new Skin();
        skin.addRegions(ta_leaderboard);
        AddToStoreAssets(skin);

        img_bg_leaderboard = new HuyImage(skin.getDrawable("bg_leaderboard"));
        img_bg_text_leaderboard = new HuyImage(skin.getDrawable("box_leaderboard"));
        img_text_leaderboard = new HuyImage(skin.getDrawable("text_leaderboard"));
        img_bg_leaderboard.setSize(screenWidth, screenHeight);

        img_bg_text_leaderboard.setMidPointOrigin();
        img_text_leaderboard.setMidPointOrigin();

        img_bg_text_leaderboard.setScale(scale);
        img_text_leaderboard.setScale(scale);

        // With a centred origin, the scaled box's centre is lifted by half its scaled height, so
        // its bottom edge sits 84*scaleY above the bottom of the screen.
        img_bg_text_leaderboard.setMidPointPosition(screenWidth/2f, (84*scaleY)+(img_bg_text_leaderboard.getHeight()*scale)/2);
        img_text_leaderboard.setMidPointPosition(screenWidth/2f, 1200*scaleY);

        screenGroup.addActor(img_bg_leaderboard);
        screenGroup.addActor(img_bg_text_leaderboard);
        screenGroup.addActor(img_text_leaderboard);

        bitmapFont= game.huyAssetManager.GetBitmapFont("anton");
        AddToStoreAssets(bitmapFont);

        // This label is kept in a field so the rank handler can prepend "rank. " to the same text
        // later.
        labelname =new Label(game.myplayer.getFullname(), new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));
        Label labelmoney =new Label(game.myplayer.getCoin(), new Label.LabelStyle(bitmapFont, Color.valueOf("#ffffff")));

        tabletop=new Table().center().left();
        tabletop.setSize(img_bg_text_leaderboard.getWidth(),labelmoney.getHeight()/2);
        // The origin is at top-centre, so scale shrinks the header row toward its top edge and
        // toward the middle.
        tabletop.setOrigin(tabletop.getWidth()/2,tabletop.getHeight());
        tabletop.setScale(scale);

        // A Label only truncates with "..." once it has a fixed width. 372 matches the name column
        // of the list rows below.
        labelname.setWidth(372f);
        labelname.setEllipsis(true);
        labelname.setEllipsis("...");

        labelmoney.setAlignment(Align.right, Align.right);
        // The column widths 372 and 241 and the 46 left pad repeat the values in createItems, so
        // the player's header lines up with the list columns.
        tabletop.add(labelname).left().width(372f).padLeft(46f);
        tabletop.add(labelmoney).right().width(241f);

        screenGroup.addActor(tabletop);
        tabletop.setTransform(true);
        // This is placed 450*scale above the box centre, which puts the header row above the list
        // inside the scaled box.
        tabletop.setPosition(img_bg_text_leaderboard.getX(),(84*scaleY)+(img_bg_text_leaderboard.getHeight()*scale)/2+(450f*scale));
    }
    private void CreateButtonBackground(){
        ta_help = huyAssetManager.GetAssetHelpScreen();
        AddToStoreAssets(ta_help);
        // Adding the help atlas to the same skin lets the back button use its drawables by name
        // next to the leaderboard regions.
        skin.addRegions(ta_help);
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        btn_back.SetMidPointOrigin();
        btn_back.setScale(scale);
        btn_back.SetMidPointPosition(80 * scaleX, 1210 * scaleY);
        screenGroup.addActor(btn_back);
        addListenerButtonHelpScreen();
    }

    /**
     * This asks for the first page of the leaderboard, index 0 with 15 entries, so at most the
     * entries the server returns for that page are listed.
     */
    public void setContentRequest(final Net.HttpResponseListener httpResponseListener){
        Net.HttpRequest request =new Net.HttpRequest(Net.HttpMethods.GET);
        request.setHeader("Accept","application/json");
        // The session token is read from preferences under "token" and sent as a header on each
        // leaderboard call.
        request.setHeader("accessToken",game.pref.getString("token"));
        request.setUrl(RestfulAPIString.link_getLeaderBoard);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("index","0");
        parameters.put("size","15");
        // The parameters are encoded as form text and attached as the request content, not
        // appended to the URL.
        request.setContent(HttpParametersUtils.convertHttpParameters(parameters));
        Gdx.net.sendHttpRequest(request,httpResponseListener);
    }

    /**
     * This sends the same headers as setContentRequest but with an empty parameter map, so only
     * the token identifies the player.
     */
    public void setContentRequestRankPlayer(final Net.HttpResponseListener httpResponseListener){
        Net.HttpRequest request =new Net.HttpRequest(Net.HttpMethods.GET);
        request.setHeader("Accept","application/json");
        request.setHeader("accessToken",game.pref.getString("token"));
        request.setUrl(RestfulAPIString.link_getRankPersonal);
        HashMap<String, String> parameters = new HashMap<>();
        request.setContent(HttpParametersUtils.convertHttpParameters(parameters));
        Gdx.net.sendHttpRequest(request,httpResponseListener);
    }

    /**
     * Entry point of the two-request chain: list request, then createItems, then getRankPlayer,
     * then a second createItems.
     */
    public void getDataPlayer(){
        // The shared loading overlay stays until createItems or an error path removes it.
        screenGroup.addActor(game.groupLoading);
        game.setMessageLoading("loading");
        setContentRequest(new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any status other than 200 is treated like a network failure: the try-again group
                // is shown.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                    // libGDX calls HTTP listeners off the render thread, so scene-graph changes
                    // are posted back to it.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            screenGroup.addActor(groupTryAgain);
                            game.groupLoading.remove();
                        }
                    });
                } else {
                    try{
                        String responseJson = httpResponse.getResultAsString();
                        JsonReader reader = new JsonReader();
                        // If "data" is missing, get returns null and the for-each throws, which
                        // the catch turns into the try-again state.
                        JsonValue jsonValue = reader.parse(responseJson).get("data");
                        // A retry after TRY AGAIN lists the users afresh, not after the last list.
                        usersArrayList.clear();

                        for (JsonValue jsonvl : jsonValue){
                            Users users=new Users();
                            users.setUid(jsonvl.getString("uid"));
                            users.setName(jsonvl.getString("fullname"));
                            users.setName(jsonvl.getString("fullname"));
                            users.setMoney(jsonvl.getString("coin"));
                            usersArrayList.add(users);
                        }

                        // createItems runs before getRankPlayer here so that every user already
                        // has its index set when the rank handler looks for the player's row.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                createItems();
                                getRankPlayer();
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenGroup.addActor(groupTryAgain);
                                game.groupLoading.remove();
                            }
                        });
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        screenGroup.addActor(groupTryAgain);
                        game.groupLoading.remove();
                    }
                });
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        screenGroup.addActor(groupTryAgain);
                        game.groupLoading.remove();
                    }
                });
            }
        });
    }
    /**
     * This must run only after createItems, because its success handler calls table.remove() and
     * reads indexes that createItems sets.
     */
    public void getRankPlayer(){
        // The overlay is added again because the first createItems removed it.
        screenGroup.addActor(game.groupLoading);
        setContentRequestRankPlayer(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            screenGroup.addActor(groupTryAgain);
                            game.groupLoading.remove();
                        }
                    });
                } else {
                    try{

                        String responseJson = httpResponse.getResultAsString();
                        JsonReader reader = new JsonReader();
                        JsonValue jsonValue = reader.parse(responseJson).get("data");

                        // Each child of "data" overwrites myRank, so the last child wins. If the
                        // player also appears in the fetched list, their row number replaces the
                        // server rank; for example, third in the list gives "3" whatever "rank"
                        // said.
                        for (JsonValue jsonvl : jsonValue){
                            myRank=jsonvl.getString("rank");
                            for (int i=0; i<usersArrayList.size(); i++){
                                if(usersArrayList.get(i).getUid().equals(game.myplayer.getId())){
                                    myRank=usersArrayList.get(i).getIndex();
                                }
                            }
                        }

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Running this handler twice would add a second prefix, since the
                                // rank is prepended to the label's current text.
                                labelname.setText(myRank+". "+labelname.getText());
                                // The list built before the rank request is replaced, not covered.
                                table.remove();
                                createItems();
                            }
                        });


                    } catch (Exception e){
                        e.printStackTrace();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenGroup.addActor(groupTryAgain);
                                game.groupLoading.remove();
                            }
                        });
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        screenGroup.addActor(groupTryAgain);
                        game.groupLoading.remove();
                    }
                });
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        screenGroup.addActor(groupTryAgain);
                        game.groupLoading.remove();
                    }
                });
            }
        });
    }
    public void createItems(){
        // Each call builds a new table. The padTop of 124 in unscaled units leaves room for the
        // box's title area above the first row.
        table = new Table().top().left().padTop(124f);
        table.setSize(img_bg_text_leaderboard.getWidth(),img_bg_text_leaderboard.getHeight());
        table.setOrigin(table.getWidth()/2,table.getHeight()/2);
        table.setScale(scale);
        table.setTransform(true);
        // Using the box's size, its centre origin, its scale and its x/y makes the scaled table
        // cover exactly the scaled box.
        table.setPosition(img_bg_text_leaderboard.getX(),img_bg_text_leaderboard.getY());

        for (int i=0; i<usersArrayList.size(); i++){
            Group groupItem=new Group();
            Label labelname;
            Label labelmoney;

            // The current player is found by comparing uid with game.myplayer.getId(), and that
            // row alone is drawn in white.
            if(usersArrayList.get(i).getUid().equals(game.myplayer.getId())) {
                labelname=new Label((i+1)+". "+usersArrayList.get(i).getName(), new Label.LabelStyle(bitmapFont, Color.WHITE));
                labelmoney=new Label(usersArrayList.get(i).getMoney(), new Label.LabelStyle(bitmapFont, Color.WHITE));
            } else {
                labelname=new Label((i+1)+". "+usersArrayList.get(i).getName(), new Label.LabelStyle(bitmapFont, Color.valueOf(valueColor)));
                labelmoney=new Label(usersArrayList.get(i).getMoney(), new Label.LabelStyle(bitmapFont, Color.valueOf(valueColor)));
            }
            // The stored index is the 1-based row number as text. For example, i=0 gives "1",
            // which matches the "1. " prefix on that row.
            usersArrayList.get(i).setIndex(""+(i+1));

            // The name label sits in a plain Group, which does not lay out its children, so the
            // label's own width of 372 controls truncation.
            groupItem.setSize(372f, labelname.getHeight());

            labelname.setWidth(372f);
            labelname.setEllipsis(true);
            labelname.setEllipsis("...");
            groupItem.addActor(labelname);
            labelname.setAlignment(Align.left);
            labelmoney.setAlignment(Align.right);

            // Each user takes one table row with two cells: the name group at the left and coins
            // right-aligned in a 241-wide column, with 22 units between rows.
            table.add(groupItem).left().padBottom(22f).padLeft(46f);
            table.add(labelmoney).right().padBottom(22f).width(241f);
            table.row();
        }
        screenGroup.addActor(table);
        // This ends the loading state for both the list pass and the rebuild after the rank
        // arrives.
        game.groupLoading.remove();
    }

    private void addListenerButtonHelpScreen(){
        btn_back.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new MainScreen(game));
            }
        });
    }
}
