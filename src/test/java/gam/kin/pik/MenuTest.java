/*
 * Tests the menu through the real MainActivity. Each test builds the activity with a controller,
 * lets the main looper run, and clicks ButtonView and ToggleControlView children found by walking
 * the view tree. The settings under test are globals in AppGlobals and LocalizedStrings, so
 * results are read straight from them. choicesAreKeptAcrossStarts clears some of these globals by
 * hand to show they come back from storage when the activity is rebuilt.
 */
package gam.kin.pik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static gam.kin.pik.session.LobbyPeer.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.game.ui.ActionPanel;
import app.game.ui.ButtonView;
import app.game.ui.HighlightImage;
import app.game.ui.LabelledIconView;
import app.game.ui.LocalizedStrings;
import app.game.ui.PagedLayout;
import app.game.ui.PhotoInputRow;
import app.game.ui.PhotoPicker;
import app.game.ui.SoundPlayer;
import app.game.ui.TextInput;
import app.game.ui.ToggleControlView;
import gam.kin.pik.session.BluetoothLobby;

/**
 * The menu's jobs, driven through the real activity and clicks on its own buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the posted setup work before any test touches the views.
        idle();
    }

    static void idle() {
        // Advances the main looper by 1.5 seconds so that posted and delayed work runs.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first with the root before its children, so indexes such as get(4) follow layout
        // order.
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static ButtonView button(View root, int id) {
        for (ButtonView b : find(root, ButtonView.class)) {
            if (b.getButtonId() == id) {
                return b;
            }
        }
        // A missing id fails the test and names the id, instead of failing later on a null.
        throw new AssertionError("no button " + id);
    }

    private ToggleControlView toggle(int index) {
        // As the tests use them, index 0 is language, 1 is sound and 2 is animation.
        return find(AppGlobals.mainView, ToggleControlView.class).get(index);
    }

    @Test
    public void startShowsTheMenuWithEveryWidget() {
        View content = activity.findViewById(android.R.id.content);
        assertFalse(find(content, MainView.class).isEmpty());
        List<ActionPanel> panels = find(AppGlobals.mainView, ActionPanel.class);
        // Five action panels, three toggles, one profile row and two paged strips make up the
        // menu, and the game table stays hidden.
        assertEquals(5, panels.size());
        assertEquals(3, find(AppGlobals.mainView, ToggleControlView.class).size());
        assertEquals(1, find(AppGlobals.mainView, PhotoInputRow.class).size());
        assertEquals(2, find(AppGlobals.mainView, PagedLayout.class).size());
        // Ids 4, 5, 7 and 11 are the buttons the other tests click.
        for (int id : new int[] {4, 5, 7, 11}) {
            assertTrue(button(AppGlobals.mainView, id).isShown());
        }
        assertEquals(View.INVISIBLE, AppGlobals.engine.getVisibility());
    }

    @Test
    public void languageStepsWithinItsTwentyEightRows() {
        ToggleControlView language = toggle(0);
        ButtonView next = button(language, 3);
        ButtonView previous = button(language, 2);
        // A string read now must change when the language does, which shows the strings reload.
        String sound = LocalizedStrings.getString(9);
        next.performClick();
        assertEquals(1, LocalizedStrings.language);
        assertFalse(sound.equals(LocalizedStrings.getString(9)));
        // Forty more clicks stop at 27, the last of 28 rows, and forty clicks back stop at 0, so
        // stepping clamps rather than wraps.
        for (int i = 0; i < 40; i++) {
            next.performClick();
        }
        assertEquals(27, LocalizedStrings.language);
        for (int i = 0; i < 40; i++) {
            previous.performClick();
        }
        assertEquals(0, LocalizedStrings.language);
    }

    @Test
    public void soundPlaysOnlyWhenSwitchedOn() {
        final List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        // A fake duration lets the shadow player prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        // Button 3 of the sound toggle switches sound off, so play creates no player; button 2
        // switches it back on.
        button(toggle(1), 3).performClick();
        assertFalse(AppGlobals.soundOn);
        SoundPlayer.play(R.raw.knock);
        assertTrue(created.isEmpty());
        button(toggle(1), 2).performClick();
        assertTrue(AppGlobals.soundOn);
        SoundPlayer.play(R.raw.knock);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created.get(0)).getState());
    }

    @Test
    public void animationAlternatesNormalAndFast() {
        // Animation speed is 1 for normal and 3 for fast.
        button(toggle(2), 3).performClick();
        assertEquals(3, AppGlobals.animationSpeed);
        button(toggle(2), 2).performClick();
        assertEquals(1, AppGlobals.animationSpeed);
    }

    @Test
    public void layoutSortsTheHandBySuitOrByValue() {
        ButtonView layout = button(AppGlobals.mainView, 7);
        // The layout button swaps its id between 7 and 8 to show the other choice.
        layout.performClick();
        assertEquals(0, AppGlobals.handLayout);
        assertEquals(8, layout.getButtonId());
        AppGlobals.mainView.startGame();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Drawing fills handValues with the hand in shown order; layout 0 sorts by value alone.
        AppGlobals.engine.draw(canvas);
        int[] shown = AppGlobals.engine.handValues;
        for (int i = 1; i < shown.length; i++) {
            assertTrue(shown[i - 1] < shown[i]);
        }
        activity.onBackPressed();
        layout.performClick();
        assertEquals(1, AppGlobals.handLayout);
        assertEquals(7, layout.getButtonId());
        AppGlobals.engine.draw(canvas);
        shown = AppGlobals.engine.handValues;
        for (int i = 1; i < shown.length; i++) {
            // Layout 1 groups by suit with trumps last: the trump suit ranks as 4, after suits
            // 0..3, and values ascend within each suit.
            int before = shown[i - 1] % 4 == AppGlobals.trump ? 4 : shown[i - 1] % 4;
            int after = shown[i] % 4 == AppGlobals.trump ? 4 : shown[i] % 4;
            assertTrue(before < after || (before == after && shown[i - 1] < shown[i]));
        }
    }

    @Test
    public void playCyclesTheModesAndOpensTheLobbyOfTheChosenOne() {
        ButtonView mode = button(AppGlobals.mainView, 11);
        // The mode button cycles 11, 12, 14, 13 and back to 11, and its id names the mode shown.
        int[] cycle = {12, 14, 13, 11, 12};
        for (int id : cycle) {
            mode.performClick();
            assertEquals(id, mode.getButtonId());
        }
        ActionPanel play = find(AppGlobals.mainView, ActionPanel.class).get(4);
        assertEquals(12, play.getPlayButtonId());
        // Play in mode 12 opens the Bluetooth lobby, sets playMode to 1 and detaches the menu.
        button(play, 3).performClick();
        idle();
        assertEquals(1, AppGlobals.playMode);
        assertEquals(1, find(activity.findViewById(android.R.id.content), BluetoothLobby.class).size());
        assertNull(AppGlobals.mainView.getParent());
    }

    @Test
    public void arrowClosesTheMenuWhenItWasOpenedFromAGameInPlay() {
        // Back on the menu with no game running keeps the menu shown.
        activity.onBackPressed();
        assertSame(AppGlobals.mainView, find(activity.findViewById(android.R.id.content), MainView.class).get(0));
        AppGlobals.mainView.startGame();
        // Back from a game in play opens the menu marked closeOnBack, and play then returns to the
        // running table.
        activity.onBackPressed();
        assertTrue(AppGlobals.closeOnBack);
        ActionPanel play = find(AppGlobals.mainView, ActionPanel.class).get(4);
        button(play, 3).performClick();
        assertNull(AppGlobals.mainView.getParent());
        assertEquals(View.VISIBLE, AppGlobals.engine.getVisibility());
        // With the game over the arrow opens the play mode's screen again (Android: the setup).
        AppGlobals.engine.phase = GameEngine.OVER;
        activity.onBackPressed();
        assertFalse(AppGlobals.closeOnBack);
        button(play, 3).performClick();
        assertEquals(1, find(activity.findViewById(android.R.id.content), GameSetupView.class).size());
    }

    @Test
    public void setupChoosesPlayersLevelVariantAndTeams() {
        // Play in the default mode opens the game setup.
        ActionPanel play = find(AppGlobals.mainView, ActionPanel.class).get(4);
        button(play, 3).performClick();
        GameSetupView setup = find(activity.findViewById(android.R.id.content), GameSetupView.class).get(0);
        assertEquals(1, find(setup, LabelledIconView.class).size());
        ToggleControlView players = find(setup, ToggleControlView.class).get(0);
        ToggleControlView level = find(setup, ToggleControlView.class).get(1);
        ButtonView teams = button(setup, 17);
        // Teams switch on only with four players, which three steps up reach.
        teams.performClick();
        assertFalse(AppGlobals.teamGame);
        button(players, 3).performClick();
        button(players, 3).performClick();
        button(players, 3).performClick();
        assertEquals(4, AppGlobals.savedPlayers);
        teams.performClick();
        assertTrue(AppGlobals.teamGame);
        assertEquals(18, teams.getButtonId());
        // Dropping below four players turns teams off and sets the button back to 17.
        button(players, 2).performClick();
        assertFalse(AppGlobals.teamGame);
        assertEquals(17, teams.getButtonId());
        // Four steps up stop at level 3.
        for (int i = 0; i < 4; i++) {
            button(level, 3).performClick();
        }
        assertEquals(3, AppGlobals.savedLevel);
        // Button 15 turns on the passing variant.
        button(setup, 15).performClick();
        assertTrue(AppGlobals.passingGame);
        // Only the arrow placed directly on the setup starts the game; the toggles' own arrows
        // share id 3.
        for (ButtonView arrow : find(setup, ButtonView.class)) {
            if (arrow.getParent() == setup && arrow.getButtonId() == 3) {
                arrow.performClick();
            }
        }
        idle();
        assertNull(setup.getParent());
        assertEquals(View.VISIBLE, AppGlobals.engine.getVisibility());
    }

    @Test
    public void rulesOpenTheArticleOfTheLanguage() {
        // The rules button opens an article in a browser for the chosen language, and language 10
        // opens another edition.
        button(AppGlobals.mainView, 4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://en.wikipedia.org/wiki/Durak", intent.getDataString());
        LocalizedStrings.language = 10;
        button(AppGlobals.mainView, 4).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://de."));
    }

    @Test
    public void questionMarkStartsAGameAgainstTheComputer() {
        button(AppGlobals.mainView, 5).performClick();
        idle();
        assertNull(AppGlobals.mainView.getParent());
        assertEquals(View.VISIBLE, AppGlobals.engine.getVisibility());
        assertEquals(6, AppGlobals.player1.count());
    }

    @Test
    public void profileKeepsNameAvatarAndPhoto() throws Exception {
        PhotoInputRow row = find(AppGlobals.mainView, PhotoInputRow.class).get(0);
        TextInput input = find(row, TextInput.class).get(0);
        input.setContent("  Ann-Marie 2!  ");
        // Characters other than letters, digits and spaces are dropped and the outer spaces are
        // trimmed, so the hyphen and exclamation mark go while the inner space stays.
        assertEquals("AnnMarie 2", row.sanitizeInput());
        input.setContent("abcdefghijklmnopqrstuvwxyz");
        // Input is cut to 17 characters.
        assertEquals("abcdefghijklmnopq", row.sanitizeInput());

        ImageView gender = null;
        // The last plain image in the row is the avatar switch; photo choices are HighlightImage
        // views.
        for (ImageView image : find(row, ImageView.class)) {
            if (!(image instanceof HighlightImage)) {
                gender = image;
            }
        }
        StartApp.tap(gender, 1, 1);
        assertFalse(AppGlobals.firstAvatarSelected);

        // A PNG in the public pictures folder gives the picker a photo to offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap stored = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        stored.eraseColor(0xff00ff00);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            stored.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final PhotoPicker picker = find(row, PhotoPicker.class).get(0);
        // Tapping the picker shows three choices: the third stores foto.png in the app's files and
        // closes the picker, and the first removes the file.
        StartApp.tap(picker, 1, 1);
        until("the photo choices", () -> find(picker, HighlightImage.class).size() == 3);
        final File photo = new File(activity.getFilesDir(), "foto.png");
        StartApp.tap(find(picker, HighlightImage.class).get(2), 1, 1);
        until("the photo stored", () -> photo.exists() && !picker.expanded);
        StartApp.tap(picker, 1, 1);
        until("the photo choices", () -> find(picker, HighlightImage.class).size() == 3);
        StartApp.tap(find(picker, HighlightImage.class).get(0), 1, 1);
        until("the photo removed", () -> !photo.exists());
    }

    @Test
    public void pagesSnapAndAreReadIntoTheSettings() throws Exception {
        List<PagedLayout> pages = find(AppGlobals.mainView, PagedLayout.class);
        HorizontalScrollView backgrounds = find(pages.get(0), HorizontalScrollView.class).get(0);
        int pageWidth = find(pages.get(0), LinearLayout.class).get(0).getChildAt(0).getLayoutParams().width;
        // Scrolling to 2.6 pages snaps to the nearest page, 3.
        backgrounds.scrollTo((int) (pageWidth * 2.6), 0);
        until("page 3", () -> 3 == AppGlobals.savedPage1);
        // 0.4 of a page reads as page 0, and an offset of four pages reads as page 1.
        pages.get(0).onPageScrolled((int) (pageWidth * 0.4));
        assertEquals(0, AppGlobals.savedPage1);
        pages.get(0).onPageScrolled(pageWidth * 4);
        assertEquals(1, AppGlobals.savedPage1);

        HorizontalScrollView sets = find(pages.get(1), HorizontalScrollView.class).get(0);
        final PagedLayout cardSets = pages.get(1);
        // Scrolling to 1.7 pages snaps to page 2, and store writes the card-set page into
        // savedPage2.
        sets.scrollTo((int) (pageWidth * 1.7), 0);
        until("page 2", () -> 2 == cardSets.currentPage);
        AppGlobals.mainView.store();
        assertEquals(2, AppGlobals.savedPage2);
    }

    @Test
    public void choicesAreKeptAcrossStarts() {
        // Each control is moved off its default before the activity is torn down, and tearing it
        // down stores the choices.
        button(toggle(0), 3).performClick();
        button(toggle(1), 3).performClick();
        button(toggle(2), 3).performClick();
        button(AppGlobals.mainView, 7).performClick();
        button(AppGlobals.mainView, 11).performClick();
        find(AppGlobals.mainView, TextInput.class).get(0).setContent("Bob");
        AppGlobals.savedLevel = 3;
        AppGlobals.savedPlayers = 4;
        AppGlobals.gamesPlayed = 5;
        AppGlobals.gamesWon = 2;
        controller.pause().stop().destroy();

        // Clearing these globals by hand shows that the rebuilt activity reads them back from
        // storage instead of keeping them in memory.
        LocalizedStrings.language = 0;
        AppGlobals.soundOn = true;
        AppGlobals.playerName = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, LocalizedStrings.language);
        assertFalse(AppGlobals.soundOn);
        assertEquals(3, AppGlobals.animationSpeed);
        assertEquals(0, AppGlobals.handLayout);
        assertEquals(1, AppGlobals.playMode);
        // The mode button comes back showing mode 12.
        assertEquals(12, button(AppGlobals.mainView, 12).getButtonId());
        assertEquals("Bob", AppGlobals.playerName);
        assertEquals(3, AppGlobals.savedLevel);
        assertEquals(4, AppGlobals.savedPlayers);
        assertEquals(5, AppGlobals.gamesPlayed);
        assertEquals(2, AppGlobals.gamesWon);
    }
}
