package app.codec;

/** Flutter engine stand-in: an error envelope, decoded. */
public final class CallError extends RuntimeException {
    public final String code;
    public final Object details;

    public CallError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
