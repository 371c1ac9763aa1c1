package m6;

/** Media player engine stand-in: the HLS playlist tracker factory. */
public final class a_2 {
}
