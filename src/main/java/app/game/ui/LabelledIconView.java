/*
 * Builds a fixed-size transparent row that, when kind is 1, paints a bitmap icon in a square near
 * its top-left corner and shows a localized text label beside it. The constructor sizes the view
 * for a LinearLayout parent, loads the icon, adds the label child through AppGlobals.addTextView,
 * then calls updateLabel to fill its text. onDraw paints only the icon, since the label draws
 * itself as a child view. For any other kind no icon is loaded and the label keeps the empty text
 * it was created with.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

public final class LabelledIconView extends RelativeLayout
    {
        private Bitmap icon = null;
        private final Rect bounds = new Rect();
        private TextView label = null;
        private int kind = 0;

        public LabelledIconView(float w, float h, int kind)
        {
            super(AppGlobals.mainView.getContext());

            try
            {
                // Fixed size within a LinearLayout parent
                //

                this.setLayoutParams
                (
                    new LinearLayout.LayoutParams
                    (
                        (int)(w),
                        (int)(h)
                    )
                );
                this.setBackgroundColor(Color.TRANSPARENT);

                this.kind = kind;

                if(this.kind == 1)
                {
                    // The icon square is inset by unit/5 at the top and left and ends unit/5 short
                    // of the height on both axes, so its size follows the view height, not the
                    // width; with h = 100 and unit = 40 it spans 8..92, an 84-pixel square.
                    this.bounds.set(AppGlobals.unit / 5, AppGlobals.unit / 5, (int)(h - AppGlobals.unit / 5), (int)(h - AppGlobals.unit / 5));
                    this.icon = BitmapFactory.decodeResource(this.getResources(),  R.drawable.pogon);
                }

                // Add a label
                //

                this.label =
                AppGlobals.addTextView
                (
                    this,
                    h,
                    AppGlobals.unit / 4.0F,
                    w / 7 * 4,
                    h,
                    "",
                    0,
                    true
                );

                this.updateLabel();
            }
            catch(Throwable t)
            {
                // A failure here is only logged, so label or icon may stay null; updateLabel and
                // onDraw both check for that before using them.
                AppGlobals.logError("tPm_", t);
            }
        }

        public void updateLabel()
        {
            try
            {
                if(this.label == null)
                {
                    return;
                }

                // Only kind 1 sets text, from string 65.
                if(this.kind == 1)
                {
                    label.setText(LocalizedStrings.getString(65));
                }

                // Reflect changes
                // on screen

                this.invalidate();
            }
            catch(Throwable t)
            {
                AppGlobals.logError("tPm_I", t);
            }
        }

        /**
         * Draw the view
         */
        @Override
        public void onDraw(Canvas canvas)
        {
          try
          {
            // Draw the icon if one was loaded
            //

            if(this.icon != null)
            {
                // Draw icon image
                //

                canvas.drawBitmap
                (
                    this.icon,
                    null,
                    this.bounds,
                    null
                );
            }
          }
          catch(Throwable t)
          {
              AppGlobals.logError("tPm_D", t);
          }
        } // end onDraw
    } // end LabelledIconView
