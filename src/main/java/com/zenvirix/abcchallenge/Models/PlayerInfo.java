package com.zenvirix.abcchallenge.Models;

/**
 * One seat of a table: who sits there, ready state, score (right taps) and the last right answer.
 */
public class PlayerInfo {
    private Player userInfo;
    private int state, score, answer;

    public Player getUserInfo() { return userInfo; }
    public void setUserInfo(Player userInfo) { this.userInfo = userInfo; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getAnswer() { return answer; }
    public void setAnswer(int answer) { this.answer = answer; }
}
