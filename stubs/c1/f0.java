package c1;

/** Media player engine stand-in: a handler wrapper. */
public final class f0 {
    public final android.os.Handler a;

    public f0(android.os.Handler handler) {
        a = handler;
    }

    /**
     * Fresh each call; the library pools messages.
     */
    public static e0_2 b() {
        return new e0_2();
    }

    public e0_2 a(int what, Object obj) {
        e0_2 message = b();
        message.a = a.obtainMessage(what, obj);
        return message;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }
}
