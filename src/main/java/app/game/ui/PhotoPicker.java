/*
 * Shows the player's photo, or the selected avatar when none is stored, in a square that can widen
 * into a scrolling gallery of the two avatars and up to 20 images from AppGlobals.getImagePaths. A
 * tap on the square or on a gallery image goes to PhotoInputRow.setPhoto, which calls setExpanded
 * here. setExpanded steps the width on a worker thread and, once the last step lands, either fills
 * the gallery or saves the chosen bitmap. The stored photo is foto.png in the app files directory,
 * which savePhoto writes and reads back on a background thread.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import gam.kin.pik.AppGlobals;

public final class PhotoPicker
  extends RelativeLayout
  implements View.OnTouchListener
{
  public boolean expanded = false;

  // COUNTS THE RESIZES STARTED. ONLY THE LATEST ONE GOES ON TO ITS END.
  private volatile int resizes = 0;

  private PhotoInputRow owner = null;

  private Bitmap photo = null;
  private final Rect bounds = new Rect();

  public PhotoPicker(final PhotoInputRow owner, final float h)
  {
    super(AppGlobals.mainView.getContext());
    try
    {
      this.setX(0);
      this.setY(0);
      this.setLayoutParams(new LayoutParams((int) h, (int) h));
      this.layout(0, 0, (int) h, (int) h);
      this.setBackgroundColor(Color.TRANSPARENT);

      this.owner = owner;
      // Passing null only reloads a photo already in foto.png, so a photo chosen earlier shows
      // when the view is created.
      this.savePhoto(null);
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_", t);
    }
  }

  private void populateGallery()
  {
    try
    {
      // Both sizes come from the current parent width and this view's height, so this must run
      // only after the final width has been applied, as setExpanded does.
      final int w = ((ViewGroup) this.getParent()).getWidth() - (AppGlobals.unit / 2);
      final int d = this.getHeight() - (AppGlobals.unit / 2);

      final float f = this.getHeight() - (AppGlobals.unit / 2);
      final ObservingScrollView root = AppGlobals.addObservedScrollView(this, null, AppGlobals.unit / 4.0f, AppGlobals.unit / 4.0f, w, d);
      final LinearLayout list = AppGlobals.addLinearLayout(root, f, false);
      // Each image sends its taps to onTouch, which casts the touched view to HighlightImage to
      // read its bitmap.
      AppGlobals.addImageView(list, 0, 0, f, f, 0, AppGlobals.firstAvatar, false).setOnTouchListener(this);
      AppGlobals.addImageView(list, 0, 0, f, f, 0, AppGlobals.secondAvatar, false).setOnTouchListener(this);

      final ArrayList<String> imagePaths = AppGlobals.getImagePaths();
      final int m = imagePaths.size();
      // Images that fail to load or come back null are skipped, so the strip holds at most 22
      // entries.
      for (int i = 0; i < m && i < 20; i++)
      {
        try
        {
          final Bitmap b = AppGlobals.loadBitmap(imagePaths.get(i), d, d);
          if (b == null)
            continue;

          AppGlobals.addImageView(list, 0, 0, f, f, 0, b, false).setOnTouchListener(this);
        }
        catch(Throwable t)
        {
        }
      }

      list.requestLayout();
      list.computeScroll();
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_SI", t);
    }
  }

  /**
   * With null, the stored file is only reloaded. An avatar bitmap deletes foto.png and clears
   * photo, so onDraw falls back to the selected avatar; any other bitmap is written as a PNG over
   * the file. Afterwards, the file, if present, is decoded to the square's inner size, and the
   * redraw is posted to the main thread.
   */
  private void savePhoto(final Bitmap bitmap)
  {
    new Thread()
    {
      public void run()
      {
        try
        {
          if (bitmap != null)
          {
            if (bitmap != AppGlobals.firstAvatar && bitmap != AppGlobals.secondAvatar)
            {
              FileOutputStream out = null;
              try
              {
                final File f = new File(getContext().getFilesDir(), "foto.png");
                out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
              }
              catch(Throwable t)
              {
                AppGlobals.logError("tP_SP2", t);
              }
              finally
              {
                try { if (out != null) out.close(); } catch(Throwable t) {}
              }
            }
            else
            {
              final File f = new File(getContext().getFilesDir(), "foto.png");
              if (f.exists())
                f.delete();

              photo = null;
            }
          }

          final File f = new File(getContext().getFilesDir(), "foto.png");
          if (f.exists())
          {
            final int m = getHeight() - (AppGlobals.unit / 2);
            photo = AppGlobals.loadBitmap(f.getAbsolutePath(), m, m);
          }

          new Handler(getContext().getMainLooper()).post(new Runnable() { public void run() { try { invalidate(); } catch(Throwable t) {} } });
        }
        catch(Throwable t)
        {
          AppGlobals.logError("tP_SP", t);
        }
      }
    }.start();
  }

  public void setExpanded(final Bitmap bitmap, final boolean value)
  {
    try
    {
      if (value == this.expanded)
        return;

      this.removeAllViews();
      this.expanded = value;
      // Each call takes a new ticket. The worker loop and the final step both stop once a later
      // call has moved resizes past that ticket.
      final int resize = ++this.resizes;

      final int height = this.getHeight();
      final int width = this.owner.getWidth();

      /**
       * RESIZE THIS VIEW STEP BY STEP IN A SEPARATE THREAD TO GET THE ANIMATION EFFECT
       */
      new Thread()
      {
        public void run()
        {
          try
          {
            // The width changes by half the height every 30 ms. Example: height 280 and owner
            // width 700 expand through 280, 420 and 560, and the final post sets 700; collapsing
            // goes through 700, 560 and 420, then ends at 280.
            for (int i = (expanded ? height : width); resize == resizes && (expanded ? (i < width) : (i > height)); i += (expanded ? (height / 2) : -(height / 2)))
            {
              final int frame = i;
              new Handler(getContext().getMainLooper()).post(new Runnable() { public void run() { try { setLayoutParams(new LayoutParams(frame, height)); } catch(Throwable t) { AppGlobals.logError("tP_SM4", t); } } });
              try { Thread.sleep(30); } catch(Throwable t) {}
            }
            new Handler(getContext().getMainLooper()).post(
              new Runnable()
              {
                public void run()
                {
                  try
                  {
                    // A LATER TAP HAS STARTED ANOTHER RESIZE, WHICH ENDS THE WORK.
                    if (resize != resizes)
                      return;

                    // Only the latest call reaches this point, so the gallery is filled, or the
                    // bitmap saved, once for each settled state; the bitmap is saved only when the
                    // picker collapses.
                    setLayoutParams(new LayoutParams(expanded ? width : height, height));
                    if (expanded)
                      populateGallery();
                    else
                      savePhoto(bitmap);
                  }
                  catch(Throwable t)
                  {
                    AppGlobals.logError("tP_SM3", t);
                  }
                }
              }
            );
          }
          catch(Throwable t)
          {
            AppGlobals.logError("tP_SM2", t);
          }
        }
      }.start();
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_SM", t);
    }
  }

  public void onDraw(final Canvas canvas)
  {
    try
    {
      final int w = getWidth();
      final int h = getHeight();

      if (!this.expanded)
      {
        // The content is inset a quarter unit; with no photo, the selected avatar is fitted as a
        // square through its 50 by 50 size.
        this.bounds.set(AppGlobals.unit / 4, AppGlobals.unit / 4, w - (AppGlobals.unit / 4), h - (AppGlobals.unit / 4));

        Bitmap b = null;
        Rect r = null;
        if (this.photo != null)
        {
          b = this.photo;
          r = AppGlobals.fitRect(this.bounds, this.photo.getWidth(), this.photo.getHeight());
        }
        else
        {
          b = AppGlobals.firstAvatarSelected ? AppGlobals.firstAvatar : AppGlobals.secondAvatar;
          r = AppGlobals.fitRect(this.bounds, 50.0, 50.0);
        }

        canvas.drawBitmap(b, null, r, null);
      }

      /**
       * DRAW BORDERS
       */
      AppGlobals.drawBorder(0, 0, w, h, canvas, this.bounds);
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_D", t);
    }
  }

  /**
   * A gallery tap hands that image's bitmap to the owner with stretch false. Because the picker is
   * expanded and the bitmap is not null, setPhoto collapses the picker and the bitmap is saved.
   */
  @Override
  public boolean onTouch(final View v, final MotionEvent m)
  {
    try
    {
      switch (m.getAction() & MotionEvent.ACTION_MASK)
      {
      case MotionEvent.ACTION_DOWN:
        {
          return true;
        }
      case MotionEvent.ACTION_UP:
        {
          v.performClick();
          if (this.owner != null)
            this.owner.setPhoto(((HighlightImage) v).bitmap, false);

          return true;
        }
      }
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_T", t);
    }

    return false;
  }

  /**
   * A tap on the picker itself passes firstAvatar, which toggles the picker. A collapsed picker
   * expands, while an expanded one collapses and, because the bitmap is an avatar, the stored
   * photo is deleted.
   */
  public boolean onTouchEvent(final MotionEvent m)
  {
    try
    {
      switch (m.getAction() & MotionEvent.ACTION_MASK)
      {
      case MotionEvent.ACTION_DOWN:
        {
          return true;
        }
      case MotionEvent.ACTION_UP:
        {
          performClick();
          if (this.owner != null)
            this.owner.setPhoto(AppGlobals.firstAvatar, true);

          return true;
        }
      }
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tP_Te", t);
    }

    return false;
  }

  /**
   * Always reports the click as handled.
   */
  public boolean performClick()
  {
    super.performClick();
    return true;
  }
}
