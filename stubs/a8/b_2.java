package a8;

/** Media player engine stand-in: the DASH chunk source factory. */
public final class b_2 {
}
