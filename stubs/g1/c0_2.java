package g1;

/** Media player engine stand-in: the device id listener. */
public final class c0_2 implements java.util.function.IntConsumer {
    @Override
    public void accept(int deviceId) {
    }
}
