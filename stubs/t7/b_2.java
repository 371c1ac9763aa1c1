package t7;

/** Flutter engine stand-in: what the engine hands a plugin when an activity is attached. */
public interface b_2 {
}
