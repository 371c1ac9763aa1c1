/*
 * The process-wide lifecycle owner: counts of started and resumed activities, two flags for pause
 * and stop, and f, a v_2 owned by this object.
 */
package androidx.lifecycle;

/**
 * The lifecycle of the whole process. a counts the started activities and b the resumed ones; c
 * and d tell whether ON_PAUSE and ON_STOP have been sent since. f is the lifecycle itself.
 */
public final class b0_2 implements t_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final v_2 f = new v_2(this);
}
