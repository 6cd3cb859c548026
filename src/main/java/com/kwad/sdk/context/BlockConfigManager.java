/*
 * Decides whether a Context should be blocked, using rules loaded from the app config. initAsync
 * loads a Config once on a background thread. isBlocked first tests the Context's runtime class
 * name against classNames, then walks the current thread's stack looking for a frame whose class
 * and method both match one stackRule. The Config lives in a static field shared by all callers,
 * and isBlocked returns false until one is set.
 */
package com.kwad.sdk.context;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.strings.runtime.decoder.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.function.Function4;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.ThreadPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 根据下发的配置判断 Context 类名及调用栈是否命中规则
 */
public final class BlockConfigManager {

    private static Config config;
    private static final AtomicBoolean loaded = new AtomicBoolean(false);  // 标记是否已开始初始化

    // 异步初始化配置，只执行一次
    public static void initAsync() {
        // getAndSet flips the flag atomically, so only the first of repeated or concurrent calls
        // schedules the load; the flag is never reset, so a failed load is not retried.
        if (loaded.getAndSet(true)) {
            return;
        }
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public void doTask() {
                // The new Config is published before parseJson fills it, so readers may see it
                // half loaded; any Throwable from the fetch or the parse is swallowed and leaves
                // it as parsed so far.
                setConfig(new Config());
                try {
                    JSONObject appConfigData = ServiceProvider.get(AppConfigService.class)
                        .getAppConfigData(null, new Function4() {
                            @Override
                            public Object apply(Object t) {
                                // Picks one nested object out of the app config JSON; a null input
                                // gives null, which is then handed to parseJson.
                                JSONObject json = (JSONObject) t;
                                if (json != null) {
                                    return json.optJSONObject(StringDecoder.decode(new byte[]{}, 202));
                                }
                                return null;
                            }
                        });
                    getConfig().parseJson(appConfigData);
                } catch (Throwable e) {
                    // ignore
                }
            }
        });
    }

    public static Config getConfig() {
        return config;
    }

    public static Config setConfig(Config config) {
        BlockConfigManager.config = config;
        return config;
    }

    // 根据上下文及当前调用栈判断是否命中规则
    public static boolean isBlocked(Context context) {
        if (config == null) {
            return false;
        }

        // A block needs both a class-name hit and a stack-frame hit, so a missing or empty list on
        // either side rules out any match.
        if (StringUtils.isEmpty(config.classNames) || StringUtils.isEmpty(config.stackRules)) {
            return false;
        }

        if (!matchesClassName(context, config)) {
            return false;
        }

        // 仅在类名匹配后检查调用栈
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (matchesStackFrame(element, config)) {
                return true;
            }
        }
        return false;
    }

    // 类名匹配
    private static boolean matchesClassName(Context context, Config config) {
        // Uses the runtime class of the Context, so a subclass is matched by its own name rather
        // than a parent's.
        String actualClassName = context.getClass().getName();
        // Loops over a copy of config.classNames rather than the list itself, so a change to the
        // list on another thread does not disturb this loop.
        CopyOnWriteArrayList<String> patterns = new CopyOnWriteArrayList<>(config.classNames);
        for (String pattern : patterns) {
            if (StringUtils.matches(pattern, actualClassName)) {
                Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198),
                        StringDecoder.decode(new byte[]{}, 186));
                return true;
            }
        }
        return false;
    }

    // 调用栈帧匹配（先匹配类名，再匹配方法名）
    private static boolean matchesStackFrame(StackTraceElement element, Config config) {
        String actualClassName = element.getClassName();
        String actualMethod = element.getMethodName();

        CopyOnWriteArrayList<Config.StackRule> patterns = new CopyOnWriteArrayList<>(config.stackRules);
        for (Config.StackRule rule : patterns) {
            String className = rule.className;
            String methodName = rule.methodName;
            // Class and method must match in the same frame; for example, a rule with class X and
            // method y hits only a frame X.y, not frames X.z and W.y taken together.
            if (StringUtils.matches(className, actualClassName) &&
                StringUtils.matches(methodName, actualMethod)) {
                Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19));
                return true;
            }
        }
        return false;
    }

    // 配置模型
    @KsJson
    public static class Config extends BaseJsonModel {
        public List<String> classNames;          // 需要匹配的 Context 类名
        public List<StackRule> stackRules;       // 调用栈过滤规则

        /**
         * Each rule pairs a class pattern with a method pattern, and the two are checked together
         * against a single stack frame.
         */
        @KsJson
        public static class StackRule extends BaseJsonModel {
            public String className;          // 调用栈中的类名
            public String methodName;     // 匹配调用栈中的方法名
        }
    }
}
