// Stand-in for the AppCompat edit text that TextInput extends: AppCompat is not served here, so this
// is a plain EditText with the Context constructor that TextInput calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class k extends EditText {
    public k(Context context) {
        super(context);
    }
}
