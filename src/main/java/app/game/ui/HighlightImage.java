/*
 * An image view that keeps its current bitmap in a public field and draws nothing while that
 * bitmap is null or recycled. It can add a rectangular frame once highlight is called. The width
 * and height given to the constructor size loaded bitmaps and place the frame lines; they are not
 * applied as its layout size here. getBitmap returns null for the two shared placeholder bitmaps,
 * so callers can tell a real image from a placeholder.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import gam.kin.pik.AppGlobals;

final public class HighlightImage extends android.widget.ImageView {

    public Bitmap bitmap = null;
    private Paint paint = null;
    /**
     * Set by highlight and never cleared here, so the frame stays for the life of the view.
     */
    private Boolean highlighted = false;

    private int width;
    private int height;

    public HighlightImage(float width, float height) {

        super(AppGlobals.mainView.getContext());
        try {

            this.width = (int) width;
            this.height = (int) height;
        } catch (Throwable throwable) {
            AppGlobals.logError("tIv_",
                    throwable);
        }
    }

    @Override
    public boolean performClick() {
        // Runs the normal click handling, then reports the click as handled whatever the parent
        // returns.
        super.performClick();
        return true;
    }

    public Bitmap getBitmap() {
        Bitmap result = null;
        try {
            // Compares by reference, so only the exact placeholder objects from AppGlobals are
            // filtered out.
            if (bitmap != AppGlobals.emptyPicture && bitmap != AppGlobals.blankPicture) {
                result = bitmap;
            }
        }
        catch (Throwable throwable) {
            AppGlobals.logError("tIv_Gb",
                    throwable);
        }
        return result;
    }

    public void loadResource(int resourceId) {
        try {
            // A null result still lands in the field, so onDraw then draws nothing.
            bitmap = AppGlobals.loadBitmap(getContext().getResources(), resourceId, width, height);
            if (null != bitmap) {
                setBitmap(bitmap);
            }
        }
        catch (Throwable throwable) {
            AppGlobals.logError("tIv_IR",
                    throwable);
        }
    }

    public void setBitmap(Bitmap bmp) {
        try {
            if (null == bmp) {
                bitmap = null;
                setImageBitmap(null);
            }
            else if (bmp.isRecycled()) {
                // A recycled bitmap is refused, and the previous bitmap stays with no redraw.
                AppGlobals.logMessage("tIv_IB2",
                        "else");
                return;
            }
            else {
                bitmap = bmp;
                setImageBitmap(bitmap);
            }
            invalidate();
        }
        catch (Throwable throwable) {
            AppGlobals.logError("tIv_Sb",
                    throwable);
        }
    }

    public void highlight() {
        try {
            highlighted = true;
            invalidate();
        }
        catch (Throwable throwable) {
            AppGlobals.logError("tIv_F",
                    throwable);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (null == bitmap) {
                return;
            }
            if (bitmap.isRecycled()) {

                return;
            }
            super.onDraw(canvas);
            if (highlighted) {
                if (null == paint) {
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke is 2 dp in pixels, for example 6 at density 3.
                    paint.setStrokeWidth(2f * AppGlobals.density);
                    paint.setColor(-16752640);
                }
                // The four lines trace the rectangle from the origin to the constructor's width
                // and height, not the view's measured size.
                canvas.drawLine(0f, 0f, 0f, height, paint);
                canvas.drawLine(0f, 0f, width, 0f, paint);
                canvas.drawLine(width, height, width, 0f, paint);
                canvas.drawLine(width, height, 0f, height, paint);
            }
        }
        catch (Throwable throwable) {
            AppGlobals.logError("tIv_D",
                    throwable);
        }
    }
}
