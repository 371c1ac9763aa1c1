/*
 * Receives the Tencent SDK's license-loaded callback and posts its result code, reason and this
 * listener to the plugin's main-looper handler as a CallbackRunnable.
 */
package app.player;

import app.backpress.CallbackRunnable;

import com.tencent.rtmp.TXLiveBaseListener;

public final class LicenseListener extends TXLiveBaseListener {

    public final TencentPlayerPlugin plugin;

    public LicenseListener(TencentPlayerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onLicenceLoaded(final int result, final String reason) {
        plugin.handler.post(new CallbackRunnable(result, 3, this, reason));
    }
}
