// Stand-in for the AppCompat image view that HighlightImage extends: AppCompat is not served here,
// so this is a plain ImageView with the Context constructor that HighlightImage calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ImageView;

public class o extends ImageView {
    public o(Context context) {
        super(context);
    }
}
