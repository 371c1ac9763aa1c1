package app.restoration;

/** Flutter engine stand-in: the restoration channel's state; data holds the restoration bytes. */
public final class ChannelState {
    public byte[] data;
}
