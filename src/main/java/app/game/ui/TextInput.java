/*
 * An edit field with a transparent background whose border AppGlobals.drawBorder paints over the
 * normal drawing on every draw. It reuses one Rect, so drawing allocates none. getContent returns
 * the text, or an empty string when the text is null or reading fails.
 */
package app.game.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;

import gam.kin.pik.AppGlobals;

final public class TextInput extends android.widget.EditText {

	private final Rect bounds = new Rect();

	public TextInput() {
		super(AppGlobals.mainView.getContext());
		try {
			setBackgroundColor(Color.TRANSPARENT);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tEt_",
					throwable);
		}
	}

	public String getContent() {
		try {
			Editable editable = getText();
			if (null != editable) {
				return editable.toString();
			}
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tEt_GT",
					throwable);
		}
		return "";
	}

	public void setContent(String text) {
		try {
			setText(text);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tEt_ST",
					throwable);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			// The parent draws first so the border lands on top of the text.
			super.onDraw(canvas);
			AppGlobals.drawBorder(0f,
					0f,
					getWidth(),
					getHeight(),
					canvas,
					bounds);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tEt_D",
					throwable);
		}
	}
}
