package factories;

/** Where the tasks of a v0_2 kind 25 go. */
public class TaskSink {
}
