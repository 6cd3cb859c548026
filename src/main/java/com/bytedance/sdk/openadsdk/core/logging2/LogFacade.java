package com.bytedance.sdk.openadsdk.core.logging2;

import logging.core.api.writer.bridge.CallOptions;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.DeviceInfo;

import org.json.JSONObject;

/**
 * 日志系统静态门面类
 * <p>
 * 作为底层日志组件的静态代理，提供统一的日志操作接口。
 * 使用懒加载方式获取底层日志器实例，日志器不可用时各方法直接返回。
 * </p>
 *
 * @see CallOptions 底层日志接口
 */
public class LogFacade {

    /**
     * 底层日志器实例
     * <p>
     * 使用懒加载方式获取，首次调用日志方法时赋值。
     * </p>
     */
    private static CallOptions logger;

    /**
     * 输出调试级别日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logDebug(String tag, String message) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.d(tag, message);
    }

    /**
     * 获取日志器实例（懒加载）
     * <p>
     * 实例为空时从 {@link DeviceInfo} 获取，
     * 否则返回缓存实例。
     * </p>
     *
     * @return 日志器实例，可能为 null
     */
    private static CallOptions getLogger() {
        if (logger == null) {
            logger = DeviceInfo.getInstance().getLogger();
        }
        return logger;
    }

    /**
     * 输出信息级别日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logInfo(String tag, String message) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.i(tag, message);
    }

    /**
     * 同步刷新日志
     */
    public static void sync() {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.syncFlush();
    }

    /**
     * 输出错误级别日志（详细格式）
     *
     * @param tag 日志标签
     * @param message 日志内容
     * @param tr 异常对象
     */
    public static void logErrorDetail(String tag, String message, Throwable tr) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.e(tag, message, tr);
    }

    /**
     * 清除日志
     */
    public static void clearLog() {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.clear();
    }

    /**
     * 输出详细日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logVerbose(String tag, String message) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.v(tag, message);
    }

    /**
     * 异步刷新日志
     */
    public static void flush() {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.asyncFlush();
    }

    /**
     * 设置日志级别
     *
     * @param logLevel 日志级别
     */
    public static void setLogLevel(int logLevel) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.setLevel(logLevel);
    }

    /**
     * 输出警告级别日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logWarn(String tag, String message) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.w(tag, message);
    }

    /**
     * 输出警告级别日志（详细格式）
     *
     * @param tag 日志标签
     * @param message 日志内容
     * @param tr 异常对象
     */
    public static void logWarnDetail(String tag, String message, Throwable tr) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.w(tag, message, tr);
    }

    /**
     * 输出异常日志
     *
     * @param tag 日志标签
     * @param tr 异常对象
     */
    public static void logThrowable(String tag, Throwable tr) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.e(tag, tr);
    }

    /**
     * 使用 JSON 配置初始化日志器
     *
     * @param context 上下文
     * @param event 配置数据（JSON 格式）
     * @return true 表示已交给日志器处理，false 表示日志器未就绪
     */
    public static boolean sendEvent(Context context, JSONObject event) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return false;
        }
        logger.init(context, event);
        return true;
    }

    /**
     * 向日志器写入键值信息
     *
     * @param context 上下文
     * @param key 键
     * @param value 值
     */
    public static void logEvent(Context context, String key, String value) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.setExtra(context, key, value);
    }

    /**
     * 记录普通日志消息
     *
     * @param message 日志内容
     */
    public static void logMessage(String message) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.log(message);
    }

    /**
     * 应用日志配置
     * <p>
     * 如果日志器不可用，则直接返回不处理；
     * 否则交给 {@link LogSetup#applyConfig(LogConfig)} 处理。
     * </p>
     *
     * @param config 日志配置对象
     */
    public static void setConfig(LogConfig config) {
        CallOptions logger = getLogger();
        if (logger == null) {
            return;
        }
        LogSetup.applyConfig(config);
    }
}
