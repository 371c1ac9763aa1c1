package y1;

/** Media player engine stand-in: a manifest parser. */
public interface o {
}
