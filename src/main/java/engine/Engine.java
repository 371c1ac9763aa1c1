/*
 * Collects the outcome of one load. onFetchReady records the key, data, fetcher, source and
 * attempting key of a success, and onFetchFailed records the attempting key and appends the
 * exception. run acts only when runReason is 2 and its job has data set aside. It then takes that
 * data and clears it, and replays it through onFetchReady with the job's current request.
 */
package engine;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.ArrayList;

import load.DigestUpdater;
import loader.FetchRequest;

/**
 * Runs one load: fetched data and failures come back here. runReason 2 means it was rescheduled
 * on an executor to take the data its job set aside.
 */
public final class Engine implements Runnable {
    public final EngineExecutors executors;
    public DecodeJob job;
    public int runReason;
    public DigestUpdater currentKey;
    public Object currentData;
    public DataFetcher currentFetcher;
    public int currentDataSource;
    public CacheKey attemptingKey;
    public final ArrayList<Exception> failures = new ArrayList<>();

    public Engine(EngineExecutors executors) {
        this.executors = executors;
    }

    /**
     * Each call overwrites every current field; nothing here resets them between attempts.
     */
    public void onFetchReady(DigestUpdater key, Object data, DataFetcher fetcher, int dataSource, CacheKey attemptingKey) {
        this.currentKey = key;
        this.currentData = data;
        this.currentFetcher = fetcher;
        this.currentDataSource = dataSource;
        this.attemptingKey = attemptingKey;
    }

    /**
     * The fetcher and data source are not kept; failures holds every exception in order of
     * arrival.
     */
    public void onFetchFailed(CacheKey attemptingKey, Exception exception, DataFetcher fetcher, int dataSource) {
        this.attemptingKey = attemptingKey;
        failures.add(exception);
    }

    /** Takes the data the job set aside and goes on with it as fetched. */
    @Override
    public void run() {
        // currentRequest must be set whenever pendingData is, or request.key below throws
        // NullPointerException.
        if (runReason == 2 && job != null && job.pendingData != null) {
            Object data = job.pendingData;
            // Cleared before use, so the data is handed on once even if run is called again.
            job.pendingData = null;
            FetchRequest request = job.currentRequest;
            onFetchReady(request.key, data, request.fetcher, request.fetcher.getDataSource(), job.originalKey);
        }
    }
}
