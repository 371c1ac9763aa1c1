/*
 * Text watcher tied to one EditText.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches the text of an emoji field. No emoji processor is loaded in this app, so changed text is left as typed. */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * All three callbacks are empty, so attaching this watcher leaves the field's text unchanged.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
