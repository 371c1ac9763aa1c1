package h1;

/** Media player engine stand-in: a player id; c is the unset one. */
public final class k_2 {
    public static final k_2 c = new k_2("");
    public final String a;

    public k_2(String name) {
        a = name;
    }
}
