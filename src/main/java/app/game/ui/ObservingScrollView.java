package app.game.ui;

import android.view.View;
import android.widget.HorizontalScrollView;

import gam.kin.pik.AppGlobals;

/**
 * A HorizontalScrollView subclass that observes its own scrolling.<br>
 * Once scrolling settles, it reports the position to an <code>AppGlobals.PageScrollListener</code>.
 */
public class ObservingScrollView extends HorizontalScrollView
{
  /**
   * -1 means no settle check is pending. Otherwise it holds the time of the latest scroll change,
   * in ms.
   */
  private long lastScrollTime = -1;
  /**
   * Must implement AppGlobals.PageScrollListener, because it is cast to that type when scrolling
   * settles.
   */
  private View scrollListener = null;
  private int scrollX = 0;

  public ObservingScrollView(View scrollListener)
  {
    super(AppGlobals.mainView.getContext());

    try
    {
      this.scrollListener = scrollListener;
    }
    catch(Throwable t)
    {
        AppGlobals.logError("tSh_", t);
    }
  }

  /**
   * Reports once scrolling has been quiet for more than 100 ms, and checks again every 100 ms
   * until then.
   */
  private class ScrollSettleRunnable implements Runnable 
  {
      @Override
      public void run()
      {
          try
          {
            long currentTime = System.currentTimeMillis();

            // For example, a last scroll at 1000 ms and a check at 1150 ms gives 150 > 100, so
            // scrolling has settled.
            if(currentTime - ObservingScrollView.this.lastScrollTime > 100)
            {
                // No scrolling during the last 100 ms?
                // Notify interested parties...
                //

                ObservingScrollView.this.lastScrollTime = -1;

                // lastScrollTime is reset first, so the next scroll change schedules a new check.
                ObservingScrollView.this.notifySettled();
            }
            else
            {
                // There remains possibility for another scroll...
                // Further wait before notifying of settling
                //

                ObservingScrollView.this.postDelayed(this, 100);
            }
          }
          catch(Throwable t)
          {
              AppGlobals.logError("tSh_H", t);
          }
      }
  }

  private void notifySettled()
  {
      try
      {
          // Publicize page scrolled event
          //

          if(this.scrollListener != null)
          {
              ((AppGlobals.PageScrollListener)this.scrollListener).onPageScrolled(scrollX);
          }
      }
      catch(Throwable t)
      {
          AppGlobals.logError("tSh_E", t);
      }
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY)
  {
      try
      {
        super.onScrollChanged(x, y, oldX, oldY);

        // The reported position is always the latest x.
        this.scrollX = x;

        // Detect end of scrolling action
        // by polling for a while

        if(this.lastScrollTime == -1)
        {
            // Start polling for the end of scrolling
            //

            this.postDelayed(new ScrollSettleRunnable(), 200);
        }

        // Stamped after the test above, so only the first change of a burst schedules a check.
        // Later changes just push the settle point back. The first check runs 200 ms after the
        // first change.
        this.lastScrollTime = System.currentTimeMillis();
      }
      catch(Throwable e)
      {
          AppGlobals.logError("tSh_C", e);
      }
  }
}
