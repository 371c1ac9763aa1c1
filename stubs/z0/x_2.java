package z0;

/** Media player engine stand-in: a media item. */
public final class x_2 {
    public final u_2 b;

    public x_2(String id, s_2 clipping, u_2 localConfig, t_2 live, a0_2 metadata, v_2 request) {
        b = localConfig;
    }
}
