package selection;

/** The constraints that track selection follows. */
public final class SelectionParameters {
}
