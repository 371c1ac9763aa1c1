package h1;

/** Media player engine stand-in: an analytics event time. */
public final class a_2 {
}
