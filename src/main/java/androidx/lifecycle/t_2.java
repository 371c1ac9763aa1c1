package androidx.lifecycle;

/** Something that has a lifecycle. */
public interface t_2 {
}
