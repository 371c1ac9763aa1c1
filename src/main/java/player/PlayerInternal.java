/*
 * Pairs the playback thread's handler with the analytics dispatcher; both are set once in the
 * constructor and shared with whoever holds this object.
 */
package player;

import analytics.AnalyticsDispatcher;

import mediautil.HandlerWrapper;

/** The player's playback thread side: its handler and its analytics. */
public final class PlayerInternal {
    public final AnalyticsDispatcher analytics;
    public final HandlerWrapper handler;

    public PlayerInternal(HandlerWrapper handler, AnalyticsDispatcher analytics) {
        this.handler = handler;
        this.analytics = analytics;
    }
}
