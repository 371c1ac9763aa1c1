/*
 * Stores each device id it is given, overwriting the last; deviceId is 0 until the first call.
 */
package player;

import androidx.lifecycle.v0_2;

import java.util.function.IntConsumer;

/** Keeps the device id of the context held by its owner (v0_2 kind 9). */
public final class DeviceIdListener implements IntConsumer {
    public final v0_2 owner;
    public int deviceId;

    public DeviceIdListener(v0_2 owner) {
        this.owner = owner;
    }

    @Override
    public void accept(int deviceId) {
        this.deviceId = deviceId;
    }
}
