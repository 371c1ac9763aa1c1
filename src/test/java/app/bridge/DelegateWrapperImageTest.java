/*
 * Covers DelegateWrapper's image-loading roles: a grouped pool map, pooled write locks, SHA-256
 * cache keys, fetch callbacks that drive a DecodeJob and Engine, and decode and encode callbacks.
 * Several tests reach into the primary or secondary fields or into the collaborators' public
 * fields to set up state and to check the outcome. Work that the engine schedules is collected
 * into a list instead of running, so the test decides when each step happens.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import bitmap.BitmapEncoder;
import bitmap.DrawableWrapper;
import bitmap.SharedArray;
import cache.ArrayPool;
import cache.WriteLock;
import com.bumptech.glide.load.data.DataFetcher;
import engine.CacheKey;
import engine.DecodeHelper;
import engine.DecodeJob;
import engine.DiskStrategy;
import engine.Engine;
import engine.EngineExecutors;
import load.Options;
import loader.FetchRequest;
import pool.BitmapPool;
import pool.Poolable;
import util.DataFetcherHolder;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperImageTest {
    @Test
    public void groupsAreReusedMostRecentFirstAndEvictedLeastRecentFirst() {
        DelegateWrapper groups = new DelegateWrapper(7);
        ArrayDeque keys = new ArrayDeque();
        Poolable small = new Poolable(4, Bitmap.Config.ALPHA_8, keys);
        Poolable large = new Poolable(16, Bitmap.Config.ARGB_8888, keys);
        groups.putEntry(small, "s1");
        groups.putEntry(large, "l1");
        groups.putEntry(new Poolable(4, Bitmap.Config.ALPHA_8, keys), "s2");
        // The toString output shows each group's byte size and config with its entry count. The
        // small group holds two entries because both keys are equal.
        assertEquals("GroupedLinkedMap( {[4](ALPHA_8):2}, {[16](ARGB_8888):1} )", groups.toString());
        // Polling by key returns the newest value in its group, s2 rather than s1. It also marks
        // the small group as most recently used, so eviction then takes the large group's l1
        // first, then s1, and finally null on an empty map.
        assertEquals("s2", groups.pollEntryValue(small));
        assertEquals("l1", groups.pollLeastRecent());
        assertEquals("s1", groups.pollLeastRecent());
        assertNull(groups.pollLeastRecent());
    }

    @Test
    public void writeLockIsPooledOnLastReleaseAndRejectedWhenNotHeld() {
        DelegateWrapper locker = new DelegateWrapper(8);
        WriteLock lock = new WriteLock();
        lock.interestedThreads = 1;
        lock.lock.lock();
        ((HashMap) locker.primary).put("key", lock);
        // The lock is held with one interested thread, so this release drops the count to zero and
        // hands the lock back to the pool's queue.
        locker.releaseLock("key");
        assertTrue(((ArrayPool) locker.secondary).queue.contains(lock));
        ((HashMap) locker.primary).put("key", new WriteLock());
        // A fresh WriteLock was never locked, so releasing it throws.
        assertThrows(IllegalStateException.class, () -> locker.releaseLock("key"));
    }

    @Test
    public void sha256KeyIsTheHexDigestOfTheKey() {
        DelegateWrapper keys = new DelegateWrapper(9);
        // The expected value is the 64-character lowercase hex form of a 32-byte digest of the
        // key.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", keys.getSha256Key(new CacheKey("abc")));
    }

    @Test
    public void fetchedDataGoesToTheCacheStepOrStraightOn() {
        ArrayList<Runnable> executed = new ArrayList<>();
        // Scheduled runnables are only appended to this list, so the engine's step runs when the
        // test calls it.
        Engine engine = new Engine(new EngineExecutors(executed::add, null, false));
        DataFetcher remote = () -> DataFetcher.REMOTE;
        DecodeJob job = new DecodeJob(engine, new DecodeHelper(new DiskStrategy(true)));
        FetchRequest request = new FetchRequest(new CacheKey("model"), remote);
        job.currentRequest = request;
        job.originalKey = new CacheKey("original");
        DelegateWrapper callback = new DelegateWrapper(request, job, 0, false);
        // Data from a REMOTE fetcher, with the disk strategy built with true, is parked as
        // pendingData and the engine's runReason becomes 2. The data reaches engine.currentData
        // only after the queued runnable runs.
        callback.onDataReady("data");
        assertEquals("data", job.pendingData);
        assertEquals(2, engine.runReason);
        executed.get(0).run();
        assertEquals("data", engine.currentData);
        // Null data passes straight on and clears currentData, and a load failure is recorded as
        // the same exception object.
        callback.onDataReady(null);
        assertNull(engine.currentData);
        IOException failure = new IOException();
        callback.onLoadFailed(failure);
        assertSame(failure, engine.failures.get(0));
    }

    @Test
    public void decodeCallbacksAndEncoding() throws Exception {
        SharedArray stream = new SharedArray(new byte[64]);
        new DelegateWrapper(stream, null, 0, false).onBoundsObtained();
        // Bounds decoding sets the stream's mark limit to the full 64-byte buffer length.
        assertEquals(64, stream.markLimit);
        DataFetcherHolder holder = new DataFetcherHolder();
        BitmapPool pool = new BitmapPool();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        DelegateWrapper decoded = new DelegateWrapper(null, holder, 0, false);
        decoded.onBitmapDecoded(bitmap, pool);
        holder.exception = new IOException("stream failed");
        // The first call succeeds. Once the holder carries an exception, the same call throws it
        // as an IOException.
        assertThrows(IOException.class, () -> decoded.onBitmapDecoded(bitmap, pool));
        // The pool holds one 16-byte ARGB_8888 entry: 2 by 2 pixels at 4 bytes each.
        assertEquals("GroupedLinkedMap( {[16](ARGB_8888):1} )", pool.groups.toString());
        File file = File.createTempFile("encoded", ".png");
        DelegateWrapper encoder = new DelegateWrapper(pool, new BitmapEncoder(), 0, false);
        assertTrue(encoder.encode(new DrawableWrapper(1, new BitmapDrawable(null, bitmap)), file, new Options()));
        // The encoder writes the bitmap to the file and returns true. Those bytes, fed to
        // decodeAnimated at 2 by 2, end in an IOException.
        assertThrows(IOException.class, () -> DelegateWrapper.decodeAnimated(ImageDecoder.createSource(ByteBuffer.wrap(Files.readAllBytes(file.toPath()))), 2, 2, new Options()));
    }
}
