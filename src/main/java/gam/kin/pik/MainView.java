/*
 * Builds the menu as a scrolling column whose rows are sized from the display width and
 * AppGlobals.unit, and turns its state into AppGlobals settings. store copies the name, the
 * card-set page and the play mode into AppGlobals and saves them. startGame and close call it
 * before they activate the table, and MainActivity calls it before it picks a play screen and on
 * every pause. The constructor registers this instance as AppGlobals.mainView before it builds
 * anything, so the menu can be reached even if building fails part way.
 */
package gam.kin.pik;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.game.ui.ActionPanel;
import app.game.ui.PagedLayout;
import app.game.ui.PhotoInputRow;

/**
 * The menu: rules, quick start and language; the profile; sound, animation and hand layout; the
 * table background and the card set; the play mode with its start arrow. The arrow reports to
 * clickListener.
 */
public final class MainView extends RelativeLayout {

    /**
     * Set by MainActivity to open the play screen for the chosen mode.
     */
    public AppGlobals.ButtonClickListener clickListener = null;

    /**
     * The panels in column order: index is mode minus 1, and the last holds the play-mode buttons
     * that store reads.
     */
    private final ActionPanel[] panels = new ActionPanel[5];
    private PhotoInputRow profile;
    private PagedLayout cardSets;

    public MainView(Context context) {
        super(context);
        AppGlobals.mainView = this;
        try {
            setBackgroundColor(0xff0e3a1e);
            ScrollView scroll = new ScrollView(context);
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The column spans the full display width; each row gets that width minus the padding
            // on both sides.
            LinearLayout column = AppGlobals.addLinearLayout(scroll, getResources().getDisplayMetrics().widthPixels, true);

            float pad = AppGlobals.unit / 2f;
            // Example: a 1080 px display with unit 120 gives pad 60 and w 960.
            float w = getResources().getDisplayMetrics().widthPixels - 2 * pad;
            column.setPadding((int) pad, (int) pad, (int) pad, (int) pad);

            panels[0] = addPanel(column, w, 1);
            // The profile row is 3/7 of the width in height: a width of 960 gives about 411 px.
            profile = new PhotoInputRow(w, w / 7f * 3f);
            column.addView(profile);
            panels[1] = addPanel(column, w, 2);
            panels[2] = addPanel(column, w, 3);
            panels[3] = addPanel(column, w, 4);
            float pageHeight = AppGlobals.unit * 2.5f;
            // This paged row is not kept in a field, so store does not read its page; only
            // cardSets is saved.
            column.addView(new PagedLayout(w, pageHeight, 1), new LinearLayout.LayoutParams((int) w, (int) pageHeight));
            cardSets = new PagedLayout(w, pageHeight, 2);
            column.addView(cardSets, new LinearLayout.LayoutParams((int) w, (int) pageHeight));
            panels[4] = addPanel(column, w, 5);
        } catch (Throwable t) {
            AppGlobals.logError("mV_", t);
        }
    }

    private ActionPanel addPanel(LinearLayout column, float w, int mode) {
        ActionPanel panel = new ActionPanel(w, mode);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) w, (int) AppGlobals.buttonSize);
        // A fifth of unit above and below each panel; unit is an int, so 120 gives 24.
        params.topMargin = AppGlobals.unit / 5;
        params.bottomMargin = AppGlobals.unit / 5;
        column.addView(panel, params);
        return panel;
    }

    /**
     * Takes the name, the card set and the play mode from the menu and saves every choice.
     */
    public void store() {
        try {
            AppGlobals.playerName = profile.sanitizeInput();
            AppGlobals.savedPage2 = cardSets.currentPage;
            int id = panels[4].getPlayButtonId();
            // Play button ids start at 11: 11 gives mode 0 (computer), 12 Bluetooth, 13 Internet,
            // 14 Wi-Fi. A smaller id leaves the mode as it was.
            if (id >= 11) {
                AppGlobals.playMode = id - 11;
            }
            // Saves after every field is set, so one save covers the whole menu.
            AppGlobals.saveSettings(getContext());
        } catch (Throwable t) {
            AppGlobals.logError("mV_S", t);
        }
    }

    /**
     * Starts a game against the computer with the chosen setup.
     */
    public void startGame() {
        store();
        AppGlobals.engine.newGame();
        AppGlobals.engine.setActive(true);
    }

    /**
     * Leaves the menu for the game table.
     */
    public void close() {
        store();
        AppGlobals.closeOnBack = false;
        AppGlobals.engine.setActive(true);
    }

    /**
     * Re-reads every text after a language change.
     */
    public void refresh() {
        for (ActionPanel panel : panels) {
            // The null checks cover a constructor that failed part way.
            if (null != panel) {
                panel.refresh();
            }
        }
        if (null != profile) {
            profile.invalidate();
        }
    }
}
