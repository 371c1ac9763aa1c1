package l5;

/** Media player engine stand-in: a parser that keeps only the given stream keys. */
public final class a_2 implements n1.s_2 {
    public a_2(Object parser, java.util.List streamKeys, int kind, boolean unused) {
    }
}
