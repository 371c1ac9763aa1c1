package g1;

/** Media player engine stand-in: the renderers factory. */
public final class i implements player.RenderersProvider {
    public boolean c;

    public i(android.content.Context context) {
    }
}
