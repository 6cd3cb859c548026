/*
 * Connects a host-supplied log provider to the SDK in one of two styles: a Function that answers
 * SparseArray requests, or a plain object marked with @TTC and @TTM annotations. Each request
 * carries an action code under -99999987 and the expected result class under -99999985. attach
 * calls isLogEnabled to choose the style, then obtains the target object and a type string, and
 * dispatchByType routes on that string. For one type, scanMethods builds an ExpressBridge that
 * maps ids to the target's methods and stores it in ExpressBridge.cachedBridge, where getLogger
 * returns it and resetRegistry clears it. For another type, bindLogAdapter installs a LogForwarder
 * as the LogAdapter listener, and the forwarder relays each log level to the callback or to a
 * TTILog.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import runtime.support.collections.arrays.RequestArrays;
import runtime.support.strings.crypto.StringDecryptor;
import com.runtime.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTC;
import com.bytedance.sdk.openadsdk.TTM;
import com.bytedance.sdk.openadsdk.api.TTILog;
import com.bytedance.sdk.openadsdk.bridge.Bridge;
import com.bytedance.sdk.openadsdk.bridge.ExpressBridge;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.function.Function;

public class LogBridge {
    /**
     * Reads the provider's type the same way attach does; if it matches the registry type,
     * cachedBridge is cleared so getLogger returns null. Any failure while reading leaves the type
     * empty, so nothing is cleared.
     */
    public static void resetRegistry(Object logProvider) {
        TTC annotation;
        String type = "";
        try {
            if (isLogEnabled(logProvider)) {
                Function<SparseArray<Object>, Object> callback = (Function<SparseArray<Object>, Object>) logProvider;
                SparseArray<Object> request = new SparseArray<>();
                request.put(-99999987, -8999923);
                request.put(-99999985, String.class);
                type = (String) callback.apply(request);
            } else {
                annotation = logProvider.getClass().getAnnotation(TTC.class);
                if (annotation != null) {
                    type = annotation.value();
                }
            }
        } catch (Throwable ignored) {
        }
        int match = -1;
        // The hash case is only a quick filter; match is set only when equals also succeeds.
        switch (type.hashCode()) {
            case 108957:
                if (type.equals(StringDecryptor.decrypt(new byte[]{}, 228))) {
                    match = 0;
                }
                break;
        }
        if (match == 0) {
            ExpressBridge.cachedBridge = null;
        }
    }

    private static String getAnnotationValue(Object target) {
        TTC annotation;
        if (target == null) {
            return "";
        }
        if (target instanceof Class) {
            annotation = (TTC) ((Class) target).getAnnotation(TTC.class);
        } else {
            annotation = target.getClass().getAnnotation(TTC.class);
        }
        if (annotation == null) {
            return "";
        }
        return annotation.value();
    }

    /**
     * Returns true only when the provider is a Function and its reply is a SparseArray holding
     * Boolean.TRUE under -99999978; a null reply, a missing flag or a failed call all give false.
     */
    public static boolean isLogEnabled(Object provider) {
        if (provider == null) {
            return false;
        }
        if (!(provider instanceof Function)) {
            return false;
        }
        try {
            // Ask the callback whether it speaks the SparseArray protocol
            SparseArray<Object> request = new SparseArray<>();
            request.put(-99999987, -99999986);
            request.put(-99999985, SparseArray.class);
            SparseArray<?> response = (SparseArray<?>) ((Function<SparseArray<Object>, Object>) provider).apply(request);
            if (response != null) {
                Boolean supported = (Boolean) response.get(-99999978);
                if (supported == null || !supported.booleanValue()) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return false;
    }

    public static void attach(Object provider) {
        try {
            if (isLogEnabled(provider)) {
                Function<SparseArray<Object>, Object> callback = (Function<SparseArray<Object>, Object>) provider;
                SparseArray<Object> targetRequest = new SparseArray<>();
                targetRequest.put(-99999987, -8999924);
                targetRequest.put(-99999985, Object.class);
                Object target = callback.apply(targetRequest);
                if (target != null) {
                    SparseArray<Object> typeRequest = new SparseArray<>();
                    typeRequest.put(-99999987, -8999923);
                    typeRequest.put(-99999985, String.class);
                    dispatchByType(callback, target, (String) callback.apply(typeRequest), true);
                }
            } else if (provider != null) {
                dispatchByType(null, provider, getAnnotationValue(provider), false);
            }
        } catch (Throwable e) {
            LogUtils.log(StringDecryptor.decrypt(new byte[]{}, 187), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 39)).append(provider).append(StringDecryptor.decrypt(new byte[]{}, 172)).append(e.getMessage()).toString());
        }
    }

    // Registers the target's methods by id, taken from the callback or from @TTM
    private static void scanMethods(Function<SparseArray<Object>, Object> callback, Object target, boolean useCallback) {
        // When logging is disabled, no registry is built and cachedBridge is left unchanged.
        if (!LogUtils.isEnabled()) {
            return;
        }
        // The registry is published before scanning, so getLogger sees it even if the scan stops
        // partway.
        Bridge registry = new ExpressBridge();
        ExpressBridge.cachedBridge = registry;
        Method[] declaredMethods = target.getClass().getDeclaredMethods();
        try {
            Method[] methodArr = declaredMethods;
            for (int index = 0; index < methodArr.length; index++) {
                Method method = methodArr[index];
                if (!useCallback) {
                    TTM methodAnnotation = method.getAnnotation(TTM.class);
                    if (methodAnnotation != null) {
                        method.setAccessible(true);
                        registry.registerMethod(methodAnnotation.value(), method);
                    }
                } else {
                    // Action -8999909 passes the Method under -8999925, and the callback returns
                    // its id, or null to leave that method unregistered.
                    SparseArray<Object> request = new SparseArray<>();
                    request.put(-99999987, -8999909);
                    request.put(-99999985, Integer.class);
                    request.put(-8999925, method);
                    Integer methodId = (Integer) callback.apply(request);
                    if (methodId != null) {
                        // setAccessible lets private declared methods be invoked through the
                        // registry.
                        method.setAccessible(true);
                        registry.registerMethod(methodId.intValue(), method);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
        // Runs even after a failed scan, so the target is bound to however many methods were
        // registered.
        registry.setTarget(target);
    }

    /**
     * Match 0 builds the method registry, match 1 installs the log listener, and any other type
     * does nothing but the final log line.
     */
    private static void dispatchByType(Function<SparseArray<Object>, Object> callback, Object target, String type, boolean useCallback) {
        if (target != null) {
            int match = -1;
            switch (type.hashCode()) {
                case 107332:
                    if (type.equals(StringDecoder.decode(new byte[]{}, 189))) {
                        match = 1;
                    }
                    break;
                case 108957:
                    if (type.equals(StringDecryptor.decrypt(new byte[]{}, 254))) {
                        match = 0;
                    }
                    break;
            }
            if (match != 0) {
                if (match == 1) {
                    bindLogAdapter(callback, target, useCallback);
                }
            } else {
                scanMethods(callback, target, useCallback);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, 113), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 189)).append(target).append(StringDecoder.decode(new byte[]{}, 124)).toString());
        }
    }

    /**
     * In callback style the callback is wrapped; in annotation style a listener is installed only
     * when the target implements TTILog, and otherwise nothing is set.
     */
    private static void bindLogAdapter(Function<SparseArray<Object>, Object> callback, Object target, boolean useCallback) {
        try {
            if (useCallback) {
                LogAdapter.setListener(new LogForwarder(callback), true);
            } else if (target instanceof TTILog) {
                LogAdapter.setListener(new LogForwarder(target), true);
            }
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Returns the cached registry for the registry type and null for every other type; a null type
     * throws NullPointerException.
     */
    public static Bridge getLogger(String type) {
        if (type.hashCode() == 108957 && type.equals(StringDecryptor.decrypt(new byte[]{}, 181))) {
            return ExpressBridge.cachedBridge;
        }
        return null;
    }

    /**
     * Each constructor sets only one of the two fields, and every listener method sends the call
     * to whichever field is non-null.
     */
    public static class LogForwarder implements LogListener {

        public Object target;
        public Function<SparseArray<Object>, Object> callback;

        public LogForwarder(Object target) {
            this.target = target;
        }

        public LogForwarder(Function<SparseArray<Object>, Object> callback) {
            this.callback = callback;
        }

        /**
         * Each level has its own action code: verbose -8999900, debug -8999901, info -8999902,
         * warn -8999903 and error -8999905.
         */
        @Override
        public void verbose(String tag, String message) {
            if (callback != null) {
                forward(-8999900, tag, message, null);
            }
            if (target != null) {
                ((TTILog) target).v(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message) {
            if (callback != null) {
                forward(-8999901, tag, message, null);
            }
            if (target != null) {
                ((TTILog) target).d(tag, message);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (callback != null) {
                forward(-8999902, tag, message, null);
            }
            if (target != null) {
                ((TTILog) target).i(tag, message);
            }
        }

        @Override
        public void warn(String tag, String message) {
            if (callback != null) {
                forward(-8999903, tag, message, null);
            }
            if (target != null) {
                ((TTILog) target).w(tag, message);
            }
        }

        /**
         * Shares warn's code -8999903 with the two-argument form; only the throwable slot differs.
         */
        @Override
        public void warn(String tag, String message, Throwable throwable) {
            if (callback != null) {
                forward(-8999903, tag, message, throwable);
            }
            if (target != null) {
                ((TTILog) target).w(tag, message, throwable);
            }
        }

        @Override
        public void error(String tag, String message) {
            if (callback != null) {
                forward(-8999905, tag, message, null);
            }
            if (target != null) {
                ((TTILog) target).e(tag, message);
            }
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
            if (callback != null) {
                forward(-8999905, tag, message, throwable);
            }
            if (target != null) {
                ((TTILog) target).e(tag, message, throwable);
            }
        }

        /**
         * The message slot is sent as null, and the callback receives the same error code as the
         * other error overloads.
         */
        @Override
        public void error(String tag, Throwable throwable) {
            if (callback != null) {
                forward(-8999905, tag, (String) null, throwable);
            }
            if (target != null) {
                ((TTILog) target).e(tag, throwable);
            }
        }

        @Override
        public void flush() {
            // Flush uses action -8999907 and carries no tag, message or throwable.
            if (callback != null) {
                SparseArray<Object> request = new SparseArray<>();
                RequestArrays.fill(-8999907, request, -99999987, -99999985, Void.class);
                callback.apply(request);
            }
            if (target != null) {
                ((TTILog) target).flush();
            }
        }

        // Passes a log call with its level code to the plugin callback
        private void forward(int level, String tag, String message, Throwable throwable) {
            SparseArray<Object> request = new SparseArray<>();
            RequestArrays.fill(level, request, -99999987, -99999985, Void.class);
            // Tag, message and throwable always go under -8999920 to -8999922, even when they are
            // null.
            request.put(-8999920, tag);
            request.put(-8999921, message);
            request.put(-8999922, throwable);
            callback.apply(request);
        }
    }

    /**
     * Lists the nine calls that any LogAdapter listener set here must handle: one per level,
     * two-argument and throwable forms for warn and error, and flush.
     */
    public interface LogListener {
        void verbose(String tag, String message);

        void debug(String tag, String message);

        void info(String tag, String message);

        void warn(String tag, String message);

        void warn(String tag, String message, Throwable throwable);

        void error(String tag, String message);

        void error(String tag, String message, Throwable throwable);

        void error(String tag, Throwable throwable);

        void flush();
    }
}
