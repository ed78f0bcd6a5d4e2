/*
 * Acts as a second player for the tests: it registers as a guest over HTTP, then opens its own
 * Socket.IO connection with that token and records the server's events. Tests call sit, answer and
 * socket.emit to act for it, and got or received to see what the server sent. Each event keeps
 * only its last payload and is never cleared, so once got returns true for an event it stays true
 * for this Opponent's lifetime.
 */
package com.zenvirix.abcchallenge;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A second player on another device: a guest of the game server stand-in, driven over Socket.IO
 * the way the app drives it.
 */
class Opponent {
    final String token;
    final Socket socket;
    /** The last payload of each event received. */
    final Map<String, JSONObject> received = new ConcurrentHashMap<>();

    Opponent() throws Exception {
        // Every Opponent registers with the same device id and name and keeps the token from
        // data.token.
        token = new JSONObject(post("/registry", "deviceid=other&devicename=other")).getJSONObject("data").getString("token");
        IO.Options options = new IO.Options();
        // forceNew gives this socket its own connection instead of sharing the app's, and with
        // reconnection off a stopped server is not retried.
        options.forceNew = true;
        options.reconnection = false;
        options.query = "token=" + token;
        socket = IO.socket(Constans.link_server, options);
        // Handlers are registered before connect so that no early event is missed.
        for (String event : new String[]{"onNewUser", "onJoined", "onWaitPlayer", "onFailWaitPlayer", "onStartRoom",
                "onPlay_Ready", "onPlay_ShowGame", "onPlay_Answer", "onPlay_EndGame", "onPlayAgain"}) {
            // Each handler takes the first argument as a JSONObject and replaces the previous
            // payload for that event.
            socket.on(event, args -> received.put(event, (JSONObject) args[0]));
        }
        socket.connect();
    }

    /**
     * Posts a form body to the server path and returns the response body as a UTF-8 string;
     * HttpURLConnection throws IOException when the status is an error.
     */
    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constans.link_server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user of a token, as the server has it. */
    static JSONObject user(String token) throws IOException, JSONException {
        // Reads the data object of the /getuserinfo response.
        return new JSONObject(post("/getuserinfo", "accessToken=" + token)).getJSONObject("data");
    }

    void sit(int typegame, int typeroom, int nameroom, int table) throws JSONException {
        // Asks for a seat with money 0 at the given table of room nameroom, for the given room
        // type and game type.
        socket.emit(ApiSocket.findDicrectRoom, new JSONObject().put("money", 0).put("indextable", table)
                .put("nameroom", nameroom).put("typeroom", typeroom).put("typegame", typegame));
    }

    void answer(int sum, int count) throws JSONException {
        socket.emit(ApiSocket.onPlay_Answer, new JSONObject().put("sum", sum).put("count", count));
    }

    boolean got(String event) {
        // Only presence is checked, so an event received before a test step already counts.
        return received.containsKey(event);
    }
}
