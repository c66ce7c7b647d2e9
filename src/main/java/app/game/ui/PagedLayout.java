/*
 * Shows full-width image pages in a horizontal scroll view and, once scrolling settles, snaps to
 * the nearest whole page. The constructor derives one page size, adds an ObservingScrollView inset
 * by unit/4, and puts a horizontal LinearLayout inside it to hold the pages. Depending on mode, it
 * then posts a delayed main-thread task that adds the pages, requests layout and jumps to the page
 * restored from AppGlobals. Settled positions arrive in onPageScrolled, the PageScrollListener
 * callback, which rounds to a page, smooth-scrolls there and, in mode 1, stores the page in
 * AppGlobals.savedPage1.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

/**
 * Horizontally paged container that snaps to whole pages.
 */
public final class PagedLayout extends RelativeLayout implements AppGlobals.PageScrollListener
    {
      /**
       * Width of one page and of the visible scroller, truncated to a whole number; each page
       * offset is (int)pageWidth times the page index. With w = 500 and unit = 40 it is 480, so
       * page 2 starts at x = 960.
       */
      private float pageWidth = 0;
      private float pageHeight = 0;
      private ObservingScrollView scroller = null;
      private LinearLayout pageContainer = null;
      private final Rect borderRect = new Rect();
      /**
       * 1 shows background pages and 2 card-set pages; other values add no pages, and values above
       * 2 also turn off snapping.
       */
      private int mode = 0;

      /**
       * Index of the page shown, set from the saved value in the constructor and by snapping in
       * onPageScrolled; pages are numbered from 0 in the order the render methods add them.
       */
      public int currentPage = 0;

      /**
       * Initialize the layout
       */
      public PagedLayout(float w, float h, int mode)
      {
          super(AppGlobals.mainView.getContext());

        try
        {
          // Make ourself a transparent container
          // for a ScrollView
          //

          this.setBackgroundColor(Color.TRANSPARENT);

          // Save mode
          this.mode = mode;

          // Initialize page dimensions
          // that will be kept in mind...
          //

          this.pageWidth = (int)(w - AppGlobals.unit / 2);
          // Both dimensions shrink by unit/2 (integer division), and the scroller gets unit/4
          // offsets, leaving an equal unit/4 margin on each side; for h = 300 and unit = 40 the
          // page is 280 tall inside a 10-pixel margin.
          this.pageHeight = (int)(h - AppGlobals.unit / 2);

          // The scroller is exactly one page wide and tall, so one page fills it at a time.
          this.scroller =
          AppGlobals.addObservedScrollView
          (
              this,
              this,
              AppGlobals.unit / 4.0F,
              AppGlobals.unit / 4.0F,
              pageWidth,
              pageHeight
          );

          // Add a "layer" to hold the pages
          //

          this.pageContainer =
          AppGlobals.addLinearLayout
          (
              this.scroller,
              this.pageHeight, false
          );

          switch(this.mode)
          {
            case 1:
            {
                // Background image variations
                //

                this.currentPage = AppGlobals.savedPage1;

                // Mode 1 has four pages, 0 to 3; a saved value outside that range falls back to 1,
                // the first picture page rather than the plain coloured one.
                if((this.currentPage < 0)|| (this.currentPage > 3))
                {
                    this.currentPage = 1;
                }

                // Pages are added only after a 500 ms delay on the main looper, so the constructor
                // returns with an empty page container and currentPage already set.
                new Handler(this.getContext().getMainLooper()).postDelayed
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                // Render pages after a delay
                                //

                                PagedLayout.this.renderBackgroundPages();

                                // Update components...

                                PagedLayout.this.pageContainer.requestLayout();

                                // ...AFTER requesting layout above:
                                PagedLayout.this.pageContainer.computeScroll();

                                // set starting position... after rendering is done!
                                // NB: ONLY if not on the first page

                                if(PagedLayout.this.currentPage > 0)
                                {
                                    // The jump is posted as a separate message, so it runs after
                                    // this task returns rather than inside it; page 0 needs no
                                    // jump because the scroller already starts at x = 0.
                                    new Handler(PagedLayout.this.getContext().getMainLooper()).post
                                    (
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    // With pageWidth 480 and currentPage 3 this jumps
                                                    // straight to x = 1440, without the smooth animation
                                                    // used when snapping.
                                                    PagedLayout.this.scroller.scrollTo((int)(PagedLayout.this.pageWidth) *PagedLayout.this.currentPage, 0);
                                                }
                                                catch(Throwable t)
                                                {
                                                    AppGlobals.logError("tS_8", t);
                                                }
                                            }
                                        }
                                    );
                                }
                              }
                              catch(Throwable t)
                              {
                                  AppGlobals.logError("tS_7", t);
                              }
                        }
                    },
                    500
                );
            }
            break;

            case 2:
            {
                // Set images

                this.currentPage = AppGlobals.savedPage2;

                // Mode 2 has three pages, 0 to 2, hence a bound of 3 rather than mode 1's check;
                // out-of-range values fall back to the first page.
                if((this.currentPage < 0)|| (this.currentPage >= 3))
                {
                    this.currentPage = 0;
                }

                new Handler(this.getContext().getMainLooper()).postDelayed
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                // Render pages after a delay
                                //

                                PagedLayout.this.renderCardSetPages();

                                // Update components...

                                PagedLayout.this.pageContainer.requestLayout();

                                // ...AFTER requesting layout above:
                                PagedLayout.this.pageContainer.computeScroll();

                                // set starting position... after rendering is done!
                                // NB: ONLY if not on the first page

                                if(PagedLayout.this.currentPage > 0)
                                {
                                    new Handler(PagedLayout.this.getContext().getMainLooper()).post
                                    (
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    PagedLayout.this.scroller.scrollTo((int)(PagedLayout.this.pageWidth) * PagedLayout.this.currentPage, 0);
                                                }
                                                catch(Throwable t)
                                                {
                                                    AppGlobals.logError("tS_6", t);
                                                }
                                            }
                                        }
                                    );
                                }
                              }
                              catch(Throwable t)
                              {
                                  AppGlobals.logError("tS_5", t);
                              }
                        }
                    },
                    1000
                );
            } // end case
            break;
          } // end case SWITCH
        }
        catch(Throwable t) { AppGlobals.logError("tS_", t); }
      }

      /**
       * Adds four pages in a fixed order that defines their indices: 0 is a plain colour page, 1
       * to 3 show bg1 to bg3, matching the 0..3 range kept on AppGlobals.savedPage1.
       */
      private void renderBackgroundPages()
      {
        try
        {
            // Plain coloured first page
            Bitmap bmp =
            Bitmap.createBitmap
            (
                (int)(this.pageWidth),
                (int)(this.pageHeight),
                Bitmap.Config.RGB_565
            );
            bmp.eraseColor(-16752640);
            // The generated bitmap is passed with 0 where the picture pages pass a drawable and
            // null.
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, 0, bmp, false);

            // Page with bg1 picture
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.bg1, null, false);
            // Page with bg2 picture
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.bg2, null, false);
            // Page with bg3 picture
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.bg3, null, false);
        }
        catch(Throwable t)
        {
            AppGlobals.logError("tS_B", t);
        }
      }
      /**
       * Adds three pages, set_a, set_b and set_c, at indices 0 to 2, matching the range checked on
       * AppGlobals.savedPage2.
       */
      private void renderCardSetPages()
      {
        try
        {
            // First picture page
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.set_a, null, false);
            // Second picture page
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.set_b, null, false);
            // Third picture page
            AppGlobals.addImageView(this.pageContainer, 0, 0, this.pageWidth, this.pageHeight, R.drawable.set_c, null, false);
        }
        catch(Throwable t)
        {
            AppGlobals.logError("tS_D", t);
        }
      }

      /**
       * Snaps by comparing the settled position with half-page boundaries: with pageWidth 480, x =
       * 700 is above 240 but not above 720, so page 1 is chosen and the scroller glides to 480.
       * The glide itself causes scroll changes, but the next settled report lies on a page start,
       * which maps back to the same page, so snapping stops there.
       */
      @Override
      public void onPageScrolled(int scrollX)
      {
        try
        {
            // Only modes above 2 skip snapping.
            if(this.mode > 2)
            {
                return;
            }

            // Snap to the nearest page
            //

            if(scrollX > this.pageWidth * 3.5)
            {
                this.currentPage = 4;
                this.scroller.smoothScrollTo(((int)(this.pageWidth) )* this.currentPage, 0);
            }
            else if(scrollX > this.pageWidth * 2.5)
            {
                this.currentPage = 3;
                this.scroller.smoothScrollTo(((int)(this.pageWidth)) * this.currentPage, 0);
            }
            else if(scrollX > this.pageWidth * 1.5)
            {
                this.currentPage = 2;
                this.scroller.smoothScrollTo(((int)(this.pageWidth)) * this.currentPage, 0);
            }
            else if(scrollX > this.pageWidth * 0.5)
            {
                this.currentPage = 1;
                this.scroller.smoothScrollTo(((int)(this.pageWidth)) * this.currentPage, 0);
            }
            else
            {
                this.currentPage = 0;
                // Positions up to half a page, including 0, snap back to the start.
                this.scroller.smoothScrollTo(0, 0);
            }

            // Remember the chosen page
            //

            switch(this.mode)
            {
                // Only mode 1 writes its page back; in mode 2 the snapped page is kept in
                // currentPage alone.
                case 1:
                {
                    // Background pictures

                    AppGlobals.savedPage1 = this.currentPage;
                    // Applies the same 0..3 rule as the constructor, so a snapped page 4 is stored
                    // as 1.
                    if((AppGlobals.savedPage1 < 0)|| (AppGlobals.savedPage1 > 3))
                    {
                        AppGlobals.savedPage1 = 1;
                    }
                }
                break;
            } // end case SWITCH
          }
          catch(Throwable t) { AppGlobals.logError("tS_SC", t); }

      }

      @Override
      public void onDraw(Canvas c)
      {
        // The border is drawn over the whole layout from (0,0) to its current width and height,
        // around the inset scroller.
        try
        {
            // borderRect is a reused field, so no Rect is allocated on each draw.
            AppGlobals.drawBorder
            (
                0,
                0,
                this.getWidth(),
                this.getHeight(),
                c,
                this.borderRect
            );
          }
          catch(Throwable t)
          {
              AppGlobals.logError("tS_D", t);
          }
      }
    }
