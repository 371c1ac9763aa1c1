package k1;

/** Media player engine stand-in: the live configuration builder. */
public final class t_2 {
}
