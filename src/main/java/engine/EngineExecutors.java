/*
 * Holds the source and unlimited executors and the useUnlimited flag as given; no choice between
 * them is made in this class.
 */
package engine;

import java.util.concurrent.Executor;

/** The executors loads run on; useUnlimited picks the unlimited one for source work. */
public final class EngineExecutors {
    public final Executor sourceExecutor;
    public final Executor unlimitedExecutor;
    public final boolean useUnlimited;

    public EngineExecutors(Executor sourceExecutor, Executor unlimitedExecutor, boolean useUnlimited) {
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.useUnlimited = useUnlimited;
    }
}
