package z0;

/** Media player engine stand-in: audio attributes. */
public final class d_2 implements media.AudioSettings {
    public final int a;

    public d_2(int usage) {
        a = usage;
    }
}
