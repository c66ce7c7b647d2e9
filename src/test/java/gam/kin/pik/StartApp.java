package gam.kin.pik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.game.ui.ActionPanel;
import app.game.ui.ButtonView;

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
 * writes what is on screen to target/start.png. With the argument game it presses the menu's button
 * 5 and plays the local seat by tapping until the end, writing target/game-mid.png and
 * target/game-end.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        boolean game = args.length > 0 && "game".equals(args[0]);
        Result result = new JUnitCore().run(Request.method(StartApp.class, game ? "game" : "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        snapshot(activity.getWindow().getDecorView(), new File("target/start.png"));
        System.out.println("Wrote target/start.png");
    }

    @Test
    public void game() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        findButton(findPanel(root), 5).performClick();
        GameEngine engine = AppGlobals.engine;
        boolean mid = false;
        for (int i = 0; i < 3000 && GameEngine.OVER != engine.phase; i++) {
            ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (1 == engine.actor()) {
                playLocal(engine);
            }
            if (!mid && AppGlobals.table.count() >= 3) {
                snapshot(root, new File("target/game-mid.png"));
                mid = true;
            }
        }
        snapshot(root, new File("target/game-end.png"));
        System.out.println("Wrote target/game-mid.png and target/game-end.png");
    }

    /**
     * Taps the lowest card of the local seat the rules allow, or else the table (take or done).
     * The tap lands near the card's left edge, which the next card never covers.
     */
    public static void playLocal(GameEngine engine) {
        for (int value = 0; value < 36; value++) {
            if (engine.canPlay(engine.localSeat, value)) {
                RectF r = engine.cardRect(value);
                tap(engine, r.left + r.width() / 10, r.top + r.height() / 5);
                return;
            }
        }
        engine.performClick();
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static ActionPanel findPanel(View view) {
        if (view instanceof ActionPanel) {
            return (ActionPanel) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionPanel panel = findPanel(((ViewGroup) view).getChildAt(i));
            if (null != panel) {
                return panel;
            }
        }
        return null;
    }

    static ButtonView findButton(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ButtonView && id == ((ButtonView) child).getButtonId()) {
                return (ButtonView) child;
            }
        }
        return null;
    }

    static void snapshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
