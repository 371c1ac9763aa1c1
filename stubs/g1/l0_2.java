package g1;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Media player engine stand-in: the playback thread (j its looper, h its handler). It takes the
 * player's messages: set sources (17), prepare (29), stop (6), seek (3) and release (7); the rest
 * (audio attributes, seek parameters) change nothing here. Preparing loads the first source on a
 * loader thread; each message's result goes back to the player as a playback info update.
 */
public final class l0_2 implements Handler.Callback {
    static final int LOADED = 100;

    public final Looper j;
    public final c1.f0 h;
    /** The clock (the system clock here). */
    public Object p;
    /** How long a release is waited for, in ms. */
    public long u = 500;
    public boolean J;
    final e0_2 player;
    java.util.List holders = java.util.Collections.EMPTY_LIST;
    int state = 1;
    boolean loading;
    boolean loaded;
    z0.f0 error;
    long durationMs = e0_2.UNSET;
    /** Counts the sources loaded; a load result for an older one is dropped. */
    volatile int generation;

    l0_2(e0_2 player) {
        this.player = player;
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback", -16);
        thread.start();
        j = thread.getLooper();
        h = new c1.f0(new Handler(j, this));
    }

    @Override
    public boolean handleMessage(Message message) {
        int acks = 1;
        switch (message.what) {
            case 17:
                holders = ((h0_2) message.obj).a;
                drop();
                if (state != 1) {
                    load();
                }
                break;
            case 29:
                error = null;
                load();
                break;
            case 6:
                drop();
                state = 1;
                break;
            case 3:
                // Loaded media is ready at any position.
                if (loaded) {
                    state = 3;
                }
                break;
            case 7:
                // Release here drops the media, quits the looper and signals the caller at once;
                // the real playback thread first releases its renderers and sources.
                drop();
                j.quitSafely();
                ((c1.f_2) message.obj).a();
                return true;
            case LOADED:
                if (message.arg1 != generation) {
                    return true;
                }
                acks = 0;
                loading = false;
                if (message.obj instanceof z0.f0) {
                    error = (z0.f0) message.obj;
                    state = 1;
                } else {
                    loaded = true;
                    durationMs = (Long) message.obj;
                    state = 3;
                }
                break;
            default:
                return true;
        }
        e1_2 info = new e1_2(null, null);
        info.e = state;
        info.f = error;
        info.g = loading;
        info.d = durationMs;
        i0_2 update = new i0_2(info);
        update.c(acks);
        player.k.c(new app.playback.n_2(player.l.a, 14, update));
        return true;
    }

    void drop() {
        generation++;
        loading = loaded = false;
        durationMs = e0_2.UNSET;
    }

    void load() {
        if (holders.isEmpty()) {
            state = 4;
            return;
        }
        state = 2;
        loading = true;
        u1.a_2 source = ((c1_2) holders.get(0)).a.a;
        int loadGeneration = generation;
        // Loading here reads the first source whole on a new thread and reports only its duration
        // or an error, unlike the real player, which loads media in chunks for its renderers and
        // covers every playlist item.
        new Thread(() -> {
            Object result;
            try {
                result = source.load(() -> generation == loadGeneration);
            } catch (Exception e) {
                int code = e instanceof e1.m_2.BadStatus ? 2004
                        : e instanceof SocketTimeoutException ? 2002
                        : e instanceof SocketException || e instanceof UnknownHostException ? 2001 : 2000;
                result = new z0.f0("Source error", e, code);
            }
            h.a.obtainMessage(LOADED, loadGeneration, 0, result).sendToTarget();
        }, "ExoPlayer:Loader").start();
    }
}
