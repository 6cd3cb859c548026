/*
 * Builds the request for the startup app state: the base request gets two fixed entries and the
 * common info, then the same device-info and session steps as the foreground request.
 */
package com.bytedance.vf.s.cy.activity;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.secure.strings.runtime.StringDecoder;
import com.bytedance.device.info.ConfigUtils;
import com.bytedance.vf.deviceinfo.CrashReportBuilder;
import com.bytedance.vf.deviceinfo.DeviceInfoCollector;
import com.bytedance.monitor.core.AppState;
import com.bytedance.monitor.core.SdkHolder;

public class StartupReporter extends BaseReporter {

    public StartupReporter(Context context, ActivityTracker tracker, ReportListener listener) {
        super(AppState.STARTUP, context, tracker, listener);
    }

    @Override
    public CrashReportBuilder createRequest(CrashReportBuilder builder) {
        CrashReportBuilder req = super.createRequest(builder);
        // Two fixed entries under decoded keys: the integer 1 and a decoded string value.
        req.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), Integer.valueOf(1));
        req.put(StringDecoder.decode(new byte[]{}, 10), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
        // Common info is added here before device info is collected; the foreground request does
        // not call putCommonInfo.
        this.putCommonInfo(req);
        DeviceInfoCollector collector = DeviceInfoCollector.collect(this.context);
        collector.mergeParams(SdkHolder.getAppConfig().getParams());
        collector.mergeParams(SdkHolder.getSdkCore().getParams());
        collector.putOptionalValue(BaseReporter.getUserId());
        req.putInfo(collector);
        // Attached after the collector is in the request, so the session step sees the merged
        // params and the user id.
        ConfigUtils.attachSessionInfo(req, collector, this.appState);
        return req;
    }
}
