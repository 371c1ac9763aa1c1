package m1;

/** Media player engine stand-in: the HLS extractor factory. */
public final class c_2 {
    public t4.o a;
    public boolean b;
}
