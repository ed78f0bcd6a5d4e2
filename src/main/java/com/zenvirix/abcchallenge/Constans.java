package com.zenvirix.abcchallenge;

/**
 * Shared settings, codes and messages. The addresses are settings: each reads a system property
 * first, so a run can point them at another machine.
 */
public class Constans {
    // game server (REST and Socket.IO)
    public static String link_server = System.getProperty("abcchallenge.server", "http://localhost:3000");
    // outside addresses
    public static String link_google_people = System.getProperty("abcchallenge.google.people", "https://www.googleapis.com/plus/v1/people/");
    public static String link_dowload_avatar_google_prefix = System.getProperty("abcchallenge.google.avatar", "https://lh3.googleusercontent.com");
    public static String link_facebook_graph = System.getProperty("abcchallenge.facebook.graph", "https://graph.facebook.com/");
    public static String link_twitter = System.getProperty("abcchallenge.twitter", "https://twitter.com/");
    public static final String Api_key = "YOUR_GOOGLE_API_KEY";

    // region names of the letters, and the sound file names that go with them
    public static final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public static final String[] ALPHABET1 = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    // ball colours: player 1 is green, player 2 is yellow
    public static final String str_green = "green";
    public static final String str_yellow = "yellow";

    public static final int codeTypeGameNumber = 0;
    public static final int codeTypeGameCharactor = 1;
    // room types, shown as the FREE, NORMAL and MILLIONARE tabs
    public static final int codeNormalRoom = 0;
    public static final int codeMillionareRoom = 1;
    public static final int codeBillionareRoom = 2;
    // coin pack SKUs
    public static final String codebuymonedolar = "oneusd";
    public static final String codebuyfiledolar = "fiveusd";
    public static final String codebuytendolar = "tenusd";

    public static final int playerStateReady = 1;
    // the match clock starts at 00:00
    public static final int minutes = 0;
    public static final int second = 0;

    public static final String messageErrorConneciton = "Can't connect to the server. Please check your connection and try again!";
    public static final String messageErrorFindRoom = "No opponent is waiting right now. Please try again later!";
    public static final String messageEmptyRoom = "Waiting for an opponent...";
    public static final String messageNotEnouchMoney = "Not enough coins for this table!";
    public static final String messageexistaccount = "This account is already linked to another player!";
    public static final String messagelinkloginfb = "linking facebook...";
    public static final String messagelinklogingg = "linking google...";
    public static final String messagelinklogintt = "linking twitter...";
    public static final String messagelowconnection = "Waiting for your opponent...";
}
