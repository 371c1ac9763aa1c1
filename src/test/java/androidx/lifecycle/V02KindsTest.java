/*
 * Tests several v0_2 constructions on their own: a volume listener, a WebVTT cue timeline, an
 * SCTE-35 section reader, a playlist line reader, a segment URL template, an audio processor
 * chain, request release, view model caching, styled attributes, a window layout tracker and an
 * object pool. Each test builds its own instances, so only the Robolectric application is shared.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.util.AttributeSet;
import app.playback.PcmFormat;
import compat.ObjectPool;
import extractor.TrackOutput;
import factory.ResetPolicy;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.*;
import layout.LayoutInfo;
import media.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.PlayerState;
import player.RefCounted;
import playback.AudioProcessor;
import playback.Pipeline;
import requests.Request;
import savedstate.StateRegistry;
import sessions.SessionKey;
import shared.ValueHolder;
import text.Cue;
import ts.TrackIdGenerator;
import util.ParsableBytes;
import util.TimestampAdjuster;
import webvtt.CueInfo;
import windowinfo.ListenerEntry;
import windowinfo.ListenerRegistry;

@RunWith(RobolectricTestRunner.class)
public class V02KindsTest {
    final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void volumeListenerKeepsOneReceiver() {
        // Built from the application and its AudioManager, so broadcasts go through the
        // Robolectric application.
        v0_2 listener = new v0_2(context, context.getSystemService(AudioManager.class));
        List<Object> events = new ArrayList<>();
        // The first onListen with fetchInitialVolume true sends one event at once. The second,
        // with null arguments, sends nothing.
        listener.onListen(Collections.singletonMap("fetchInitialVolume", true), events::add);
        listener.onListen(null, events::add);
        assertEquals(1, events.size());
        Intent changed = new Intent("android.media.VOLUME_CHANGED_ACTION");
        // The broadcast is delivered only after the main looper idles. A single registered
        // receiver means exactly one more event, 2 rather than 3.
        context.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        listener.onCancel();
        // onCancel unregisters the receiver, leaving none for the volume-change action.
        assertEquals(0, shadowOf(context).getReceiversForIntent(changed).size());
    }

    static Cue cue(String text, float line) {
        // Only text and line vary between cues. The test treats a line of -Float.MAX_VALUE as an
        // unpositioned cue.
        return new Cue(text, null, null, null, line, 0, 0, 0.5f, 1, 0, 0, 1, 0, false, 0, 0, 0, 0);
    }

    @Test
    public void webvttTimelineOrdersUnpositionedCuesByStart() {
        Cue placed = cue("placed", 0.2f);
        Cue later = cue("later", -Float.MAX_VALUE);
        Cue earlier = cue("earlier", -Float.MAX_VALUE);
        // The cue times are placed 0 to 5000, later 2000 to 3000 and earlier 1000 to 4000, listed
        // out of start order.
        v0_2 subtitle = new v0_2(new ArrayList<>(Arrays.asList(
                new CueInfo(placed, 0, 5_000), new CueInfo(later, 2_000, 3_000), new CueInfo(earlier, 1_000, 4_000))));
        // The six events are the distinct boundaries 0, 1000, 2000, 3000, 4000 and 5000.
        assertEquals(6, subtitle.getEventCount());
        // Index 2 is the first event after 1000, which is 2000.
        assertEquals(2, subtitle.getNextEventIndex(1_000));
        // No event follows 5000, so the answer is -1.
        assertEquals(-1, subtitle.getNextEventIndex(5_000));
        // At 2500 all three cues show. The positioned cue comes first, then unpositioned ones by
        // start time, so earlier precedes later although later was listed first.
        List<?> cues = subtitle.getEventsAt(2_500);
        assertSame(placed, cues.get(0));
        assertEquals("earlier", ((Cue) cues.get(1)).text);
        // The returned unpositioned cue reads line -1 rather than the -Float.MAX_VALUE it was
        // built with, hence the check on text instead of identity.
        assertEquals(-1, ((Cue) cues.get(1)).line, 0);
        // At 4000 earlier has ended because the end is exclusive, and later ended at 3000, leaving
        // only placed.
        assertEquals(1, subtitle.getEventsAt(4_000).size());
    }

    @Test
    public void sectionReaderWritesSectionsOnceTheTimeIsKnown() {
        List<Object> written = new ArrayList<>();
        TrackOutput track = new TrackOutput() {
            public void format(Format format) {
                written.add(format);
            }

            public void sampleData(int length, ParsableBytes data) {
                written.add(length);
                // Skipping the given length advances the source as a real output would.
                data.skipBytes(length);
            }

            public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
                written.add(timeUs);
            }
        };
        // A section reader for the application/x-scte35 type.
        v0_2 reader = new v0_2("application/x-scte35");
        TimestampAdjuster adjuster = new TimestampAdjuster(0);
        // init writes the format at once, with the MPEG-TS container type.
        reader.init(adjuster, (id, type) -> track, new TrackIdGenerator(1, 1));
        assertEquals("video/mp2t", ((Format) written.get(0)).containerMimeType);
        // Before the adjuster has a timestamp, a consumed section writes nothing, leaving only the
        // format.
        reader.consume(new ParsableBytes(new byte[3]));
        assertEquals(1, written.size());
        // After adjustTimestamp with 9000, the next consume first writes a format with
        // subsampleOffsetUs -9000, then the 3-byte section with time 0.
        adjuster.adjustTimestamp(9_000);
        reader.consume(new ParsableBytes(new byte[3]));
        assertEquals(-9_000, ((Format) written.get(1)).subsampleOffsetUs);
        assertEquals(Arrays.asList(3, 0L), written.subList(2, 4));
    }

    @Test
    public void lineReaderServesQueuedLinesThenTrimmedNonBlankOnes() throws Exception {
        // Queued lines, here a header and an empty line, are served verbatim before the reader.
        // Lines from the reader are trimmed, and blank ones are skipped.
        v0_2 lines = new v0_2(new ArrayDeque<>(Arrays.asList("#EXTM3U", "")), new BufferedReader(new StringReader("  a.ts \n\n \nb.ts")));
        assertEquals("#EXTM3U", lines.nextLine());
        // advanceLine answers true without consuming anything: the empty queued line is still
        // returned next.
        assertTrue(lines.advanceLine());
        assertEquals("", lines.nextLine());
        // The reader's "  a.ts " comes back trimmed, and the empty and space-only lines after it
        // are skipped.
        assertEquals("a.ts", lines.nextLine());
        assertEquals("b.ts", lines.nextLine());
        // After b.ts nothing remains; advanceLine answers false and nextLine throws.
        assertFalse(lines.advanceLine());
        assertThrows(NoSuchElementException.class, lines::nextLine);
    }

    @Test
    public void segmentTemplateFillsEachSegment() {
        // Text pieces alternate with four slots, each with an identifier from 3,1,2,4 and a
        // format, where null inserts the value as is. Here formatMessage fills the slots in order:
        // 7 with %05d gives 00007, "video" goes in unchanged, 1200 with %d stays 1200, and 42 with
        // %03d gives 042.
        v0_2 template = new v0_2(new ArrayList<>(Arrays.asList("seg-", "-", "/", "-", ".m4s")), new ArrayList<>(Arrays.asList(3, 1, 2, 4)),
                new ArrayList<>(Arrays.asList("%05d", null, "%d", "%03d")), 24, true);
        assertEquals("seg-00007-video/1200-042.m4s", template.formatMessage(7, "video", 1200, 42));
    }

    @Test
    public void audioChainEndsWithSilenceAndSpeedStages() {
        AudioProcessor first = new AudioProcessor() {
        };
        // Two stages are appended after the given processors: primary is the full array of first,
        // secondary, then tertiary.
        v0_2 chain = new v0_2(new AudioProcessor[] {first});
        assertEquals(Arrays.asList(first, chain.secondary, chain.tertiary), Arrays.asList((AudioProcessor[]) chain.primary));
        // The last stage is a Pipeline that starts at speed 1 with no pending input format.
        Pipeline pipeline = (Pipeline) chain.tertiary;
        assertEquals(1f, pipeline.speed, 0);
        assertSame(PcmFormat.NOT_SET, pipeline.pendingInputAudioFormat);
    }

    @Test
    public void releasingARequestDropsOneHoldOfItsSession() {
        PlayerState state = new PlayerState();
        SessionKey key = new SessionKey();
        RefCounted count = new RefCounted();
        // The session starts with two holds.
        count.count = 2;
        state.refCounts.put(key, count);
        v0_2 requests = new v0_2(state, key);
        Request request = new Request();
        ((HashMap<Object, Object>) requests.primary).put(request, key);
        // primary maps each request to its session key and is seeded directly. Releasing drops the
        // count from 2 to 1, and a second release of the same request throws NullPointerException
        // instead of decrementing again.
        requests.releaseRequest(request);
        assertEquals(1, count.count);
        assertThrows(NullPointerException.class, () -> requests.releaseRequest(request));
    }

    /**
     * Two empty subclasses give the provider distinct classes to store under one key.
     */
    public static class Model extends q0_2 {
    }

    public static class Other extends q0_2 {
    }

    @Test
    public void viewModelsAreCachedUntilReplaced() {
        w0_2 store = new w0_2();
        v0_2 provider = new v0_2(store, new o0_2(null, new StateRegistry()));
        Model model = (Model) provider.getViewModel(Model.class, "key");
        // The same class and key return the cached instance.
        assertSame(model, provider.getViewModel(Model.class, "key"));
        // Another class under the same key replaces the cached model, marks the old one cleared,
        // and leaves the new one in the store for that key.
        q0_2 other = provider.getViewModel(Other.class, "key");
        assertTrue(model.cleared);
        assertSame(other, store.a.get("key"));
    }

    @Test
    public void styledAttributesResolveColoursAndDrawables() {
        // textColor and background are given values, while src, requested below, has none.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/white")
                .addAttribute(android.R.attr.background, "@android:drawable/btn_default").build();
        v0_2 styled = v0_2.obtainStyled(context, attributes, new int[] {android.R.attr.textColor, android.R.attr.background, android.R.attr.src}, 0);
        // Index 0 refers to textColor, resolved as a colour state list.
        assertNotNull(styled.getColorStateListAttr(0));
        assertNotNull(styled.getDrawableAttr(1));
        assertNotNull(styled.getCachedDrawableAttr(1));
        // Index 2 is src, which has no value, so the cached lookup returns null.
        assertNull(styled.getCachedDrawableAttr(2));
        // recycle comes last, after every lookup.
        styled.recycle();
    }

    @Test
    public void windowLayoutChangesReachTheActivitysListenersOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ListenerRegistry registry = new ListenerRegistry();
        List<LayoutInfo> mine = new ArrayList<>();
        List<LayoutInfo> others = new ArrayList<>();
        registry.listeners.add(new ListenerEntry(activity, mine::add));
        registry.listeners.add(new ListenerEntry(Robolectric.buildActivity(Activity.class).get(), others::add));
        // The tracker reads its listeners from the registry held in a ValueHolder.
        v0_2 tracker = new v0_2(new ValueHolder(registry));
        LayoutInfo info = new LayoutInfo(new ArrayList<>());
        // The first layout reaches only the matching activity's listener. The second, also built
        // from an empty list, is not delivered, so mine holds just info.
        tracker.setWindowLayoutInfo(activity, info);
        tracker.setWindowLayoutInfo(activity, new LayoutInfo(new ArrayList<>()));
        assertEquals(Collections.singletonList(info), mine);
        assertTrue(others.isEmpty());
    }

    @Test
    public void objectPoolReusesClearedInstances() {
        // The test shows the pool keeping at most one released instance.
        v0_2 pool = new v0_2((pooling.PoolFactory) ArrayList::new, new ResetPolicy(0), new ObjectPool(1), 49, true);
        List<Object> list = (List<Object>) pool.acquire();
        list.add("item");
        // Releasing clears the list before keeping it.
        assertTrue(pool.release(list));
        assertTrue(list.isEmpty());
        // A further release fails while the kept slot is full.
        assertFalse(pool.release(new ArrayList<>()));
        // acquire hands back the kept list first, then builds a new one once the pool is empty.
        assertSame(list, pool.acquire());
        assertNotSame(list, pool.acquire());
    }
}
