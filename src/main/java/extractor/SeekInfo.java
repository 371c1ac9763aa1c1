package extractor;

/** Where in a stream playback can be moved to. */
public class SeekInfo {
}
