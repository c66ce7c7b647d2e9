/*
 * Hosts the whole app in one FrameLayout: the GameEngine table always lies at the bottom, and at
 * most one screen (menu, setup or lobby) lies over it. onCreate builds the globals, the menu and a
 * first engine, then shows the menu. The menu's arrow calls openPlayMode, which picks a screen
 * from AppGlobals.playMode. showScreen is the one place screens change, so it decides whether a
 * screen that is left gets its session reset or is kept as the lobby under the table. startGame
 * swaps in a networked engine, and onBackPressed walks back from the table to a kept lobby or to
 * the menu.
 */
package gam.kin.pik;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import gam.kin.pik.session.BluetoothLobby;
import gam.kin.pik.session.GameScreen;
import gam.kin.pik.session.GameSession;
import gam.kin.pik.session.InternetLobby;
import gam.kin.pik.session.WifiLobby;
import gam.kin.pik.view.BaseView;

/**
 * The launcher: the game table fills the window, and the menu, the setup or a lobby is shown over
 * it.
 */
public class MainActivity extends Activity {
    /**
     * Holds the engine at index 0 and the shown screen above it.
     */
    private FrameLayout root;
    /**
     * The view over the table, or null while the table is shown alone.
     */
    private View screen = null;
    /** The lobby under the statistics table: it runs on, and Back shows it again. */
    private View lobby = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Runs before MainView is built, because its constructor reads AppGlobals.unit and
            // other sizes.
            AppGlobals.init(this);
            root = new FrameLayout(this);
            setContentView(root);
            // The constructor stores itself in AppGlobals.mainView, which the next line relies on.
            new MainView(this);
            AppGlobals.mainView.clickListener = new AppGlobals.ButtonClickListener() {
                @Override
                public void onClick(View view, int id) {
                    openPlayMode();
                }
            };
            // The first engine has no session and no host device; startGame later replaces it with
            // the engine of a session.
            AppGlobals.engine = new GameEngine(null, null);
            root.addView(AppGlobals.engine);
            showScreen(AppGlobals.mainView);
        } catch (Throwable t) {
            AppGlobals.logError("mA_", t);
        }
    }

    /**
     * The arrow of the menu's play row: the setup of a game against the computer, or the lobby
     * of Bluetooth, Internet or Wi-Fi local.
     */
    void openPlayMode() {
        // Stores first so that AppGlobals.playMode matches the mode row as shown, because the
        // switch reads it.
        AppGlobals.mainView.store();
        switch (AppGlobals.playMode) {
            case 1:
                showScreen(new BluetoothLobby());
                break;
            case 2:
                showScreen(new InternetLobby());
                break;
            case 3:
                showScreen(new WifiLobby());
                break;
            // Mode 0, and any value not listed, opens the setup of a game against the computer.
            default:
                showScreen(new GameSetupView());
        }
    }

    /**
     * Shows next over the table, or the table alone for null. A screen that is left stops what it
     * runs, but a lobby left for the table alone (its Statistics) is kept for Back.
     */
    public void showScreen(View next) {
        // Showing the same view again would remove it, reset its session and add it back, so
        // nothing is done.
        if (next == screen) {
            return;
        }
        if (null != screen) {
            root.removeView(screen);
            // A GameScreen left for the bare table (next is null) is kept as lobby without a
            // reset; in every other case a BaseView that is left gets resetSession.
            if (null == next && screen instanceof GameScreen) {
                lobby = screen;
            } else if (screen instanceof BaseView) {
                ((BaseView) screen).resetSession();
            }
        }
        screen = next;
        if (null != next) {
            // The table is paused while a screen covers it.
            AppGlobals.engine.setActive(false);
            root.addView(next);
        }
    }

    /** True while a lobby is kept under the table for its Statistics. */
    boolean keepsLobby() {
        return null != lobby;
    }

    /**
     * Replaces the table with the networked game of session and shows it.
     */
    public void startGame(GameSession session, String hostDevice) {
        GameEngine old = AppGlobals.engine;
        GameEngine engine = new GameEngine(session, hostDevice);
        root.removeView(old);
        // Index 0 keeps the new table below the lobby until the lobby is removed next.
        root.addView(engine, 0);
        AppGlobals.engine = engine;
        // The lobby has ended: its peers play on in the session.
        root.removeView(screen);
        screen = null;
        // Any kept lobby is dropped as well, so Back no longer returns to it.
        lobby = null;
        engine.setActive(true);
    }

    /**
     * The Bluetooth lobby asks for its permissions; the answer goes to the lobby shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result that arrives while another screen is shown is dropped.
        if (screen instanceof BluetoothLobby) {
            ((BluetoothLobby) screen).onPermissionsResult(grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // From the menu, Back leaves the activity as usual.
        if (AppGlobals.mainView == screen) {
            super.onBackPressed();
            return;
        }
        if (null != lobby) {
            View left = lobby;
            // Cleared before showScreen, so keepsLobby is false once the lobby is back.
            lobby = null;
            showScreen(left);
            return;
        }
        // From a game in play the menu opens with the arrow leading back to it.
        AppGlobals.closeOnBack = (null == screen && GameEngine.PLAYING == AppGlobals.engine.phase);
        showScreen(AppGlobals.mainView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The menu's choices are saved on every pause, so they are kept even if the activity is
        // not resumed.
        AppGlobals.mainView.store();
    }
}
