package h1;

/** Media player engine stand-in: the analytics collector; it has no listeners here. */
public final class e_2 {
    public final c1.f0 h;
    public boolean i;

    public e_2(c1.f0 handler) {
        h = handler;
    }

    public a_2 G() {
        return new a_2();
    }

    /**
     * Events are dropped here, unlike the real collector, which sends them to its listeners.
     */
    public void L(a_2 eventTime, int eventFlag, util.ListenerEvent event) {
    }
}
