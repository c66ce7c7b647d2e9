/*
 * A horizontal, bottom-aligned row of a small icon, a square picture and a text label, separated
 * by spacers half the text size wide. The picture starts as the shared empty placeholder with a
 * highlight frame, so getPictureBitmap returns null until a real bitmap is set. setPicture with
 * null removes the picture view; after that, getPictureBitmap returns null and the other picture
 * calls only log an error. setIconBitmapOnUi posts its work to the main thread, so callers on
 * other threads can use it.
 */
package app.game.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gam.kin.pik.AppGlobals;

final public class LabeledPicture extends LinearLayout {
	private TextView         label;
	private HighlightImage   picture;
	private HighlightImage   icon;

	public LabeledPicture(String text) {

		super(AppGlobals.mainView.getContext());
		try {

			// Wrap-content params for a RelativeLayout parent, so the row sizes itself around its
			// children.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 0;
			params.topMargin = 0;
			setLayoutParams(params);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.BOTTOM);

			// Icon
			icon = AppGlobals.addImageView(this,
					0f,
					0f,
					AppGlobals.textSize,
					AppGlobals.textSize,
					0,
					null,
					false);
			AppGlobals.addSpacer(this,
					AppGlobals.textSize / 2f);

			// Picture
			picture = AppGlobals.addImageView(this,
					0f,
					0f,
					AppGlobals.pictureSize,
					AppGlobals.pictureSize,
					0,
					null,
					false);

			// Gap
			AppGlobals.addSpacer(this,
					AppGlobals.textSize / 2f);

			// Label
			label = AppGlobals.addTextView(this,
					0f,
					0f,
					2 * AppGlobals.columnWidth,
					0f,
					text,
					1,
					false);

			// Placeholder picture with a highlighted frame
			picture.setBitmap(AppGlobals.emptyPicture);
			// The highlight cannot be cleared, so the frame remains after a real bitmap replaces
			// the placeholder.
			picture.highlight();
			// CENTER_CROP fills the pictureSize square and crops whichever side of a non-square
			// bitmap overflows.
			picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_",
					throwable);
		}
	}

	public Bitmap getPictureBitmap() {
		Bitmap result = null;
		try {
			if (null != picture) {
				result = picture.getBitmap();
			}
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_Sp",
					throwable);
		}
		return result;
	}

	public void setPictureRotation(float rotation) {
		try {
			picture.setRotation(rotation);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_R",
					throwable);
		}
	}

	public void setIconBitmapOnUi(final Bitmap bmp) {
		// Each call makes a new Handler on the main looper, and the icon is updated later, when
		// the runnable runs.
		new Handler(getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					icon.setBitmap(bmp);
				}
				catch (Throwable throwable) {
					AppGlobals.logError("tL_Tr",
							throwable);
				}
			}
		});
	}

	public void setPicture(Bitmap bmp, float rotation) {
		try {
			if (null == bmp) {
				removeView(picture);
				picture = null;
			} else {
				picture.setBitmap(bmp);
				picture.setRotation(rotation);
			}
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_Sp",
					throwable);
		}
	}

	public String getLabelText() {
		try {
			return label.getText().toString();
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_Gt",
					throwable);
		}
		return "";
	}

	public void alignTop() {
		try {
			// Switches the children from bottom to top alignment; nothing here switches them back.
			setGravity(Gravity.TOP);
		}
		catch (Throwable throwable) {
			AppGlobals.logError("tL_G",
					throwable);
		}
	}
}
