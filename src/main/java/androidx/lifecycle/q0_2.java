/*
 * The base view model; b marks it cleared before it calls the onCleared hook, so an override
 * already sees cleared as true.
 */
package androidx.lifecycle;

/** A view model; b() clears it once its store lets it go. */
public class q0_2 {
    public boolean cleared;

    public void b() {
        cleared = true;
        onCleared();
    }

    protected void onCleared() {
    }
}
