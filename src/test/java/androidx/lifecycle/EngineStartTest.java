/*
 * Checks that getSharedEngine returns one instance whose primary loader has not yet begun
 * initializing. Running the init task as kind 24 then leaves fonts prefetched through the loader's
 * FlutterJNI. A kind 19 task over p_2 records one finished frame that did not come from an image
 * reader.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.playback.TaskRunnable;

import common.EngineLoader;

import flutterinit.FlutterInitTask;

import io.flutter.plugin.platform.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineStartTest {

    @Test
    public void sharedEngineStartsOnceAndPrefetchesFonts() {
        v0_2 engine = v0_2.getSharedEngine();
        assertSame(engine, v0_2.getSharedEngine());
        // The shared engine keeps its loader in primary; the cast fails if anything else sits
        // there.
        EngineLoader loader = (EngineLoader) engine.primary;
        assertFalse(loader.initStarted);
        // The loader and the engine's tertiary slot hold the same executor.
        assertSame(engine.tertiary, loader.executorService);

        // Running the task directly on the test thread means its effects are visible at the next
        // line.
        new TaskRunnable(24, new FlutterInitTask(loader)).run();
        assertTrue(loader.flutterJNI.fontManagerPrefetched);

        p_2 views = new p_2();
        // The same TaskRunnable type is reused with kind 19 to drive a different payload.
        new TaskRunnable(19, views).run();
        assertEquals(1, views.finishedFrames);
        assertFalse(views.imageReaderFrame);
    }
}
