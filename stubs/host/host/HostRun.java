// Host stand-in (not Android): starts AndroidLauncher under Robolectric, drives its frames in real
// time and prints the app's own log, so a person can play the game from a terminal. Commands on
// standard input:
//   screen            the current screen, its texts, the buttons it holds and the balls to tap
//   press <field> [n] taps the button held in that field by the open dialog, an overlay or the
//                     screen, the one on top (e.g. press btn_play_now); with n, the n-th item
//                     of the list in that field (press table 0: the first room or table)
//   tap <x> <y>       taps the stage (720 wide, y up)
//   back              the back key
//   wait <seconds>
//   quit
// The host's part of sign-in: the Google sign-in is answered with the account in the system
// properties google.id, google.name, google.email (cancelled when unset); the Twitter app is installed
// when gdxtwitter.* properties are given, and TwitterActivity runs and its result goes back to the
// launcher. Screen changes and the app's toasts are printed. The game server is expected at
// abcchallenge.server (http://localhost:3000 unless set), and the outside addresses point at it too.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.AndroidLauncher;
import com.zenvirix.abcchallenge.MyGroup.GroupBallCharactor;
import com.zenvirix.abcchallenge.MyGroup.GroupBallNumber;
import com.zenvirix.abcchallenge.TwitterActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class HostRun {
    public static void main(String[] args) {
        String server = System.getProperty("abcchallenge.server", "http://localhost:3000");
        System.setProperty("abcchallenge.server", server);
        System.setProperty("abcchallenge.google.people", server + "/people/");
        System.setProperty("abcchallenge.google.avatar", server + "/gphoto");
        System.setProperty("abcchallenge.facebook.graph", server + "/graph/");
        System.setProperty("abcchallenge.twitter", server + "/twitter/");
        System.exit(JUnitCore.runClasses(App.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        private AndroidLauncher launcher;
        private ABCChallenge game;

        @Test
        public void run() throws Exception {
            ShadowLog.stream = System.out;
            // an hour long: each time a looping medium ends, Robolectric's player doubles its queued events
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
            if (System.getProperties().stringPropertyNames().stream().anyMatch(key -> key.startsWith("gdxtwitter."))) {
                // Only a bare package record carrying the name is registered, so checks for the
                // Twitter app find it installed, but no activity or code of that app exists to
                // run.
                PackageInfo twitter = new PackageInfo();
                twitter.packageName = "com.twitter.android";
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
            }
            // Every run reports the same ANDROID_ID, host-device, where a real Android device
            // reports a value of its own.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "host-device");
            BlockingQueue<String> commands = new LinkedBlockingQueue<>();
            Thread input = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String line; (line = in.readLine()) != null; ) commands.add(line.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commands.add("quit");
            });
            input.setDaemon(true);
            input.start();
            launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
            frame();
            game = (ABCChallenge) launcher.getApplicationListener();
            Object shown = null;
            int toasts = 0;
            long until = 0;
            while (true) {
                frame();
                Thread.sleep(16);
                answerHost();
                if (game.getScreen() != shown) {
                    shown = game.getScreen();
                    System.out.println("> screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
                }
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("> toast: " + ShadowToast.getTextOfLatestToast());
                }
                if (System.currentTimeMillis() < until) continue;
                String command = commands.poll();
                if (command == null || command.isEmpty()) continue;
                String[] words = command.split("\\s+");
                System.out.println("> " + command);
                switch (words[0]) {
                    case "quit":
                        return;
                    case "screen":
                        printScreen();
                        break;
                    case "press":
                        Actor button = find(words[1]);
                        float y = 0.5f;
                        if (button instanceof Table && words.length > 2) {
                            // a list of rooms or tables: the item; on a table card, its free top
                            button = ((Table) button).getChildren().get(Integer.parseInt(words[2]));
                            if (((Group) button).getChildren().first() instanceof Button) {
                                button = ((Group) button).getChildren().first();
                                y = 0.85f;
                            }
                        }
                        if (button == null) System.out.println("> no button " + words[1]);
                        else tap(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() * y)));
                        break;
                    case "tap":
                        tap(new Vector2(Float.parseFloat(words[1]), Float.parseFloat(words[2])));
                        break;
                    case "back":
                        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        break;
                    case "wait":
                        until = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                        break;
                    default:
                        System.out.println("> commands: screen, press <field>, tap <x> <y>, back, wait <s>, quit");
                }
            }
        }

        private void frame() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }

        private View view() {
            return ((AndroidGraphics) Gdx.graphics).getView();
        }

        private void tap(Vector2 point) {
            game.stage.stageToScreenCoordinates(point);
            long now = SystemClock.uptimeMillis();
            view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            frame();
            view().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        }

        /** Answers what the launcher started for a result, as the device would. */
        private void answerHost() {
            Intent started = shadowOf(launcher).getNextStartedActivity();
            if (started == null) return;
            System.out.println("> started: " + started);
            if ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(started.getAction())) {
                Intent account = null;
                if (System.getProperty("google.id") != null) {
                    // The account comes back as a plain Intent with extras, and its idToken is
                    // just token- followed by the id, not a token signed by Google as a real
                    // sign-in would return.
                    account = new Intent().putExtra("id", System.getProperty("google.id"))
                            .putExtra("idToken", "token-" + System.getProperty("google.id"))
                            .putExtra("displayName", System.getProperty("google.name"))
                            .putExtra("email", System.getProperty("google.email"));
                }
                // With google.id unset the sign-in is always cancelled at once, and no account
                // picker is ever shown as on a device.
                shadowOf(launcher).receiveResult(started, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, account);
            } else if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(TwitterActivity.class.getName())) {
                TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, started).setup().get();
                shadowOf(launcher).receiveResult(started, shadowOf(twitter).getResultCode(), shadowOf(twitter).getResultIntent());
            }
        }

        /** The screen, the open dialog, then the overlays on the stage that they and those hold. */
        private List<Object> holders() {
            List<Object> holders = new ArrayList<>();
            holders.add(game.getScreen());
            if (game.dialogGroup != null && game.dialogGroup.getStage() != null) holders.add(game.dialogGroup);
            for (int i = 0; i < holders.size(); i++)
                for (Field field : fields(holders.get(i))) {
                    Object value = value(field, holders.get(i));
                    if (value instanceof Group && !(value instanceof Button) && ((Group) value).getStage() != null
                            && !holders.contains(value)) holders.add(value);
                }
            return holders;
        }

        /** The shown actor in that field that is drawn last: the open dialog's, an overlay's, the screen's. */
        private Actor find(String name) {
            List<Actor> drawn = new ArrayList<>();
            draw(game.stage.getRoot(), drawn);
            Actor top = null;
            for (Object holder : holders())
                for (Field field : fields(holder))
                    if (field.getName().equals(name) && drawn.indexOf(value(field, holder)) > drawn.indexOf(top))
                        top = (Actor) value(field, holder);
            return top;
        }

        private static void draw(Actor actor, List<Actor> drawn) {
            if (!actor.isVisible()) return;
            drawn.add(actor);
            if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) draw(child, drawn);
        }

        private void printScreen() {
            List<String> texts = new ArrayList<>();
            collect(game.stage.getRoot(), texts);
            System.out.println("> texts: " + texts);
            List<String> buttons = new ArrayList<>();
            for (Object holder : holders())
                for (Field field : fields(holder)) {
                    Object value = value(field, holder);
                    if (value instanceof Button && ((Button) value).getStage() != null && ((Button) value).isVisible())
                        buttons.add(field.getName());
                }
            System.out.println("> buttons: " + buttons);
            List<String> balls = new ArrayList<>();
            balls(game.stage.getRoot(), balls);
            if (!balls.isEmpty()) System.out.println("> balls still to tap, id at x,y: " + balls);
        }

        private static void balls(Actor actor, List<String> balls) {
            int id = actor instanceof GroupBallCharactor ? ((GroupBallCharactor) actor).id
                    : actor instanceof GroupBallNumber ? ((GroupBallNumber) actor).id : 0;
            if (id > 0 && actor.isTouchable()) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                balls.add(id + "@" + (int) centre.x + "," + (int) centre.y);
            }
            if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) balls(child, balls);
        }

        private static void collect(Actor actor, List<String> texts) {
            if (!actor.isVisible()) return;
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
            if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, texts);
        }

        private static List<Field> fields(Object owner) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> type = owner == null ? null : owner.getClass(); type != null && type != Object.class; type = type.getSuperclass())
                for (Field field : type.getDeclaredFields()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            return fields;
        }

        private static Object value(Field field, Object owner) {
            try {
                return field.get(owner);
            } catch (IllegalAccessException e) {
                return null;
            }
        }
    }
}
