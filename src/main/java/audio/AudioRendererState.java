/*
 * A holder of mutable flags for an audio renderer.
 */
package audio;

/** An audio renderer's flags; resetPending asks it to reset its audio output. */
public final class AudioRendererState {
    public boolean resetPending;
}
