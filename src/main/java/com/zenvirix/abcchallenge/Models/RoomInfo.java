/*
 * Holds one table as parsed from a server event: its id, seated count, stake and two seats, plus
 * the table number, room, room type and game type. Those last four travel beside roominfo in the
 * event, not inside it. The parser always sets both seats, empty ones included, so neither is null
 * after a parse.
 */
package com.zenvirix.abcchallenge.Models;

/**
 * One table: its stake, its two seats and where it stands (table number, room, room type, game).
 */
public class RoomInfo {
    private String id;
    public int totalplayer;
    private int money, numtable, nameroom, typeroom, typegame;
    /**
     * Seat 1 plays the green letters or the odd numbers and seat 2 the yellow letters or the even
     * numbers. Seat order does not tell which seat is the local player; showResult finds that by
     * comparing ids.
     */
    public PlayerInfo playerInfo1, playerInfo2;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getTotalplayer() { return totalplayer; }
    public void setTotalplayer(int totalplayer) { this.totalplayer = totalplayer; }
    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }
    public PlayerInfo getPlayerInfo1() { return playerInfo1; }
    public void setPlayerInfo1(PlayerInfo playerInfo1) { this.playerInfo1 = playerInfo1; }
    public PlayerInfo getPlayerInfo2() { return playerInfo2; }
    public void setPlayerInfo2(PlayerInfo playerInfo2) { this.playerInfo2 = playerInfo2; }
    public int getNumtable() { return numtable; }
    public void setNumtable(int numtable) { this.numtable = numtable; }
    public int getNameroom() { return nameroom; }
    public void setNameroom(int nameroom) { this.nameroom = nameroom; }
    public int getTyperoom() { return typeroom; }
    public void setTyperoom(int typeroom) { this.typeroom = typeroom; }
    public int getTypegame() { return typegame; }
    public void setTypegame(int typegame) { this.typegame = typegame; }
}
