/*
 * Checks that CacheEditor wraps an extractor output: a track of type 3 gets a TextTrackSink, while
 * other tracks, endTracks and seekMap go straight through to the wrapped OutputTarget, which logs
 * each call in order.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import extractor.OutputTarget;
import extractor.SeekInfo;
import extractor.TrackSink;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitles.SubtitleParserFactory;
import subtitles.TextTrackSink;

@RunWith(RobolectricTestRunner.class)
public class CacheEditorTest {
    @Test
    public void wrapsTextTracksOfTheExtractorOutput() {
        List<Object> calls = new ArrayList<>();
        CacheEditor editor = new CacheEditor(new OutputTarget() {
            public TrackSink track(int id, int type) {
                calls.add(id);
                return new TrackSink() { };
            }

            public void endTracks() {
                calls.add("end");
            }

            public void seekMap(SeekInfo info) {
                calls.add(info);
            }
        }, new SubtitleParserFactory());
        TextTrackSink text = (TextTrackSink) editor.track(1, 3);
        // The repeated request returns the same sink, and the inner target is asked for track 1
        // only once.
        assertSame(text, editor.track(1, 3));
        editor.endTracks();
        // endTracks is passed on every time, yet the text sink is marked ended only on the second
        // call, after track 2 was added.
        assertFalse(text.tracksEnded);
        assertFalse(editor.track(2, 2) instanceof TextTrackSink);
        editor.endTracks();
        assertTrue(text.tracksEnded);
        SeekInfo seekInfo = new SeekInfo();
        editor.seekMap(seekInfo);
        assertEquals(List.of(1, "end", 2, "end", seekInfo), calls);
    }
}
