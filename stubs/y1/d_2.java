package y1;

/** Media player engine stand-in: the buffer allocator. */
public final class d_2 {
}
