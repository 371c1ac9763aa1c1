/*
 * Responders are handed each key event together with the callback that gathers their answers.
 */
package keyboard;

import android.view.KeyEvent;

import callback.BackCallback;

/** One of the key event responders: tells the callback once whether the framework handled the event. */
public interface Element {
    void handleEvent(KeyEvent event, BackCallback callback);
}
