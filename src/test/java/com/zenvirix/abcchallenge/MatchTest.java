/*
 * Drives whole matches through the app's UI against an Opponent on the same server. Each test logs
 * in and walks from the main screen through the room list and the table list to a seat, then
 * plays, leaves or surrenders and checks coins, win and lose counts and where the result images
 * sit. Screens, groups and socket events arrive asynchronously, so every step waits on the current
 * state with until rather than sleeping. The Opponent only meets the player when it sits with the
 * same game type, room type, room and table.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.abcchallenge.MyGroup.GroupBallCharactor;
import com.zenvirix.abcchallenge.MyGroup.GroupBallNumber;
import com.zenvirix.abcchallenge.screens.DetailListRoom;
import com.zenvirix.abcchallenge.screens.ListRoomScreen;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class MatchTest extends AppTest {
    /**
     * Casts the current screen, so this only works once a ScreenPlay is showing and throws
     * ClassCastException on any other screen.
     */
    private ScreenPlay play() {
        return (ScreenPlay) game.getScreen();
    }

    /** Main screen -> the game's room list -> the tab -> room -> table. */
    private void sitAt(String gameButton, String tab, int room, int table) {
        tap(game.getScreen(), gameButton);
        until("room list", () -> game.getScreen() instanceof ListRoomScreen);
        // A null tab keeps the list's default tab, which RoomsTest shows to be the free tab.
        if (tab != null) {
            // Tapping a tab swaps in a new ListRoomScreen, so the old screen is kept to wait for
            // the swap; otherwise the next line could read the table of the screen being replaced.
            Object before = game.getScreen();
            tap(game.getScreen(), tab);
            until("room type", () -> game.getScreen() != before && game.getScreen() instanceof ListRoomScreen);
        }
        Table rooms = field(game.getScreen(), "table");
        tap(rooms.getChildren().get(room));
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        Table tables = field(game.getScreen(), "table");
        // Each table entry is a Group whose first child is the tapped figure.
        tap(((Group) tables.getChildren().get(table)).getChildren().first(), 0.5f, 0.85f);
    }

    private void tapBall(Actor ball) {
        // The ball's centre is converted to stage coordinates so that it can be hit-tested against
        // the whole stage.
        Vector2 centre = ball.localToStageCoordinates(new Vector2(ball.getWidth() / 2, ball.getHeight() / 2));
        // Waits until the touchable actor at the centre is the ball or one of its children, so
        // nothing is covering the ball when it is tapped.
        until("ball free", () -> {
            Actor hit = game.stage.hit(centre.x, centre.y, true);
            return hit != null && hit.isDescendantOf(ball);
        });
        tap(ball);
    }

    /** Seats the player and an opponent at the table, then both are ready. */
    private Opponent matchAt(String gameButton, String tab, int typegame, int typeroom) throws Exception {
        // The player sits first at room 0, table 0, so the player takes the first seat (player1)
        // and the opponent the second.
        sitAt(gameButton, tab, 0, 0);
        until("waiting table", () -> game.getScreen() instanceof ScreenPlay);
        Opponent opponent = new Opponent();
        // typegame and typeroom must match the game button and tab the player used, or the two
        // land at different tables and "ready" never comes.
        opponent.sit(typegame, typeroom, 0, 0);
        until("ready", () -> play().groupReady != null && play().groupReady.getStage() != null);
        // The player is made ready before the opponent; the play field appears only when both are.
        tap(play().groupReady, "btn_ready");
        opponent.socket.emit(ApiSocket.onPlay_Ready);
        until("play field", () -> play().groupPlay != null && play().groupPlay.getStage() != null);
        return opponent;
    }

    @Test
    public void lettersMatchFromSeatToResultPlayAgainAndBack() throws Exception {
        loggedIn();
        sitAt("btn_charactor", "btn_tab_milionare_listroom", 0, 0);
        until("waiting table", () -> game.getScreen() instanceof ScreenPlay);
        // Nobody else is at the table yet, so the empty-room message shows.
        assertTrue(shows(Constans.messageEmptyRoom));

        Opponent opponent = new Opponent();
        opponent.sit(Constans.codeTypeGameCharactor, Constans.codeMillionareRoom, 0, 0);
        until("ready", () -> play().groupReady != null && play().groupReady.getStage() != null);
        assertFalse(shows(Constans.messageEmptyRoom));
        assertTrue(shows(game.myplayer.getFullname()));

        tap(play().groupReady, "btn_ready");
        until("check mark", () -> play().checkreadyLeft.getStage() != null);
        opponent.socket.emit(ApiSocket.onPlay_Ready);
        until("play field", () -> play().groupPlay != null && play().groupPlay.getStage() != null);
        // The clock runs as soon as the play field is on stage.
        assertTrue(play().clock.start);

        List<GroupBallCharactor> balls = play().groupPlay.groupBallCharactorListSave;
        until("a letter pulses", () -> balls.stream().anyMatch(Actor::hasActions));
        // a ball out of turn only sounds
        tapBall(balls.get(1));
        // The out-of-turn ball stays not done.
        assertFalse(balls.get(1).ball.done);
        tapBall(balls.get(0));
        assertTrue(balls.get(0).ball.done);
        until("answer relayed", () -> opponent.got("onPlay_Answer"));
        // The player scored one letter as player1, the first seat.
        assertEquals(1, opponent.received.get("onPlay_Answer").getJSONObject("roominfo").getJSONObject("player1").getInt("score"));

        opponent.answer(27, 1);
        // The score label carries a trailing space, so the match is on "1 ".
        until("opponent's score", () -> play().lb_score2.getText().toString().equals("1 "));
        assertEquals("yellowB", region(play().groupBall_Charactor_right.ball, "text"));

        // Balls 1 to 25 finish the player's letters; with ball 0 that is 26 answers, which is why
        // goalindexCharactor stops at 26.
        for (int i = 1; i < 26; i++) tapBall(balls.get(i));
        // after Z the opponent's A is not next
        assertEquals(26, (int) field(play().groupPlay, "goalindexCharactor"));
        until("result", () -> play().groupResult != null && play().groupResult.btn_play_again.isVisible());
        // Starting from 10000, a win in the millionaire room adds the 5000 stake: 15000, and the
        // result label shows "5K".
        assertEquals("15000", game.myplayer.getCoin());
        assertEquals("1", game.myplayer.getWin());
        assertEquals("5K", play().groupResult.lb_coin.getText().toString());
        // A horizontal centre of 133 (±0.5) places the win image on the player's side.
        assertEquals(133, play().groupResult.img_win.getX() + play().groupResult.img_win.getWidth() / 2, 0.5f);
        // A non-zero time shows that an interstitial was shown after the first result.
        long shown = field(launcher, "interstitial_TimeLastShow");
        assertTrue(shown > 0);

        tap(play().groupResult, "btn_play_again");
        until("ready again", () -> play().groupReady != null && play().groupReady.getStage() != null);
        // Play again removes the result group before the ready group returns.
        assertNull(play().groupResult);
        // The opponent must also ask to play again before its ready counts; its check mark then
        // appears on the right.
        opponent.socket.emit(ApiSocket.onPlayAgain);
        opponent.socket.emit(ApiSocket.onPlay_Ready);
        until("opponent ready", () -> play().checkreadyRight.getStage() != null);
        tap(play().groupReady, "btn_ready");
        until("second match", () -> play().groupPlay.getStage() != null && play().clock.start);
        // The opponent now reports its answers, and the player loses.
        opponent.answer(52, 26);
        // the interstitial is not shown twice within three minutes: the buttons come at once
        until("lost", () -> play().groupResult != null && play().groupResult.btn_back.isVisible());
        assertEquals(shown, (long) field(launcher, "interstitial_TimeLastShow"));
        // The loss takes the 5000 stake back: 15000 − 5000 = 10000.
        assertEquals("10000", game.myplayer.getCoin());
        // The win image now centres at 547, the opponent's side, instead of 133.
        assertEquals(547, play().groupResult.img_win.getX() + play().groupResult.img_win.getWidth() / 2, 0.5f);

        tap(play().groupResult, "btn_back");
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        // After the player goes back, the opponent is left waiting at the table.
        until("opponent waits", () -> opponent.got("onWaitPlayer"));
    }

    @Test
    public void numbersAreOddForTheFirstSeatAndEvenForTheSecond() throws Exception {
        loggedIn();
        Opponent opponent = matchAt("btn_number", null, Constans.codeTypeGameNumber, Constans.codeNormalRoom);
        // The number balls are ordered so that the first seat's goals come from even indexes.
        List<GroupBallNumber> balls = play().groupPlay.groupBallNumberListSave;
        // Ball 1 belongs to the second seat, so tapping it does nothing.
        tapBall(balls.get(1));
        assertFalse(balls.get(1).ball.done);
        tapBall(balls.get(0));
        // After balls 0 and 2 the player's next goal shows a green 5 in the unit digit, so the
        // first seat's goals run 1, 3, 5.
        tapBall(balls.get(2));
        assertTrue(balls.get(2).ball.done);
        until("next goal", () -> "green5".equals(region(play().groupBallNumberleft.ball, "unit")));
        opponent.answer(2, 1);
        // The opponent's goal shows in yellow on the right ball, even after its answer.
        until("opponent's goal", () -> "yellow4".equals(region(play().groupBallNumberright.ball, "unit")));
        opponent.answer(10, 5);
        // A two-digit goal shows a ten image beside the unit image.
        until("two digits", () -> "yellow2".equals(region(play().groupBallNumberright.ball, "unit"))
                && "yellow1".equals(region(play().groupBallNumberright.ball, "ten")));
    }

    @Test
    public void leavingDuringAMatchForfeitsTheStake() throws Exception {
        loggedIn();
        Opponent opponent = matchAt("btn_charactor", "btn_tab_milionare_listroom", Constans.codeTypeGameCharactor, Constans.codeMillionareRoom);
        // Going back mid-match leaves the table, not just the screen.
        tap(play(), "btn_back");
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        // Leaving forfeits the 5000 stake: 10000 − 5000 = 5000.
        assertEquals("5000", game.myplayer.getCoin());
        // The renderer of the match is dropped on leaving.
        assertNull(game.worldRenderer);
        until("opponent wins", () -> opponent.got("onPlay_EndGame") && opponent.got("onWaitPlayer"));
        // The opponent's own uid, from onNewUser, is the winner in its onPlay_EndGame.
        assertEquals(opponent.received.get("onNewUser").getString("uid"), opponent.received.get("onPlay_EndGame").getString("winner"));
    }

    @Test
    public void surrenderEndsTheMatchLost() throws Exception {
        loggedIn();
        matchAt("btn_charactor", "btn_tab_milionare_listroom", Constans.codeTypeGameCharactor, Constans.codeMillionareRoom);
        tap(play(), "btn_sur");
        // Checked without waiting: the play field is removed by the tap itself.
        assertNull(play().groupPlay.getStage());
        until("result", () -> play().groupResult != null && play().groupResult.btn_back.isVisible());
        assertEquals("5000", game.myplayer.getCoin());
        assertEquals("1", game.myplayer.getLose());
        // The lose image takes the same centre, 133, that the win image takes for a first-seat
        // win.
        assertEquals(133, play().groupResult.img_lose.getX() + play().groupResult.img_lose.getWidth() / 2, 0.5f);
    }

    @Test
    public void opponentLeavingReturnsTheTableToWaitingOrEndsTheMatch() throws Exception {
        loggedIn();
        Opponent opponent = matchAt("btn_charactor", "btn_tab_milionare_listroom", Constans.codeTypeGameCharactor, Constans.codeMillionareRoom);
        // OnLeftRoom with an empty payload makes the opponent leave mid-match, and the player
        // wins: 10000 + 5000 = 15000.
        opponent.socket.emit(ApiSocket.OnLeftRoom, new JSONObject());
        until("won", () -> play().groupResult != null && play().groupResult.btn_back.isVisible());
        assertEquals("15000", game.myplayer.getCoin());
        // the table waits again, the result stays until the player goes on
        tap(play().groupResult, "btn_play_again");
        // Play again with no opponent returns the table to waiting.
        until("waiting", () -> shows(Constans.messageEmptyRoom));

        opponent.sit(Constans.codeTypeGameCharactor, Constans.codeMillionareRoom, 0, 0);
        until("ready", () -> play().groupReady != null && play().groupReady.getStage() != null);
        // This time the opponent leaves before anyone is ready, so no result comes; only the ready
        // group goes.
        opponent.socket.emit(ApiSocket.OnLeftRoom, new JSONObject());
        until("waiting again", () -> shows(Constans.messageEmptyRoom) && play().groupReady == null);
    }

    @Test
    public void playNowFindsAWaitingOpponentOrSaysNoneWaits() throws Exception {
        loggedIn();
        tap(game.getScreen(), "btn_charactor");
        until("room list", () -> game.getScreen() instanceof ListRoomScreen);
        tap(game.getScreen(), "btn_play_now");
        // With nobody waiting, play now shows the find-room error and stays on the list.
        until("none waits", () -> shows(Constans.messageErrorFindRoom));

        Opponent opponent = new Opponent();
        // The opponent waits at table 3 of the millionaire room while the player's list is still
        // on its default tab.
        opponent.sit(Constans.codeTypeGameCharactor, Constans.codeMillionareRoom, 0, 3);
        until("opponent seated", () -> opponent.got("onJoined"));
        tap(game.getScreen(), "btn_play_now");
        until("matched", () -> game.getScreen() instanceof ScreenPlay && play().groupReady != null);
        // Play now matched the player with the waiting opponent's table and room type.
        assertEquals(3, game.currentable);
        assertEquals(Constans.codeMillionareRoom, game.currenttyperoom);

        // on the second seat the player is still shown on the left, in the header and the result
        assertTrue(play().gr_lb_name2.getX() < play().gr_lb_name1.getX());
        tap(play().groupReady, "btn_ready");
        opponent.socket.emit(ApiSocket.onPlay_Ready);
        until("play field", () -> play().groupPlay != null && play().groupPlay.getStage() != null);
        opponent.socket.emit(ApiSocket.onSurrender);
        until("won", () -> play().groupResult != null && play().groupResult.btn_back.isVisible());
        assertEquals(133, play().groupResult.img_win.getX() + play().groupResult.img_win.getWidth() / 2, 0.5f);
        // The opponent's surrender is a player win: 10000 + 5000 = 15000.
        assertEquals("15000", game.myplayer.getCoin());
    }

    @Test
    public void losingTheServerBringsTheConnectionDialogOnLogin() {
        loggedIn();
        // Stopping the server drops the app's connection.
        server.stop();
        try {
            until("login", () -> game.getScreen() instanceof LoginScreen);
            until("dialog", () -> shows(Constans.messageErrorConneciton));
        } finally {
            // serverUp runs in finally so later tests get a server even if a wait here fails.
            serverUp();
        }
    }

    /**
     * Reads the AtlasRegion field with the given name from a ball by reflection and returns its
     * region name; the field must hold an AtlasRegion.
     */
    private static String region(Object ball, String name) {
        TextureAtlas.AtlasRegion region = field(ball, name);
        return region.name;
    }
}
