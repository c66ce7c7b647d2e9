package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

/**
 * A view that cycles through eight cursor frames while animating
 */
public final class AnimatedCursorView extends BoundedView
{

    /**
     * Frames are decoded on the first draw and all eight are loaded together, so a non-null frame1
     * marks the whole set as loaded.
     */
    private Bitmap frame1 = null;
    private Bitmap frame2 = null;
    private Bitmap frame3 = null;
    private Bitmap frame4 = null;
    private Bitmap frame5 = null;
    private Bitmap frame6 = null;
    private Bitmap frame7 = null;
    private Bitmap frame8 = null;
    /**
     * Selects the frame to draw, from 1 to 8. 0 means stopped, and the animation thread runs only
     * while the value stays in 1..8, so setting 0 ends that thread.
     */
    private int frameIndex = 0;
    private boolean animating = false;
    /**
     * The animation thread of the latest start; null once stopped. An earlier thread ends.
     */
    private volatile Thread worker = null;

    /**
     * Initialize this view
     */
    public AnimatedCursorView(float left, float top, float width, float height)
    {
      super(AppGlobals.mainView.getContext(), null, left, top, width, height);
      try
      {
          // Draw the view inside bounds
          this.bounds.set(0, 0, (int)(width), (int)(height));
      }
      catch(Throwable t)
      {
          AppGlobals.logError("tPr_", t);
      }
    }

    /**
     * Starts or stops the frame cycle. A call that asks for the current state returns at once.
     */
    public synchronized void setAnimating(boolean newState)
    {
        if(newState)
        {
            // We are asked to start
            //

            if(this.animating)
            {
                // Already animating...
                return;
            }

            // For further use, mark ourselves as animating
            // and spawn an animation thread
            //

            this.animating = true;
            // Must be in 1..8 before the thread starts, or its loop condition fails immediately
            // and no frame is ever shown.
            this.frameIndex = 1;

            Thread animation =
            new Thread()
            {
              @Override
              public void run()
              {
                  try
                  {
                      while((this == AnimatedCursorView.this.worker) && (1 <= AnimatedCursorView.this.frameIndex) && (AnimatedCursorView.this.frameIndex <= 8))
                      {
                        // invalidate must run on the UI thread, so each redraw is posted to the
                        // main looper instead of being called from this worker thread.
                        new Handler(AnimatedCursorView.this.getContext().getMainLooper()).post
                        (
                          new Runnable()
                          {
                              @Override
                              public void run()
                              {
                                  try
                                  {
                                      AnimatedCursorView.this.invalidate();
                                  }
                                  catch(Throwable t)
                                  {
                                      // A failed redraw sets the index to 0, which ends this loop.
                                      AnimatedCursorView.this.frameIndex = 0;

                                      AppGlobals.logError("tPr_O3", t);
                                  }
                              }
                          }
                        );

                        try
                        {
                            // One frame every 300 ms, so a full cycle of eight frames takes 2.4 s.
                            Thread.sleep(300);
                        }
                        catch(Throwable t) { }

                        // If a stop or a restart came during the sleep, the index is not advanced,
                        // so the loop exits instead of running on beside the new thread.
                        synchronized(AnimatedCursorView.this)
                        {
                            if((this == AnimatedCursorView.this.worker) && (AnimatedCursorView.this.frameIndex > 0))
                            {
                                AnimatedCursorView.this.frameIndex++;

                                // Wrapping 8 back to 1 keeps the index inside the loop range until a
                                // stop sets 0.
                                if(AnimatedCursorView.this.frameIndex > 8)
                                {
                                    // Back to the start of the animation cycle
                                    //
                                    AnimatedCursorView.this.frameIndex = 1;
                                }
                            }
                        }
                      }
                  }
                  catch(Throwable t)
                  {
                      AppGlobals.logError("tPr_O2", t);
                  }
              }
            };

            this.worker = animation;
            animation.start();
        }
        else
        {
            // We are asked to stop
            //

            if(!this.animating)
            {
                // Already stopped...
                return;
            }

            // For further use, mark ourselves
            // as no longer animating
            //

            this.animating = false;
            this.worker = null;
            // Zero ends the worker loop after its current sleep and makes onDraw draw nothing.
            this.frameIndex = 0;

            // Redraw now so the last shown frame is cleared.
            this.invalidate();
        }
    }

    public boolean isAnimating()
    {
        return this.animating;
    }

    /**
     * Draw the view
     */
    @Override
    public void onDraw(Canvas canvas)
    {
      try
      {
        // Create our frames on demand
        //

        if(this.frame1 == null)
        {
            // A frame that fails to decode stays null and is skipped when drawn.
            this.frame1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur1);
            this.frame2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur2);
            this.frame3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur3);
            this.frame4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur4);
            this.frame5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur5);
            this.frame6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur6);
            this.frame7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur7);
            this.frame8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.cur8);
        }

        // Select an appropriate frame to draw
        //

        Bitmap tmpFrame = null;

        switch(this.frameIndex)
        {
        case 1:   tmpFrame = this.frame1; break;
        case 2:   tmpFrame = this.frame2; break;
        case 3:   tmpFrame = this.frame3; break;
        case 4:   tmpFrame = this.frame4; break;
        case 5:   tmpFrame = this.frame5; break;
        case 6:   tmpFrame = this.frame6; break;
        case 7:   tmpFrame = this.frame7; break;
        case 8:   tmpFrame = this.frame8; break;

        // Index 0 (stopped) or any value outside 1..8 draws nothing.
        default: return;
        }

        // Frame MAY be "null" only if decoding failed
        // during frame initialisation
        //

        if(tmpFrame != null)
        {
            // Draw frame scaled into the bounds
            //

            canvas.drawBitmap
            (
                tmpFrame,
                null,
                this.bounds,
                null
            );
        }
      }
      catch(Throwable t)
      {
          AppGlobals.logError("tPr_D", t);
      }
    } // end onDraw
}
