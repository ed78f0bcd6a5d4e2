/*
 * Counts elapsed time upward as a scene2d actor, starting from the configured default minutes and
 * seconds. While start is true, each full second of added frame time increments the seconds and
 * writes zero-padded mm:ss to the play screen's label. When the seconds reach 60, they roll over
 * to 0 and the minute count goes up by one.
 */
package com.zenvirix.abcchallenge.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.screens.ScreenPlay;

public class ClockIncrease extends Actor {
    private float time;
    public boolean start;
    public int minutes=Constans.minutes,second=Constans.second;
    private ScreenPlay screenPlay;
    /**
     * Public fields that hold the padded text from the latest per-second tick.
     */
    public String str_mi;
    public String str_sc;
    public ClockIncrease(ScreenPlay screenPlay) {
        this.screenPlay = screenPlay;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(start){
        time+=delta;

        if(time>=1){
           second++;
            time =0;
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
        if(second ==60&&minutes>=0){
            second =0;
            minutes++;
            if(minutes>0){
                // These locals shadow the str_mi and str_sc fields, so the label written on
                // rollover does not change the fields.
                String str_mi;
                if(minutes/10>=1){
                    str_mi = minutes+"";
                }else{
                    str_mi = "0"+minutes;
                }
                String str_sc;
                if(second/10>=1){
                    str_sc = second+"";
                }else{
                    str_sc = "0"+second;
                }
                screenPlay.lb_time.setText(str_mi + ":" + str_sc);
            }
            if(minutes<0){
                start = false;
            }
        }
        }
    }
}
