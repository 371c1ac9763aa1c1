package datasource;

/** Options of one manifest load. None are read here. */
public final class LoadOptions {
}
