package z0;

/** Media player engine stand-in: the player listener. */
public interface j0_2 extends media.PlayerListener {
    void l(int playbackState);

    void F(boolean isPlaying);

    void d(boolean isLoading);

    void c(f0 error);

    void t();

    void a(z0_2 videoSize);

    void q(w0_2 tracks);
}
