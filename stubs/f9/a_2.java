package f9;

/** Media player engine stand-in: a listener event; kind 3 reports that the release timed out, kind 23 (seek started) reaches no analytics listener here. */
public final class a_2 implements util.ListenerEvent {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (kind == 3) {
            ((z0.j0_2) listener).c(new z0.f0("Player release timed out", null, 1003));
        }
    }
}
