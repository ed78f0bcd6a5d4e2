/*
 * Builds the play field for a two-player tapping race: in letter mode it creates two colored sets
 * of letter balls, in number mode eighty numbered balls, and scatters them in randomized columns
 * across the area between the header and bottom bar. Every ball gets a touch listener that
 * compares the ball's id with this player's next goal id. A hit plays the item's sound, advances
 * the goal, disables the ball and sends the id and running count to the server over the socket.
 * The goal indexes and count are shared by all listeners of one instance, and act pulses up to
 * three random unfinished balls once per second.
 */
package com.zenvirix.abcchallenge.MyGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPlay extends Group {
    /**
     * Inclusive index ranges into the shuffled letter list, one pair per column: four columns of 7
     * and three of 8, covering indices 0 to 51, so the letter setup expects 52 balls.
     */
    private ArrayList<int[]> numColCharactorArrayList;
    /**
     * Inclusive index ranges into the shuffled number list, filled in the constructor: nine
     * columns over indices 0 to 79.
     */
    private ArrayList<int[]> numColNumberArrayList;
    /**
     * Per column, the range of x values for a ball's left edge: from the column's left border to
     * its right border minus one ball diameter, so the ball stays inside the column.
     */
    private ArrayList<int[]> arrayListPositionCharactor;
    private ArrayList<int[]> arrayListPositionNumber;
    private ArrayList<GroupBallCharactor> groupBallCharactorArrayList;
    public ArrayList<GroupBallNumber> groupBallNumberArrayList;
    /**
     * Copies of the ball lists in creation order, taken before shuffling, so index id-1 holds the
     * ball with that id; act picks balls to pulse from these.
     */
    public ArrayList<GroupBallCharactor> groupBallCharactorListSave;
    public ArrayList<GroupBallNumber> groupBallNumberListSave;
    private ScreenPlay screenPlay;
    /**
     * Id of the next ball this player must tap; letter mode starts player 1 at 1 and player 2 at
     * 27, number mode starts them at 1 and 2, and if this player matches neither, the number goal
     * stays 0, which no ball id equals.
     */
    private int goalindexCharactor = 1, goalindexNumber = 0;

    private int numNum = 80;
    /**
     * Number of correct taps by this player, sent with every answer.
     */
    private int count = 0;
    private float scale, halfball;
    /**
     * Seconds accumulated since the last pulse tick in act.
     */
    private float time;

    public GroupPlay(final ScreenPlay screenPlay) {
        // The room's first player and their user info must already be set, since this log line
        // reads both ids.
        Gdx.app.error("id", screenPlay.game.myplayer.getId() + "  " + screenPlay.game.currentRoom.getPlayerInfo1().getUserInfo().getId());
        this.scale = screenPlay.scale;
        this.screenPlay = screenPlay;
        // The field fills the screen width and the height left between the scaled header and
        // bottom bar.
        setSize(screenPlay.screenWidth, screenPlay.screenHeight - screenPlay.gr_header.getHeight() * scale - screenPlay.gr_bottom.getHeight() * scale);

        arrayListPositionCharactor = new ArrayList<int[]>();
        arrayListPositionNumber = new ArrayList<int[]>();

        groupBallCharactorArrayList = new ArrayList<GroupBallCharactor>();
        groupBallNumberArrayList = new ArrayList<GroupBallNumber>();
        numColCharactorArrayList = new ArrayList<int[]>();
        numColNumberArrayList = new ArrayList<int[]>();

        numColCharactorArrayList.add(new int[]{0, 6});
        numColCharactorArrayList.add(new int[]{7, 13});
        numColCharactorArrayList.add(new int[]{14, 20});
        numColCharactorArrayList.add(new int[]{21, 27});
        numColCharactorArrayList.add(new int[]{28, 35});
        numColCharactorArrayList.add(new int[]{36, 43});
        numColCharactorArrayList.add(new int[]{44, 51});


        numColNumberArrayList.add(new int[]{0, 8});
        // Loop i from 0 to 7 gives ranges {9,17}, {18,26}, and so on up to {63,71}; at i = 7 the
        // start is 72 and the end is 72 + 7 = 79, so the last column holds 8 balls and the other
        // eight hold 9.
        for (int i = 0; i < 8; i++) {
            if (i == 7)
                numColNumberArrayList.add(new int[]{8 + 1 + i + 8 * i, 8 + 1 + i + 8 * i + 7});
            else
                numColNumberArrayList.add(new int[]{8 + 1 + i + 8 * i, 8 + 1 + i + 8 * (i + 1)});
        }

        int i_color = new Random().nextInt(4);
        String color = Constans.str_green;
        int i_color1;
        do {
            i_color1 = new Random().nextInt(4);
        } while (i_color1 == i_color);
        String color1 = Constans.str_yellow;

        if (screenPlay.game.currenttypegame == Constans.codeTypeGameCharactor) {
            screenPlay.color_1 = Constans.str_green;
            screenPlay.color_2 = Constans.str_yellow;

            if (screenPlay.game.myplayer.getId().trim().equals(screenPlay.game.currentRoom.getPlayerInfo1().getUserInfo().getId().trim())) {
                goalindexCharactor = 1;
            }

            if (screenPlay.game.myplayer.getId().trim().equals(screenPlay.game.currentRoom.getPlayerInfo2().getUserInfo().getId().trim())) {
                goalindexCharactor = 27;
            }


            for (int i = 0; i < Constans.ALPHABET.length; i++) {
                // First set, created with the false flag; its ids run from 1 to ALPHABET.length.
                final GroupBallCharactor groupBallCharactor = new GroupBallCharactor(screenPlay, color + Constans.ALPHABET[i], Constans.ALPHABET[i], color, false);
                groupBallCharactor.id = i + 1;
                addlistenerCircle(groupBallCharactor, i);
                groupBallCharactorArrayList.add(groupBallCharactor);
                // halfball ends up as half the width of the last ball created, times the screen
                // scale, before the random scale is applied; the column bands use it as the ball
                // radius.
                halfball = (groupBallCharactor.getWidth() / 2f) * scale;

                // Random size between 0.65 and 1.0 of the screen scale, and a random rotation from
                // 0 to 359 degrees.
                groupBallCharactor.setScale((new Random().nextFloat() * 0.35f + 0.65f) * scale);
                groupBallCharactor.setRotation(new Random().nextInt(360));
            }


            for (int i = 0; i < Constans.ALPHABET.length; i++) {
                // Second set, in the second color with the true flag; its ids continue from
                // ALPHABET.length + 1, while the listener still gets the letter index i, so both
                // sets play the same letter sound.
                final GroupBallCharactor groupBallCharactor = new GroupBallCharactor(screenPlay, color1 + Constans.ALPHABET[i], Constans.ALPHABET[i], color1, true);
                groupBallCharactor.id = Constans.ALPHABET.length + i + 1;
                addlistenerCircle(groupBallCharactor, i);
                groupBallCharactorArrayList.add(groupBallCharactor);
                halfball = (groupBallCharactor.getWidth() * scale / 2f);

                groupBallCharactor.setScale((new Random().nextFloat() * 0.35f + 0.65f) * scale);
                groupBallCharactor.setRotation(new Random().nextInt(360));
            }


            for (int i = 0; i < 7; i++) {
                // Column i spans width*i/7 to width*(i+1)/7; subtracting the diameter keeps the
                // right edge in the column.
                arrayListPositionCharactor.add(new int[]{(int) getWidth() * i / 7, (int) (getWidth() * (i + 1) / 7f - halfball * 2)});
            }


            groupBallCharactorListSave = new ArrayList<GroupBallCharactor>();
            for (int i = 0; i < groupBallCharactorArrayList.size(); i++) {
                groupBallCharactorListSave.add(groupBallCharactorArrayList.get(i));
            }
            // Only the working list is shuffled, so each column receives a random mix of letters
            // and colors.
            Collections.shuffle(groupBallCharactorArrayList);

            for (int i = 0; i < numColCharactorArrayList.size(); i++) {
                int start = arrayListPositionCharactor.get(i)[0];
                int end = arrayListPositionCharactor.get(i)[1];

                int index = 0;
                for (int k = numColCharactorArrayList.get(i)[0]; k <= numColCharactorArrayList.get(i)[1]; k++) {
                    int numcharactor = numColCharactorArrayList.get(i)[1] - numColCharactorArrayList.get(i)[0] + 1;
                    // The column is split into equal vertical cells, one per ball; ball index sits
                    // in cell index at a random offset that keeps it inside the cell. Math.abs
                    // keeps each random bound non-negative if a ball is wider than its band or
                    // taller than its cell.
                    int heighcell = (int) (getHeight() / numcharactor);
                    groupBallCharactorArrayList.get(k).setPosition(new Random().nextInt(Math.abs(end - start)) + start,
                            heighcell * index + new Random().nextInt((int) Math.abs(heighcell - halfball * 2)));
                    addActor(groupBallCharactorArrayList.get(k));
                    index++;
                }
            }


        }


        if (screenPlay.game.currenttypegame == Constans.codeTypeGameNumber) {
            screenPlay.color_1 = Constans.str_green;
            screenPlay.color_2 = Constans.str_yellow;

            if (screenPlay.game.myplayer.getId().trim().equals(screenPlay.game.currentRoom.getPlayerInfo1().getUserInfo().getId().trim())) {
                goalindexNumber = 1;
            }

            if (screenPlay.game.myplayer.getId().trim().equals(screenPlay.game.currentRoom.getPlayerInfo2().getUserInfo().getId().trim())) {
                goalindexNumber = 2;
            }

            for (int i = 0; i < numNum; i++) {
                String mycolor;
                // Odd ids are green and even ids are yellow, matching player 1's odd goals and
                // player 2's even goals.
                if ((i + 1) % 2 != 0)
                    mycolor = Constans.str_green;
                else
                    mycolor = Constans.str_yellow;

                // Single-digit ids get null for the tens image and text. Example: i = 36 gives id
                // 37, tens "3", units "7", color green, so the images are green3 and green7.
                GroupBallNumber groupBallNumber = new GroupBallNumber(screenPlay, (i + 1) / 10 == 0 ? null : mycolor + (i + 1) / 10
                        , mycolor + (i + 1) % 10, (i + 1) / 10 == 0 ? null : "" + (i + 1) / 10, "" + (i + 1) % 10, mycolor, true);
                groupBallNumber.id = i + 1;
                addlistenerCircle(groupBallNumber);
                groupBallNumberArrayList.add(groupBallNumber);
                halfball = (groupBallNumber.getWidth() / 2f) * scale;

                // Number balls are slightly smaller: 0.55 to 0.9 of the screen scale.
                groupBallNumber.setScale((new Random().nextFloat() * 0.35f + 0.55f) * scale);
                groupBallNumber.setRotation(new Random().nextInt(360));

            }

            for (int i = 0; i < 9; i++) {
                arrayListPositionNumber.add(new int[]{(int) getWidth() * i / 9, (int) (getWidth() * (i + 1) / 9f - halfball * 2)});
            }


            groupBallNumberListSave = new ArrayList<GroupBallNumber>();
            for (int i = 0; i < groupBallNumberArrayList.size(); i++) {
                groupBallNumberListSave.add(groupBallNumberArrayList.get(i));
            }

            Collections.shuffle(groupBallNumberArrayList);
            for (int i = 0; i < numColNumberArrayList.size(); i++) {
                int start = arrayListPositionNumber.get(i)[0];
                int end = arrayListPositionNumber.get(i)[1];

                int index = 0;
                for (int k = numColNumberArrayList.get(i)[0]; k <= numColNumberArrayList.get(i)[1]; k++) {
                    int numnumber = numColNumberArrayList.get(i)[1] - numColNumberArrayList.get(i)[0] + 1;
                    int heighcell = (int) (getHeight() / numnumber);
                    groupBallNumberArrayList.get(k).setPosition(new Random().nextInt(Math.abs(end - start)) + start, heighcell * index + new Random().nextInt((int) Math.abs(heighcell - halfball * 2)));
                    addActor(groupBallNumberArrayList.get(k));
                    index++;
                }
            }

        }

    }

    /**
     * The letter index selects the sound file from ALPHABET1; the goal is compared with the ball's
     * id, not its letter.
     */
    private void addlistenerCircle(final GroupBallCharactor group, final int index) {
        group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.log("goalindexCharactor", goalindexCharactor + " " + group.id);
                // A correct tap must match the exact id, so a letter in the other player's color
                // never counts.
                if (group.id == goalindexCharactor) {
                    screenPlay.game.setSoundNoLoad("musics-sounds/alphabet/" + Constans.ALPHABET1[index] + ".mp3");
                    // After its last letter, player 1 does not go on to the opponent's first.
                    if (goalindexCharactor != Constans.ALPHABET.length) goalindexCharactor++;
                    group.ball.done = true;
                    count++;
                    // Disabling touch keeps a finished ball from being counted or reported again.
                    group.setTouchable(Touchable.disabled);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sum", group.id);
                        jsonObject.put("count", count);
                        // The server gets the tapped id as "sum" and this player's running total
                        // as "count".
                        screenPlay.game.connectToServer.socket.emit(ApiSocket.onPlay_Answer, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A wrong tap changes no state; it only plays one of two sounds at random.
                    if ((new Random().nextInt(2)) == 0)
                        screenPlay.game.setSound("nope");
                    else
                        screenPlay.game.setSound("incorrect");
                }
                // Returning ClickListener's result keeps its own press tracking intact.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void addlistenerCircle(final GroupBallNumber group) {
        group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (group.id == goalindexNumber) {
                    screenPlay.game.setSoundNoLoad("musics-sounds/number/" + group.id + ".mp3");
                    // The step of 2 keeps each player on their own parity. Example: player 2 goes
                    // 2, 4, ... 80, and at 80 the goal stops advancing.
                    if (goalindexNumber < numNum)
                        goalindexNumber = goalindexNumber + 2;
                    group.ball.done = true;
                    count++;
                    group.setTouchable(Touchable.disabled);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sum", group.id);
                        jsonObject.put("count", count);
                        screenPlay.game.connectToServer.socket.emit(ApiSocket.onPlay_Answer, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if ((new Random().nextInt(2)) == 0)
                        screenPlay.game.setSound("nope");
                    else
                        screenPlay.game.setSound("incorrect");
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;

        // groupBallNumberListSave is made only in number mode, and groupBallCharactorListSave only
        // in letter mode, so one of the two branches below runs each second.
        if (groupBallNumberListSave != null)
            if (time >= 1) {
                time = 0;
                if (groupBallNumberListSave != null && groupBallNumberListSave.size() > 0) {
                    int size = groupBallNumberListSave.size();
                    for (int i = 0; i < 3; i++) {
                        // The same ball can be drawn twice in one tick; on the second draw it
                        // already has the new action and is skipped.
                        final GroupBallNumber groupBallNumber = groupBallNumberListSave.get(new Random().nextInt(size));
                        // A ball still pulsing is left to finish, so its rest scale is kept.
                        if (groupBallNumber.hasActions()) continue;
                        groupBallNumber.clearActions();
                        if (groupBallNumber.ball.done) continue;
                        float savescale = groupBallNumber.getScaleX();
                        // The target scale adds up to 0.5 to the current scale, and anything over
                        // 1.3 falls back to 1. Example: 0.9 + 0.45 = 1.35, so the target becomes
                        // 1.
                        float sc = groupBallNumber.getScaleX() + (new Random().nextFloat()) * 0.5f;
                        if (sc > 1.3f) sc = 1f;
                        // The pulse lasts 2 s, longer than the 1 s tick.
                        groupBallNumber.addAction(Actions.sequence
                                (
                                        Actions.scaleTo(sc, sc, 1f, Interpolation.swingOut),
                                        Actions.scaleTo(0.5f, 0.5f, 0.5F, Interpolation.smooth),
                                        Actions.scaleTo(savescale, savescale, 0.5F, Interpolation.smooth)
                                )
                        );
                    }
                }
            }
        if (groupBallCharactorListSave != null)
            if (time >= 1) {
                time = 0;
                if (groupBallCharactorListSave != null && groupBallCharactorListSave.size() > 0) {
                    int size = groupBallCharactorListSave.size();
                    for (int i = 0; i < 3; i++) {
                        // Letter-mode counterpart of the loop above, with the same skip rules and
                        // pulse timing.
                        final GroupBallCharactor groupBallCharactor = groupBallCharactorListSave.get(new Random().nextInt(size));
                        if (groupBallCharactor.hasActions()) continue;
                        groupBallCharactor.clearActions();
                        if (groupBallCharactor.ball.done) continue;
                        float savescale = groupBallCharactor.getScaleX();
                        float sc = groupBallCharactor.getScaleX() + (new Random().nextFloat()) * 0.5f;
                        if (sc > 1.3f) sc = 1f;
                        groupBallCharactor.addAction(Actions.sequence
                                (
                                        Actions.scaleTo(sc, sc, 1f, Interpolation.swingOut),
                                        Actions.scaleTo(0.5f, 0.5f, 0.5F, Interpolation.smooth),
                                        Actions.scaleTo(savescale, savescale, 0.5F, Interpolation.smooth)
                                )
                        );
                    }
                }
            }
    }
}
