package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.abcchallenge.MyGroup.GroupBallCharactor;
import com.zenvirix.abcchallenge.screens.DetailListRoom;
import com.zenvirix.abcchallenge.screens.ListRoomScreen;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import org.junit.Test;

public class MatchTest extends AppTest {
    private ScreenPlay play() {
        return (ScreenPlay) game.getScreen();
    }

    /** Main screen -> the game's room list -> the tab -> room -> table. */
    private void sitAt(String gameButton, String tab, int room, int table) {
        tap(game.getScreen(), gameButton);
        until("room list", () -> game.getScreen() instanceof ListRoomScreen);
        if (tab != null) {
            Object before = game.getScreen();
            // the room board reaches over the lower part of the tabs
            tap((Actor) field(game.getScreen(), tab), 0.5f, 0.9f);
            until("room type", () -> game.getScreen() != before && game.getScreen() instanceof ListRoomScreen);
        }
        Table rooms = field(game.getScreen(), "table");
        tap(rooms.getChildren().get(room));
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        Table tables = field(game.getScreen(), "table");
        tap(((Group) tables.getChildren().get(table)).getChildren().first(), 0.5f, 0.85f);
    }

    private void tapBall(Actor ball) {
        Vector2 centre = ball.localToStageCoordinates(new Vector2(ball.getWidth() / 2, ball.getHeight() / 2));
        until("ball free", () -> {
            Actor hit = game.stage.hit(centre.x, centre.y, true);
            return hit != null && hit.isDescendantOf(ball);
        });
        tap(ball);
    }

    @Test
    public void lettersMatchFromSeatToResultAndPlayAgain() throws Exception {
        loggedIn();
        sitAt("btn_charactor", "btn_tab_milionare_listroom", 0, 0);
        until("waiting table", () -> game.getScreen() instanceof ScreenPlay);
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
        assertTrue(play().clock.start);

        java.util.List<GroupBallCharactor> balls = play().groupPlay.groupBallCharactorListSave;
        // a ball out of turn only sounds
        tapBall(balls.get(1));
        assertFalse(balls.get(1).ball.done);
        tapBall(balls.get(0));
        assertTrue(balls.get(0).ball.done);
        until("answer relayed", () -> opponent.got("onPlay_Answer"));
        assertEquals(1, opponent.received.get("onPlay_Answer").getJSONObject("roominfo").getJSONObject("player1").getInt("score"));

        opponent.answer(27, 1);
        until("opponent's score", () -> play().lb_score2.getText().toString().startsWith("1"));
        assertEquals("yellowB", regionOf(play().groupBall_Charactor_right));

        for (int i = 1; i < 26; i++) tapBall(balls.get(i));
        until("result", () -> play().groupResult != null && play().groupResult.btn_play_again.isVisible());
        assertEquals("15000", game.myplayer.getCoin());
        assertEquals("1", game.myplayer.getWin());
        assertEquals(133, play().groupResult.img_win.getX() + play().groupResult.img_win.getWidth() / 2, 0.5f);

        tap(play().groupResult, "btn_play_again");
        until("ready again", () -> play().groupReady != null && play().groupReady.getStage() != null);
        assertNull(play().groupResult);

        tap(play(), "btn_back");
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        until("opponent waits", () -> opponent.got("onWaitPlayer"));
    }

    private static String regionOf(GroupBallCharactor ball) {
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion text = field(ball.ball, "text");
        return text.name;
    }
}
