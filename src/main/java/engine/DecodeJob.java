/*
 * Holds one load's source-step state beside its engine; Engine.run reads pendingData,
 * currentRequest and originalKey from here.
 */
package engine;

import loader.FetchRequest;

/**
 * The source step of a load: the request it started, the key it was asked for, and data that is
 * set aside for the disk cache until the engine runs again.
 */
public final class DecodeJob {
    public final Engine engine;
    public final DecodeHelper helper;
    public CacheKey originalKey;
    public FetchRequest currentRequest;
    public Object pendingData;

    public DecodeJob(Engine engine, DecodeHelper helper) {
        this.engine = engine;
        this.helper = helper;
        // Links the engine back to this job, so a later job built on the same engine replaces this
        // one there.
        engine.job = this;
    }
}
