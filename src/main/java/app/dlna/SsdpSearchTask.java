/*
 * Runnable whose kind picks one of four jobs. Kind 0 checks a method call's arguments, builds
 * storage options from their "options" entry and runs the handler CallFactory creates. Kind 1
 * registers a session event under the registry lock, then acknowledges the ResultChannel. Kind 2
 * runs a Callable and posts its result through a Handler. Any other kind (the first constructor
 * sets 3) sends a UDP message to port 1900. The three Object fields hold different types per kind,
 * so each constructor must fill them as run() casts them.
 */
package app.dlna;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.v0_2;

import app.session.SessionRegistry;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import app.messaging.MethodCall;

import app.playback.CacheEditor;
import app.session.SessionEvent;
import consumer.ResultHolder;
import securestorage.SecureStorageOptions;
import java.util.concurrent.Callable;
import app.support.DispatchRunnable;

public final class SsdpSearchTask implements Runnable {
    // Selects which of the behaviours in run() this instance performs.
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Builds the UDP send job; the helper's extra field must hold the DatagramSocket used for
     * sending.
     */
    public SsdpSearchTask(CacheEditor helper, String message, InetAddress inetAddress) {
        this.kind = 3;
        this.primary = helper;
        this.secondary = message;
        this.tertiary = inetAddress;
    }

    /**
     * Note the argument order: the first argument becomes secondary and the second primary.
     */
    public SsdpSearchTask(Object secondary, Object primary, ResultChannel resultChannel, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = resultChannel;
    }

    /**
     * Kind 2 leaves every field null, so primary, secondary and tertiary must be set to a
     * Callable, a Handler and a ResultHolder before run().
     */
    public SsdpSearchTask() {
        this.kind = 2;
    }

    /**
     * Reports through the ResultChannel in tertiary. A null exception message becomes "Unknown
     * error", and the full stack trace is sent as the error details.
     */
    public void reportError(Exception exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        String message = exception.getMessage() != null ? exception.getMessage() : "Unknown error";
        ((ResultChannel) this.tertiary).error("Exception encountered", message, stackTrace.toString());
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    MethodCall binding = (MethodCall) this.primary;
                    if (binding != null) {
                        Object arguments = binding.arguments;
                        if (arguments != null) {
                            if (!(arguments instanceof Map)) {
                                this.reportError(new IllegalArgumentException("Method call arguments must be a Map"));
                                return;
                            }
                            Object options = ((Map) arguments).get("options");
                            // A missing or non-map "options" entry falls back to an empty map, so
                            // options are optional while the arguments themselves are not.
                            Map map = options instanceof Map ? (Map) options : new HashMap<>();
                            SecureStorageOptions argumentMap = new SecureStorageOptions(map);
                            CallHandler callHandler = CallFactory.create((CallFactory) this.secondary, argumentMap);
                            // Completion is left to the callback passed here; this branch returns
                            // without replying itself.
                            callHandler.execute(argumentMap, new v0_2(this, callHandler, argumentMap, 4));
                            return;
                        }
                    }
                    // Reached when either the call or its arguments is null.
                    this.reportError(new IllegalArgumentException("Method call arguments are null"));
                } catch (Exception exception) {
                    this.reportError(exception);
                }
                return;
            }
            case 1: {
                synchronized (SessionRegistry.lock) {
                    SessionRegistry.register((SessionRegistry) this.secondary, (SessionEvent) this.primary);
                }
                ((ResultChannel) this.tertiary).success(null);
                return;
            }
            case 2: {
                Object result = null;
                try {
                    result = ((Callable) this.primary).call();
                } catch (Exception exception) {
                    // a failed call delivers a null result
                }
                // A throwing call posts null, so the receiver cannot tell a failure from a call
                // that returned null.
                ResultHolder resultHolder = (ResultHolder) this.tertiary;
                ((Handler) this.secondary).post(new DispatchRunnable(resultHolder, 5, result));
                return;
            }
            default: {
                InetAddress inetAddress = (InetAddress) this.tertiary;
                String message = (String) this.secondary;
                CacheEditor cacheEditor = (CacheEditor) this.primary;
                try {
                    // getBytes uses the platform default charset.
                    byte[] bytes = message.getBytes();
                    DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length);
                    datagramPacket.setAddress(inetAddress);
                    // 1900 is the standard SSDP port.
                    datagramPacket.setPort(1900);
                    ((DatagramSocket) cacheEditor.extra).send(datagramPacket);
                    Log.d("DLNA UdpHelper", "Send to" + inetAddress.toString() + ":1900\n" + message);
                }
                catch (SocketException socketException) {
                    socketException.printStackTrace();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                Log.d("Send", "sendMulticast");
                return;
            }
        }
    }
}
