/*
 * Finds the name of the current process by trying three sources in turn, and keeps the first
 * non-empty answer in a static field. getProcessName is the only public entry point. It tries the
 * platform API available from SDK 28 first, then a reflective call to a hidden static method, then
 * a read of a per-process file. Each source handles its own failures and returns null, so the
 * chain just moves on to the next one.
 */
package com.bytedance.device.info;

import protect.strings.text.codec.impl.TextDecoder;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.runtime.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class ProcessNameUtils {
    /**
     * Holds the last lookup result. Only a non-empty value short-circuits later calls, so a null
     * or empty result makes the next call try every source again.
     */
    private static String cachedName;

    private static String readProcessNameFromFile() {
        BufferedReader cmdlineReader = null;
        String result;
        try {
            // The path is a decoded prefix, then this process's pid, then a decoded suffix; the
            // reader uses a decoded charset name.
            cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream(new StringBuilder(StringDecoder.decode(new byte[]{}, 192)).append(android.os.Process.myPid()).append(StringDecoder.decode(new byte[]{}, 85)).toString()), TextDecoder.decode(new byte[]{}, 4)));
            StringBuilder processName = new StringBuilder();
            int c;
            // Stops at the first character with code 0 or at end of stream, where read returns -1,
            // so only the text before the first NUL is kept.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            result = processName.toString();
        } catch (Throwable th) {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                }
            }
            return null;
        }
        try {
            cmdlineReader.close();
        } catch (IOException e) {
        }
        return result;
    }

    private static String getProcessNameReflect() {
        String processName2 = null;
        try {
            // Loads the class through the class loader that loaded Application, without
            // initializing it (the false argument).
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 79), false, Application.class.getClassLoader());
            Method declaredMethod = targetClass.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 121));
            declaredMethod.setAccessible(true);
            // It is invoked with a null receiver and no arguments, so the target method must be
            // static and take no parameters. A result that is not a String gives null.
            Object processName3 = declaredMethod.invoke(null, new Object[0]);
            if (processName3 instanceof String) {
                processName2 = (String) processName3;
            }
            return processName2;
        } catch (Throwable th) {
            LogUtils.logThrowable(th);
            return null;
        }
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        cachedName = getProcessNameFromApi();
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        cachedName = getProcessNameReflect();
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        // This is the last resort: whatever it returns, including null, is cached and returned.
        cachedName = readProcessNameFromFile();
        return cachedName;
    }

    private static String getProcessNameFromApi() {
        // Application.getProcessName exists only from API 28, so older releases skip straight to
        // the next source.
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        String processName;
        try {
            processName = Application.getProcessName();
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            processName = null;
        }
        return processName;
    }
}
