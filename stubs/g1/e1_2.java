package g1;

/**
 * Media player engine stand-in: the playback info. a the timeline, b the current period, e the
 * playback state (1 idle, 2 buffering, 3 ready, 4 ended), f the error, g loading, d the duration in
 * ms, s the position and q the buffered position in us, r the buffered duration, p sleeping.
 */
public final class e1_2 implements Cloneable {
    public z0.q0_2 a;
    public a0_2 b;
    public int e = 1;
    public z0.f0 f;
    public boolean g;
    public boolean p;
    public long d = -9223372036854775807L;
    public long q;
    public long r;
    public long s;

    public e1_2(z0.q0_2 timeline, a0_2 period) {
        a = timeline;
        b = period;
    }

    public e1_2 a() {
        e1_2 info = copy();
        info.p = false;
        return info;
    }

    public e1_2 c(a0_2 period) {
        e1_2 info = copy();
        info.b = period;
        return info;
    }

    public e1_2 f(z0.f0 error) {
        e1_2 info = copy();
        info.f = error;
        return info;
    }

    public e1_2 h(int state) {
        e1_2 info = copy();
        info.e = state;
        return info;
    }

    e1_2 copy() {
        try {
            return (e1_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
