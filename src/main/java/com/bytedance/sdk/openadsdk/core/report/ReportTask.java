/*
 * Sends one event for an ad as a named pool task. The event carries device data, ad fields,
 * caller-supplied parameters and SDK initialization state. The show interval is computed once when
 * run starts. The JSON itself is filled inside the ReportListener passed to
 * EventReporter.sendWithListener, where the fields are written into an extras object that is then
 * stored as a single string.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.codec.Base64DecoderKt;

import android.os.SystemClock;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;
import com.bytedance.sdk.openadsdk.common.util.AdInfoAppender;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportTask extends NamedRunnable {
    final private String eventTag;
    final private AdInfo4 adInfo;
    /**
     * Extra key-value pairs merged into the extras; may be null.
     */
    final private Map<String,Object> params;

    ReportTask(String processname, AdInfo4 adInfo, String eventTag, Map<String,Object> params) {
        super(processname);
        this.adInfo = adInfo;
        this.eventTag = eventTag;
        this.params = params;
    }

    @Override
    public void run() {
        // Without an ad, nothing is sent.
        if (adInfo == null) return;
        long currentTimestamp = System.currentTimeMillis() / 1000;
        // Epoch seconds minus AdUtils.getScore(adInfo), converted to float. A negative result is
        // sent as 0 below: 1000 minus 1200 gives -200, which is reported as 0.
        float adShowInterval = Double.valueOf(currentTimestamp - AdUtils.getScore(adInfo)).floatValue();
        EventReporter.sendWithListener(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 9),
                new ReportListener() {
                    @Override
                    public void fill(JSONObject json) throws JSONException {
                        JSONObject extras = new JSONObject();
                        extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
                                DeviceInfo.getDeviceInfo(SdkContext.getContext(), ExpressHelper.getExpressType(eventTag)).toString());
                        extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), adInfo.isSkipEntry() ? 1 : 0);
                        extras.put(StringDecoder.decode(new byte[]{}, 93), adInfo.getParseStatus());
                        extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), adInfo.getServerTime());
                        extras.put(StringDecoder.decode(new byte[]{}, 64), adInfo.getExpireTime());
                        // Caller parameters are copied after the fixed ad fields, so a key with a
                        // matching name replaces that field. The fields written afterwards in turn
                        // replace any caller value with the same name. A null value removes the
                        // key, as org.json's put does.
                        if (params != null) {
                            final Set<Map.Entry<String, Object>> entrys = params.entrySet();
                            for (Map.Entry<String, Object> entry : entrys) {
                                extras.put(entry.getKey(), entry.getValue());
                            }
                        }

                        // elapsedRealtime minus AdGlobalState.initElapsedTime. elapsedRealtime is
                        // monotonic and keeps counting through deep sleep.
                        extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), SystemClock.elapsedRealtime() -
                                AdGlobalState.initElapsedTime);
                        // The flag is inverted: 0 once initialization is done, 1 otherwise.
                        extras.put(StringDecoder.decode(new byte[]{}, 151), AdGlobalState.initDone.get() ? 0 : 1);
                        extras.put(StringDecoder.decode(new byte[]{}, 31), EventReporter.adRequestCount);
                        extras.put(StringDecoder.decode(new byte[]{}, 131), AdSdkManager.getInstance().getInitMode());
                        extras.put(StringDecoder.decode(new byte[]{}, 6), AdSdkManager.getInstance().getInitState());
                        extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), DeviceGate.getInstance().getStatus());
                        EventReporter.putTrackingInfo(adInfo, eventTag, extras);
                        AdInfoAppender.append(extras, adInfo);
                        // The extras go in as one JSON string rather than as a nested object.
                        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), extras.toString());

                        json.putOpt(StringDecoder.decode(new byte[]{}, 142), adShowInterval > 0? adShowInterval : 0);
                    }
                });

    }
}
