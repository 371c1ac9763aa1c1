package c1;

/** Media player engine stand-in: the player's listener set: queued events are delivered to every listener when flushed. */
public final class n_2 {
    public final java.util.concurrent.CopyOnWriteArrayList<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    final java.util.ArrayDeque<Runnable> queued = new java.util.ArrayDeque<>();
    boolean released;

    public void a(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void v(Object listener) {
        listeners.remove(listener);
    }

    /** Queues an event for each listener; flag is the event's kind. */
    public void c(int flag, util.ListenerEvent event) {
        for (Object listener : listeners) {
            queued.add(() -> event.invoke(listener));
        }
    }

    /**
     * A flush started from a listener runs the remaining events itself; Media3's ListenerSet
     * leaves them to the outer flush, so order holds.
     */
    public void b() {
        while (!queued.isEmpty()) {
            queued.poll().run();
        }
    }

    public void e(int flag, util.ListenerEvent event) {
        c(flag, event);
        b();
    }

    public void d() {
        released = true;
        listeners.clear();
        queued.clear();
    }
}
