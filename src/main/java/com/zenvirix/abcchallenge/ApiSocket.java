/*
 * Holds, as public static strings, the socket event names the client and server exchange for
 * rooms, matchmaking, play and disconnects. The fields are not final, so any code can reassign
 * them at run time.
 */
package com.zenvirix.abcchallenge;

public class ApiSocket
{
    public static String onAllRoom_Data="onAllRoom_Data";
    public static String findDicrectRoom="OnChooseDirectRoom";
    /**
     * leftDirectRoom and OnLeftRoom carry the same event name, and onDisconnect uses the
     * lower-case disconnect.
     */
    public static String leftDirectRoom="OnLeftRoom";
    public static String onWaitPlayer="onWaitPlayer";
    public static String onFailWaitPlayer="onFailWaitPlayer";
    public static String onStartRoom="onStartRoom";
    public static String onJoined="onJoined";
    public static String onPlay_Ready="onPlay_Ready";
    public static String onPlay_ShowGame="onPlay_ShowGame";
    public static String OnLeftRoom="OnLeftRoom";
    public static String onPlay_Answer="onPlay_Answer";
    public static String onPlay_EndGame="onPlay_EndGame";
    public static String onPlayAgain="onPlayAgain";
    public static String onSurrender="onSurrender";
    public static String onDisconnect="disconnect";
    public static String onFindRandomRoom="onFindRandomRoom";
    public static String onNewUser="onNewUser";
    public static String onTimeOut="onTimeOut";
}
