// Stand-in for the game server (not the real one): a plain server for the app to run against on
// this machine. REST and Socket.IO share one port on localhost; users, rooms and tables live in
// memory. It also answers the outside addresses that runs point at it: the Google people lookup
// and the avatar pictures, drawn from the address they were asked under.
// Start: GameServer.main([port]), port 3000 by default.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

public class GameServer {
    /** Stake of each room, per room type (FREE, NORMAL, MILLIONARE). */
    static final int[][] STAKES = {{0, 0}, {5000, 20000}, {1000000, 5000000}};
    static final int TABLES_PER_ROOM = 6;
    static final long GUEST_COINS = 10000;
    static final int GAME_NUMBERS = 0;
    /** Balls each player taps: 26 letters, or 40 numbers (odd or even of 1..80). */
    static final int LETTERS = 26, NUMBERS = 40;

    private static final ObjectMapper JSON = new ObjectMapper();
    private final String address;
    private final SocketIOServer io;
    private final Map<String, User> tokens = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Table> tables = new ArrayList<>();

    static class User {
        String uid, fullname, avatar = "", email, facebookId, twitterId;
        long coin = GUEST_COINS;
        int win, lose, draw;
        SocketIOClient client;
        Table table;
    }

    static class Table {
        int typegame, typeroom, nameroom, numtable, money;
        final User[] seat = new User[2];
        final int[] state = new int[2], score = new int[2], answer = new int[2];
        boolean playing;

        int index(User user) {
            return seat[0] == user ? 0 : 1;
        }
    }

    public GameServer(int port) {
        address = "http://localhost:" + port;
        for (int game = 0; game < 2; game++)
            for (int type = 0; type < STAKES.length; type++)
                for (int room = 0; room < STAKES[type].length; room++)
                    for (int number = 0; number < TABLES_PER_ROOM; number++) {
                        Table table = new Table();
                        table.typegame = game;
                        table.typeroom = type;
                        table.nameroom = room;
                        table.numtable = number;
                        table.money = STAKES[type][room];
                        tables.add(table);
                    }
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "rest", new Rest());
            }
        });
        io.addConnectListener(client -> {
            synchronized (this) {
                User user = tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
                if (user == null) {
                    client.disconnect();
                    return;
                }
                user.client = client;
                client.set("user", user);
                client.sendEvent("onNewUser", user(user));
            }
        });
        io.addDisconnectListener(client -> {
            synchronized (this) {
                User user = client.get("user");
                if (user != null && user.client == client) {
                    leave(user);
                    user.client = null;
                }
            }
        });
        on("updateRoomState", (user, data) -> send(user, "onAllRoom_Data", map("count", count())));
        on("OnChooseDirectRoom", (user, data) -> {
            Table table = find(number(data, "typegame"), number(data, "typeroom"), number(data, "nameroom"),
                    number(data, "indextable"));
            if (table == null || user.table == table || (table.seat[0] != null && table.seat[1] != null)
                    || user.coin < table.money) {
                send(user, "onFailWaitPlayer", map());
            } else {
                sit(user, table);
            }
        });
        on("onFindRandomRoom", (user, data) -> {
            long coin = Long.parseLong(String.valueOf(data.get("coin")));
            for (Table table : tables) {
                User waiting = table.seat[0] != null ? table.seat[0] : table.seat[1];
                if (table.typegame == number(data, "typegame") && table.money <= coin && waiting != null
                        && waiting != user && (table.seat[0] == null || table.seat[1] == null)) {
                    sit(user, table);
                    return;
                }
            }
            send(user, "onFailWaitPlayer", map());
        });
        on("onPlay_Ready", (user, data) -> {
            Table table = user.table;
            if (table == null || table.playing || opponent(user) == null) return;
            table.state[table.index(user)] = 1;
            sendBoth(table, "onPlay_Ready", table(table, false));
            if (table.state[0] == 1 && table.state[1] == 1) {
                table.playing = true;
                for (int i = 0; i < 2; i++) table.score[i] = table.answer[i] = 0;
                sendBoth(table, "onPlay_ShowGame", table(table, false));
            }
        });
        on("onPlay_Answer", (user, data) -> {
            Table table = user.table;
            if (table == null || !table.playing) return;
            int me = table.index(user);
            table.answer[me] = number(data, "sum");
            table.score[me] = number(data, "count");
            sendBoth(table, "onPlay_Answer", table(table, false));
            if (table.score[me] >= (table.typegame == GAME_NUMBERS ? NUMBERS : LETTERS)) end(table, user, true);
        });
        on("onSurrender", (user, data) -> {
            if (user.table != null && user.table.playing) end(user.table, opponent(user), true);
        });
        on("onPlayAgain", (user, data) -> {
            Table table = user.table;
            if (table == null || table.playing) return;
            table.state[table.index(user)] = 0;
            send(user, opponent(user) != null ? "onPlayAgain" : "onWaitPlayer", table(table, false));
        });
        on("OnLeftRoom", (user, data) -> leave(user));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        new GameServer(port).start();
        System.out.println("game server stand-in on http://localhost:" + port);
    }

    public void start() {
        io.start();
    }

    public void stop() {
        io.stop();
    }

    /** Drops every connection and table seat; the users stay. */
    public synchronized void reset() {
        for (SocketIOClient client : io.getAllClients()) client.disconnect();
        for (Table table : tables) {
            table.seat[0] = table.seat[1] = null;
            table.playing = false;
        }
        for (User user : users) user.table = null;
    }

    // ---- the match

    private void sit(User user, Table table) {
        leave(user);
        int free = table.seat[0] == null ? 0 : 1;
        table.seat[free] = user;
        table.state[0] = table.state[1] = 0;
        user.table = table;
        if (table.seat[1 - free] == null) {
            send(user, "onJoined", table(table, false));
        } else {
            sendBoth(table, "onStartRoom", table(table, false));
        }
    }

    private User opponent(User user) {
        Table table = user.table;
        return table == null ? null : table.seat[1 - table.index(user)];
    }

    /** The player who leaves a match loses it; the one who stays waits for a new opponent. */
    private void leave(User user) {
        Table table = user.table;
        if (table == null) return;
        User other = opponent(user);
        if (table.playing) end(table, other, false);
        table.seat[table.index(user)] = null;
        table.state[0] = table.state[1] = 0;
        user.table = null;
        if (other != null) send(other, "onWaitPlayer", table(table, false));
    }

    /** Settles the stake into both users' coins and records. */
    private void end(Table table, User winner, boolean tellLoser) {
        User loser = table.seat[1 - table.index(winner)];
        table.playing = false;
        table.state[0] = table.state[1] = 0;
        winner.coin += table.money;
        loser.coin -= table.money;
        winner.win++;
        loser.lose++;
        Map<String, Object> result = table(table, false);
        result.put("winner", winner.uid);
        send(winner, "onPlay_EndGame", result);
        if (tellLoser) send(loser, "onPlay_EndGame", result);
    }

    // ---- Socket.IO

    private interface Event {
        void on(User user, Map<String, Object> data);
    }

    @SuppressWarnings("unchecked")
    private void on(String name, Event event) {
        io.addEventListener(name, Object.class, (DataListener<Object>) (client, data, ack) -> {
            synchronized (this) {
                User user = client.get("user");
                if (user != null) event.on(user, data instanceof Map ? (Map<String, Object>) data : map());
            }
        });
    }

    private void send(User user, String event, Map<String, Object> data) {
        if (user.client != null) user.client.sendEvent(event, data);
    }

    private void sendBoth(Table table, String event, Map<String, Object> data) {
        for (User user : table.seat) if (user != null) send(user, event, data);
    }

    private static int number(Map<String, Object> data, String key) {
        return Integer.parseInt(String.valueOf(data.get(key)));
    }

    // ---- what the app reads

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, Object> user(User user) {
        return map("uid", user.uid, "fullname", user.fullname, "win", "" + user.win, "lose", "" + user.lose,
                "draw", "" + user.draw, "coin", "" + user.coin, "avatar", user.avatar);
    }

    /** A table; an empty seat is null over REST and a user with an empty uid over Socket.IO. */
    private static Map<String, Object> table(Table table, boolean rest) {
        Map<String, Object> info = map("id", table.typegame + "-" + table.typeroom + "-" + table.nameroom + "-"
                + table.numtable, "totalplayer", (table.seat[0] != null ? 1 : 0) + (table.seat[1] != null ? 1 : 0),
                "money", table.money);
        for (int i = 0; i < 2; i++) {
            Object who = table.seat[i] != null ? user(table.seat[i]) : rest ? null
                    : map("uid", "", "fullname", "", "win", "", "lose", "", "draw", "", "coin", "", "avatar", "");
            info.put("player" + (i + 1), map("userInfo", who, "state", table.state[i], "score", table.score[i],
                    "answer", table.answer[i]));
        }
        return map("roominfo", info, "numtable", table.numtable, "nameroom", table.nameroom,
                "typeroom", table.typeroom, "typegame", table.typegame);
    }

    private static Map<String, Object> count() {
        return map("normal", STAKES[0].length, "millionare", STAKES[1].length, "billionare", STAKES[2].length);
    }

    private Table find(int typegame, int typeroom, int nameroom, int numtable) {
        for (Table table : tables)
            if (table.typegame == typegame && table.typeroom == typeroom && table.nameroom == nameroom
                    && table.numtable == numtable) return table;
        return null;
    }

    // ---- REST

    private static Map<String, Object> ok(Object data) {
        return map("iserror", false, "data", data);
    }

    private User newUser(String fullname, String avatar) {
        User user = new User();
        user.uid = UUID.randomUUID().toString();
        user.fullname = fullname;
        user.avatar = avatar == null ? "" : avatar;
        users.add(user);
        return user;
    }

    private Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return ok(map("token", token));
    }

    /** The user who already has this account of a network, or null. */
    private User owner(String network, String id) {
        for (User user : users)
            if (id != null && id.equals(network.equals("facebook") ? user.facebookId
                    : network.equals("google") ? user.email : user.twitterId)) return user;
        return null;
    }

    private static void link(User user, String network, String id) {
        if (network.equals("facebook")) user.facebookId = id;
        else if (network.equals("google")) user.email = id;
        else user.twitterId = id;
    }

    private Object route(String path, Map<String, String> p) {
        User me = tokens.get(p.get("accessToken"));
        String network = path.contains("facebook") ? "facebook" : path.contains("google") ? "google" : "twitter";
        String networkId = p.get(network.equals("facebook") ? "facebookid" : network.equals("google") ? "email" : "twitterid");
        switch (path) {
            case "/registry":
                return login(newUser("Guest" + (users.size() + 1), ""));
            case "/loginnormal":
            case "/getuserinfo":
                return ok(me == null ? null : user(me));
            case "/updateProfile":
                if (me == null) return null;
                me.coin = Long.parseLong(p.get("coin"));
                me.win = Integer.parseInt(p.get("win"));
                me.lose = Integer.parseInt(p.get("lose"));
                me.draw = Integer.parseInt(p.get("draw"));
                return ok(user(me));
            case "/getallroombygame":
            case "/getallroom":
                List<Object> all = new ArrayList<>();
                for (Table table : tables)
                    if (table.typegame == Integer.parseInt(p.get("typegame"))
                            && (p.get("typeroom") == null || table.typeroom == Integer.parseInt(p.get("typeroom"))))
                        all.add(table(table, true));
                return ok(map("allroom", all, "count", count()));
            case "/getleaderboard":
            case "/getRankPlayer":
                List<User> ranked = new ArrayList<>(users);
                ranked.sort(Comparator.comparingLong((User user) -> user.coin).reversed());
                if (path.equals("/getRankPlayer")) return ok(List.of(map("rank", "" + (ranked.indexOf(me) + 1))));
                int from = Math.min(Integer.parseInt(p.get("index")), ranked.size());
                List<Object> rows = new ArrayList<>();
                for (User user : ranked.subList(from, Math.min(from + Integer.parseInt(p.get("size")), ranked.size())))
                    rows.add(map("uid", user.uid, "fullname", user.fullname, "coin", "" + user.coin));
                return ok(rows);
            case "/loginbyfacebook":
            case "/loginbygoogle":
            case "/loginbytwitter":
                User known = owner(network, networkId);
                if (known == null) {
                    known = newUser(p.get("fullname"), p.get("avatar"));
                    link(known, network, networkId);
                }
                return login(known);
            case "/linkfacebook":
            case "/linkgoogle":
            case "/linktwitter":
                if (me == null) return null;
                User owner = owner(network, networkId);
                if (owner != null && owner != me) return map("iserror", true, "code", "Error_Exist");
                link(me, network, networkId);
                if (me.avatar.isEmpty() && p.get("avatar") != null) me.avatar = p.get("avatar");
                return ok(user(me));
            default:
                if (path.startsWith("/people/"))
                    return map("image", map("url", address + "/avatar/google/" + path.substring(8) + ".png"));
                return null;
        }
    }

    /** A picture for any avatar address: one disc whose colour follows the address. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(130, 130, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() | 0xFF000000));
        g.fillOval(0, 0, 130, 130);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private class Rest extends SimpleChannelInboundHandler<FullHttpRequest> {
        Rest() {
            super(false);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) throws Exception {
            QueryStringDecoder query = new QueryStringDecoder(request.uri());
            String path = query.path();
            if (path.startsWith("/socket.io")) {
                ctx.fireChannelRead(request);
                return;
            }
            Map<String, String> params = new HashMap<>();
            query.parameters().forEach((key, values) -> params.put(key, values.get(0)));
            new QueryStringDecoder(request.content().toString(StandardCharsets.UTF_8), false).parameters()
                    .forEach((key, values) -> params.put(key, values.get(0)));
            String header = request.headers().get("accessToken");
            if (header != null) params.put("accessToken", header);
            request.release();
            byte[] body;
            String type = "application/json";
            HttpResponseStatus status = HttpResponseStatus.OK;
            if (path.startsWith("/avatar/") || path.startsWith("/graph/") || path.startsWith("/twitter/")
                    || path.startsWith("/gphoto/")) {
                // Avatar, Graph, Twitter and photo addresses all get the same kind of generated
                // picture, a 130 by 130 PNG disc whose colour is the path's hash made opaque,
                // never an account's real photo.
                body = picture(path);
                type = "image/png";
            } else {
                Object answer;
                synchronized (GameServer.this) {
                    answer = route(path, params);
                }
                if (answer == null) status = HttpResponseStatus.NOT_FOUND;
                body = JSON.writeValueAsBytes(answer);
            }
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                    Unpooled.wrappedBuffer(body));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, body.length);
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }
}
