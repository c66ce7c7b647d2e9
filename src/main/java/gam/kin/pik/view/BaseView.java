/*
 * Base of every screen: a full-screen RelativeLayout laid out to the display size in its
 * constructor, with empty hooks that subclasses override. Clicks from
 * AppGlobals.ButtonClickListener are passed on as onButtonClick. A selected row is stored in
 * selected before it reaches onTextReceived.
 */
package gam.kin.pik.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;

/**
 * A full-screen screen of the app. It is sized to the display as soon as it is built, so a
 * subclass can lay out its children from getWidth() and getHeight() in its own constructor. Its
 * buttons report to onButtonClick; a tapped list row reaches onSelect.
 */
public class BaseView extends RelativeLayout implements AppGlobals.ButtonClickListener {

    protected final Rect bounds = new Rect();

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The list row tapped last, or null. */
    protected String selected = null;

    /**
     * screen tells which screen this is: 1 the game setup, 2 a lobby, 3 the game table.
     */
    public BaseView(int screen) {
        super(AppGlobals.mainView.getContext());
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Laying the view out at once means getWidth and getHeight already give the display
            // size before the view is attached.
            layout(0, 0, dm.widthPixels, dm.heightPixels);
            setBackgroundColor(0xff0e3a1e);
        } catch (Throwable t) {
            AppGlobals.logError("bV_", t);
        }
    }

    @Override
    public void onClick(View view, int id) {
        // Funnels the listener callback into the one hook that subclasses override.
        onButtonClick(view, id);
    }

    public void onButtonClick(View view, int id) {
    }

    /**
     * gain is true when the first peer connects to this waiting device.
     */
    protected void onPeerConnected(boolean gain) {
    }

    public void onTextReceived(String text) {
    }

    public void onSelect(String text) {
        // selected is set first, so an onTextReceived override already sees the new row.
        selected = text;
        onTextReceived(text);
    }

    /**
     * Stops whatever this screen runs in the background; called when it is left.
     */
    public void resetSession() {
    }
}
