/*
 * Shows a scrolling list of tappable rows filled from one of three sources: Bluetooth devices,
 * network services, or a flat array of name, second-column and id triples. Each show method posts
 * its work to the main thread, so callers may use any thread; the posted work clears the current
 * rows and builds new ones. A tapped row's text turns bold and white, and a string is passed to
 * the listener's onSelect, which requires the listener to be a BaseView.
 */
package app.game.ui;

import android.bluetooth.BluetoothDevice;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.view.BaseView;

/**
 * SCROLLABLE LIST OF SELECTABLE ITEMS
 */
public final class ResultListView
  extends RelativeLayout
{
  private View listener;
  private LinearLayout list;

  private final Rect bounds = new Rect();

  public ResultListView(View listener, final float w, final float h)
  {
    super(AppGlobals.mainView.getContext());
    try
    {
      this.layout(0, 0, (int) w, (int) h);
      this.setBackgroundColor(Color.TRANSPARENT);

      this.listener = listener;

      // The scroll view is inset a fifth of a unit on every side, so it is two fifths of a unit
      // smaller than this view in each direction.
      this.list = AppGlobals.addLinearLayout(AppGlobals.addScrollView(this, AppGlobals.unit / 5.0f, AppGlobals.unit / 5.0f, w - (2 * (AppGlobals.unit / 5.0f)), h - (2 * (AppGlobals.unit / 5.0f))), w, true);
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tL_", t);
    }
  }

  public void clearList()
  {
    try
    {
      // Nothing happens if the list was never created, as when the constructor failed.
      if (this.list != null)
        this.list.removeAllViews();
    }
    catch(Throwable t)
    {
      AppGlobals.logError("tL_C", t);
    }
  }

  public void showDevices(final List<BluetoothDevice> devices)
  {
    new Handler(this.getContext().getMainLooper()).post(
      new Runnable()
      {
        public void run()
        {
          try
          {
            clearList();
            for (final BluetoothDevice device: devices)
            {
              // Each device row shows the device name, and that displayed name is what onSelect
              // receives.
              final TextView c = AppGlobals.addTextView(list, 0, 0, getWidth(), AppGlobals.unit, device.getName(), 1, false);
              // The pixel text size is converted to dip: textSize 30 at density 2 gives 18 dip,
              // which renders as 36 pixels, 1.2 times textSize.
              c.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1.2f * AppGlobals.textSize / AppGlobals.density);

              c.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  final TextView t = (TextView) v;

                  // Tapped rows stay highlighted until the list is rebuilt.
                  t.setTypeface(Typeface.DEFAULT_BOLD);
                  t.setTextColor(Color.WHITE);

                  if (listener != null)
                    ((BaseView) listener).onSelect(t.getText().toString());
                }
              });
            }
            list.requestLayout();
            list.computeScroll();
          }
          catch(Throwable t)
          {
            AppGlobals.logError("tL_B", t);
          }
        }
      }
    );
  }

  public void showEntries(final String[] entries)
  {
    new Handler(this.getContext().getMainLooper()).post(
      new Runnable()
      {
        public void run()
        {
          try
          {
            // With fewer than three elements the method returns before clearing, so the previous
            // rows stay on screen.
            if (entries.length < 3)
              return;

            clearList();

            final List<String[]> perName = new ArrayList<String[]>();

            // The array is read in groups of three, one or two trailing elements are ignored, and
            // a group whose id matches AppGlobals.ownId is skipped.
            for (int i = 0; (i + 2) < entries.length; i += 3)
            {
              if (entries[i + 2].compareTo(AppGlobals.ownId) == 0)
                continue;

              final String ref = entries[i].toUpperCase();

              // This is an insertion sort by case-insensitive name; an equal name goes after those
              // already placed, so ties keep input order. Example: "Bob", "al", "BOB" become "al",
              // "Bob", "BOB".
              int j = 0;
              while (j < perName.size() && ref.compareTo(perName.get(j)[0].toUpperCase()) >= 0)
                j++;

              if (j < perName.size())
                perName.add(j, new String[]{entries[i], entries[i + 1], entries[i + 2]});
              else
                perName.add(new String[]{entries[i], entries[i + 1], entries[i + 2]});
            }

            // Each row splits the view width 50%, 5% and 45% between name, spacer and second
            // column.
            final float nameWidth = 0.5f * getWidth();
            final float spacerWidth = 0.05f * getWidth();
            final float secondWidth = 0.45f * getWidth();

            for (int i = 0; i < perName.size(); i++)
            {
              final String[] entry = perName.get(i);
              final String id = entry[2];

              final LinearLayout row = AppGlobals.addRow(list, AppGlobals.unit);
              final TextView c = AppGlobals.addTextView(row, 0, 0, nameWidth, AppGlobals.unit, entry[0], 1, false);

              // Only the name column gets the enlarged text size.
              c.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1.2f * AppGlobals.textSize / AppGlobals.density);
              c.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  final TextView t = (TextView) v;

                  t.setTypeface(Typeface.DEFAULT_BOLD);
                  t.setTextColor(Color.WHITE);

                  // Both columns select by id, not by displayed text.
                  if (listener != null)
                    ((BaseView) listener).onSelect(id);
                }
              });

              AppGlobals.addSpacer(row, spacerWidth);

              final TextView d = AppGlobals.addTextView(row, 0, 0, secondWidth, AppGlobals.unit, entry[1], 1, false);
              d.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  final TextView t = (TextView) v;

                  t.setTypeface(Typeface.DEFAULT_BOLD);
                  t.setTextColor(Color.WHITE);

                  if (listener != null)
                    ((BaseView) listener).onSelect(id);
                }
              });
            }
            list.requestLayout();
            list.computeScroll();
          }
          catch(Throwable t)
          {
            AppGlobals.logError("tL_O", t);
          }
        }
      }
    );
  }

  public void showServices(final List<NsdServiceInfo> services)
  {
    new Handler(this.getContext().getMainLooper()).post(
      new Runnable()
      {
        public void run()
        {
          try
          {
            clearList();
            for (final NsdServiceInfo info: services)
            {
              final String name = info.getServiceName();
              // Names shorter than seven characters are skipped, and the first six characters are
              // cut off, so "abcdefPlayer" is shown and selected as "Player".
              if (name.length() < 7)
                continue;

              final TextView c = AppGlobals.addTextView(list, 0, 0, getWidth(), AppGlobals.unit, name.substring(6), 1, false);
              c.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1.2f * AppGlobals.textSize / AppGlobals.density);

              c.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  final TextView t = (TextView) v;

                  t.setTypeface(Typeface.DEFAULT_BOLD);
                  t.setTextColor(Color.WHITE);

                  if (listener != null)
                    ((BaseView) listener).onSelect(t.getText().toString());
                }
              });
            }
            list.requestLayout();
            list.computeScroll();
          }
          catch(Throwable t)
          {
            AppGlobals.logError("tL_W", t);
          }
        }
      }
    );
  }

  public void onDraw(final Canvas canvas)
  {
    // Draws the frame around the whole view.
    try { AppGlobals.drawBorder(0, 0, this.getWidth(), this.getHeight(), canvas, this.bounds); }
    catch(Throwable t) { AppGlobals.logError("tL_D", t); }
  }
}
