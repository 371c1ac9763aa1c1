package x1;

/** Media player engine stand-in: track selection parameters. */
public final class k_2 {
}
