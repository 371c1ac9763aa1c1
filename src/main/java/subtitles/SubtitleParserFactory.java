package subtitles;

/** Makes the parsers of the subtitle formats that text tracks carry. */
public class SubtitleParserFactory {
}
