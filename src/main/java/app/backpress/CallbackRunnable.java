/*
 * A handler task picked by kind; kind 3 completes a plugin's pending licence call through its
 * LicenseListener, with success for result 0 and an error otherwise.
 */
package app.backpress;

import app.player.LicenseListener;

/**
 * A callback posted to a handler, picked by kind. Kind 3 completes the Tencent plugin's pending
 * configureLicense call with the licence result: success for 0, otherwise an error carrying the
 * result and the reason.
 */
public final class CallbackRunnable implements Runnable {
    public final int result;
    public final int kind;
    public final Object target;
    public final String reason;

    public CallbackRunnable(int result, int kind, Object target, String reason) {
        this.result = result;
        this.kind = kind;
        this.target = target;
        this.reason = reason;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                LicenseListener listener = (LicenseListener) target;
                if (result == 0) {
                    // Passing all nulls completes the call as a success, with no error code,
                    // message or details.
                    listener.plugin.completePendingResult(null, null, null);
                } else {
                    // For example, result 3 with a reason gives the code license_failed, that
                    // reason as the message and 3 as the details.
                    listener.plugin.completePendingResult("license_failed", reason, result);
                }
                return;
            default:
                // Any other kind fails at once, so a task built with the wrong kind shows up the
                // first time it runs.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
