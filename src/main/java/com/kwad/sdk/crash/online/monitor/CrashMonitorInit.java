/*
 * Parses a crash-monitor configuration string and hands its monitor settings to BlockDispatcher on
 * a thread-pool task. initMonitor only queues the work. The task checks the shared hasInit flag,
 * parses the string through parseMonitorInfo, logs the parsed info as JSON, applies its
 * monitorConfig and only then sets the flag. Empty or unparsable input still yields a usable
 * default with a threshold of 5.
 */
package com.kwad.sdk.crash.online.monitor;

import textcodec.support.decode.bytes.impl.ByteStringDecoder;
import textcodec.support.format.builder.BuilderHelper;

import android.text.TextUtils;

import com.stringcodec.runtime.internal.StringDecoder;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.crash.online.monitor.block.BlockDispatcher;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.core.log.Logger2;

import org.json.JSONObject;

public final class CrashMonitorInit {
    /**
     * Volatile so a task on any pool thread sees a finished init. It is set only after applyConfig
     * returns, so tasks queued before the first one finishes can each apply a config.
     */
    private static volatile boolean hasInit;

    /**
     * Shared fallback for parseMonitorInfo, so callers always get a non-null info with a non-null
     * monitorConfig.
     */
    private static CrashMonitorInfo createDefaultInfo() {
        CrashMonitorInfo crashMonitorInfo = new CrashMonitorInfo();
        crashMonitorInfo.monitorConfig = new MonitorConfig();
        crashMonitorInfo.monitorConfig.threshold = 5;
        return crashMonitorInfo;
    }

    public static void initMonitor(final String str) {
        ThreadPool.execute(new AsyncTask2() { // from class: com.kwad.sdk.crash.online.monitor.CrashMonitorInit.1
            @Override // com.kwad.sdk.utils.AsyncTask2
            public final void doTask() {
                if (CrashMonitorInit.hasInit) {
                    return;
                }
                String suffix = StringDecoder.decode(new byte[]{}, 191);
                BuilderHelper.appendAll(new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 223)), str, suffix);
                CrashMonitorInfo parseMonitorInfo = CrashMonitorInit.parseMonitorInfo(str);
                Logger2.d(StringDecoder.decode(new byte[]{}, 46), parseMonitorInfo.toJson().toString());
                // If parsing, logging or applyConfig throws, hasInit stays false and a later
                // initMonitor call tries again.
                BlockDispatcher.applyConfig(parseMonitorInfo.monitorConfig);
                CrashMonitorInit.hasInit = true;
            }
        });
    }

    /**
     * Never returns null. Null or empty input and any exception from JSON construction or
     * parseJson all fall back to createDefaultInfo.
     */
    public static CrashMonitorInfo parseMonitorInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return createDefaultInfo();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            CrashMonitorInfo crashMonitorInfo = new CrashMonitorInfo();
            crashMonitorInfo.parseJson(jSONObject);
            return crashMonitorInfo;
        } catch (Exception e) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 168), e);
            return createDefaultInfo();
        }
    }
}
