/*
 * Builds the request for the foreground app state by adding device info, merged configuration
 * parameters, the user id, the process name and session info to the base request.
 */
package com.bytedance.vf.s.cy.activity;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.bytedance.device.info.ConfigUtils;
import com.bytedance.device.info.SystemStats;
import com.bytedance.vf.deviceinfo.CrashReportBuilder;
import com.bytedance.vf.deviceinfo.DeviceInfoCollector;
import com.bytedance.monitor.core.AppState;
import com.bytedance.monitor.core.SdkHolder;

public class ForegroundReporter extends BaseReporter {

    public ForegroundReporter(Context context, ActivityTracker tracker, ReportListener listener) {
        super(AppState.FOREGROUND, context, tracker, listener);
    }

    @Override
    public CrashReportBuilder createRequest(CrashReportBuilder builder) {
        CrashReportBuilder req = super.createRequest(builder);
        // Device info is collected anew on each call; app-config params are merged before SDK-core
        // params, then the optional user id is added, and only then is the collector attached.
        DeviceInfoCollector collector = DeviceInfoCollector.collect(this.context);
        collector.mergeParams(SdkHolder.getAppConfig().getParams());
        collector.mergeParams(SdkHolder.getSdkCore().getParams());
        collector.putOptionalValue(BaseReporter.getUserId());
        req.putInfo(collector);
        req.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146),
                SystemStats.getProcessName(this.context));
        // Session info is attached last and reads both the request and the collector, so it sees
        // everything put above.
        ConfigUtils.attachSessionInfo(req, collector, this.appState);
        return req;
    }
}
