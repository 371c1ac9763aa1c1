package g1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Media player engine stand-in: the player on the application thread. It keeps the playback info
 * (c0) that callers read and mask, runs the playback thread (m), tells its listeners (n) about
 * changes, and advances the position by the clock while playing. Nothing is decoded or rendered,
 * so the video output, renderer messages and volume have no effect.
 */
public final class e0_2 {
    public static final long UNSET = -9223372036854775807L;

    /** The builder it was made from, with the suppliers of its parts. */
    public final l_2 builder;
    public final c1.f0 k;
    public final c1.n_2 n = new c1.n_2();
    public final UpdateListener l = new UpdateListener(this);
    public final h1.e_2 s;
    public final y1.f_2 u = new y1.f_2();
    public final c1.b0_2 D;
    public final l0_2 m;
    public final java.util.ArrayList q = new java.util.ArrayList();
    public final boolean r = false;
    public final Lock y = new Lock();
    public final Lock z = new Lock();
    public final Lock A = new Lock();
    public androidx.lifecycle.v0_2 E;
    public e1_2 c0 = new e1_2(new z0.q0_2(), new a0_2(new Object(), null));
    public u1.t0_2 M = new u1.t0_2(new java.util.Random());
    public n1_2 L = n1_2.e;
    public z0.d_2 U;
    public Surface R;
    public boolean a0;
    /** Operations masked here and not yet acknowledged by the playback thread. */
    public int H;
    public float volume = 1f;
    public boolean playing;
    boolean playWhenReady;
    float speed = 1f;
    long since;
    final Runnable endCheck = () -> C(i() >= c0.d ? c0.h(4) : c0, 0, false, 0, 0, -1);

    public e0_2(l_2 builder) {
        this.builder = builder;
        Looper looper = Looper.myLooper();
        k = new c1.f0(new Handler(looper != null ? looper : Looper.getMainLooper()));
        s = new h1.e_2(k);
        D = new c1.b0_2(k, n, null);
        m = new l0_2(this);
    }

    /** Checks the calling thread: not done here. */
    public void E() {
    }

    public void y(Surface surface) {
    }

    public void u(int width, int height) {
    }

    public void A(Object effects) {
    }

    public void w(int trackType, int messageType, Object payload) {
    }

    public void z(float volume) {
        // The volume is kept as given, unlike the real player, which clamps it to 0 to 1 and
        // passes it to the audio renderers.
        this.volume = volume;
    }

    public void v(Object listener) {
        n.v(listener);
    }

    public void B(int reason, boolean playWhenReady) {
        fold();
        this.playWhenReady = playWhenReady;
        update();
        n.b();
    }

    public void x(z0.g0_2 parameters) {
        fold();
        speed = parameters.a;
        update();
        n.b();
    }

    /** Stops: the playback thread drops the loaded media and the player goes idle. */
    public void b() {
        H++;
        m.h.a(6, null).b();
        e1_2 info = c0.h(1);
        info.f = null;
        info.g = false;
        C(info, 0, false, 0, 0, -1);
    }

    public int o() {
        return c0.e;
    }

    public boolean q() {
        return false;
    }

    public int g() {
        return l(c0);
    }

    public int l(e1_2 info) {
        return info.a.p() ? -1 : 0;
    }

    /** The position in ms. */
    public long i() {
        long position = c0.s / 1000 + (playing ? (long) ((SystemClock.elapsedRealtime() - since) * speed) : 0);
        return c0.d != UNSET ? Math.min(position, c0.d) : position;
    }

    public long m() {
        return c0.d;
    }

    /** The buffered position in ms: all of the media once it is ready. */
    public long c() {
        return (c0.e == 3 || c0.e == 4) && c0.d != UNSET ? c0.d : i();
    }

    public long j(e1_2 info) {
        return info.s / 1000;
    }

    public long t(z0.q0_2 timeline, int index, long positionMs) {
        return positionMs;
    }

    /** The info on a new timeline at a position in ms; a new current item has no duration yet. */
    public e1_2 s(e1_2 info, z0.q0_2 timeline, long positionMs) {
        e1_2 masked = info.copy();
        masked.a = timeline;
        masked.b = timeline.p() ? info.b : (a0_2) q.get(0);
        if (masked.b != info.b) {
            masked.d = UNSET;
        }
        masked.s = masked.q = c1.k0_2.J(positionMs);
        return masked;
    }

    public static e1_2 r(e1_2 info, int state) {
        return info.h(state);
    }

    /** Applies an update of the playback thread once every masked operation is acknowledged. */
    public void p(i0_2 update) {
        H -= update.b;
        if (H == 0) {
            e1_2 info = c0.h(update.a.e);
            info.f = update.a.f;
            info.g = update.a.g;
            info.d = update.a.d;
            C(info, 0, false, 0, 0, -1);
        }
    }

    /** Makes info current and tells the listeners what changed. An info whose position was not set keeps the position reached. */
    public void C(e1_2 info, int timelineReason, boolean discontinuity, int discontinuityReason, long positionMs, int oldIndex) {
        // Only error, loading, playing and playback-state changes are told here; the timeline
        // reason, discontinuity and old index arguments are ignored, unlike the real player, which
        // also reports timeline changes and position discontinuities from them.
        e1_2 old = c0;
        if (info.s == old.s) {
            info.s = i() * 1000;
        }
        c0 = info;
        since = SystemClock.elapsedRealtime();
        if (info.f != null && info.f != old.f) {
            n.c(10, listener -> ((z0.j0_2) listener).c(info.f));
        }
        if (info.g != old.g) {
            n.c(3, listener -> ((z0.j0_2) listener).d(info.g));
        }
        if (info.e != old.e) {
            n.c(4, listener -> ((z0.j0_2) listener).l(info.e));
        }
        update();
        n.b();
    }

    void fold() {
        c0.s = i() * 1000;
        since = SystemClock.elapsedRealtime();
    }

    /** Tells a change of playing and schedules the end of the media. */
    void update() {
        boolean now = playWhenReady && c0.e == 3;
        if (now != playing) {
            playing = now;
            n.c(7, listener -> ((z0.j0_2) listener).F(now));
        }
        k.a.removeCallbacks(endCheck);
        if (playing && c0.d != UNSET) {
            k.a.postDelayed(endCheck, (long) Math.ceil((c0.d - i()) / speed));
        }
    }

    /** A wake or wifi lock: a, b and c set whether it is held. */
    public static final class Lock {
        public boolean held;

        public void a(boolean held) {
            this.held = held;
        }

        public void b(boolean held) {
            this.held = held;
        }

        public void c(boolean held) {
            this.held = held;
        }
    }

    /** Takes the playback thread's updates on the application thread (a the player). */
    public static final class UpdateListener {
        public final e0_2 a;

        UpdateListener(e0_2 player) {
            a = player;
        }
    }
}
