package g1;

/** Media player engine stand-in: seek parameters. */
public final class n1_2 {
    /**
     * Both constants carry no tolerances here, unlike real seek parameters, which hold tolerances
     * before and after the target.
     */
    public static final n1_2 c = new n1_2();
    public static final n1_2 e = new n1_2();
}
