/*
 * Subclasses EditText with only a context constructor and no overrides, so it behaves as a plain
 * EditText.
 */
package widget;

import android.content.Context;
import android.widget.EditText;

/** A text field that takes content, such as images, that a keyboard commits. */
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }
}
