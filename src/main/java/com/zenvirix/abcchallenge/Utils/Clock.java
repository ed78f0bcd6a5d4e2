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
    private ScreenPlay game1;
    public Clock(ScreenPlay game1, int minutes, int second) {
        this.minutes = minutes;
        this.second = second;
        this.game1 = game1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(start){
        time+=delta;
        String str_mi = "00";
        String str_sc = "00";
        if(time>=1){
           second--;
            time =0;
            game1.second=second;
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
            game1.lb_time.setText(str_mi + ":" + str_sc);
        }
        if(second ==0&&minutes>=0){
            second =60;
            minutes--;
            if(minutes>0){
                game1.minutes=minutes;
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
                game1.lb_time.setText(str_mi + ":" + str_sc);
            }
            if(minutes<0){
                // time is up: stop and report the final answers and scores
                start = false;

                if(game1.game.getScreen() instanceof  ScreenPlay) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("answer1", game1.game.currentRoom.playerInfo1.getAnswer());
                        jsonObject.put("answer2", game1.game.currentRoom.playerInfo2.getAnswer());
                        jsonObject.put("score1", game1.game.currentRoom.playerInfo1.getScore());
                        jsonObject.put("score2", game1.game.currentRoom.playerInfo2.getScore());
                        game1.game.connectToServer.socket.emit(ApiSocket.onTimeOut, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        }else{
            if(game1.lb_time!=null) {
                game1.minutes = Constans.minutes;
                game1.second = Constans.second;
                String str_mi = "00";
                String str_sc = "00";
                game1.lb_time.setText(str_mi + ":" + str_sc);
            }
        }
    }
}
