/*
 * An abstract lifecycle; subclasses such as v_2 keep the observers that a adds and b removes.
 */
package androidx.lifecycle;

/** A lifecycle that observers can be added to (a) and removed from (b). */
public abstract class o {
    public abstract void a(r_2 observer);

    public abstract void b(r_2 observer);
}
