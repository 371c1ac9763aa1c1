package io.flutter.plugin.editing;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Flutter engine stand-in: the text input plugin of a view, with its input method manager (b)
 * and the connection of the text field being edited, if any (j).
 */
public class k_2 {
    public final InputMethodManager b;
    public InputConnection j;

    public k_2(View view) {
        this.b = view.getContext().getSystemService(InputMethodManager.class);
    }
}
