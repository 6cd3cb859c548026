/*
 * Sends a JSON report built from a context to the plugin service and passes the reply to a
 * subclass hook. Subclasses supply isEnabled, buildReportJson and onPluginEvent; the report is
 * built only when the handler is enabled and the service exists and is ready, otherwise nothing
 * happens.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import org.json.JSONObject;

public abstract class PluginRequestHandler {
    public abstract JSONObject buildReportJson(Context context);

    public abstract void onPluginEvent(int i, CounterListener counterListener);

    public void sendContextReport(final Context context) {
        if (isEnabled()) {
            PitayaService service = AutoService.get(PitayaService.class);
            if (service != null && service.isReady()) {
                final JSONObject report = buildReportJson(context);
                service.sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), report, new PluginFunction() {
                    @Override
                    public <T> T applyFunction(int resultCode, PluginValueSet resultValueSet, Class<T> resultCls) {
                        SparseArray<Object> valueSet = resultValueSet.objectValue(-99999979, SparseArray.class);
                        AdEventReporter.getInstance();
                        AdEventReporter.reportPluginValues(valueSet, report);
                        CounterListener counterListener = new CounterListener(valueSet, resultCode);
                        PluginRequestHandler.this.onPluginEvent(resultCode, counterListener);
                        return null;
                    }
                });
            }
        }
    }

    public abstract boolean isEnabled();
}
