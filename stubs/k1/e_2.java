package k1;

/** Media player engine stand-in: the DASH manifest parser. */
public final class e_2 implements y1.o {
}
