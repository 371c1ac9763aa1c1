package requests;

/** A request that holds a session while it runs. */
public class Request {
}
