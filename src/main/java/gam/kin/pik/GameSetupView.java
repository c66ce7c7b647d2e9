/*
 * Builds the game-setup screen on a grid whose unit is a ninth of the view width, with two toggle
 * controls, two mode buttons, a note label and a start button. Each mode button's id shows the
 * current mode and is swapped on click, while the choice is stored in shared AppGlobals flags.
 * refresh() keeps team mode off whenever fewer than four players are saved.
 */
package gam.kin.pik;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import app.game.ui.ButtonView;
import app.game.ui.LabelledIconView;
import app.game.ui.LocalizedStrings;
import gam.kin.pik.view.BaseView;

/**
 * The setup of a game against the computer: players, level, Classic or Passing, 1x1x1x1 or 2 x 2
 * (four players only), and the arrow that starts the game.
 */
public final class GameSetupView extends BaseView implements AppGlobals.Refreshable {
    private final ButtonView teamButton;
    private final LabelledIconView note;
    private final float unit;

    public GameSetupView() {
        super(1);
        // With a width of 900, unit is 100, so controls start at x = 100 and end at right = 800.
        unit = getWidth() / 9f;
        float size = AppGlobals.buttonSize;
        float right = getWidth() - unit;
        AppGlobals.addToggleControl(this, this, unit * 4, unit, right - unit * 4, size, 5);
        AppGlobals.addToggleControl(this, null, unit * 4, unit + size * 1.5f, right - unit * 4, size, 4);
        AppGlobals.createButton(this, this, unit, unit + size * 3, right - unit, size,
                AppGlobals.passingGame ? 16 : 15, R.drawable.but_2);
        teamButton = AppGlobals.createButton(this, this, unit, unit + size * 4.5f, right - unit, size,
                AppGlobals.teamGame ? 18 : 17, R.drawable.but_1);
        note = new LabelledIconView(right - unit, size * 2, 1);
        note.setX(unit);
        note.setY(unit + size * 6);
        addView(note);
        AppGlobals.createButton(this, this, right - size, unit + size * 8.5f, size, size, 3, R.drawable.but_r);
        // Must run last, because refresh() uses teamButton and note, which are assigned above.
        refresh();
    }

    @Override
    public void onButtonClick(View v, int id) {
        switch (id) {
            case 15:
            case 16:
                // Clicking 15 sets passingGame to true and swaps the id to 16; clicking 16 sets it
                // false and swaps back to 15.
                AppGlobals.passingGame = (15 == id);
                ((ButtonView) v).setButtonId(AppGlobals.passingGame ? 16 : 15);
                break;
            case 17:
            case 18:
                // Team mode turns on only with exactly four saved players; otherwise a click on 17
                // leaves the id at 17.
                AppGlobals.teamGame = (17 == id) && (4 == AppGlobals.savedPlayers);
                ((ButtonView) v).setButtonId(AppGlobals.teamGame ? 18 : 17);
                break;
            case 3:
                AppGlobals.mainView.startGame();
                break;
        }
    }

    /**
     * Called when the number of players changes: 2 x 2 needs four.
     */
    @Override
    public void refresh() {
        if (AppGlobals.savedPlayers < 4) {
            AppGlobals.teamGame = false;
            teamButton.setButtonId(17);
        }
        note.updateLabel();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(0xffffe0b0);
        paint.setTextSize(AppGlobals.textSize);
        // The baseline sits a fifth of a button below the first toggle row's top, plus one text
        // height; the second label is drawn 1.5 button sizes lower, matching the second toggle.
        float y = unit + AppGlobals.buttonSize / 5f + AppGlobals.textSize;
        canvas.drawText(LocalizedStrings.getString(19), unit, y, paint);
        canvas.drawText(LocalizedStrings.getString(20), unit, y + AppGlobals.buttonSize * 1.5f, paint);
    }
}
