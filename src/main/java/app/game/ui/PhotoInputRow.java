/*
 * Lays out a profile row in sevenths of its width: a square photo picker on the left, a name input
 * to its right and an avatar toggle in the bottom-right corner. Tapping the toggle flips the
 * shared AppGlobals.firstAvatarSelected flag with a two-stage flip animation and then repaints the
 * picker, which shows that avatar while no photo is stored. The picker calls setPhoto to widen
 * into a gallery or shrink back, and the row hides its input and toggle while the picker is wide.
 */
package app.game.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;

/**
 * PHOTO INPUT ROW
 */
public final class PhotoInputRow
  extends RelativeLayout
{
  public PhotoInputRow(float w, float h)
  {
    super(AppGlobals.mainView.getContext());
    try
    {
      this.setLayoutParams(new LinearLayout.LayoutParams((int) w, (int) h));
      this.layout(0, 0, (int) w, (int) h);
      this.setBackgroundColor(Color.TRANSPARENT);

      // Example: w = 700 and unit = 100 give td = 100, pw = 300, ph = 280 and pr = 140, so the
      // picker is 280 square, the input sits at (300, 40) with width 400, and the toggle is 140 by
      // 130 at (560, 150).
      final float td = (w / 7.0f);
      final float pw = (3 * td);
      final float ph = pw - (AppGlobals.unit / 5.0f);
      final float pr = ph / 2.0f;

      this.preview = new PhotoPicker(this, ph);
      this.addView(this.preview);

      this.input = AppGlobals.addTextInput(this, pw, pr - AppGlobals.unit, 4 * td, AppGlobals.unit, true);
      this.input.setContent(AppGlobals.playerName);

      this.toggleIcon = new ImageView(this.getContext());
      this.toggleIcon.setX((int) (w - pr));
      this.toggleIcon.setY((int) (AppGlobals.unit / 10 + pr));
      this.toggleIcon.setLayoutParams(new RelativeLayout.LayoutParams((int) pr, (int) (pr - (AppGlobals.unit / 10))));

      this.toggleIcon.setImageBitmap(AppGlobals.firstAvatarSelected ? AppGlobals.firstAvatar : AppGlobals.secondAvatar);
      this.toggleIcon.setClickable(true);
      this.addView(this.toggleIcon);

      this.toggleIcon.setOnTouchListener(
        new OnTouchListener()
        {
          @Override
          public boolean onTouch(View v, MotionEvent m)
          {
            try
            {
              // Returning true on ACTION_DOWN is what lets the matching ACTION_UP arrive here.
              switch (m.getAction() & MotionEvent.ACTION_MASK)
              {
              case MotionEvent.ACTION_DOWN:
                {
                  return true;
                }
              case MotionEvent.ACTION_UP:
                {
                  // The flag flips first, so the bitmap chosen when the first half of the
                  // animation ends is already the new avatar.
                  AppGlobals.firstAvatarSelected = !AppGlobals.firstAvatarSelected;

                  final AnimatorSet set1 = new AnimatorSet();
                  set1.setDuration(250 / AppGlobals.animationSpeed);
                  // The icon turns edge-on to 90 degrees, then its image is swapped and it turns
                  // back from -90, so the new face seems to rotate into view; if no animator can
                  // be built, the angle is set directly.
                  try { set1.play(ObjectAnimator.ofFloat(toggleIcon, "rotationY", 0, 90)); }
                  catch(Throwable f) { toggleIcon.setRotationY(90); }

                  set1.addListener(
                    new AnimatorListenerAdapter()
                    {
                      public void onAnimationEnd(final Animator animation)
                      {
                        final AnimatorSet set2 = new AnimatorSet();
                        set2.setDuration(250 / AppGlobals.animationSpeed);
                        try
                        {
                          toggleIcon.setImageBitmap(AppGlobals.firstAvatarSelected ? AppGlobals.firstAvatar : AppGlobals.secondAvatar);
                          set2.play(ObjectAnimator.ofFloat(toggleIcon, "rotationY", -90, 0));
                        }
                        catch(Throwable f) { toggleIcon.setRotationY(0); }

                        set2.start();
                      }
                    });

                  set1.start();
                  // The picker reads the shared flag in its own onDraw; the 500 ms delay covers
                  // both 250 ms halves at animationSpeed 1.
                  new Handler(getContext().getMainLooper()).postDelayed(new Runnable() { public void run() { try { preview.invalidate(); } catch(Throwable f) { AppGlobals.logError("tPN_", f); } }}, 500);

                  return true;
                }
              }
            }
            catch(Throwable t)
            {
              AppGlobals.logError("tPN_Ot", t);
            }

            performClick();
            return false;
          }
        });
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tPN_", t);
    }
  }

  private ImageView toggleIcon = null;

  private PhotoPicker preview;
  private TextInput input;

  /**
   * Keeps the letters, digits and plain spaces of the trimmed text, writes the result back into
   * the input and returns it, or returns an empty string on error. The cut-off tests the index in
   * the source text, so at most 17 characters survive; for example, "Anna-Lee 2!" yields "AnnaLee
   * 2".
   */
  public String sanitizeInput()
  {
    try
    {
      final StringBuilder b = new StringBuilder();

      final String text = this.input.getContent().trim();
      for (int i = 0; i < text.length(); i++)
      {
        final char c = text.charAt(i);
        if (Character.isDigit(c) || Character.isLetter(c) || c == 0x20)
        {
          b.append(c);
          if (i > 15) break;
        }
      }

      this.input.setContent(b.toString());
      return b.toString();
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tPN_N", t);
      return "";
    }
  }

  /**
   * A non-null bitmap always toggles the picker. A null bitmap with stretch only expands a
   * collapsed picker, and a null bitmap without stretch only collapses an expanded one; the other
   * cases change nothing.
   */
  public void setPhoto(final Bitmap bitmap, final boolean stretch)
  {
    try
    {
      boolean expand = true;

      if (bitmap != null)
      {
        if (this.preview.expanded)
          expand = false;
      }
      else if (stretch)
      {
        if (this.preview.expanded)
          return;
      }
      else if (this.preview.expanded)
        expand = false;
      else
        return;

      if (expand)
      {
        this.input.setVisibility(INVISIBLE);
        this.toggleIcon.setVisibility(INVISIBLE);
      }
      else
      {
        this.input.setVisibility(VISIBLE);
        this.toggleIcon.setVisibility(VISIBLE);
      }

      this.preview.setExpanded(bitmap, expand);
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tPN_P", t);
    }
  }

  private Paint paint = null;

  public void onDraw(final Canvas canvas)
  {
    try
    {
      if (this.paint == null)
      {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(Typeface.DEFAULT);
        this.paint.setColor(-8016);
        this.paint.setTextSize(AppGlobals.textSize);
      }

      // The labels are drawn only while the picker is collapsed, because the expanded picker spans
      // the whole row.
      if (this.preview.expanded)
        return;

      final int td = this.getWidth() / 7;
      canvas.drawText("   " + LocalizedStrings.getString(28), 3 * td, AppGlobals.textSize - AppGlobals.density, this.paint);
      canvas.drawText("   " + LocalizedStrings.getString(59), 3 * td, (int) ((td * 1.5) + AppGlobals.textSize), this.paint);
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tPN_D", t);
    }
  }
}
