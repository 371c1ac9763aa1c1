package y1;

/** Media player engine stand-in: a bandwidth listener entry. */
public final class c_2 {
    public Object b;
    public boolean c;
}
