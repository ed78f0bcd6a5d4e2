/*
 * Keeps the Socket.IO link to the game server and turns its events into screen changes.
 * connectServer must run first to build the socket with the login token; configSocketEvents then
 * registers every handler and connects. Each handler is a Handler, which moves the callback onto
 * the render thread and passes it the first argument as JSON. Match events go through PlayHandler,
 * which reparses the table into game.currentRoom before acting. That parsed table and the table
 * fields copied onto game are the state all handlers share, and showNextGoals and showResult read
 * them.
 */
package com.zenvirix.abcchallenge.connection;

import CommonClass.ErrorHandleDialog;
import CommonClass.HuyScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Models.Player;
import com.zenvirix.abcchallenge.Models.PlayerInfo;
import com.zenvirix.abcchallenge.Models.RoomInfo;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.MyGroup.GroupPlay;
import com.zenvirix.abcchallenge.MyGroup.GroupReady;
import com.zenvirix.abcchallenge.MyGroup.GroupResult;
import com.zenvirix.abcchallenge.MyGroup.OrangeGroup;
import com.zenvirix.abcchallenge.screens.LoadingScreen;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The Socket.IO connection to the game server. Each server event is handled on the render thread,
 * where it changes the scene; a table arrives as {roominfo: {id, totalplayer, money, player1,
 * player2}, numtable, nameroom, typeroom, typegame}, an empty seat as a user whose uid is "".
 */
public class ConnectToServer {
    private ABCChallenge game;
    /**
     * Null until connectServer has built it; configSocketEvents needs it set.
     */
    public Socket socket;

    public ConnectToServer(ABCChallenge game) {
        this.game = game;
    }

    /**
     * Makes a new socket that logs in with the token; the previous one is dropped without its
     * listeners, so dropping it is not taken for a lost connection.
     */
    public void connectServer(String token) {
        if (socket != null) {
            socket.off();
            socket.close();
        }
        IO.Options options = new IO.Options();
        // forceNew makes a fresh connection manager instead of reusing one for the same server, so
        // the new token's query is sent.
        options.forceNew = true;
        // With reconnection off, a drop or failed connect shows up once as a disconnect or connect
        // error, which the lost handler turns into the login screen.
        options.reconnection = false;
        // The server reads the login token from this query string.
        options.query = "token=" + token;
        try {
            socket = IO.socket(Constans.link_server, options);
        } catch (URISyntaxException e) {
            // On a bad server address only the stack trace is printed, and socket keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    /**
     * Registers the handlers, then connects.
     */
    public void configSocketEvents() {
        // the server has accepted the token
        socket.on(ApiSocket.onNewUser, new Handler() {
            void handle(JSONObject data) {
                // Acts only on the loading or login screen, so a repeat of this event later in the
                // session leaves the current screen alone.
                if (game.getScreen() instanceof LoadingScreen || game.getScreen() instanceof LoginScreen) {
                    game.groupLoading.remove();
                    game.setScreen(new MainScreen(game));
                }
            }
        });
        // One handler serves both a disconnect and a failed connect: back to login with the
        // connection dialog. It ignores data, so it works even when the event carries no JSON
        // object.
        Handler lost = new Handler() {
            void handle(JSONObject data) {
                game.setScreen(new LoginScreen(game));
                ErrorHandleDialog.addDialogConnection(game);
            }
        };
        socket.on(ApiSocket.onDisconnect, lost);
        socket.on(Socket.EVENT_CONNECT_ERROR, lost);
        socket.on(ApiSocket.onAllRoom_Data, new Handler() {
            void handle(JSONObject data) throws JSONException {
                // A missing key throws JSONException, which Handler prints; any counts read before
                // the missing key stay updated.
                JSONObject count = data.getJSONObject("count");
                game.numroomNormal = count.getInt("normal");
                game.numroomMillionare = count.getInt("millionare");
                game.numroomBillionare = count.getInt("billionare");
            }
        });
        // the player sits alone at the table, or is alone again: the table waits for an opponent
        Handler waiting = new Handler() {
            void handle(JSONObject data) throws JSONException {
                // The table is stored before the early return, so currentRoom follows the server
                // even while a result stays on screen.
                setCurrentRoom(data);
                // a result on screen stays there until the player leaves or plays again
                if (game.getScreen() instanceof ScreenPlay && ((ScreenPlay) game.getScreen()).groupResult != null) {
                    return;
                }
                game.groupLoading.remove();
                // A new ScreenPlay replaces the current one each time, whether this is a first
                // join or the opponent has left.
                game.setScreen(new ScreenPlay(game));
            }
        };
        socket.on(ApiSocket.onJoined, waiting);
        socket.on(ApiSocket.onWaitPlayer, waiting);
        socket.on(ApiSocket.onFailWaitPlayer, new Handler() {
            void handle(JSONObject data) {
                game.groupLoading.remove();
                game.setCountTimer = false;
                DialogGroupError dialogGroup = new DialogGroupError(game, Constans.messageErrorFindRoom, false, true);
                // The dialog fades in over 1 s, fades out over 0.2 s, then removes itself, so the
                // player never has to dismiss it.
                dialogGroup.addAction(Actions.sequence(Actions.fadeIn(1), Actions.fadeOut(0.2f), Actions.removeActor()));
                ((HuyScreen) game.getScreen()).screenGroup.addActor(dialogGroup);
            }
        });
        // both seats are taken: both players see the table and the READY button
        socket.on(ApiSocket.onStartRoom, new Handler() {
            void handle(JSONObject data) throws JSONException {
                // Clearing the opponent's avatar image first means the previous opponent's image
                // is not kept for the new table.
                game.img_avatarEnemy = null;
                setCurrentRoom(data);
                game.groupLoading.remove();
                ScreenPlay screenPlay = new ScreenPlay(game);
                game.setScreen(screenPlay);
                game.dialogGroup.remove();
                // showReady adds the ready panel and ticks any seat that is already marked ready
                // in the table just read.
                showReady(screenPlay);
            }
        });
        socket.on(ApiSocket.onPlayAgain, new PlayHandler() {
            void handle(ScreenPlay screenPlay) {
                // Both ticks come down first, and showReady adds back only those whose seat state
                // is ready in the freshly parsed table.
                screenPlay.checkreadyLeft.remove();
                screenPlay.checkreadyRight.remove();
                showReady(screenPlay);
            }
        });
        socket.on(ApiSocket.onPlay_Ready, new PlayHandler() {
            void handle(ScreenPlay screenPlay) {
                // Ticks are only added here. A seat that is no longer ready keeps its tick until
                // play-again or the game start removes it.
                showCheckReady(screenPlay);
                game.setSound("ready");
            }
        });
        socket.on(ApiSocket.onPlay_ShowGame, new PlayHandler() {
            void handle(ScreenPlay screenPlay) {
                game.groupLoading.remove();
                screenPlay.checkreadyLeft.remove();
                screenPlay.checkreadyRight.remove();
                // The board sits just above the bottom bar: its y is the bar's height times the
                // screen scale.
                screenPlay.groupPlay = new GroupPlay(screenPlay);
                screenPlay.groupPlay.setPosition(0, screenPlay.gr_bottom.getHeight() * screenPlay.scale);
                screenPlay.screenGroup.addActor(screenPlay.groupPlay);
                // The clock restarts from the shared starting minutes and seconds at every match.
                screenPlay.clock.minutes = Constans.minutes;
                screenPlay.clock.second = Constans.second;
                screenPlay.clock.start = true;
                // The first goals come from the answers in the table just read, and the lava
                // effect starts after them.
                showNextGoals(screenPlay);
                game.createLava();
            }
        });
        socket.on(ApiSocket.onPlay_Answer, new PlayHandler() {
            void handle(ScreenPlay screenPlay) {
                // Scores come from the table parsed for this event, and the trailing space is part
                // of the label text.
                screenPlay.lb_score1.setText(game.currentRoom.playerInfo1.getScore() + " ");
                screenPlay.lb_score2.setText(game.currentRoom.playerInfo2.getScore() + " ");
                showNextGoals(screenPlay);
            }
        });
        socket.on(ApiSocket.onPlay_EndGame, new PlayHandler() {
            void handle(ScreenPlay screenPlay) throws JSONException {
                // winner comes from the data field that Handler set before this call, because this
                // handle is given only the screen.
                showResult(screenPlay, data.getString("winner"));
            }
        });
        socket.connect();
    }

    private void setCurrentRoom(JSONObject data) throws JSONException {
        // The table number, room, room type and game type are also copied onto game's own fields;
        // showNextGoals reads currenttypegame from there.
        game.currentRoom = readRoom(data);
        game.currentable = game.currentRoom.getNumtable();
        game.currentnameroom = game.currentRoom.getNameroom();
        game.currenttyperoom = game.currentRoom.getTyperoom();
        game.currenttypegame = game.currentRoom.getTypegame();
    }

    /**
     * If any key is missing, JSONException is thrown before a RoomInfo is returned, so callers
     * store nothing.
     */
    private RoomInfo readRoom(JSONObject json) throws JSONException {
        JSONObject roominfo = json.getJSONObject("roominfo");
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setId(roominfo.getString("id"));
        roomInfo.setTotalplayer(roominfo.getInt("totalplayer"));
        roomInfo.setMoney(roominfo.getInt("money"));
        roomInfo.setPlayerInfo1(readSeat(roominfo.getJSONObject("player1")));
        roomInfo.setPlayerInfo2(readSeat(roominfo.getJSONObject("player2")));
        roomInfo.setNumtable(json.getInt("numtable"));
        roomInfo.setNameroom(json.getInt("nameroom"));
        roomInfo.setTyperoom(json.getInt("typeroom"));
        roomInfo.setTypegame(json.getInt("typegame"));
        return roomInfo;
    }

    private PlayerInfo readSeat(JSONObject json) throws JSONException {
        JSONObject user = json.getJSONObject("userInfo");
        Player player = new Player();
        // An empty seat still has a userInfo with uid "", so every key here must be present for
        // the seat to parse.
        player.setId(user.getString("uid"));
        player.setFullname(user.getString("fullname"));
        player.setDraw(user.getString("draw"));
        player.setWin(user.getString("win"));
        player.setLose(user.getString("lose"));
        player.setCoin(user.getString("coin"));
        player.setAvatar(user.getString("avatar"));
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setUserInfo(player);
        playerInfo.setState(json.getInt("state"));
        playerInfo.setScore(json.getInt("score"));
        playerInfo.setAnswer(json.getInt("answer"));
        return playerInfo;
    }

    private void showReady(ScreenPlay screenPlay) {
        screenPlay.groupReady = new GroupReady(screenPlay);
        screenPlay.screenGroup.addActor(screenPlay.groupReady);
        showCheckReady(screenPlay);
    }

    private void showCheckReady(ScreenPlay screenPlay) {
        // Seat 1 always gets the left tick and seat 2 the right one, whichever seat is the local
        // player.
        if (game.currentRoom.playerInfo1.getState() == Constans.playerStateReady) {
            screenPlay.gr_header.addActor(screenPlay.checkreadyLeft);
        }
        if (game.currentRoom.playerInfo2.getState() == Constans.playerStateReady) {
            screenPlay.gr_header.addActor(screenPlay.checkreadyRight);
        }
    }

    /**
     * Shows the ball each player must tap next: player 1 has the green letters (ids 1..26) or the
     * odd numbers, player 2 the yellow letters (ids 27..52) or the even numbers. A player who has
     * tapped them all keeps the last ball.
     */
    private void showNextGoals(ScreenPlay screenPlay) {
        int answer1 = game.currentRoom.playerInfo1.getAnswer();
        int answer2 = game.currentRoom.playerInfo2.getAnswer();
        if (game.currenttypegame == Constans.codeTypeGameNumber) {
            // In the number game player 1 goes 1, 3, 5 and player 2 goes 2, 4, 6. With answer1 = 5
            // the goal is 7. Past 80 the goal becomes 0, so answer2 = 80 gives 82 and passes 0.
            int goal1 = answer1 == 0 ? 1 : answer1 + 2;
            int goal2 = answer2 == 0 ? 2 : answer2 + 2;
            screenPlay.createNextGoalNumber(goal1 <= 80 ? goal1 : 0, goal2 <= 80 ? goal2 : 0);
        } else {
            // answer1 counts player 1's letters, so it indexes the next one directly: 0 gives A, 3
            // gives D. Player 2's ids start at 27, so subtracting 26 maps answer2 = 29 to 3, which
            // is D. An index of 26 or more passes null.
            int next1 = answer1;
            int next2 = answer2 == 0 ? 0 : answer2 - Constans.ALPHABET.length;
            screenPlay.createNextGoalCharactor(next1 < Constans.ALPHABET.length ? Constans.ALPHABET[next1] : null,
                    next2 < Constans.ALPHABET.length ? Constans.ALPHABET[next2] : null);
        }
        screenPlay.swapSideforMyPlayerLeft();
    }

    /**
     * The server has settled the stake: the local player's coins and record are taken from the
     * table, the result is shown, then the interstitial, whose closing shows the result buttons.
     */
    private void showResult(ScreenPlay screenPlay, String winner) {
        // The local seat is found by comparing seat 1's uid with myplayer's id; any mismatch falls
        // to seat 2.
        PlayerInfo me = game.currentRoom.playerInfo1.getUserInfo().getId().equals(game.myplayer.getId())
                ? game.currentRoom.playerInfo1 : game.currentRoom.playerInfo2;
        game.myplayer.setCoin(me.getUserInfo().getCoin());
        game.myplayer.setWin(me.getUserInfo().getWin());
        game.myplayer.setLose(me.getUserInfo().getLose());
        game.myplayer.setDraw(me.getUserInfo().getDraw());
        screenPlay.clock.start = false;
        // When the winner matches neither seat, both flags are false.
        boolean won1 = winner.equals(game.currentRoom.playerInfo1.getUserInfo().getId());
        boolean won2 = winner.equals(game.currentRoom.playerInfo2.getUserInfo().getId());
        GroupResult groupResult = new GroupResult(screenPlay);
        groupResult.lb_time.setText(screenPlay.lb_time.getText());
        if (me == game.currentRoom.playerInfo2) {
            // When the local player is seat 2, GroupResult lays out the mirrored sides itself,
            // given 1 for each seat that won.
            groupResult.swapSideforMyPlayerLeft(won1 ? 1 : 0, won2 ? 1 : 0);
        } else {
            // player 1 on the left, the winner's side gets the win circle and banner
            groupResult.img_circle_win.setMidPointPosition(won1 ? 133 : 547, 335);
            groupResult.img_circle_lose.setMidPointPosition(won1 ? 547 : 133, 335);
            groupResult.img_win.setMidPointPosition(won1 ? 133 : 547, 486);
            groupResult.img_lose.setMidPointPosition(won1 ? 547 : 133, 486);
            // The winner's avatar is raised to y 345 against the loser's 335.
            groupResult.img_user_avt1.setMidPointPosition(133, won1 ? 345 : 335);
            groupResult.img_user_avt2.setMidPointPosition(547, won1 ? 335 : 345);
        }
        // Storing the result on the screen makes the waiting handler leave it up if the table
        // drops back to one player.
        screenPlay.groupResult = groupResult;
        screenPlay.screenGroup.addActor(groupResult);
        // The explosion, the orange effect group and the victory sound play only when the local
        // player won.
        if (winner.equals(game.myplayer.getId())) {
            game.createExplosion();
            game.orangeGroup = new OrangeGroup(game);
            screenPlay.screenGroup.addActor(game.orangeGroup);
            game.setSound("victory");
        } else {
            game.setSound("over");
        }
        game.controlInterstitialAd.showInterstital();
    }

    /**
     * A server event, handled on the render thread.
     */
    private abstract class Handler implements Emitter.Listener {
        JSONObject data;

        @Override
        public void call(final Object... args) {
            // Socket.IO calls back on its own thread, so the work is posted to the render thread,
            // where screens and actors may be changed.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // data is stored on the Handler before handle runs, so subclasses can still
                    // read it later in the same call. It is null when the first argument is
                    // missing or is not a JSON object.
                    data = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
                    try {
                        handle(data);
                    } catch (JSONException e) {
                        // A malformed event is printed and dropped; only JSONException is caught
                        // here.
                        e.printStackTrace();
                    }
                }
            });
        }

        abstract void handle(JSONObject data) throws JSONException;
    }

    /**
     * A match event: it brings the table as it now stands and acts only on the match screen.
     */
    private abstract class PlayHandler extends Handler {
        @Override
        void handle(JSONObject data) throws JSONException {
            // Off the match screen the event is dropped before parsing, so currentRoom is left
            // unchanged.
            if (game.getScreen() instanceof ScreenPlay) {
                game.currentRoom = readRoom(data);
                handle((ScreenPlay) game.getScreen());
            }
        }

        abstract void handle(ScreenPlay screenPlay) throws JSONException;
    }
}
