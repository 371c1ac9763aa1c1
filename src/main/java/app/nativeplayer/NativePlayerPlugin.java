/*
 * Registers two message channels when attached to the engine: calls on the cast channel go to this
 * object's r method, and calls on the control channel go to a ControlChannelHandler built around
 * this plugin. The plugin keeps the current Activity from the activity-aware callbacks so that a
 * cast request can open the Screen picker. When detached from the engine it unregisters both
 * channels and releases every session held in PlayerRegistry.
 */
package app.nativeplayer;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.v0_2;

import app.dlna.ResultChannel;

import app.engine.EngineBinding;
import app.engine.EnginePlugin;

import app.messaging.MethodCall;

import com.fenlalor.tv.Screen;

import e9.s_2;

import w7.m_2;

/**
 * Flutter 插件入口。
 * 管理 castChannel 与 controlChannel。
 */
public class NativePlayerPlugin implements EnginePlugin, t7.a_2, m_2 {

    public v0_2 castChannel;
    public v0_2 controlChannel;
    /**
     * Set from the binding on attach and reattach, and set back to null by both detach callbacks,
     * so castToScreen finds null during a configuration change.
     */
    public Activity activity;
    public EngineBinding pluginBinding;

    // 通过反射调用 Screen 拉起 DLNA 投屏
    public final void castToScreen(@NonNull String url, @NonNull String title)
            throws Exception {
        if (activity != null) {
            // Screen is built and driven through reflection, with each method looked up by its
            // name string; a missing method throws NoSuchMethodException, which the "start" case
            // reports as cast_failed. The three setters run before show so the screen opens with
            // the activity, title and URL already in place.
            Object screen = Screen.class.getDeclaredConstructor().newInstance();
            Screen.class.getMethod("setStaerActivity", Activity.class)
                  .invoke(screen, activity);
            Screen.class.getMethod("setName", String.class)
                  .invoke(screen, title);
            Screen.class.getMethod("setUrl", String.class)
                  .invoke(screen, url);
            Screen.class.getMethod("show")
                  .invoke(screen);
        } else {
            // With no activity attached nothing is constructed or shown.
            q6.b_2.m("Activity not attached");
        }
    }

    // ─── FlutterPlugin ───────────────────────────────────────────────────────

    @Override
    public final void onAttachedToEngine(@NonNull EngineBinding binding) {
        this.pluginBinding = binding;
        // Calls on "ark_native_player/cast" are dispatched to r below, while control calls go to a
        // separate handler that is given this plugin.
        castChannel = new v0_2(binding.messenger, "ark_native_player/cast");
        castChannel.R(this);
        controlChannel = new v0_2(binding.messenger, "ark_native_player/control");
        controlChannel.R(new app.decoder.ControlChannelHandler(this));
    }

    @Override
    public final void onDetachedFromEngine(@NonNull EngineBinding binding) {
        // Each channel is null-checked, so a second detach, or a detach without an attach, leaves
        // the channels untouched.
        if (castChannel != null) {
            castChannel.R(null);
            castChannel = null;
        }
        if (controlChannel != null) {
            controlChannel.R(null);
            controlChannel = null;
        }
        // 清理所有会话
        for (NativePlayerSession session : PlayerRegistry.sessions.values()) {
            session.release();
        }
        PlayerRegistry.sessions.clear();
        pluginBinding = null;
    }

    // ─── ActivityAware ────────────────────────────────────────────────────────

    @Override
    public final void onAttachedToActivity(@NonNull t7.b_2 binding) {
        // The binding is cast to s_2 and its field b is read as the Activity; a binding of any
        // other type throws ClassCastException here.
        activity = (Activity) ((s_2) binding).b;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(@NonNull t7.b_2 binding) {
        activity = (Activity) ((s_2) binding).b;
    }

    @Override
    public final void onDetachedFromActivity() {
        activity = null;
    }

    // ─── MethodCallHandler（投屏 Channel）────────────────────────────────────

    @Override
    public final void r(@NonNull MethodCall call, @NonNull ResultChannel result) {
        switch (call.method) {
            case "discoverDevices":
                // 返回固定的 DLNA 选择入口
                java.util.List<java.util.Map<String, String>> devices = new java.util.ArrayList<>();
                java.util.Map<String, String> dev = new java.util.HashMap<>();
                // One fixed entry is returned and no discovery runs; the "start" case never reads
                // this id.
                dev.put("id", "uaoan-dlna-picker");
                dev.put("name", "DLNA 设备选择");
                dev.put("type", "DLNA");
                devices.add(dev);
                result.success(devices);
                break;

            case "start":
                String url = (String) call.argument("url");
                String title = (String) call.argument("title");
                // Only a null title falls back to "ArkFun"; an empty title is passed on unchanged.
                if (title == null) {
                    title = "ArkFun";
                }

                // A null or whitespace-only URL, such as "  ", is rejected with bad_args before
                // any cast is attempted.
                if (url == null || url.trim().isEmpty()) {
                    result.error("bad_args", "url required", null);
                    return;
                }

                try {
                    castToScreen(url, title);
                    result.success(null);
                } catch (ClassNotFoundException e) {
                    result.error("cast_unavailable", "DLNA library not found", null);
                } catch (IllegalStateException e) {
                    result.error("cast_unavailable", e.getMessage(), null);
                } catch (Exception e) {
                    result.error("cast_failed", e.getMessage(), null);
                }
                break;

            case "stop":
                // Stop only acknowledges the call and changes no state here.
                result.success(null);
                break;

            default:
                result.notImplemented();
                break;
        }
    }
}
