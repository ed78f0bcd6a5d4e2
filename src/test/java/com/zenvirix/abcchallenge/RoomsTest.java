/*
 * Checks the room list and the table list against opponents already seated on the server. tab()
 * swaps in a new ListRoomScreen and waits for it, item() reads the current screen's "table"
 * children, and busy() reads a room's busy bar. Each test seats opponents first and logs in after,
 * so the lists are built with them present.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.abcchallenge.Models.Player;
import com.zenvirix.abcchallenge.screens.DetailListRoom;
import com.zenvirix.abcchallenge.screens.ListRoomScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class RoomsTest extends AppTest {
    private void openRoomList() {
        tap(game.getScreen(), "btn_number");
        until("room list", () -> game.getScreen() instanceof ListRoomScreen);
    }

    /** Taps a room type tab, which reloads the list. */
    private void tab(String tab) {
        // The tab tap replaces the screen, so the old one is kept to wait for the change.
        Object before = game.getScreen();
        // the room board reaches over the lower part of the tabs
        tap((Actor) field(before, tab), 0.5f, 0.9f);
        until("room type", () -> game.getScreen() != before && game.getScreen() instanceof ListRoomScreen);
        // The tapped tab is read from the new screen, which must show it checked.
        assertTrue(((Button) field(game.getScreen(), tab)).isChecked());
    }

    private Group item(int index) {
        return (Group) ((Table) field(game.getScreen(), "table")).getChildren().get(index);
    }

    private float busy(int room) {
        // A room's busy bar is its fourth child, and how full the room is shows as its x-scale.
        return item(room).getChildren().get(3).getScaleX();
    }

    @Test
    public void roomListShowsEachTypesRoomsWithBusyBarsAndBackRefreshesThePlayer() throws Exception {
        Opponent one = new Opponent(), two = new Opponent();
        // Both opponents take table 1 of millionaire room 0, so that table fills and onStartRoom
        // arrives.
        one.sit(Constans.codeTypeGameNumber, Constans.codeMillionareRoom, 0, 1);
        two.sit(Constans.codeTypeGameNumber, Constans.codeMillionareRoom, 0, 1);
        until("a full table", () -> two.got("onStartRoom"));
        loggedIn();
        openRoomList();
        assertTrue(((Button) field(game.getScreen(), "btn_tab_free_listroom")).isChecked());
        assertEquals(2, ((Table) field(game.getScreen(), "table")).getChildren().size);
        assertTrue(shows("ROOM 0") && shows("ROOM 1"));
        // The opponents are in the millionaire rooms, so the free tab's room 0 is idle.
        assertEquals(0, busy(0), 0);

        tab("btn_tab_milionare_listroom");
        // Two players at one of the room's six tables give 1/6.
        assertEquals(1 / 6f, busy(0), 1e-6);
        assertEquals(0, busy(1), 0);

        Player before = game.myplayer;
        tap(game.getScreen(), "btn_back");
        // Back fetches the player again: a new Player object with the same id.
        until("main screen and a fresh player", () -> game.getScreen() instanceof MainScreen && game.myplayer != before);
        assertEquals(before.getId(), game.myplayer.getId());
    }

    @Test
    public void roomTablesShowStakesAndSeatsPerRoomTabAndTooDearATableSaysSo() throws Exception {
        Opponent waiting = new Opponent();
        waiting.sit(Constans.codeTypeGameNumber, Constans.codeMillionareRoom, 0, 2);
        // One opponent waits alone at table 2 of millionaire room 0.
        until("seated", () -> waiting.got("onJoined"));
        loggedIn();
        openRoomList();
        tab("btn_tab_milionare_listroom");
        tap(item(0));
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        List<Button> tabs = field(game.getScreen(), "wiggleButtonArrayList");
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isChecked());
        // Each of the six tables on the first tab shows a 5K stake.
        assertEquals(6, Collections.frequency(texts(), "5K"));
        // an empty table has its two figures; a taken seat gets an avatar on top
        for (int table = 0; table < 6; table++) assertEquals(table == 2 ? 6 : 5, item(table).getChildren().size);

        tap(tabs.get(1), 0.5f, 0.9f);
        assertTrue(tabs.get(1).isChecked() && !tabs.get(0).isChecked());
        // The second tab shows six 20K tables and no 5K ones.
        assertEquals(6, Collections.frequency(texts(), "20K"));
        assertEquals(0, Collections.frequency(texts(), "5K"));
        // The opponent sits under the first tab, so table 2 on the second tab shows as empty.
        assertEquals(5, item(2).getChildren().size);

        tap(game.getScreen(), "btn_back");
        until("room list", () -> game.getScreen() instanceof ListRoomScreen);
        tab("btn_tab_bilionare_listroom");
        tap(item(0));
        until("tables", () -> game.getScreen() instanceof DetailListRoom);
        // The player has 10000 coins, which is not enough for the billionaire room's first table.
        tap(item(0).getChildren().first(), 0.5f, 0.85f);
        until("not enough money", () -> shows(Constans.messageNotEnouchMoney));
        // The message fades and the player stays on the table list.
        until("faded", () -> !shows(Constans.messageNotEnouchMoney));
        assertTrue(game.getScreen() instanceof DetailListRoom);
    }
}
