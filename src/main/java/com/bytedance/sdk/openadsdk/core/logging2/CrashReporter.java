package com.bytedance.sdk.openadsdk.core.logging2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.openadsdk.core.logging.LogBridge;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

/**
 * 崩溃上报器
 * <p>
 * 单例模式，用于将崩溃信息写入外部日志写入器。
 * 支持链式调用设置附带信息。
 * </p>
 *
 * @see LogBridge.LogListener 日志写入器
 * @see AdInfo4 会话信息
 */
public class CrashReporter {

    /**
     * 单例实例
     */
    private static CrashReporter instance = new CrashReporter();

    /**
     * 日志写入器
     * <p>
     * 使用volatile确保多线程可见性。
     * 若为null表示未设置外部日志写入器。
     * </p>
     */
    private volatile LogBridge.LogListener logWriter;

    /**
     * 上报时附带的计数值
     */
    private int retryCount;

    /**
     * 会话信息
     */
    private AdInfo4 sessionInfo;

    /**
     * 上报时附带的计数值
     */
    private int sessionCount;

    /**
     * 构造会话信息字符串
     * <p>
     * 将AdInfo4的JSON数据经CacheCodec处理后转为字符串。
     * </p>
     *
     * @return 会话信息字符串，如果sessionInfo为null返回空字符串
     */
    private String sessionJson() {
        if (sessionInfo != null) {
            return CacheCodec.encode(sessionInfo.toJson().toString());
        }
        return "";
    }

    /**
     * 检查日志写入器是否就绪
     * <p>
     * 从适配器获取写入器实例并检查是否可用。
     * </p>
     *
     * @return true表示写入器可用
     */
    private boolean isLogReady() {
        logWriter = LogAdapter.writer;
        return logWriter != null;
    }

    /**
     * 获取单例实例
     *
     * @return 崩溃上报器单例
     */
    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * 设置会话信息
     * <p>
     * 仅在写入器就绪时生效。
     * </p>
     *
     * @param sessionInfo 会话信息对象
     * @return this实例，便于链式调用
     */
    public CrashReporter setSessionInfo(AdInfo4 sessionInfo) {
        if (isLogReady()) {
            this.sessionInfo = sessionInfo;
        }
        return this;
    }

    /**
     * 设置会话计数
     *
     * @param sessionCount 计数值
     * @return this实例，便于链式调用
     */
    public CrashReporter setSessionCount(int sessionCount) {
        if (isLogReady()) {
            this.sessionCount = sessionCount;
        }
        return this;
    }

    /**
     * 设置重试次数
     *
     * @param retryCount 计数值
     * @return this实例，便于链式调用
     */
    public CrashReporter setRetryCount(int retryCount) {
        if (isLogReady()) {
            this.retryCount = retryCount;
        }
        return this;
    }

    /**
     * 上报崩溃信息
     * <p>
     * 写入线程信息、计数值、会话信息和异常堆栈，然后触发写入器刷新。
     * </p>
     *
     * @param thread 崩溃发生的线程（可为null）
     * @param tx 异常对象
     */
    public void reportCrash(Thread thread, Throwable tx) {
        if (isLogReady()) {
            String tag = "";
            if (thread != null) {
                tag = thread.getName() + O.ooO0OOoO(new byte[]{}, 236) + thread.getId();
            }
            logWriter.info(tag, O.ooO0OOoO(new byte[]{}, 243));
            logWriter.info(tag, new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 9)).append(sessionCount).toString());
            logWriter.info(tag, new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 66)).append(retryCount).toString());
            logWriter.info(tag, sessionJson());
            logWriter.error(tag, tx);
            logWriter.info(tag, O.ooO0OOoO(new byte[]{}, 192));
            logWriter.flush();
        }
    }
}
