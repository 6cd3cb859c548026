/*
 * Singleton that runs a one-time context report on a background task and serves a string key-value
 * store in which one special key is redirected to SettingsCache. refreshAsync and postInit submit
 * a named task to TaskExecutor, which calls runInitOnce and then initIfNeeded; the AtomicBoolean
 * lets only the first caller reach sendContextReport. buildReportJson assembles a small fixed
 * JSON, onPluginEvent reflectively reads the fields of a listener target when settings allow, and
 * getCount and recordShow route reads and writes between SettingsCache and an SpManager store.
 */
package com.bytedance.sdk.openadsdk.core.yq.info;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.openadsdk.ats.SpManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.plugin.CounterListener;
import com.bytedance.sdk.openadsdk.core.plugin.CountStore;
import com.bytedance.sdk.openadsdk.core.plugin.PluginLoader;
import com.bytedance.sdk.openadsdk.core.plugin.PluginRequestHandler;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 附加信息处理器：组装上报用的 JSON，并按键读写缓存值。
 */
public class ExtraInfoManager extends PluginRequestHandler implements CountStore {
    private static volatile ExtraInfoManager instance;
    /**
     * Set to true before sendContextReport runs, so a report that throws is not retried on this
     * instance.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    public static void refreshAsync() {
        ExtraInfoManager.getInstance().postInit();
    }

    private ExtraInfoManager() {
    }

    public static ExtraInfoManager getInstance() {
        if (instance == null) {
            synchronized (ExtraInfoManager.class) {
                if (instance == null) {
                    instance = new ExtraInfoManager();
                }
            }
        }
        return instance;
    }

    public static void runInitOnce(ExtraInfoManager instance) {
        instance.initIfNeeded();
    }

    // 只在首次调用时执行初始化
    private void initIfNeeded() {
        try {
            AtomicBoolean a = initialized;
            // getAndSet is atomic, so even when several postInit tasks run at once exactly one
            // thread gets through.
            if (a != null && !a.getAndSet(true)) {
                Context context = SdkContext.getContext();
                sendContextReport(context);
            }
        } catch (Throwable e) {
            // Any Throwable, Errors included, is swallowed here; the message is fetched and
            // discarded.
            e.getMessage();
        }
    }

    public void postInit() {
        // Returns at once and the init runs later on an executor thread, so callers can't assume
        // the report was sent when postInit returns.
        TaskExecutor.submit(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14)) {
            @Override
            public void run() {
                runInitOnce(ExtraInfoManager.this);
            }
        });
    }

    @Override
    public JSONObject buildReportJson(Context context) {
        JSONObject report = new JSONObject();
        try {
            report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 32));
            // The report holds two decoded fields, one a fixed string and one the number 2, plus
            // an empty nested object; a failing put is swallowed and whatever was built so far is
            // returned.
            report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), 2);
            JSONObject extras = new JSONObject();
            report.put(StringDecoder.decode(new byte[]{}, 157), extras);

        }  catch (Exception e) {
            e.getMessage();
        }
        return report;
    }
    
    @Override
    public void onPluginEvent(int pluginCode, CounterListener counterListener) {
        if (AdSdkManager.getSettings().isEnabled()) {
            try {
                // Every field declared on the target's own class, not inherited ones, is made
                // accessible and read; the values are discarded, and any exception, for example
                // from a null target, ends the loop silently.
                Field[] fields = counterListener.getTarget().getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    fields[i].setAccessible(true);
                    fields[i].get(counterListener.getTarget());
                }
            } catch (Exception exception) {
                // do nothing
            }
        }

    }

    @Override
    public boolean isEnabled() {
        boolean flag = true;
        // Result is exactly PluginLoader.isPluginEnabled().
        if (!PluginLoader.isPluginEnabled()) {
            flag = false;
        }

        return flag;
    }

    @Override
    public String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 231);
    }

    @Override
    public String getCount(String field) {
        // Null or empty keys read as "" without touching either store.
        if (TextUtils.isEmpty(field)) {
            return "";
        }
        String settingsKey = StringDecoder.decode(new byte[]{}, 64);
        // This key is matched case-insensitively and its value comes from SettingsCache instead of
        // the prefs store.
        if (settingsKey.equalsIgnoreCase(field)) {
            return SettingsCache.getInstance().getExtraInfo();
        }
        return SpManager.getStore(getPrefsName()).getString(field, "");
    }

    @Override
    public void recordShow(String field, String value) {
        if (TextUtils.isEmpty(field)) {
            return;
        }
        // A key matching this decoded string, case-insensitively, is written to SettingsCache
        // through a BatchEditor commit and skips the prefs store; it is decoded separately from
        // the key getCount checks.
        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210).equalsIgnoreCase(field)) {
            new SettingsCache.BatchEditor().setExtraInfo(value).commit();
            return;
        }
        SpManager.getStore(getPrefsName()).putString(field, value);
    }

}
