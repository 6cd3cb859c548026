/*
 * Reads typed values by running an external command whose argument is the requested key, then
 * parsing the first line it prints. runShellCommand does the work for every getter: it runs a
 * decoded command prefix joined with the key, reads one line, then closes the reader and destroys
 * the process. The numeric and boolean getters fall back to 0 or false on empty output or parse
 * errors. setValue does nothing.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.sdk.component.props.ServiceInterface;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.support.strings.util.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import shared.text.codec.decode.core.StringCodec;

public class ShellAtsProvider implements ServiceInterface {

    // Runs the command built from the key and returns the first line of its output, or "" on failure.
    @SuppressLint("[ByDesign12.1]UsingRuntimeExec")
    private String runShellCommand(String name) {
        BufferedReader bufferedInputStream = null;
        Process process = null;
        try {
            process = Runtime
                    .getRuntime()
                    .exec(StringCodec.decode(new byte[]{}, 48).concat(String.valueOf(name)));
            bufferedInputStream = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // readLine returns null when the command prints nothing, so this path can return null
            // rather than "".
            String line = bufferedInputStream.readLine();
            // Cleanup runs here on the success path before returning. A failure while closing is
            // logged, not thrown.
            try {
                bufferedInputStream.close();
            } catch (IOException closeError) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 43), StringCodec.decode(new byte[]{}, 181), closeError);
            }
            try {
                process.destroy();
            } catch (Throwable ignored) {
            }
            return line;
        } catch (Throwable e) {
            try {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 231).concat(String.valueOf(name)), e);
            } catch (Throwable logError) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException closeError) {
                        LogUtils.error(StringCodec.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 153), closeError);
                    }
                }
                if (process != null) {
                    try {
                        process.destroy();
                    } catch (Throwable ignored) {
                    }
                }
                throw logError;
            }
        }
        // After a logged failure the reader or process may still be open, so they are released
        // here.
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                LogUtils.error(StringCodec.decode(new byte[]{}, 226), StringCodec.decode(new byte[]{}, 195), e);
            }
        }
        if (process != null) {
            try {
                process.destroy();
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    @ATSMethod(3)
    @Override
    public long getLong(String key) {
        final String value = runShellCommand(key);
        // TextUtils.isEmpty covers both null and empty output. For example "42" gives 42, while
        // "4x" throws NumberFormatException and yields 0.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @ATSMethod(4)
    @Override
    public boolean getBoolean(String key) {
        final String value = runShellCommand(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                // parseBoolean never throws. It returns true only for "true" in any letter case,
                // so "1" or "yes" yield false.
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @ATSMethod(2)
    @Override
    public int getInt(String key) {
        final String result = runShellCommand(key);
        if (!TextUtils.isEmpty(result)) {
            try {
                // Values outside the int range, such as "3000000000", also fail to parse and give
                // 0.
                return Integer.parseInt(result);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @ATSMethod(1)
    @Override
    public String getString(String key) {
        // Returns the raw output: the first line, null when nothing was printed, or "" after a
        // failure.
        return runShellCommand(key);
    }

    @ATSMethod(5)
    @Override
    public void setValue(String key, String value) {
    }
}
