/*
 * Builds the REST endpoint addresses for login, registration, rooms, leaderboards, account
 * linking, user info and profile updates by appending a path to Constans.link_server. Each value
 * is concatenated once, when the class initializes, so a later change to link_server does not
 * reach these strings.
 */
package com.zenvirix.abcchallenge;

public class RestfulAPIString {
	public static String link_login_facebook = Constans.link_server +"/loginbyfacebook";
	public static String link_login_google = Constans.link_server +"/loginbygoogle";
    public static String link_login_twitter = Constans.link_server +"/loginbytwitter";
    public static String link_login_normal = Constans.link_server +"/loginnormal";
    public static String link_registry = Constans.link_server +"/registry";
    public static String link_data_room = Constans.link_server +"/getallroom";
    public static String link_data_room_by_game = Constans.link_server +"/getallroombygame";
    public static String link_getLeaderBoard = Constans.link_server +"/getleaderboard";
    public static String link_getRankPersonal = Constans.link_server +"/getRankPlayer";
    public static String link_facebook = Constans.link_server +"/linkfacebook";
    public static String link_google = Constans.link_server +"/linkgoogle";
    public static String link_twitter = Constans.link_server +"/linktwitter";
    public static String link_user = Constans.link_server +"/getuserinfo";
	/**
	 * link_to_google, link_to_facebook and link_to_twitter repeat the paths of link_google,
	 * link_facebook and link_twitter.
	 */
	public static String link_to_google = Constans.link_server +"/linkgoogle";
	public static String link_to_facebook = Constans.link_server +"/linkfacebook";
	public static String link_to_twitter = Constans.link_server +"/linktwitter";
	public static String updateProfile = Constans.link_server +"/updateProfile";
}
