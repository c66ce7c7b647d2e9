/*
 * Builds one horizontal row of controls chosen by the mode passed to the constructor, and handles
 * clicks for the buttons it creates. The layout splits the given width into seventh-wide columns,
 * with the main toggle or option button filling the right four. onClick switches on the button id.
 * Id 3 closes or forwards to the main view, 4 opens an article, 5 starts a game, 7 and 8 flip
 * handLayout, and 11 to 14 cycle the option button's id. getPlayButtonId reads that id back.
 * onDraw paints a localized label at the left in every mode except 1, and refresh invalidates the
 * kept controls.
 */
package app.game.ui;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

final public class ActionPanel extends RelativeLayout implements AppGlobals.ButtonClickListener {
	/**
	 * Selects which controls the constructor builds and which label onDraw paints; values outside
	 * 1 to 5 build nothing and paint an empty string.
	 */
	private int         mode = 0;
	private Paint       paint	= null;
	/**
	 * Assigned only in modes 2 and 3, so refresh invalidates it only there.
	 */
	private ToggleControlView toggleControl = null;
	/**
	 * Assigned in modes 4 and 5; its button id holds the current choice, which onClick rewrites.
	 */
	private ButtonView  optionButton = null;

	public ActionPanel(float width, int mode) {

		super(AppGlobals.mainView.getContext());
		try {
			setBackgroundColor(Color.TRANSPARENT);

			// For example, with width 700 and buttonSize 50, this gives paddingPanel 10 and
			// buttonWidth 100, so the main control starts at 300 and is 400 wide.
			final float paddingPanel = AppGlobals.buttonSize / 5f;

			float buttonWidth = width / 7f;

			this.mode = mode;

			switch (this.mode) {
				case 1 : {
					int resourceId = R.drawable.but_1;
					// Each side button spans one and a half columns less the padding: with the
					// numbers above it is 140 wide, and the second starts at 150, leaving a 10
					// gap.
					float sideWidth = (float) (buttonWidth * 1.5 - paddingPanel);
					AppGlobals.createButton(this,
							this,
							0f,
							0f,
							sideWidth,
							AppGlobals.buttonSize,
							4,
							resourceId);
					AppGlobals.createButton(this,
							this,
							buttonWidth * 1.5f,
							0f,
							sideWidth,
							AppGlobals.buttonSize,
							5,
							R.drawable.but_2);
					AppGlobals.addToggleControl(this,
							null,
							buttonWidth * 3f,
							0f,
							buttonWidth * 4f,
							AppGlobals.buttonSize,
							1);
					break;
				}
				case 2 : {
					toggleControl = AppGlobals.addToggleControl(this,
							null,
							buttonWidth * 3f,
							0f,
							buttonWidth * 4f,
							AppGlobals.buttonSize,
							2);
					break;
				}
				case 3 : {
					toggleControl = AppGlobals.addToggleControl(this,
							null,
							buttonWidth * 3f,
							0f,
							buttonWidth * 4f,
							AppGlobals.buttonSize,
							3);
					break;
				}
				case 4 : {
					// The starting id 7 or 8 follows handLayout. Clicking swaps the two ids and
					// rewrites handLayout.
					optionButton = AppGlobals.createButton(this,
							this,
							buttonWidth * 3f,
							0f,
							buttonWidth * 4f,
							AppGlobals.buttonSize,
							AppGlobals.handLayout == 1 ? 7 : 8,
							R.drawable.but_1);
					break;
				}
				case 5: {
					// Initial button id follows the current cycle option
					int cycle = AppGlobals.playMode;
					// playMode 1, 2 and 3 give ids 12, 13 and 14, and any other value gives 11.
					// The width leaves room for the square button at the right edge: 400 - 50 - 10
					// = 340 ends at 640, and the square starts at 650.
					optionButton = AppGlobals.createButton(this,
							this,
							buttonWidth * 3f,
							0f,
							buttonWidth * 4f - AppGlobals.buttonSize - paddingPanel,
							AppGlobals.buttonSize,
							cycle == 1 ? 12 : (cycle == 2 ? 13 : (cycle == 3 ? 14 : 11)),
							R.drawable.but_2);
					AppGlobals.createButton(this,
							this,
							width - AppGlobals.buttonSize,
							0f,
							AppGlobals.buttonSize,
							AppGlobals.buttonSize,
							3,
							R.drawable.but_r);
					break;
				}
			}
		}
		catch (Throwable throwable) {
			// A failure part way through is logged, and the controls already added stay.
			AppGlobals.logError("tCo_",
					throwable);
		}
	}

	public int getPlayButtonId() {
		try {
			// Any other mode, or a missing button, yields 0.
			if (5 == mode && null != optionButton) {
				return optionButton.getButtonId();
			}
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tCo_GB",
					throwable);
		}
		return 0;
	}

	@Override
	public void onClick(final View view, int bid) {
		try {
			switch (bid) {
				// Id 3 is the square button of mode 5. With closeOnBack set, it closes the main
				// view; otherwise the click goes to the main view's listener, if there is one.
				case 3 -> {
					if (AppGlobals.mainView == null) {
						return;
					}
					if (AppGlobals.closeOnBack) {
						AppGlobals.mainView.close();
						return;
					}
					if (AppGlobals.mainView.clickListener != null) {
						AppGlobals.mainView.clickListener.onClick(view, bid);
					}
				}
				case 4 -> {
					String url = "http://en.wikipedia.org/wiki/Durak";
					// Chooses the article address by language code, and codes not listed keep the
					// default.
					switch (LocalizedStrings.language) {
						case 24 -> url = "http://ru.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BA_%28%D0%BA%D0%B0%D1%80%D1%82%D0%BE%D1%87%D0%BD%D0%B0%D1%8F_%D0%B8%D0%B3%D1%80%D0%B0%29";
						case 1 -> url = "http://uk.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B5%D0%BD%D1%8C_%28%D0%BA%D0%B0%D1%80%D1%82%D0%B8%29";
						case 2 -> url = "http://be.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BD%D1%8C,_%D0%BA%D0%B0%D1%80%D1%82%D0%B0%D1%87%D0%BD%D0%B0%D1%8F_%D0%B3%D1%83%D0%BB%D1%8C%D0%BD%D1%8F";
						case 9 -> url = "http://fr.wikipedia.org/wiki/Durak";
						case 21 -> url = "http://es.wikipedia.org/wiki/Durak";
						case 26 -> url = "http://ja.wikipedia.org/wiki/%E3%83%89%E3%82%A5%E3%83%A9%E3%83%BC%E3%82%AF";
						case 8 -> url = "http://fi.wikipedia.org/wiki/Durak_%28korttipeli%29";
						case 10 -> url = "http://de.wikipedia.org/wiki/Durak_%28Kartenspiel%29";
						case 22 -> url = "http://sv.wikipedia.org/wiki/Durak";
						case 7 -> url = "http://et.wikipedia.org/wiki/Turakas";
						case 15 -> url= "http://lv.wikipedia.org/wiki/C%C5%ABkas_%28k%C4%81r%C5%A1u_sp%C4%93le%29";
						case 16 -> url = "http://lt.wikipedia.org/wiki/Durnius_%28kort%C5%B3_%C5%BEaidimas%29";
						case 17 -> url = "http://nl.wikipedia.org/wiki/Doerak_%28kaartspel%29";
						case 18 -> url = "http://pl.wikipedia.org/wiki/Dure%C5%84";
						default -> {
						}
					}
					// If startActivity throws, for instance when no activity handles ACTION_VIEW,
					// the catch below logs it.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					getContext().startActivity(intent);
				}
				case 5 -> {
					// Id 5 is the second side button of mode 1.
					AppGlobals.mainView.startGame();
				}
				case 7 -> {
					// The button shows 7 while handLayout is 1: clicking sets 0 and turns it to 8,
					// and 8 does the reverse.
					AppGlobals.handLayout = 0;
					((ButtonView) view).setButtonId(8);
				}
				case 8 -> {
					AppGlobals.handLayout = 1;
					((ButtonView) view).setButtonId(7);
				}
				// Button ids cycle 11 -> 12 -> 14 -> 13 -> 11
				case 11 -> ((ButtonView) view).setButtonId(12);
				// Clicks change only the button id and leave playMode as it is. getPlayButtonId
				// reads the id back.
				case 12 -> ((ButtonView) view).setButtonId(14);
				case 13 -> ((ButtonView) view).setButtonId(11);
				case 14 -> ((ButtonView) view).setButtonId(13);
				default -> {
				}
			}
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tCo_B",
					throwable);
		}
	}

	/**
	 * Child controls are invalidated before the panel itself so the label is redrawn too.
	 */
	public void refresh() {
		try {
			if (null != toggleControl) {
				toggleControl.invalidate();
			}
			if (null != optionButton) {
				optionButton.invalidate();
			}
			invalidate();
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tCo_I",
					throwable);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			// The Paint is built once, so the textSize read at the first draw stays for later
			// draws.
			if (null == paint) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setTypeface(Typeface.DEFAULT);
				paint.setColor(-8016);
				paint.setTextSize(AppGlobals.textSize);
			}
			String buttonLabel = "";
			switch (mode) {
				case 1 : {
					return;
				}
				case 5 : {
					buttonLabel = LocalizedStrings.getString(10);
					break;
				}
				case 4 : {
					buttonLabel = LocalizedStrings.getString(6);
					break;
				}
				case 2 : {
					buttonLabel = LocalizedStrings.getString(9);
					break;
				}
				case 3 : {
					buttonLabel = LocalizedStrings.getString(62);
					break;
				}
			}
			// The baseline sits buttonSize/5, the same amount as the constructor's padding, plus
			// one text height below the top.
			canvas.drawText(buttonLabel, 0f, AppGlobals.buttonSize / 5f + AppGlobals.textSize, paint);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tCo_D",
					throwable);
		}
	}
}
