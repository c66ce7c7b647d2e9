/*
 * Holds the static state that every screen reads: sizes derived once from the display, choices
 * loaded from SharedPreferences and written back under the same keys, shared bitmaps, the lobby
 * fields, and the hands, stock and table that the game engine changes. init must run before any
 * view factory, because the factories size text and padding from its metrics; they also take their
 * Context from mainView, so that must be set as well. The factories share one placement helper,
 * and the bitmap loaders downsample by powers of two before decoding. Most methods catch Throwable
 * and log it under a short tag rather than throw.
 */
package gam.kin.pik;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.game.ui.AnimatedCursorView;
import app.game.ui.ButtonView;
import app.game.ui.HighlightImage;
import app.game.ui.LocalizedStrings;
import app.game.ui.ObservingScrollView;
import app.game.ui.ResultListView;
import app.game.ui.TextInput;
import app.game.ui.ToggleControlView;

/**
 * Shared state of the whole app: screen metrics, the saved choices, the lobby's sockets, the game
 * in progress, logging and the view factories the widgets are built with.
 */
public final class AppGlobals {

    /**
     * Receives the clicked view and its button id; ButtonView never calls it for id 1.
     */
    public interface ButtonClickListener {
        void onClick(View view, int id);
    }

    public interface PageScrollListener {
        void onPageScrolled(int scrollX);
    }

    public interface Refreshable {
        void refresh();
    }

    /** Rule switches the computer's card choice reads. */
    public static final class Settings {
        /**
         * Neither init nor saveSettings touches it, so it starts false on every launch.
         */
        public boolean lastCardRule = false;
    }

    // Metrics, set by init from the display
    public static int unit;
    public static float buttonSize;
    public static float textSize;
    public static float density;
    public static float pictureSize;
    public static float columnWidth;
    public static int photoSize;
    /**
     * Set equal to density, which is one density-independent pixel expressed in pixels.
     */
    public static float strokeWidth;

    // Choices kept across starts
    public static boolean soundOn = true;
    public static int animationSpeed = 1;            // 1 normal, 3 fast
    public static int handLayout = 1;                // 1 by suit, 0 by value
    public static int playMode = 0;                  // the play button's id less 11
    public static int savedPage1 = 1;                // table background
    public static int savedPage2 = 0;                // card set
    public static int savedLevel = 1;                // computer level 1..3
    public static int savedPlayers = 2;              // players 2..4
    public static boolean passingGame = false;
    /**
     * saveSettings does not write it, so it is false again after each start; GameEngine honours it
     * only when four seats are seated.
     */
    public static boolean teamGame = false;          // 2 x 2
    public static String playerName = "";
    public static boolean firstAvatarSelected = true;
    /**
     * init resets it to false on every start, and it is never saved.
     */
    public static boolean closeOnBack = false;
    public static int gamesPlayed = 0;               // the local player's statistics
    public static int gamesWon = 0;
    public static final Settings settings = new Settings();

    // Pictures
    public static Bitmap firstAvatar;
    public static Bitmap secondAvatar;
    /**
     * init builds both as 8 x 8 bitmaps: emptyPicture is tinted a translucent white, and
     * blankPicture stays fully transparent.
     */
    public static Bitmap emptyPicture;
    public static Bitmap blankPicture;

    // Screens
    public static MainView mainView;
    public static GameEngine engine;

    // Lobby
    public static int connectionMode = 0;
    /**
     * volatile, so a value written on one thread is seen by other threads without locking.
     */
    public static volatile Object socketOne;
    public static volatile Object socketTwo;
    public static volatile Object socketThree;
    public static volatile Object socketFour;
    public static volatile int pendingAcks = 0;
    public static String ownId = "";

    // Game in progress: hands by seat, the stock and the twelve table slots
    public static MessageIo player1 = new MessageIo();
    public static MessageIo player2 = new MessageIo();
    public static MessageIo player3 = new MessageIo();
    public static MessageIo player4 = new MessageIo();
    public static MessageIo stock = new MessageIo();
    /**
     * Twelve slots: attack card i sits at slot 2i and its cover at slot 2i+1. GameEngine treats a
     * null slot as empty.
     */
    public static MessageIo table = new MessageIo();
    /**
     * trump is a suit index; the three seat fields below hold seat numbers 1 to 4, which
     * GameEngine updates as the rounds pass.
     */
    public static int trump = 0;
    public static int seat = 1;
    public static int attacker = 1;
    public static int defender = 2;

    private static final String PREFS = "settings";

    public static int trumpSuit() {
        return trump;
    }

    public static int currentSeat() {
        return seat;
    }

    public static int movingPlayer() {
        return attacker;
    }

    public static int answeringPlayer() {
        return defender;
    }

    /**
     * Returns null for any number outside 1 to 4, so callers must pass a valid seat.
     */
    public static MessageIo handOf(int who) {
        switch (who) {
            case 1: return player1;
            case 2: return player2;
            case 3: return player3;
            case 4: return player4;
        }
        return null;
    }

    /**
     * Reads the metrics from the display, the saved choices and the pictures.
     */
    public static void init(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Using the shorter side keeps all sizes the same in portrait and landscape.
            int width = Math.min(dm.widthPixels, dm.heightPixels);
            density = dm.density;
            // Integer division. A 1080-pixel side gives a unit of 120, a textSize of 48, a
            // pictureSize and columnWidth of 180, and a photoSize of 240.
            unit = width / 9;
            buttonSize = unit;
            textSize = unit * 0.4f;
            pictureSize = unit * 1.5f;
            columnWidth = unit * 1.5f;
            photoSize = unit * 2;
            strokeWidth = density;

            // Each key and default here must match those in saveSettings; otherwise a saved choice
            // is read back under the wrong name or falls back to the default.
            SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            LocalizedStrings.language = p.getInt("language", 0);
            soundOn = p.getBoolean("sound", true);
            animationSpeed = p.getInt("animation", 1);
            handLayout = p.getInt("layout", 1);
            playMode = p.getInt("play", 0);
            savedPage1 = p.getInt("page1", 1);
            savedPage2 = p.getInt("page2", 0);
            savedLevel = p.getInt("level", 1);
            savedPlayers = p.getInt("players", 2);
            passingGame = p.getBoolean("passing", false);
            playerName = p.getString("name", "");
            firstAvatarSelected = p.getBoolean("avatar", true);
            gamesPlayed = p.getInt("played", 0);
            gamesWon = p.getInt("won", 0);
            // Never read from preferences, so every start begins with it off.
            closeOnBack = false;

            Resources res = context.getResources();
            firstAvatar = BitmapFactory.decodeResource(res, R.drawable.avatar_1);
            secondAvatar = BitmapFactory.decodeResource(res, R.drawable.avatar_2);
            emptyPicture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // 0x40ffffff is white at about a quarter opacity.
            emptyPicture.eraseColor(0x40ffffff);
            // A new ARGB_8888 bitmap starts fully transparent, so blankPicture is left as it was
            // created.
            blankPicture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            logError("AG_I", t);
        }
    }

    public static void saveSettings(Context context) {
        try {
            // apply writes in the background and returns at once, so this can be called from the
            // UI thread without waiting on storage.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putInt("language", LocalizedStrings.language)
                    .putBoolean("sound", soundOn)
                    .putInt("animation", animationSpeed)
                    .putInt("layout", handLayout)
                    .putInt("play", playMode)
                    .putInt("page1", savedPage1)
                    .putInt("page2", savedPage2)
                    .putInt("level", savedLevel)
                    .putInt("players", savedPlayers)
                    .putBoolean("passing", passingGame)
                    .putString("name", playerName)
                    .putBoolean("avatar", firstAvatarSelected)
                    .putInt("played", gamesPlayed)
                    .putInt("won", gamesWon)
                    .apply();
        } catch (Throwable t) {
            logError("AG_S", t);
        }
    }

    // Logging

    public static void logError(String tag, Throwable t) {
        // String.valueOf produces the text null instead of throwing when t is null.
        Log.e(tag, String.valueOf(t), t);
    }

    public static void logWarning(String tag, Throwable t) {
        Log.w(tag, String.valueOf(t), t);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Shows the text of stringId as a toast; duration 0 is short and 1 long. Any thread.
     */
    public static void showStatus(final int stringId, final int duration) {
        try {
            // mainView must already be set; if it is null, this line throws and the error is only
            // logged.
            final Context context = mainView.getContext();
            // Toasts must be shown from a looper thread, and posting to the main looper is what
            // lets any thread call this method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, LocalizedStrings.getString(stringId),
                                duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                    } catch (Throwable t) {
                        logError("AG_St", t);
                    }
                }
            });
        } catch (Throwable t) {
            logError("AG_S", t);
        }
    }

    /**
     * Four '_'-free fields: manufacturer, model, release and sdk.
     */
    public static String getDeviceName() {
        // Underscores are stripped from each text part, so splitting the result on '_' always
        // gives exactly four parts; the SDK number is an int and contains no underscore.
        return clean(Build.MANUFACTURER) + "_" + clean(Build.MODEL) + "_"
                + clean(Build.VERSION.RELEASE) + "_" + Build.VERSION.SDK_INT;
    }

    private static String clean(String s) {
        return null == s ? "" : s.replace("_", "");
    }

    // View factories. Every view is placed at x, y with a fixed width and height; a null parent
    // creates the view without adding it. absolute places it in a RelativeLayout, otherwise it
    // is one item of a LinearLayout.

    private static void place(ViewGroup parent, View view, float x, float y, float w, float h, boolean absolute) {
        // Casting drops any fraction. The width is always fixed, and a height of zero or less
        // becomes WRAP_CONTENT.
        int width = (int) w;
        int height = h > 0 ? (int) h : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (absolute) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // The layout params carry no alignment rules, so x and y act as pixel offsets from the
            // parent's top-left corner.
            view.setX(x);
            view.setY(y);
        } else {
            // In a LinearLayout, x and y are ignored; a view's position comes from the order in
            // which views are added.
            view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
        if (null != parent) {
            parent.addView(view);
        }
    }

    public static ButtonView createButton(ViewGroup parent, ButtonClickListener listener, float x, float y, float w, float h, int id, int resId) {
        // ButtonView gets its position and size through its own constructor, so place is not used
        // here.
        ButtonView button = new ButtonView(listener, x, y, w, h, id, resId);
        if (null != parent) {
            parent.addView(button);
        }
        return button;
    }

    /**
     * lines is the most lines shown, 0 for no limit.
     */
    public static TextView addTextView(ViewGroup parent, float x, float y, float w, float h, String text, int lines, boolean absolute) {
        TextView view = new TextView(mainView.getContext());
        view.setText(text);
        view.setTextColor(0xffffe0b0);
        // Pixel units are used because textSize is already in pixels.
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (lines > 0) {
            view.setMaxLines(lines);
        }
        place(parent, view, x, y, w, h, absolute);
        return view;
    }

    public static TextInput addTextInput(ViewGroup parent, float x, float y, float w, float h, boolean absolute) {
        TextInput input = new TextInput();
        input.setSingleLine(true);
        input.setTextColor(Color.WHITE);
        input.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        // Horizontal padding of a fifth of a unit, which is 24 pixels when unit is 120.
        input.setPadding(unit / 5, 0, unit / 5, 0);
        place(parent, input, x, y, w, h, absolute);
        return input;
    }

    /**
     * Shows bitmap, or else the resource resId decoded at the view's size.
     */
    public static HighlightImage addImageView(ViewGroup parent, float x, float y, float w, float h, int resId, Bitmap bitmap, boolean absolute) {
        HighlightImage image = new HighlightImage(w, h);
        image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        // A given bitmap takes priority over resId; with neither, the image stays empty.
        if (null != bitmap) {
            image.setBitmap(bitmap);
        } else if (0 != resId) {
            image.loadResource(resId);
        }
        place(parent, image, x, y, w, h, absolute);
        return image;
    }

    public static View addSpacer(ViewGroup parent, float size) {
        View view = new View(mainView.getContext());
        // Its width is size and its height 1 pixel; as an item of a row, it pushes its neighbours
        // apart.
        place(parent, view, 0, 0, size, 1, false);
        return view;
    }

    public static LinearLayout addRow(ViewGroup parent, float h) {
        LinearLayout row = new LinearLayout(mainView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Unlike place, this needs a non-null parent; the row gets the full width and a fixed
        // height of h.
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
        return row;
    }

    /**
     * A list inside a scroll view; size is its width when vertical, its height otherwise.
     */
    public static LinearLayout addLinearLayout(ViewGroup parent, float size, boolean vertical) {
        LinearLayout layout = new LinearLayout(mainView.getContext());
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Uses plain ViewGroup.LayoutParams. The free side wraps its content, so the list can grow
        // past the scroll view and scroll.
        parent.addView(layout, vertical
                ? new ViewGroup.LayoutParams((int) size, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) size));
        return layout;
    }

    public static ScrollView addScrollView(ViewGroup parent, float x, float y, float w, float h) {
        ScrollView view = new ScrollView(mainView.getContext());
        place(parent, view, x, y, w, h, true);
        return view;
    }

    public static ObservingScrollView addObservedScrollView(ViewGroup parent, View listener, float x, float y, float w, float h) {
        ObservingScrollView view = new ObservingScrollView(listener);
        view.setHorizontalScrollBarEnabled(false);
        place(parent, view, x, y, w, h, true);
        return view;
    }

    public static ToggleControlView addToggleControl(ViewGroup parent, View listener, float x, float y, float w, float h, int type) {
        ToggleControlView view = new ToggleControlView(listener, w, type);
        place(parent, view, x, y, w, h, true);
        return view;
    }

    public static AnimatedCursorView createCursor(ViewGroup parent, float x, float y, float w, float h) {
        // Like ButtonView, the cursor receives its bounds in its constructor and is only added to
        // the parent here.
        AnimatedCursorView view = new AnimatedCursorView(x, y, w, h);
        if (null != parent) {
            parent.addView(view);
        }
        return view;
    }

    public static ResultListView createResultList(ViewGroup parent, View listener, float x, float y, float w, float h) {
        ResultListView view = new ResultListView(listener, w, h);
        place(parent, view, x, y, w, h, true);
        return view;
    }

    /**
     * Created on first use and shared by every border; only its stroke width is set again on each
     * call.
     */
    private static Paint borderPaint;

    /**
     * A thin frame around x, y, w, h; rect is the caller's scratch rectangle.
     */
    public static void drawBorder(float x, float y, float w, float h, Canvas canvas, Rect rect) {
        if (null == borderPaint) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xffffe0b0);
        }
        // At least 1 pixel, so the frame stays visible on low-density screens.
        borderPaint.setStrokeWidth(Math.max(1f, density));
        // Insets the frame by half the stroke, rounded up, so the line is drawn inside the area. A
        // density of 3 gives an inset of 2 pixels on every side.
        int half = (int) Math.ceil(density / 2);
        rect.set((int) x + half, (int) y + half, (int) (x + w) - half, (int) (y + h) - half);
        canvas.drawRect(rect, borderPaint);
    }

    // Bitmaps

    private static int sampleSize(BitmapFactory.Options o, int w, int h) {
        // Finds the largest power of two that still leaves both decoded sides at least w and h. A
        // 4000 x 3000 image for a 500 x 500 target gets 4 and decodes to 1000 x 750, because 8
        // would make the height 375.
        int sample = 1;
        while (o.outWidth / (sample * 2) >= w && o.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap loadBitmap(Resources res, int resId, int w, int h) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only reads the image size into o, without allocating any pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, o);
            // The targets are clamped to 1 because with a target of 0 the loop condition would
            // never fail and sample would keep doubling.
            o.inSampleSize = sampleSize(o, Math.max(1, w), Math.max(1, h));
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, o);
        } catch (Throwable t) {
            logError("AG_LR", t);
        }
        return null;
    }

    /**
     * Decodes an image file no smaller than w x h than it needs to be, and fits it into w x h.
     */
    public static Bitmap loadBitmap(String path, int w, int h) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            // A file that cannot be read as an image leaves the sizes unset, so null is returned
            // before a full decode is attempted.
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                return null;
            }
            o.inSampleSize = sampleSize(o, Math.max(1, w), Math.max(1, h));
            o.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, o);
            // A decoded image that already fits is returned as it is; only larger ones are scaled
            // down.
            if (null == bmp || (bmp.getWidth() <= w && bmp.getHeight() <= h)) {
                return bmp;
            }
            // Continuing the example, 1000 x 750 fitted into 500 x 500 is scaled by 0.5 to 500 x
            // 375, which keeps its proportions.
            Rect r = fitRect(new Rect(0, 0, w, h), bmp.getWidth(), bmp.getHeight());
            return Bitmap.createScaledBitmap(bmp, Math.max(1, r.width()), Math.max(1, r.height()), true);
        } catch (Throwable t) {
            logError("AG_LF", t);
        }
        return null;
    }

    /**
     * The largest rectangle of the given proportions centred in area.
     */
    public static Rect fitRect(Rect area, double w, double h) {
        // The smaller of the two ratios makes the whole rectangle fit. For a 500 x 500 area and a
        // 1000 x 750 shape, the scale is 0.5, which gives 500 x 375 placed with its top at 62.
        double scale = Math.min(area.width() / w, area.height() / h);
        int fw = (int) (w * scale);
        int fh = (int) (h * scale);
        int left = area.left + (area.width() - fw) / 2;
        int top = area.top + (area.height() - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    /**
     * Image files in the device's picture and camera folders.
     */
    public static ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<String>();
        try {
            // Pictures is scanned before DCIM, so its paths come first. An exception stops the
            // scan, and the paths found up to that point are returned.
            collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths, 0);
            collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths, 0);
        } catch (Throwable t) {
            logError("AG_IP", t);
        }
        return paths;
    }

    private static void collectImages(File dir, ArrayList<String> paths, int depth) {
        File[] files = null == dir ? null : dir.listFiles();
        // depth counts the levels below the starting folder, which is 0. Subfolders are listed
        // down to depth 2, and anything deeper is skipped.
        if (null == files || depth > 2) {
            return;
        }
        for (File f : files) {
            // Lowercased so that extensions such as .JPG also match.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collectImages(f, paths, depth + 1);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }
}
