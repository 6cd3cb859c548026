/*
 * Starts the local file logger from a LogConfig and then gates every log call behind a static
 * initialized flag. applyConfig is the entry point: before start-up it runs initLogSystem, which
 * sends JSON parameters through LogFacade and sets the flag only if a logger took them. After
 * start-up, later configs either clear the log or change the level. The flag is never set back to
 * false.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志系统配置和管理类
 * <p>
 * 负责初始化日志系统、应用日志配置、转发各级别日志。
 * 日志系统在收到配置时才初始化，且需满足以下条件：
 * <ul>
 *   <li>未设置外部日志写入器</li>
 *   <li>上下文检查通过</li>
 *   <li>日志配置已启用（enabled=true）</li>
 * </ul>
 * 初始化完成前，各日志方法直接返回。
 *
 * @see LogFacade 日志静态门面
 * @see LogConfig 日志配置
 */
public class LogSetup {

    /**
     * 日志系统初始化标志
     * <p>
     * volatile修饰，保证多线程可见性。
     * </p>
     */
    private static volatile boolean initialized;

    /**
     * 输出调试日志
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     */
    public static void logDebug(String tag, String tx) {
        // Messages sent before a successful start-up are discarded, not queued; the same check
        // guards every forwarding method below.
        if (!initialized) return;
        LogFacade.logDebug(tag, tx);
    }

    /**
     * 输出详细日志
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     */
    public static void logVerbose(String tag, String tx) {
        if (!initialized) return;
        LogFacade.logVerbose(tag, tx);
    }

    /**
     * 在线程池中刷新日志
     */
    private static void flushAsync() {
        // Moves LogFacade.flush onto the shared task pool, so the main-thread callback in
        // applyConfig does not wait on it.
        TaskExecutor.execute(new NamedRunnable(O.ooO0OOoO(new byte[]{}, 50)) {
            @Override
            public void run() {
                LogFacade.flush();
            }
        });
    }

    /**
     * 刷新日志
     */
    public static void flushLogs() {
        flushAsync();
    }

    /**
     * 输出普通日志
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     */
    public static void logInfo(String tag, String tx) {
        if (!initialized) return;
        LogFacade.logInfo(tag, tx);
    }

    /**
     * 初始化日志系统
     * <p>
     * 根据配置构建初始化参数并交给日志器，成功后标记为已初始化。
     * </p>
     *
     * @param ctx    应用上下文
     * @param config 日志配置
     */
    private static void initLogSystem(Context ctx, LogConfig config) {
        // Each guard returns silently and leaves initialized false, so a later applyConfig call
        // retries start-up.
        if (config == null) {
            return;
        }
        // An external writer in LogAdapter takes precedence: CrashReporter writes to that writer,
        // and this local logger is not started alongside it.
        if (LogAdapter.writer != null) {
            return;
        }
        if (!ProcessUtils.isMainProcess(SdkContext.getContext())) {
            return;
        }
        if (!config.isEnabled()) {
            return;
        }
        String path = PluginDirs.getFilesDir(ctx).getPath();
        String pathBackup = PluginDirs.getCacheDir(ctx).toString();
        try {
            JSONObject eventMessage = new JSONObject();
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 224), path + O.ooO0OOoO(new byte[]{}, 224));
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 47), pathBackup + ooO0OOoO.ooO0OOoO(new byte[]{}, 22));
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 142), Boolean.TRUE);
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 225), Boolean.TRUE);
            eventMessage.putOpt(O.ooO0OOoO(new byte[]{}, 57), config.getLevel());
            eventMessage.putOpt(O.ooO0OOoO(new byte[]{}, 112), config.getMaxCount());
            // Converts the configured megabytes to bytes, so 10 becomes 10,485,760; the next entry
            // is a fixed 2,097,152 bytes.
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 99), config.getSampleRate() * 1024 * 1024);
            eventMessage.putOpt(O.ooO0OOoO(new byte[]{}, 204), 2 * 1024 * 1024);
            eventMessage.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 157), Boolean.TRUE);
            // sendEvent returns false only when no logger can be obtained; otherwise it passes
            // this object to the logger's init.
            boolean success = LogFacade.sendEvent(ctx, eventMessage);
            if (success) {
                LogUtils.printStackTrace(new LogInitException());
                // These writes go straight to LogFacade because the guarded methods here would
                // still drop them while initialized is false.
                LogFacade.logEvent(ctx, O.ooO0OOoO(new byte[]{}, 96), EventSender.getInstance().getId());
                LogFacade.logMessage(O.ooO0OOoO(new byte[]{}, 73));
                // Set before the synchronous flush, so log calls from other threads are accepted
                // from here on; the field is volatile for that visibility.
                initialized = true;
                LogFacade.sync();
            } else {
                LogUtils.e(ooO0OOoO.ooO0OOoO(new byte[]{}, 213), O.ooO0OOoO(new byte[]{}, 196));
            }
        } catch (JSONException e) {
            // A JSONException while building parameters is logged, and start-up is abandoned with
            // the flag still false.
            LogUtils.e(ooO0OOoO.ooO0OOoO(new byte[]{}, 37), new StringBuilder(O.ooO0OOoO(new byte[]{}, 198)).append(e.getMessage()).toString());
        }
    }

    /**
     * 输出错误日志（详细格式）
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     * @param tr  异常对象
     */
    public static void logErrorDetail(String tag, String tx, Throwable tr) {
        if (!initialized) return;
        LogFacade.logErrorDetail(tag, tx, tr);
    }

    /**
     * 应用日志配置
     * <p>
     * 如果日志系统未初始化则触发初始化流程；
     * 已初始化时，配置为空或禁用则清除日志，
     * 否则更新日志级别并在5秒后刷新日志。
     * </p>
     *
     * @param config 日志配置对象
     */
    public static void applyConfig(LogConfig config) {
        // Before start-up, a null or disabled config just returns inside initLogSystem; after
        // start-up, the same config clears the log.
        if (!initialized) {
            initLogSystem(SdkContext.getContext(), config);
        } else {
            if (config == null || !config.isEnabled()) {
                LogFacade.clearLog();
            } else {
                // The level changes at once, while the flush is posted to the main handler with a
                // 5,000 ms delay and then handed to the task pool by flushLogs.
                LogFacade.setLogLevel(config.getLevel());
                MainThreadHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flushLogs();
                    }
                }, 5 * 1000L);
            }
        }
    }

    /**
     * 输出警告日志
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     */
    public static void logWarn(String tag, String tx) {
        if (!initialized) return;
        LogFacade.logWarn(tag, tx);
    }

    /**
     * 输出警告日志（详细格式）
     *
     * @param tag 日志标签/标识
     * @param tx  日志内容
     * @param tr  异常对象
     */
    public static void logWarnDetail(String tag, String tx, Throwable tr) {
        if (!initialized) return;
        LogFacade.logWarnDetail(tag, tx, tr);
    }

    /**
     * 输出异常日志
     *
     * @param tag 日志标签/标识
     * @param tr  异常对象
     */
    public static void logThrowable(String tag, Throwable tr) {
        if (!initialized) return;
        LogFacade.logThrowable(tag, tr);
    }
}
