package com.zenvirix.abcchallenge.Models;

/**
 * A leaderboard row; index is the row's 1-based place as text.
 */
public class Users {
    private String uid, name, money, index;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
}
