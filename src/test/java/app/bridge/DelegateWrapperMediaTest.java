/*
 * Covers DelegateWrapper's media roles: a tracker of timed motion events, a message serializer, a
 * codec adapter registered in a shared set, a source factory that filters manifests by stream
 * keys, and a lookup of track outputs by type. The tracker's sparse array and priority queue are
 * filled directly through the primary and secondary fields before any take. The codec test must
 * configure and start the codec before wrapping it, because the adapter only dequeues, queues and
 * releases buffers.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import chunk.ChunkTrackOutput;
import datasource.LoadOptions;
import extractor.DummyTrackOutput;
import keyboard.TimedEvent;
import manifest.MediaResource;
import metadata.MessageHeader;
import resolver.UriResolver;
import source.MediaSource;
import source.TrackFormat;
import source.TrackSelection;
import java.util.Arrays;
import java.util.Collections;
import java.util.PriorityQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperMediaTest {
    @Test
    public void takeTimedEventDropsOlderEvents() {
        DelegateWrapper tracker = new DelegateWrapper(0);
        MotionEvent[] events = new MotionEvent[4];
        for (long id = 1; id <= 3; id++) {
            events[(int) id] = MotionEvent.obtain(0, id, MotionEvent.ACTION_DOWN, 0, 0, 0);
            ((LongSparseArray) tracker.primary).put(id, events[(int) id]);
            ((PriorityQueue) tracker.secondary).add(id);
        }
        // Taking id 2 returns its event and discards the older id 1, so asking for 1 afterwards
        // gives null. Id 3 is still present.
        assertSame(events[2], tracker.takeTimedEvent(new TimedEvent(2)));
        assertNull(tracker.takeTimedEvent(new TimedEvent(1)));
        assertSame(events[3], tracker.takeTimedEvent(new TimedEvent(3)));
    }

    @Test
    public void serializeMessageWritesSchemeValueTimesAndData() {
        DelegateWrapper encoder = new DelegateWrapper(6);
        // A first message of other sizes leaves nothing behind, since the second result holds only
        // its own fields.
        encoder.serializeMessage(new MessageHeader("zz", "zz", 9, 9, new byte[9]));
        byte[] bytes = encoder.serializeMessage(new MessageHeader("ab", "c", 0x0102, 7, new byte[]{5, 6}));
        // The expected bytes are "ab" and a zero, "c" and a zero, 0x0102 as 8 big-endian bytes, 7
        // as 8 bytes, then the data 5 and 6, 23 bytes in all.
        assertArrayEquals(new byte[]{'a', 'b', 0, 'c', 0, 0, 0, 0, 0, 0, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 7, 5, 6}, bytes);
    }

    @Test
    public void codecAdapterDrivesTheCodecInTheLoudnessSet() throws Exception {
        androidx.lifecycle.v0_2 loudness = new androidx.lifecycle.v0_2();
        MediaCodec codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), null, null, 0);
        codec.start();
        DelegateWrapper adapter = new DelegateWrapper(codec, loudness);
        // Building the adapter adds the codec to the set in loudness.primary. release at the end
        // removes it, leaving the set empty.
        assertEquals(Collections.singleton(codec), loudness.primary);
        int input = adapter.dequeueInputBufferIndex();
        adapter.getInputBuffer(input).put(new byte[]{1, 2, 3});
        adapter.queueInputBuffer(input, 1000, 3, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The first output dequeue reports a format change. The second returns the buffer carrying
        // the 1000 us time queued above.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, adapter.dequeueOutputBufferIndex(info));
        int output = adapter.dequeueOutputBufferIndex(info);
        assertEquals(1000, info.presentationTimeUs);
        adapter.releaseOutputBuffer(output);
        adapter.release();
        assertTrue(((java.util.Set) loudness.primary).isEmpty());
    }

    @Test
    public void streamKeysFilterEveryLoadedManifest() throws Exception {
        MediaResource manifest = new MediaResource(Arrays.asList("low", "mid", "high"));
        UriResolver parser = (uri, options) -> manifest;
        MediaSource factory = new MediaSource() {
            public UriResolver getSource() { return parser; }
            public UriResolver createPeriod(TrackSelection selection, TrackFormat format) { return parser; }
        };
        Uri uri = Uri.parse("http://127.0.0.1/master.m3u8");
        // Keys 2 and 0 select "high" then "low" from low, mid, high, in key order. Parsers from
        // both getSource and createPeriod are filtered.
        DelegateWrapper filtering = new DelegateWrapper(factory, Arrays.asList(2, 0), 5, false);
        assertEquals(Arrays.asList("high", "low"), ((MediaResource) filtering.getSource().loadUri(uri, new LoadOptions())).streams);
        assertEquals(Arrays.asList("high", "low"), ((MediaResource) filtering.createPeriod(new TrackSelection(), new TrackFormat()).loadUri(uri, new LoadOptions())).streams);
    }

    @Test
    public void trackOutputIsPickedByType() {
        ChunkTrackOutput audio = new ChunkTrackOutput();
        // Type 1 is found at index 1 and gets the audio output. Type 3 is not listed and gets a
        // DummyTrackOutput instead of null.
        DelegateWrapper outputs = new DelegateWrapper(new int[]{2, 1}, new ChunkTrackOutput[]{null, audio}, 0, false);
        assertSame(audio, outputs.getTrackOutput(1));
        assertTrue(outputs.getTrackOutput(3) instanceof DummyTrackOutput);
    }
}
