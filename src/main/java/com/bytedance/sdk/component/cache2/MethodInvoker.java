/*
 * Handlers are registered by name in two maps: ConfigListeners that answer at once and TaskHandler
 * factories. invoke checks the ConfigListener map first, so a name registered in both runs
 * synchronously. The call's params (meta.title) are parsed into the handler's declared parameter
 * type. A synchronous result is serialized into the returned InvokeResult. A task answers later
 * through bridge.sendResponse, and invoke then returns needsResponse false with no response. An
 * unknown name gives null.
 */
package com.bytedance.sdk.component.cache2;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds a bridge's handlers by name and runs the one a page's call names: a handler that answers at once gives
 * the response to send, an asynchronous one is made by its factory and sends its answer when it finishes
 */
public class MethodInvoker {
    private final BaseJsBridge bridge;
    private final UrlPolicy urlPolicy;
    private final Map<String, ConfigListener<?, ?>> handlers = new HashMap<>();
    private final Map<String, TaskHandler.Factory> factories = new HashMap<>();

    public MethodInvoker(RequestBuilder config, BaseJsBridge bridge, UrlPolicy urlPolicy) {
        this.bridge = bridge;
        this.urlPolicy = urlPolicy;
    }

    public void register(String name, ConfigListener<?, ?> handler) {
        handler.setName(name);
        handlers.put(name, handler);
    }

    public void register(String name, TaskHandler.Factory factory) {
        factories.put(name, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public InvokeResult invoke(final ResourceMeta meta, InvokeContext invokeContext) throws Exception {
        String name = meta.source;
        ConfigListener handler = handlers.get(name);
        if (handler != null) {
            Object result = handler.handle(parseParams(handler, meta.title), invokeContext);
            return new InvokeResult(true, LogHelper.formatMessage(bridge.serializer.toJson(result)));
        }
        TaskHandler.Factory factory = factories.get(name);
        if (factory == null) {
            return null;
        }
        // Each call asks the factory for a task, and the task gets its name before execute, as
        // register does for ConfigListeners.
        TaskHandler task = factory.create();
        task.setName(name);
        task.execute(parseParams(task, meta.title), invokeContext, new TaskHandler.Callback2() {
            @Override
            public void onResult(Object result) {
                bridge.sendResponse(LogHelper.formatMessage(bridge.serializer.toJson(result)), meta);
            }

            @Override
            public void onError(Throwable throwable) {
                // A null throwable still sends the text built by formatMessage(null), so the page
                // gets an answer either way.
                bridge.sendResponse(throwable == null ? LogHelper.formatMessage(null)
                        : LogHelper.formatThrowable(throwable), meta);
            }
        });
        return new InvokeResult(false, null);
    }

    private Object parseParams(Object handler, String params) throws Exception {
        // Null or empty params become "{}", so a call without params parses as an empty object of
        // the handler's parameter type.
        return bridge.serializer.fromJson(TextUtils.isEmpty(params) ? "{}" : params, paramType(handler.getClass()));
    }

    // The handler's first type argument, as its class declares it on its base
    private static Type paramType(Class<?> type) {
        // Walks up from the handler's class to a generic superclass whose raw type is a
        // BaseHandler. For example, class Foo extends ConfigListener<Req, Resp> yields Req. An
        // argument that is not a plain class, such as List<String> or a type variable, is skipped
        // and the walk goes on. If no match is found, JSONObject is used.
        while (type != null && type != Object.class) {
            Type base = type.getGenericSuperclass();
            if (base instanceof ParameterizedType
                    && BaseHandler.class.isAssignableFrom((Class<?>) ((ParameterizedType) base).getRawType())) {
                Type arg = ((ParameterizedType) base).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return arg;
                }
            }
            type = type.getSuperclass();
        }
        return JSONObject.class;
    }

    public void destroy() {
        handlers.clear();
        factories.clear();
    }

    public static final class InvokeResult {
        public final boolean needsResponse;
        public final String response;

        InvokeResult(boolean needsResponse, String response) {
            this.needsResponse = needsResponse;
            this.response = response;
        }
    }
}
