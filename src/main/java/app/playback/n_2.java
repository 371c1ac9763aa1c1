/*
 * A task tagged by kind; kind 14 passes the argument as an i0_2 to the owner's p, and every other
 * kind does nothing.
 */
package app.playback;

import g1.e0_2;
import g1.i0_2;

/** A task run on a player's application thread. Kind 14 hands the player (owner) a playback info update. */
public final class n_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public n_2(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // For kind 14, owner must be an e0_2 and argument an i0_2, or the casts throw.
        if (kind == 14) {
            ((e0_2) owner).p((i0_2) argument);
        }
    }
}
