/*
 * A plain view placed at an absolute position with a fixed pixel size that it reports for itself.
 * The constructor stores an anchor view and calls place, which sets the position, layout params
 * and an initial layout. onMeasure then returns the stored size whatever specs the parent passes.
 */
package app.game.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;

public class BoundedView extends View {
    View anchoringItem = null;
    private int width = 0;
    private int height = 0;
    protected final Rect bounds = new Rect();

    protected BoundedView(Context context, View anchor, float itemLeft, float itemTop, float itemWidth, float itemHeight) {
        super(context);
        try {
            setBackgroundColor(Color.TRANSPARENT);
            anchoringItem = anchor;
            place(itemLeft, itemTop, itemWidth, itemHeight);
        } catch (Throwable throwable) {
            AppGlobals.logError("tC_", throwable);
        }
    }

    public void place(float placeX, float placeY, float itemWidth, float itemHeight) {
        try {
            setX(placeX);
            setY(placeY);
            // Sizes truncate to whole pixels, so 40.9 becomes 40.
            width = (int) itemWidth;
            height = (int) itemHeight;
            setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // Laying out at the origin gives the view its size before any parent pass, while setX
            // and setY supply the actual position.
            layout(0, 0, width, height);
            invalidate();
        } catch (Throwable throwable) {
            AppGlobals.logError("tC_Ss", throwable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            setMeasuredDimension(width, height);
        } catch (Throwable throwable) {
            AppGlobals.logError("tC_M", throwable);
        }
    }
}
