/*
 * Counts down one reply per responder in manager.primary and ORs their handled flags. When the
 * last reply arrives and none of them handled the event, it asks the manager to redispatch it.
 */
package keyboard;

import android.view.KeyEvent;

import androidx.lifecycle.v0_2;

/**
 * Collects the answers of the keyboard manager's responders to one event. When all have answered
 * and none handled it, the manager redispatches the event.
 */
public final class BackPressCallback {
    public final v0_2 manager;
    public final KeyEvent event;
    public int unreplied;
    public boolean handled;

    public BackPressCallback(v0_2 manager, KeyEvent event) {
        this.manager = manager;
        this.event = event;
        // The count is fixed here, so responders added later are not waited for.
        this.unreplied = ((Object[]) manager.primary).length;
    }

    public void onResponse(boolean handled) {
        // A reply beyond the count throws instead of redispatching a second time.
        if (unreplied <= 0) {
            throw new IllegalStateException("More responses than responders");
        }
        unreplied--;
        this.handled |= handled;
        if (unreplied == 0 && !this.handled) {
            manager.redispatchKeyEvent(event);
        }
    }
}
