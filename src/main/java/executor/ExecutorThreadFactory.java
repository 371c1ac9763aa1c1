/*
 * Creates the threads of one named executor. Each runnable is wrapped in a DispatchRunnable that
 * also receives this factory, and each thread is named after the executor plus a running count.
 */
package executor;

import app.support.DispatchRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of a named executor. Each thread runs its task through a DispatchRunnable,
 * which catches what the task throws; with preventNetworkOperations the thread may not use the
 * network.
 */
public final class ExecutorThreadFactory implements ThreadFactory {
    public final Object errorStrategy;
    public final String name;
    public final boolean preventNetworkOperations;
    /**
     * Shared by every call; getAndIncrement gives each new thread a distinct number, starting at
     * 0.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    public ExecutorThreadFactory(String name, Object errorStrategy, boolean preventNetworkOperations) {
        this.name = name;
        this.errorStrategy = errorStrategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // With name "source", threads are called source-thread-0, source-thread-1 and so on.
        return new Thread(new DispatchRunnable(runnable, 7, this), this.name + "-thread-" + this.threadCount.getAndIncrement());
    }
}
