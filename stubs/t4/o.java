package t4;

/** Media player engine stand-in: a factory or policy of the given kind. */
public final class o {
    public final int a;

    public o(int kind) {
        a = kind;
    }
}
