package c1;

/** Media player engine stand-in: a condition that is opened once. */
public final class f_2 {
    final java.util.concurrent.CountDownLatch opened = new java.util.concurrent.CountDownLatch(1);

    /**
     * The clock is ignored; Media3's ConditionVariable times its waits with it.
     */
    public f_2(Object clock) {
    }

    public void a() {
        opened.countDown();
    }

    /** Waits at most timeoutMs for the condition; true when it opened. */
    public boolean b(long timeoutMs) {
        try {
            return opened.await(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
