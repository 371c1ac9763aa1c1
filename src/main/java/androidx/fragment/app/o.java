/*
 * A Runnable tagged by kind; kind 3 polls a player session's engine, sends a position event while
 * it plays, then schedules itself again.
 */
package androidx.fragment.app;

import app.nativeplayer.NativePlayerSession;

import java.util.Collections;

/**
 * A task on a session's main handler. Kind 3 is the session's position tick: while its engine
 * plays, a `position` event every 500 ms (each event carries the position, duration, buffered
 * position and speed).
 */
public final class o implements Runnable {
    public final int kind;
    public final Object target;

    public o(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 3) {
            NativePlayerSession session = (NativePlayerSession) target;
            // The null check keeps the tick alive before an engine is attached.
            if (session.engine != null && session.engine.player.playing) {
                session.sendEvent("position", Collections.EMPTY_MAP);
            }
            // Posted again on every run, even while paused, so the tick keeps running until it is
            // removed from mainHandler; an engine that resumes gets events within 500 ms.
            session.mainHandler.postDelayed(this, 500);
        }
    }
}
