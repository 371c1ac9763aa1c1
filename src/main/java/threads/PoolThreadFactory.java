/*
 * ThreadFactory for the engine's worker threads.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/** Names the engine's worker threads flutter-worker-0, -1 and so on. */
public final class PoolThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        // synchronized keeps the numbers unique across threads, and the post-increment makes the
        // first name flutter-worker-0.
        return new Thread(runnable, "flutter-worker-" + threadCount++);
    }
}
