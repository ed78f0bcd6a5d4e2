package com.zenvirix.abcchallenge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * Starts the app as a player does, against the game server stand-in on this machine, and drives
 * its frames on the test thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final int PORT = freePort();
    protected static GameServer server;
    protected AndroidLauncher launcher;
    protected ABCChallenge game;

    static {
        String address = "http://localhost:" + PORT;
        System.setProperty("abcchallenge.server", address);
        System.setProperty("abcchallenge.google.people", address + "/people/");
        System.setProperty("abcchallenge.google.avatar", address + "/gphoto");
        System.setProperty("abcchallenge.facebook.graph", address + "/graph/");
        System.setProperty("abcchallenge.twitter", address + "/twitter/");
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void host() {
        // an hour long: each time a looping medium ends, Robolectric's player doubles its queued events
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        if (server == null) {
            serverUp();
        }
        server.reset();
    }

    protected static void serverUp() {
        server = new GameServer(PORT);
        server.start();
    }

    protected void launch() {
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frame();
        game = (ABCChallenge) launcher.getApplicationListener();
    }

    /** Launches the app and taps the named button of the login screen. */
    protected void tapOnLogin(String button) {
        launch();
        until("login", () -> game.getScreen() instanceof LoginScreen);
        tap(game.getScreen(), button);
    }

    /** Launches the app and plays now as a new guest, up to the main screen. */
    protected void loggedIn() {
        tapOnLogin("btn_play_now");
        until("main screen", () -> game.getScreen() instanceof MainScreen);
    }

    protected void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs frames until the condition holds; work off the render thread gets real time. */
    protected void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            frame();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs frames for a while of real time. */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        until("time", () -> System.currentTimeMillis() > end);
    }

    private View view() {
        return ((AndroidGraphics) Gdx.graphics).getView();
    }

    /** Taps the actor at the given point of its own (unscaled) box, 0..1 each way. */
    protected void tap(Actor actor, float x, float y) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * x, actor.getHeight() * y));
        game.stage.stageToScreenCoordinates(point);
        long now = SystemClock.uptimeMillis();
        view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        frame();
        view().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        frame();
        frame();
    }

    protected void tap(Actor actor) {
        tap(actor, 0.5f, 0.5f);
    }

    /** Taps the button that the screen or group keeps in the named field. */
    protected void tap(Object owner, String button) {
        tap((Actor) field(owner, button));
    }

    protected void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        frame();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The texts of the labels on the stage, in drawing order. */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(game.stage.getRoot(), texts);
        return texts;
    }

    private static void collect(Actor actor, List<String> texts) {
        if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, texts);
    }

    protected boolean shows(String text) {
        for (String shown : texts()) if (shown.contains(text)) return true;
        return false;
    }
}
