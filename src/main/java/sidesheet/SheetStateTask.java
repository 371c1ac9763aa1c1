/*
 * Carries the side sheet behavior, typed as Object, for the task to act on.
 */
package sidesheet;

/** Clears a side sheet's settling state once it has settled (TaskRunnable kind 4). */
public final class SheetStateTask {
    public final Object behavior;

    public SheetStateTask(Object behavior) {
        this.behavior = behavior;
    }
}
