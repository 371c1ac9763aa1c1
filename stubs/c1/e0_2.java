package c1;

/** Media player engine stand-in: a message about to be sent. */
public final class e0_2 {
    public android.os.Message a;

    public void b() {
        a.sendToTarget();
        a = null;
    }
}
