package load;

/** Options of one image load. None are read here. */
public final class Options {
}
