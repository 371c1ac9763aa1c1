/*
 * Keeps a value's background copy and its published copy, both starting at the initial state.
 */
package mediautil;

/**
 * A value worked out on a background thread. state is its newest value there; published is the
 * value that the handler's thread has seen, set when a StateUpdateTask runs.
 */
public final class BackgroundStateHolder {
    /**
     * Declared as Object, although the constructor accepts only a HandlerWrapper.
     */
    public Object handler;
    public Object published;
    public Object state;

    public BackgroundStateHolder(HandlerWrapper handler, Object initialState) {
        this.handler = handler;
        this.state = initialState;
        this.published = initialState;
    }
}
