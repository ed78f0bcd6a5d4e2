/*
 * Counts a match timer down as a scene2d actor. While start is true, act adds up frame time and,
 * once a full second has built up, decrements the seconds, copies them into the play screen and
 * writes zero-padded mm:ss into its time label. When the seconds reach zero, the minute count
 * drops and the seconds refill. Once minutes go negative, the clock stops and, if the play screen
 * is still current, sends both players' answers and scores to the socket as a timeout event. While
 * stopped, it resets the screen's time to the configured defaults on every frame.
 */
package com.zenvirix.abcchallenge.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvirix.abcchallenge.ApiSocket;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

import org.json.JSONException;
import org.json.JSONObject;

public class Clock extends Actor {
    private float time;
    public boolean start;
    private int minutes,second;
    private ScreenPlay screenPlay;
    public Clock(ScreenPlay screenPlay, int minutes, int second) {
        this.minutes = minutes;
        this.second = second;
        this.screenPlay = screenPlay;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(start){
        time+=delta;
        String str_mi = "00";
        String str_sc = "00";
        // Setting time back to 0 drops any fraction past one second, so a 1.3 s frame still counts
        // as a single second. Values under 10 get a leading zero: 7 becomes "07", while 12 stays
        // "12".
        if(time>=1){
           second--;
            time =0;
            screenPlay.second=second;
            if(minutes/10>=1){
                str_mi = minutes+"";
            }else{
                str_mi = "0"+minutes;
            }
            if(second/10>=1){
                str_sc = second+"";
            }else{
                str_sc = "0"+second;
            }
            screenPlay.lb_time.setText(str_mi + ":" + str_sc);
        }
        // Rollover trace: with minutes=2 and second at 0, this gives minutes=1 and second=60; with
        // minutes=0, it gives minutes=-1, which stops the clock below.
        if(second ==0&&minutes>=0){
            second =60;
            minutes--;
            // The screen's minute field and label change only while minutes stay positive, so the
            // step down to 0 leaves them as they were.
            if(minutes>0){
                screenPlay.minutes=minutes;
                if(minutes/10>=1){
                    str_mi = minutes+"";
                }else{
                    str_mi = "0"+minutes;
                }
                if(second/10>=1){
                    str_sc = second+"";
                }else{
                    str_sc = "0"+second;
                }
                screenPlay.lb_time.setText(str_mi + ":" + str_sc);
            }
            if(minutes<0){
                // time is up: stop and report the final answers and scores
                start = false;

                // Skips the timeout event when another screen has already replaced the play
                // screen.
                if(screenPlay.game.getScreen() instanceof  ScreenPlay) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("answer1", screenPlay.game.currentRoom.playerInfo1.getAnswer());
                        jsonObject.put("answer2", screenPlay.game.currentRoom.playerInfo2.getAnswer());
                        jsonObject.put("score1", screenPlay.game.currentRoom.playerInfo1.getScore());
                        jsonObject.put("score2", screenPlay.game.currentRoom.playerInfo2.getScore());
                        screenPlay.game.connectToServer.socket.emit(ApiSocket.onTimeOut, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        }else{
            // Runs on every frame while stopped; lb_time can still be null before the screen has
            // built it.
            if(screenPlay.lb_time!=null) {
                screenPlay.minutes = Constans.minutes;
                screenPlay.second = Constans.second;
                screenPlay.lb_time.setText("00:00");
            }
        }
    }
}
