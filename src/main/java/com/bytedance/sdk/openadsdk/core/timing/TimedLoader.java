/*
 * Loads a resource and waits for it on the shared handler thread, recording the outcome in
 * DeviceGate. maybeLoad picks which stored time to compare for the type, and loadIfExpired creates
 * the loader and posts message 1. Handling message 1 attaches a load listener and schedules
 * message 2 after the default wait. If the listener fires first, it records success and removes
 * message 2; otherwise message 2 releases the loader and records status 3.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import android.os.Message;

import com.codec.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ResourceLoader;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;

import org.json.JSONObject;

public class TimedLoader extends TimingPolicy implements MessageHandler.MessageCallback {

    /**
     * Written by loadIfExpired on the caller's thread and read in handleMessage on the handler
     * thread; null after a failed load.
     */
    private ResourceLoader loader;
    private final MessageHandler handler = new MessageHandler(
            MainThreadHandler.getHandlerThread().getLooper(), this);

    public void maybeLoad(JSONObject config, int type) {
        int intervalMs = getIntervalMs(type);
        if (isPrimaryType(type)) {
            // Primary types (0, 1) compare against the stored last time, secondary types (2, 3)
            // against the stored timeout time, and other types do nothing.
            loadIfExpired(config, DeviceGate.getInstance().getLastTimeMillis(), intervalMs);
        } else if (isSecondaryType(type)) {
            loadIfExpired(config, DeviceGate.getInstance().getTimeoutMillis(), intervalMs);
        }
    }

    private void loadIfExpired(JSONObject config, long lastTime, long timeout) {
        long now = System.currentTimeMillis();
        if (now - lastTime > timeout) {
            loader = createLoader();
            // Drops any pending message 1 or 2 from an earlier round so only the new round's
            // messages run.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1);
        }
    }

    private ResourceLoader createLoader() {
        ResourceLoader resourceLoader = new ResourceLoader(SdkContext.getContext(), 1, AdSdkManager.getSettings().getLoaderOption());
        boolean success = resourceLoader.load(0);
        String statusTag = StringDecoder.decode(new byte[]{}, 248);
        String statusKey = StringDecoder.decode(new byte[]{}, 23);
        LogUtils.debug(statusTag, statusKey.concat(String.valueOf(success)));
        // A failed load is recorded at once as status 0 and yields null, which makes message 1
        // return early.
        if (!success) {
            saveTiming(0, System.currentTimeMillis(), 0);
            resourceLoader.release(0);
            resourceLoader = null;
        }
        return resourceLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loader == null) return;
                loader.setLoadListener(new ResourceLoader.LoadListener() {
                    @Override
                    public void onLoaded() {
                        saveTiming(1, System.currentTimeMillis(), 0);
                        if (handler != null) {
                            // Removing pending messages cancels message 2, so a completed load is
                            // not also recorded as timed out.
                            handler.removeCallbacksAndMessages(null);
                        }
                        if (loader != null) {
                            loader.release(0);
                        }
                    }
                });
                JSONObject config = SdkContext.getSdkSettings().getConfigJson();
                // give up waiting for the listener after the configured delay
                handler.sendEmptyMessageDelayed(2, getDefaultInterval(config));
                break;
            case 2:
                if (loader != null) {
                    loader.release(0);
                }
                // Status 3 stores zero as the last time and now as the timeout time, which
                // maybeLoad later reads for secondary types.
                saveTiming(3, 0, System.currentTimeMillis());
                break;
        }
    }
}
