/*
 * Holds one user's profile as the server sends it, with win, lose, draw and coin all kept as text.
 * ConnectToServer builds one per seat, and showResult copies the coin and record of the local seat
 * onto game.myplayer.
 */
package com.zenvirix.abcchallenge.Models;

/**
 * A user as the server sends it; the numbers are kept as text.
 */
public class Player {
    /**
     * id is compared as an exact string with the event's winner and with myplayer's id to find the
     * winning seat and the local seat.
     */
    private String id, fullname, draw, win, lose, avatar;
    public String coin;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFullname() { return fullname; }
    public void setFullname(String fullname) { this.fullname = fullname; }
    public String getDraw() { return draw; }
    public void setDraw(String draw) { this.draw = draw; }
    public String getWin() { return win; }
    public void setWin(String win) { this.win = win; }
    public String getLose() { return lose; }
    public void setLose(String lose) { this.lose = lose; }
    public String getCoin() { return coin; }
    public void setCoin(String coin) { this.coin = coin; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
