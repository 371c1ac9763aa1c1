package z4;

/** Media player engine stand-in: the SmoothStreaming chunk source factory. */
public final class r_2 {
}
