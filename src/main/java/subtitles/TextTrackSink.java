/*
 * Holds the wrapped track sink and the parser factory; tracksEnded starts out false.
 */
package subtitles;

import extractor.TrackSink;

/** Wraps the output of a text track, whose samples the factory's parsers read. */
public final class TextTrackSink implements TrackSink {
    public final TrackSink delegate;
    public final SubtitleParserFactory parserFactory;
    public boolean tracksEnded;

    public TextTrackSink(TrackSink delegate, SubtitleParserFactory parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }
}
