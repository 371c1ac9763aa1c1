/*
 * Exercises ActionHandler, a dispatcher whose int tag or constructor shape chooses what it does:
 * sample-number math, playback stats updates, subtitle entry collection, committing keyboard
 * content to a view, and caption extraction from SEI payloads into track outputs. Recorder is a
 * byte-stream TrackOutput that records the sample bytes and a one-byte time for each sample, so a
 * whole caption run can be compared as one array. Each case builds a fresh handler around the
 * collaborator it drives.
 */
package app.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.PlaybackStatsTracker;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.ContentInfo;
import app.nativeplayer.PlayerEventListener;
import extractor.StreamMetadata;
import extractor.TrackOutput;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import media.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.FrameCounters;
import source.LoadData;
import subtitle.EncodedEntries;
import subtitle.EntryCollector;
import subtitle.TimedEntries;
import ts.CaptionSeiReader;
import util.ParsableBytes;
import widget.ContentEditText;
import widget.ContentWrapper;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    @Test
    public void trackAndPlayerHelpers() {
        ActionHandler samples = new ActionHandler(0, new StreamMetadata(44100, 30000));
        assertEquals(22050, samples.getSampleNumber(500000));
        // At 44100 Hz, 500000 us gives 22050 samples. 1000000 us would give 44100, but the result
        // is capped at the last sample, 30000 - 1 = 29999.
        assertEquals(29999, samples.getSampleNumber(1000000));

        PlayerEventListener engine = new PlayerEventListener(RuntimeEnvironment.getApplication());
        assertTrue(engine.player.builder.c.get() instanceof g1.i);
        // The listener's own trackSelector is the object the player builder supplies.
        assertSame(engine.trackSelector, engine.player.builder.e.get());
        assertTrue(engine.player.builder.f.get() instanceof g1.g_2);

        PlaybackStatsTracker stats = new PlaybackStatsTracker();
        FrameCounters counters = new FrameCounters();
        counters.droppedFrames = 2;
        new ActionHandler(13, counters).invoke(stats);
        new ActionHandler(null, null, new LoadData(3), null, false).invoke(stats);
        // Tag 13 copies the 2 dropped frames into stats. The five-argument form records data type
        // 3 from its LoadData.
        assertEquals(2, stats.droppedFrameCount);
        assertEquals(3, stats.lastDataType);

        TimedEntries entries = new TimedEntries(List.of("hi"), 1000, 500);
        // Tag 27 keeps every sample but hands on only those ending after the output start.
        List written = new ArrayList();
        EntryCollector collector = new EntryCollector(written::add);
        collector.outputStartTimeUs = 2000;
        new ActionHandler(27, collector).accept(entries);
        new ActionHandler(27, collector).accept(new TimedEntries(List.of("later"), 1800, 500));
        assertEquals(2, collector.pending.size());
        assertEquals(1800, ((EncodedEntries) written.get(0)).timeUs);
        // The first entries start at 1000 and last 500, so they end at 1500, before the 2000
        // output start, and are held but not written. The second entries end at 2300 and are
        // written with time 1800, which leaves two pending and one written.
        assertEquals(1, written.size());
    }

    @Test
    public void commitsKeyboardContentToTheView() {
        ContentEditText text = new ContentEditText(RuntimeEnvironment.getApplication());
        List<ContentInfo> received = new ArrayList<>();
        text.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        Uri uri = Uri.parse("content://images/1");
        ContentWrapper content = new ContentWrapper(new androidx.lifecycle.v0_2(
                uri, new ClipDescription("image", new String[] {"image/png"}), null, 0, true));
        // The first listener returns null, meaning it took all the content, so the commit reports
        // true. The payload carries source 2, the URI and the extra key.
        assertTrue(new ActionHandler(0, text).commitContentFromIme(content, 1, null));
        ContentInfo payload = received.get(0);
        assertEquals(2, payload.getSource());
        assertEquals(uri, payload.getClip().getItemAt(0).getUri());
        assertTrue(payload.getExtras().containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        text.setOnReceiveContentListener(new String[] {"image/*"}, (view, remaining) -> remaining);
        // This listener hands the whole payload back as unconsumed, so the same commit now reports
        // false.
        assertFalse(new ActionHandler(0, text).commitContentFromIme(content, 0, null));
    }

    /** Keeps the sample bytes written to it, each sample followed by its time. */
    static final class Recorder extends ByteArrayOutputStream implements TrackOutput {

        @Override
        public void format(Format format) {
        }

        @Override
        public void sampleData(int length, ParsableBytes data) {
            // The bytes are copied from the reader's current position, and then the reader is
            // advanced so the next field is read after them.
            write(data.data, data.position, length);
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            // write(int) keeps only the low byte, so a time such as 7 is recorded as the single
            // byte 7.
            write((int) timeUs);
        }
    }

    @Test
    public void writesCaptionDataFromSeiMessages() {
        // An SEI message of type 5 (skipped), then a GA94 caption message with two triplets.
        byte[] sei = {5, 1, 9, 4, 16, (byte) 181, 0, 49, 'G', 'A', '9', '4', 3, 0x42, -1, 1, 2, 3, 4, 5, 6, (byte) 0x80};
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        new ActionHandler(18, new CaptionSeiReader(new TrackOutput[] {first, second})).applyTrackTime(7, new ParsableBytes(sei));
        // Both outputs receive the same six triplet bytes followed by the time 7.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, first.toByteArray());
        assertArrayEquals(first.toByteArray(), second.toByteArray());
        // Tag 19 reads a bare cc_data block; without the 0x40 flag nothing is written.
        Recorder bare = new Recorder();
        CaptionSeiReader reader = new CaptionSeiReader(new TrackOutput[] {bare});
        new ActionHandler(19, reader).applyTrackTime(9, new ParsableBytes(new byte[] {0x41, -1, 7, 8, 9}));
        new ActionHandler(19, reader).applyTrackTime(10, new ParsableBytes(new byte[] {0x01, -1, 7, 8, 9}));
        // The first block writes 7, 8, 9 and then its time 9. The second block adds nothing.
        assertArrayEquals(new byte[] {7, 8, 9, 9}, bare.toByteArray());
    }
}
