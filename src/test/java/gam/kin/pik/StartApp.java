/*
 * Drives MainActivity under Robolectric as a runnable program: main runs only the test method
 * named by its argument, and each method presses menu buttons found by their ids, lets the main
 * looper run, and saves what the decor view draws. The local game and the networked runs share
 * playLocal, which picks the move, and tap, which delivers it as touch events. playToTheEnd is the
 * loop for the networked game, and it waits on real time as well as on the looper. Progress is
 * read from the statics in AppGlobals, so each run starts from a fresh setupActivity.
 */
package gam.kin.pik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.game.ui.ActionPanel;
import android.widget.TextView;

import app.game.ui.ButtonView;
import app.game.ui.ResultListView;
import app.game.ui.TextInput;

import static gam.kin.pik.session.LobbyPeer.until;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here: launches MainActivity under Robolectric on a phone-sized display and
 * writes what is on screen to target/start.png. With the argument game it chooses Passing (15) in
 * the game setup opened from the menu's play row, goes back, presses the menu's button 5 and plays
 * the local seat by tapping until the end, printing each pass of the computer and writing
 * target/game-mid.png and target/game-end.png. With host or join (the lobby server running, two starts side by side) it
 * enters the Internet lobby from the menu's play row under the name Host or Joiner: join taps the
 * first device listed and Join; host shows its Statistics (40, target/host-stats.png), goes back to the
 * lobby and starts the game once a peer sits at the table; both play their seat to the end and write
 * target/host-lobby.png, target/host-end.png (or join-...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Without an argument the start screenshot is taken; any other argument has to name one of
        // the test methods below.
        String run = args.length > 0 ? args[0] : "start";
        Result result = new JUnitCore().run(Request.method(StartApp.class, run));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status carries the result to the calling shell: 0 only when the chosen test
        // passed, 1 otherwise, after every failure's trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Two seconds of looper time let posted and delayed work on the main thread run, so the
        // first screen is fully drawn before it is captured.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        snapshot(activity.getWindow().getDecorView(), new File("target/start.png"));
        System.out.println("Wrote target/start.png");
    }

    @Test
    public void game() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        // Panels are found in order of appearance under the decor view, so the indexes 4 and 0
        // depend on the menu's layout.
        MenuTest.button(MenuTest.find(root, ActionPanel.class).get(4), 3).performClick();
        MenuTest.button(MenuTest.find(root, GameSetupView.class).get(0), 15).performClick();
        activity.onBackPressed();
        MenuTest.button(MenuTest.find(root, ActionPanel.class).get(0), 5).performClick();
        // Read once: the loop assumes the same engine object stays in AppGlobals for the whole
        // local game.
        GameEngine engine = AppGlobals.engine;
        boolean mid = false;
        // At most 3000 rounds of 700 ms of looper time, about 35 minutes of game clock, bound the
        // game; the loop ends earlier once the phase reaches OVER.
        for (int i = 0; i < 3000 && GameEngine.OVER != engine.phase; i++) {
            // The lead card object and the defender are taken before the looper runs, so a change
            // made during the computer's turn can be seen afterwards.
            StringTable lead = AppGlobals.table.get(0);
            int defender = AppGlobals.defender;
            ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A pass is recognised when the same card object still leads the table and the
            // previous defender has become the attacker, meaning the attack moved on with no new
            // lead card.
            if (null != lead && lead == AppGlobals.table.get(0) && defender == AppGlobals.attacker) {
                System.out.println("The computer in seat " + defender + " passed the attack on to seat " + AppGlobals.defender);
            }
            // A move is made for the local seat only when actor() reports seat 1; other seats are
            // left to the app's own play.
            if (1 == engine.actor()) {
                playLocal(engine);
            }
            // The mid-game picture is taken once, in the first round that finds three or more
            // cards on the table.
            if (!mid && AppGlobals.table.count() >= 3) {
                snapshot(root, new File("target/game-mid.png"));
                mid = true;
            }
        }
        snapshot(root, new File("target/game-end.png"));
        System.out.println("Wrote target/game-mid.png and target/game-end.png");
    }

    @Test
    public void host() throws Exception {
        internet("host");
    }

    @Test
    public void join() throws Exception {
        internet("join");
    }

    private void internet(String role) throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        // The first text input receives the name the lobby will show, Host or Joiner depending on
        // the role.
        MenuTest.find(root, TextInput.class).get(0).setContent("host".equals(role) ? "Host" : "Joiner");
        // The same button is clicked three times before button 3 is looked up among its siblings
        // in that parent, not across the whole screen.
        ButtonView mode = MenuTest.button(root, 11);
        for (int i = 0; i < 3; i++) {
            mode.performClick();
        }
        MenuTest.button((ViewGroup) mode.getParent(), 3).performClick();
        // The menu's engine is kept so that the wait for the deal can tell when AppGlobals holds a
        // new engine.
        GameEngine menu = AppGlobals.engine;
        if ("join".equals(role)) {
            // The joiner waits up to 60 seconds for any result list to hold a text row, then taps
            // the first row of the first list.
            until(60, "a device listed", () -> MenuTest.find(root, ResultListView.class).stream()
                    .anyMatch(list -> !MenuTest.find(list, TextView.class).isEmpty()));
            MenuTest.find(MenuTest.find(root, ResultListView.class).get(0), TextView.class).get(0).performClick();
            MenuTest.button(root, 51).performClick();
        } else {
            // The host waits up to two minutes for socketThree, then three more seconds of real
            // time, during which until keeps idling the looper so the lobby is redrawn before its
            // picture.
            until(120, "a peer seated", () -> null != AppGlobals.socketThree);
            long shown = System.currentTimeMillis() + 3000;
            until(30, "the lobby shown", () -> System.currentTimeMillis() > shown);
        }
        snapshot(root, new File("target/" + role + "-lobby.png"));
        if ("host".equals(role)) {
            // Only the host opens button 40 and then, after going back, presses button 3; the
            // joiner goes straight to waiting for the deal.
            MenuTest.button(root, 40).performClick();
            snapshot(root, new File("target/host-stats.png"));
            activity.onBackPressed();
            MenuTest.button(root, 3).performClick();
        }
        // The deal counts only when AppGlobals holds an engine other than the menu's and that
        // engine is in PLAYING; playToTheEnd then reads this new engine.
        until(60, "the deal", () -> menu != AppGlobals.engine && GameEngine.PLAYING == AppGlobals.engine.phase);
        playToTheEnd(600);
        snapshot(root, new File("target/" + role + "-end.png"));
        System.out.println("Wrote target/" + role + "-lobby.png and target/" + role + "-end.png");
    }

    /**
     * Taps the lowest card of the local seat the rules allow, or else the table (take or done).
     * The tap lands near the card's left edge, which the next card never covers.
     */
    public static void playLocal(GameEngine engine) {
        // Card values 0 to 35 are tried in ascending order, so the first value canPlay accepts is
        // the one played.
        for (int value = 0; value < 36; value++) {
            if (engine.canPlay(engine.localSeat, value)) {
                RectF r = engine.cardRect(value);
                // For a card rect 60 by 90, the tap lands 6 px right of its left edge and 18 px
                // below its top.
                tap(engine, r.left + r.width() / 10, r.top + r.height() / 5);
                return;
            }
        }
        // When no card is playable, a click on the engine view itself stands for tapping the
        // table.
        engine.performClick();
    }

    /**
     * Taps the local seat's moves of the running networked game whenever it is to move, once per
     * state (again after a second), until the game is over; returns the loser.
     */
    public static int playToTheEnd(int seconds) throws Exception {
        GameEngine engine = AppGlobals.engine;
        String played = "";
        long retry = 0;
        // seconds * 1000L is computed as a long so that large values do not overflow int; the 5 ms
        // sleep between rounds keeps the poll from spinning while moves arrive.
        for (long end = System.currentTimeMillis() + seconds * 1000L; GameEngine.OVER != engine.phase; Thread.sleep(5)) {
            // The deadline is checked every round, so a game that stalls fails the test with this
            // message instead of hanging.
            assertTrue("the end of the game", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The state joins every pile's count, both seat roles and the taking flag; an
            // unchanged string after a tap means the tap has shown no effect yet.
            String state = AppGlobals.table.count() + " " + AppGlobals.stock.count() + " " + AppGlobals.player1.count() + " "
                    + AppGlobals.player2.count() + " " + AppGlobals.player3.count() + " " + AppGlobals.player4.count() + " "
                    + AppGlobals.attacker + " " + AppGlobals.defender + " " + engine.taking;
            // A tap for an unchanged state is repeated only after a second has passed, which
            // covers a lost or early tap without flooding the engine while a move is still on its
            // way.
            if (engine.localSeat == engine.actor() && (!state.equals(played) || System.currentTimeMillis() > retry)) {
                playLocal(engine);
                played = state;
                retry = System.currentTimeMillis() + 1000;
            }
        }
        return engine.loser;
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share coordinates and down time, with the up 50 ms later, so the
        // view sees one short press at one point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void snapshot(View view, File file) throws Exception {
        // The view must already be laid out: Bitmap.createBitmap throws for a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
