package g1;

/** Media player engine stand-in: the player builder. */
public final class l_2 {
    public function.Supplier c, e, f;
    public boolean w;

    /**
     * The context is ignored here, unlike the real builder, which keeps it for the player's parts.
     */
    public l_2(android.content.Context context) {
    }
}
