/*
 * On engine attach, registers the player view factory, opens the license method channel and
 * installs LicenseListener as the SDK listener. configureLicense validates the url and key and
 * allows only one request in flight by holding its result in pendingResult. It also schedules a
 * timeout task on the main-looper handler before calling setLicence. completePendingResult cancels
 * that timeout and answers the stored result: success when code is null, an error otherwise.
 * Detaching answers any waiting request with a license_unavailable error.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.v0_2;

import app.messaging.MethodCall;

import app.dlna.ResultChannel;

import app.engine.EngineBinding;
import app.engine.EnginePlugin;

import app.messaging.CallHandler;
import app.messaging.Messenger;

import app.playback.TaskRunnable;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXPlayerGlobalSetting;

import io.flutter.plugin.platform.n_2;

import java.util.HashMap;

/**
 * Registers the Tencent native player view factory and configures the Tencent SDK license.
 */
public class TencentPlayerPlugin implements EnginePlugin, CallHandler {

    /**
     * Runs on the main looper; the timeout task and the license callbacks are posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LicenseListener listener = new LicenseListener(this);
    public Context context;
    public v0_2 channel;
    /**
     * Non-null while a license request awaits its answer; it blocks a second request.
     */
    public ResultChannel pendingResult;
    public TaskRunnable timeoutTask;

    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
        context = binding.applicationContext;
        n_2 registry = binding.viewRegistry;
        Messenger messenger = binding.messenger;
        PlayerViewFactory factory = new PlayerViewFactory(context, messenger);
        // The factory is added only when the view type key is absent, so a repeated attach keeps
        // the earlier factory and its messenger.
        HashMap factories = (HashMap) registry.b;
        if (!factories.containsKey("ark_tencent_player/view")) {
            factories.put("ark_tencent_player/view", factory);
        }
        channel = new v0_2(messenger, "ark_tencent_player/license");
        channel.R(this);
        TXLiveBase.setListener(listener);
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        if (channel != null) {
            channel.R(null);
            channel = null;
        }
        // A request still waiting at detach is answered with an error, and its timeout is
        // cancelled.
        completePendingResult("license_unavailable", "腾讯播放器 License 配置已取消", null);
        TXLiveBase.setListener(null);
        context = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, ResultChannel result) {
        if (!"configureLicense".equals(call.method)) {
            result.notImplemented();
            return;
        }
        final String url = (String) call.argument("url");
        final String key = (String) call.argument("key");
        final Boolean flexibleValid = (Boolean) call.argument("flexibleValid");
        // A missing context or a null or blank url or key fails at once with invalid_license.
        if (context == null || url == null || key == null || url.trim().isEmpty() || key.trim().isEmpty()) {
            result.error("invalid_license", "腾讯播放器 License 参数为空", null);
            return;
        }
        // A second request while one is waiting is rejected, and the first keeps its result and
        // timeout.
        if (pendingResult != null) {
            result.error("license_in_progress", "腾讯播放器 License 正在配置", null);
            return;
        }

        pendingResult = result;
        timeoutTask = new TaskRunnable(16, this);
        // The timeout fires after 10 000 ms unless completePendingResult removes it first.
        handler.postDelayed(timeoutTask, 10_000L);
        TXLiveBase.getInstance().setLicence(context, url, key);
        // flexibleValid defaults to true when absent.
        TXPlayerGlobalSetting.setLicenseFlexibleValid(flexibleValid == null || flexibleValid);
    }

    /**
     * Both fields are cleared before answering, so a second completion for the same request finds
     * pendingResult null and returns without answering twice. licenseResult is passed as the error
     * details.
     */
    public final void completePendingResult(String code, String message, Integer licenseResult) {
        TaskRunnable timeout = timeoutTask;
        timeoutTask = null;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        ResultChannel result = pendingResult;
        pendingResult = null;
        if (result == null) {
            return;
        }
        if (code == null) {
            result.success(null);
            return;
        }
        result.error(code, message, licenseResult);
    }

}
