/*
 * Fetches room lists from the server with form-encoded POST requests, parses the JSON reply into
 * RoomInfo objects on the game and then changes screen. There are two entry points: getDataRooms
 * filters by room type and game type, and getDataRoomsByGame filters by game type only. Both share
 * setDataforModelAllRoom for parsing. Listener callbacks arrive off the render thread, so screen
 * changes and removal of the game's loading group are posted with Gdx.app.postRunnable. Results
 * land in game.roomInfoArrayList and the three room-count fields.
 */
package com.zenvirix.abcchallenge.connection;

import CommonClass.ErrorHandleDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Models.Player;
import com.zenvirix.abcchallenge.Models.PlayerInfo;
import com.zenvirix.abcchallenge.Models.RoomInfo;
import com.zenvirix.abcchallenge.RestfulAPIString;
import com.zenvirix.abcchallenge.screens.DetailListRoom;
import com.zenvirix.abcchallenge.screens.ListRoomScreen;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import java.util.ArrayList;
import java.util.HashMap;

public class GamePlayRestFulAPI {
    ABCChallenge game;

    public GamePlayRestFulAPI(ABCChallenge game) {
        this.game = game;
    }

    /**
     * Posts typegame and typeroom as form fields to the room-list URL with a 10-second timeout;
     * the listener receives the outcome.
     */
    public void setHttpGetDataRoomByTypeRoom(Net.HttpResponseListener httpResponseListener, int typeroom, int typegame) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.link_data_room);
        HashMap<String,String> hashMap  = new HashMap<String, String>();
        hashMap.put("typegame", typegame + "");
        hashMap.put("typeroom", typeroom + "");
        request.setTimeOut(10000);
        // convertHttpParameters joins the map as key=value pairs separated by &; because it is a
        // HashMap, the field order is not fixed.
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        Gdx.net.sendHttpRequest(request, httpResponseListener);
    }
    /**
     * Same request as above, but sent to the by-game URL with only the typegame field.
     */
    public void setHttpGetDataRoomByTypeGame(Net.HttpResponseListener httpResponseListener, int typegame) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.link_data_room_by_game);
        HashMap<String,String> hashMap  = new HashMap<String, String>();
        hashMap.put("typegame", typegame + "");
        request.setTimeOut(10000);
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        Gdx.net.sendHttpRequest(request, httpResponseListener);
    }
    // get all data room của cổng chơi
    /** The listeners run on the network thread, so the overlay is removed on the render thread. */
    private void removeLoading() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.groupLoading.remove();
            }
        });
    }

    /**
     * A non-200 status, a failure or a cancellation only removes the loading group, leaving the
     * current screen and the old room list in place.
     */
    public void getDataRooms(int typeroom , int typegame) {
         setHttpGetDataRoomByTypeRoom(new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(final Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                    removeLoading();
                } else {
                    // Parsing errors are printed and not rethrown, so the screen change below
                    // still runs, with the list holding only the rooms parsed before the error.
                    try {
                        setDataforModelAllRoom(httpResponse);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    Gdx.app.log("jsonValue",game.roomInfoArrayList.size()+" "+game.currentnumroom);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The two checks run one after the other. From MainScreen, a
                            // ListRoomScreen is set and, if getScreen then returns it, at once
                            // replaced by a DetailListRoom. From ListRoomScreen, the result is a
                            // DetailListRoom.
                            if (game.getScreen() instanceof MainScreen) {
                                game.setScreen(new ListRoomScreen(game));
                            }
                            if (game.getScreen() instanceof ListRoomScreen) {
                                game.setScreen(new DetailListRoom(game));
                            }
                            // Runs after the screen change in the same posted task, so the overlay
                            // stays up until the new screen is set.
                            game.groupLoading.remove();
                        }
                    });
                }
            }

            @Override
            public void failed(Throwable t) {
                removeLoading();
            }

            @Override
            public void cancelled() {
                removeLoading();
            }
        },typeroom,typegame);
    }

    /**
     * On success, MainScreen moves to a fresh ListRoomScreen and an open ListRoomScreen is rebuilt
     * with the new list; other screens only lose the loading group.
     */
    public void getDataRoomsByGame(int typegame) {
        setHttpGetDataRoomByTypeGame(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(final Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                    removeLoading();
                } else {
                    try {
                        setDataforModelAllRoom(httpResponse);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (game.getScreen() instanceof MainScreen) {
                                game.setScreen(new ListRoomScreen(game));
                            }
                            else if (game.getScreen() instanceof ListRoomScreen) {
                                game.setScreen(new ListRoomScreen(game));
                            }
                            game.groupLoading.remove();
                        }
                    });
                }

            }

            // Unlike getDataRooms, a transport failure here sends the player back to LoginScreen
            // and adds a connection dialog; the dialog call runs on the listener thread, not in
            // the posted task.
            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new LoginScreen(game));
                    }
                });
                ErrorHandleDialog.addDialogConnection(game);
            }
            @Override
            public void cancelled() {
                removeLoading();
            }

        },typegame);
    }
     /**
      * Replaces game.roomInfoArrayList with a new empty list before parsing, so earlier rooms are
      * gone even if parsing fails. The reply must have data.allroom as an array and data.count
      * with normal, millionare and billionare. Each room entry holds roominfo (id, totalplayer,
      * money, player1, player2) plus numtable, nameroom, typeroom and typegame. A missing key ends
      * parsing with an exception, either a null from get or an error from getInt or getString,
      * which the callers catch.
      */
     private void setDataforModelAllRoom(Net.HttpResponse httpResponse){
         game.roomInfoArrayList = new ArrayList<RoomInfo>();
         String responseJson = httpResponse.getResultAsString();
         JsonReader reader = new JsonReader();
         JsonValue json = reader.parse(responseJson);

         JsonValue jsonValue = json.get("data").get("allroom");
         game.numroomNormal=json.get("data").get("count").getInt("normal");
         game.numroomMillionare=json.get("data").get("count").getInt("millionare");
         game.numroomBillionare=json.get("data").get("count").getInt("billionare");
         for (JsonValue jsonvl : jsonValue) {
             JsonValue jsonValueroominfo = jsonvl.get("roominfo");
             RoomInfo roomInfo = new RoomInfo();
             roomInfo.setId(jsonValueroominfo.getString("id"));
             roomInfo.setTotalplayer(jsonValueroominfo.getInt("totalplayer"));
             roomInfo.setMoney(jsonValueroominfo.getInt("money"));

             PlayerInfo playerInfo1 = new PlayerInfo();
             PlayerInfo playerInfo2 = new PlayerInfo();
             JsonValue jsuser1 = jsonValueroominfo.get("player1");
             // A null userInfo marks an empty seat, stored as a PlayerInfo with no Player; state,
             // score and answer are still read below for both seats.
             if (!jsuser1.get("userInfo").isNull()) {
                 Player player1 = new Player();
                 player1.setId(jsuser1.get("userInfo").getString("uid"));
                 player1.setFullname(jsuser1.get("userInfo").getString("fullname"));
                 // draw, win, lose and coin are read as strings, not numbers.
                 player1.setDraw(jsuser1.get("userInfo").getString("draw"));
                 player1.setWin(jsuser1.get("userInfo").getString("win"));
                 player1.setLose(jsuser1.get("userInfo").getString("lose"));
                 player1.setCoin(jsuser1.get("userInfo").getString("coin"));
                 playerInfo1.setUserInfo(player1);

             } else {
                 playerInfo1.setUserInfo(null);
             }

             JsonValue jsuser2 = jsonValueroominfo.get("player2");
             if (!jsuser2.get("userInfo").isNull()) {
                 Player player2 = new Player();
                 player2.setId(jsuser2.get("userInfo").getString("uid"));
                 player2.setFullname(jsuser2.get("userInfo").getString("fullname"));
                 player2.setDraw(jsuser2.get("userInfo").getString("draw"));
                 player2.setWin(jsuser2.get("userInfo").getString("win"));
                 player2.setLose(jsuser2.get("userInfo").getString("lose"));
                 player2.setCoin(jsuser2.get("userInfo").getString("coin"));
                 playerInfo2.setUserInfo(player2);

             } else {
                 playerInfo2.setUserInfo(null);
             }

             playerInfo1.setState(jsuser1.getInt("state"));
             playerInfo1.setScore(jsuser1.getInt("score"));
             playerInfo1.setAnswer(jsuser1.getInt("answer"));

             playerInfo2.setState(jsuser2.getInt("state"));
             playerInfo2.setScore(jsuser2.getInt("score"));
             playerInfo2.setAnswer(jsuser2.getInt("answer"));

             roomInfo.setPlayerInfo1(playerInfo1);
             roomInfo.setPlayerInfo2(playerInfo2);

             // These four fields sit on the outer entry, beside roominfo, not inside it.
             roomInfo.setNumtable(jsonvl.getInt("numtable"));
             roomInfo.setNameroom(jsonvl.getInt("nameroom"));
             roomInfo.setTyperoom(jsonvl.getInt("typeroom"));
             roomInfo.setTypegame(jsonvl.getInt("typegame"));

             game.roomInfoArrayList.add(roomInfo);
         }

     }
}
