package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

/**
 * A RelativeLayout that shows one setting with left/right buttons
 */
public final class ToggleControlView extends RelativeLayout implements AppGlobals.ButtonClickListener
    {
        /**
         * Scratch rect reused for text measurement and for the language dot's position.
         */
        private final Rect textBounds = new Rect();
        /**
         * Used only by type 5, where it must implement AppGlobals.Refreshable.
         */
        private View listener = null;
        /**
         * 1 is language, 2 the flag, 3 the mode, and 4 and 5 are level selectors. Clicks and
         * drawing both switch on this value.
         */
        private int controlType = 0;
        private Bitmap dotBitmap = null;
        private android.graphics.Paint textPaint = null;

        /**
         * Initialize this view
         */
        public ToggleControlView(View listener, float w, int controlType)
        {
            super(AppGlobals.mainView.getContext());

            try
            {
                this.setBackgroundColor(Color.TRANSPARENT);

                // Remember parent listener
                //

                this.listener = listener;

                // Save desired control type
                //

                this.controlType = controlType;

                // Perform simple initialisation,
                // some not on demand, but on creation...
                //

                switch(this.controlType)
                {
                    // Control types 2 & 3 need no init

                    case 1: // Language selector dot icon init
                    {
                        dotBitmap = BitmapFactory.decodeResource
                        (
                             this.getContext().getResources(),
                             R.drawable.dot
                        );
                    }
                    break;

                    // Control types 4 & 5 require
                    // valid starting level values

                    case 4:
                    {
                        // Type 4 keeps savedLevel in 1..3, resetting to 1, so the step limits in
                        // onClick start from a valid value.
                        if((AppGlobals.savedLevel < 1)|| (AppGlobals.savedLevel > 3))
                        {
                            AppGlobals.savedLevel = 1;
                        }
                    }
                    break;

                    case 5:
                    {
                        // Type 5 keeps savedPlayers in 2..4, resetting to 2.
                        if((AppGlobals.savedPlayers < 2)|| (AppGlobals.savedPlayers > 4))
                        {
                            AppGlobals.savedPlayers = 2;
                        }
                    }
                } // end case SWITCH

                // Add buttons...
                //

                AppGlobals.createButton
                (
                    this,
                    this,
                    0,
                    0,
                    AppGlobals.unit,
                    AppGlobals.unit,
                    2,
                    R.drawable.but_l
                );

                // The left button has id 2 at x = 0 and this right button has id 3 at w - unit.
                // Both are one unit square, and onClick tests these ids.
                AppGlobals.createButton
                (
                    this,
                    this,
                    w - AppGlobals.unit,
                    0,
                    AppGlobals.unit,
                    AppGlobals.unit,
                    3,
                    R.drawable.but_r
                );

            }
            catch(Throwable t)
            {
                AppGlobals.logError("tSp_", t);
            }
        }

        @Override
        public void onClick(View child, int id)
        {
          try
          {
            // Types 2 and 3 ignore which button was pressed; either one flips the value.
            switch(this.controlType)
            {
                case 1: // Language control
                {
                    // Next entry (right button)
                    //

                    if(3 == id)
                    {
                        // The language index stays in 0..27, and taps past either end do nothing.
                        // onDraw indexes LocalizedStrings.languages with it, so the table needs at
                        // least 28 rows.
                        if(LocalizedStrings.language < 27)
                        {
                            LocalizedStrings.language++;
                        }
                    }
                    else if(2 == id)
                    {
                        // Previous entry (left button)
                        //

                        if(LocalizedStrings.language > 0)
                        {
                            LocalizedStrings.language--;
                        }
                    }

                    // Reflect changes
                    // on screen

                    this.invalidate();

                    // And refresh dependent UI elements

                    if((AppGlobals.mainView != null)&& (AppGlobals.engine != null))
                    {
                        // Other views re-read their text. This is skipped when no game exists.
                        AppGlobals.engine.refresh();
                    }
                }
                break;

                case 2: // Sound control
                {
                    // Simple change values
                    //

                    AppGlobals.soundOn = !AppGlobals.soundOn;

                    // Reflect changes
                    // on screen

                    this.invalidate();
                }
                break;

                case 3: // Animation speed control
                {
                    // Simple change values

                    if(AppGlobals.animationSpeed == 1)
                    {
                        // Alternates between 1 and 3. Any other value becomes 1 on the next tap.
                        AppGlobals.animationSpeed = 3;
                    }
                    else
                    {
                        AppGlobals.animationSpeed = 1;
                    }

                    // Reflect changes
                    // on screen

                    this.invalidate();
                }
                break;

                case 4: // Level selector
                {
                    // Simple change values
                    //

                    if(3 == id)
                    {
                        if(AppGlobals.savedLevel < 3)
                        {
                            AppGlobals.savedLevel++;
                        }
                    }
                    else if(2 == id)
                    {
                        if(AppGlobals.savedLevel > 1)
                        {
                            AppGlobals.savedLevel--;
                        }
                    }

                    // Reflect changes
                    // on screen

                    this.invalidate();
                }
                break;

                // Only type 5 also notifies the listener after a change.
                case 5: // Players selector
                {
                    // Simple change values
                    //

                    if(3 == id)
                    {
                        if(AppGlobals.savedPlayers < 4)
                        {
                            AppGlobals.savedPlayers++;
                        }
                    }
                    else if(2 == id)
                    {
                        if(AppGlobals.savedPlayers > 2)
                        {
                            AppGlobals.savedPlayers--;
                        }
                    }

                    // Reflect changes
                    // on screen

                    this.invalidate();

                    // Refresh higher level

                    if(this.listener != null)
                    {
                        ((AppGlobals.Refreshable)this.listener).refresh();
                    }
                }
                break;
            } // end case SWITCH
          }
          catch(Throwable t)
          {
              AppGlobals.logError("tSp_B", t);
          }
        } // end onClick
        
        @Override
        public void onDraw(Canvas c)
        {
          try
          {
            String txt = null;

            float w = 0, h = 0;

            // Take the right proportions in Y axis
            // for our widget
            //

            w = this.getWidth();
            // The control is one unit tall, and every vertical position below derives from unit,
            // not from the view height.
            h = AppGlobals.unit;

            if(this.textPaint == null)
            {
                // Created once and reused on every draw.
                this.textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            }

            // Drawing values
            //

            this.textPaint.setStyle(android.graphics.Paint.Style.FILL);
            // Style and size are reset on every draw because types 4 and 5 switch to STROKE and a
            // larger size below. Without the reset, those settings would carry into the next draw.
            this.textPaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            this.textPaint.setColor(-8016);
            this.textPaint.setTextSize(AppGlobals.textSize);
            this.textPaint.setStrokeWidth(AppGlobals.strokeWidth);
            switch(this.controlType)
            {
                case 1: // Language control
                {
                    float dotHeight = 0.3f * AppGlobals.unit;
                    // Truncated to a whole number. For example, unit 40 gives dotHeight = 12 and
                    // dotWidth = 18.
                    float dotWidth = (int)(1.5 * dotHeight);
                    float textOffset = AppGlobals.unit + AppGlobals.unit / 5.0F;

                    // The dot moves from textOffset at language 0 to w - textOffset - dotWidth at
                    // 27.
                    // The percentage is truncated in integer math. For example, with w = 400 and
                    // unit = 40, language 1 gives 3% of 286, so x = 56.58.
                    float x = textOffset + (LocalizedStrings.language *100/ 27 * (w - textOffset -dotWidth - textOffset)) / 100;

                    if(this.dotBitmap != null)
                    {
                        // The dot is dotWidth wide and dotHeight tall, resting on the bottom edge of
                        // the row.
                        this.textBounds.set
                        (
                            (int)(x),
                            (int)(h - dotHeight),
                            (int)(x + dotWidth),
                            (int)(h)
                        );
                        c.drawBitmap(this.dotBitmap, null, this.textBounds, null);
                    }

                    // Draw current language too as text
                    // (clip one line only)

                    c.save();
                    // Keeps long language names between the two buttons.
                    c.clipRect(AppGlobals.unit, 0, (int)(w - AppGlobals.unit * 1.2), h);

                    x = (int)(AppGlobals.unit * 1.2);

                    // Column 1 of the current row is the name shown.
                    String languageName = LocalizedStrings.languages[LocalizedStrings.language][1];

                    c.drawText(languageName, x, AppGlobals.textSize + AppGlobals.unit / 5.0F, this.textPaint);

                    c.restore();
                }
                break;

                case 2: // Sound control
                {
                    float x = 0, baseline =0;

                    if(AppGlobals.soundOn)
                    {
                        txt = LocalizedStrings.getString(22);
                    }
                    else
                    {
                        txt = LocalizedStrings.getString(23);
                    }

                    this.textPaint.getTextBounds(txt, 0, txt.length(), this.textBounds);

                    // Centred horizontally, with the baseline at textSize + unit/5.
                    x = (w - this.textBounds.width()) / 2;
                    baseline = AppGlobals.textSize + AppGlobals.unit / 5.0F;

                    // Draw simple label

                    c.drawText(txt, x, baseline, this.textPaint);
                }
                break;

                case 3: // Animation speed control
                {
                    float x = 0, baseline =0;

                    if(AppGlobals.animationSpeed == 1)
                    {
                        txt = LocalizedStrings.getString(63);
                    }
                    else
                    {
                        txt = LocalizedStrings.getString(64);
                    }

                    this.textPaint.getTextBounds(txt, 0, txt.length(), this.textBounds);

                    x = (w - this.textBounds.width()) / 2;
                    baseline = AppGlobals.textSize + AppGlobals.unit / 5.0F;

                    // Draw mode label

                    c.drawText(txt, x, baseline, this.textPaint);
                }
                break;

                case 4: // Level selector control
                {
                    float x = 0, baseline =0;

                    txt = "" + AppGlobals.savedLevel;
                    if((AppGlobals.savedLevel == 1)|| (AppGlobals.savedLevel == 3))
                    {
                        // The two end levels are drawn outlined and the middle level filled.
                        this.textPaint.setStyle(android.graphics.Paint.Style.STROKE);
                    }
                    // The level number is drawn at 0.8 unit with its baseline at 0.75 unit.
                    this.textPaint.setTextSize(AppGlobals.unit * 0.8f);

                    this.textPaint.getTextBounds(txt, 0, txt.length(), this.textBounds);

                    x = (w - this.textBounds.width()) / 2;
                    baseline = AppGlobals.unit * 0.75f;

                    // Draw level number as text

                    c.drawText(txt, x, baseline, this.textPaint);
                }
                break;

                case 5: // Players selector control
                {
                    float x = 0, baseline =0;

                    txt = "" + AppGlobals.savedPlayers;
                    // As in type 4, the end values 2 and 4 are drawn outlined.
                    if((AppGlobals.savedPlayers == 2)|| (AppGlobals.savedPlayers == 4))
                    {
                        this.textPaint.setStyle(android.graphics.Paint.Style.STROKE);
                    }
                    this.textPaint.setTextSize(AppGlobals.unit * 0.8f);

                    this.textPaint.getTextBounds(txt, 0, txt.length(), this.textBounds);

                    x = (w - this.textBounds.width()) / 2;
                    baseline = AppGlobals.unit * 0.75f;

                    // Draw level number as text

                    c.drawText(txt, x, baseline, this.textPaint);
                }
                break;
            } // end case SWITCH
          }
          catch(Throwable t)
          {
              AppGlobals.logError("tSp_D", t);
          }
        } // end onDraw
    }
