/*
 * Draws a clickable image button whose label comes from LocalizedStrings by the button's id, and
 * passes clicks on to an AppGlobals.ButtonClickListener. The image is decoded on the first draw
 * and kept. The pressed state and id 1 change how the button is painted and whether a click is
 * passed on.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import gam.kin.pik.AppGlobals;

/**
 * A button drawn as its image with the label of its id over it. A click reports the view and the
 * id to the listener. Id 1 is the inactive state: dimmed, and its clicks are not reported.
 */
public final class ButtonView extends BoundedView {
    /**
     * Not final, because setButtonId can change it; it picks the label, the dimming and whether
     * clicks reach the listener.
     */
    private int buttonId;
    private final int resId;
    private Bitmap image = null;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public ButtonView(final AppGlobals.ButtonClickListener listener, float x, float y, float w, float h, int id, int resId) {
        super(AppGlobals.mainView.getContext(), null, x, y, w, h);
        this.buttonId = id;
        this.resId = resId;
        try {
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The id is read when the click happens, so an id changed later by
                        // setButtonId takes effect without a new listener.
                        if (1 != buttonId && null != listener) {
                            listener.onClick(ButtonView.this, buttonId);
                        }
                    } catch (Throwable t) {
                        AppGlobals.logError("tB_C", t);
                    }
                }
            });
        } catch (Throwable t) {
            AppGlobals.logError("tB_", t);
        }
    }

    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int id) {
        buttonId = id;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws when the pressed state changes, because onDraw shades the image according to
        // isPressed.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (null == image) {
                // Decoded on the first draw only; if decoding returns null, the next draw tries
                // again.
                image = BitmapFactory.decodeResource(getResources(), resId);
            }
            bounds.set(0, 0, getWidth(), getHeight());
            // Cleared on every draw so that a press shading does not stay after the press ends.
            paint.setColorFilter(null);
            paint.setAlpha(1 == buttonId ? 90 : 255);
            if (isPressed()) {
                // Multiplies each colour channel by 0x99 out of 0xff, about 60 percent, which
                // darkens the image while it is pressed.
                paint.setColorFilter(new android.graphics.LightingColorFilter(0xff999999, 0));
            }
            if (null != image) {
                canvas.drawBitmap(image, null, bounds, paint);
            }
            String label = LocalizedStrings.getString(buttonId);
            if (label.length() > 0) {
                // Clears the press filter again so it does not tint the label.
                paint.setColorFilter(null);
                // setColor also sets the alpha, so the label is fully opaque even for id 1, which
                // is shown in grey instead.
                paint.setColor(1 == buttonId ? 0xff9a9a9a : 0xffffffff);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(AppGlobals.textSize);
                paint.getTextBounds(label, 0, label.length(), textBounds);
                // Centres the glyph box, not the advance width. With a width of 200, a bounds
                // width of 80 and a left of 4, x is (200 - 80) / 2 - 4 = 56; the baseline is set
                // so that the bottom of the box lies half its height below the middle.
                canvas.drawText(label, (getWidth() - textBounds.width()) / 2f - textBounds.left,
                        (getHeight() + textBounds.height()) / 2f - textBounds.bottom, paint);
            }
        } catch (Throwable t) {
            AppGlobals.logError("tB_D", t);
        }
    }
}
