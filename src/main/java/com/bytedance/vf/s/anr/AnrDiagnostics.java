/*
 * Collects two kinds of hang diagnostics for this process: a JSON snapshot of the main thread's
 * current stack, and a formatted description of an error state that the system reports for this
 * process. Both are static helpers that share no state.
 */
package com.bytedance.vf.s.anr;

import app.codec.Base64DecoderKt;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.device.info.StackTraceFormatter;
import com.bytedance.device.info.SystemStats;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrDiagnostics {

    public static JSONObject mainThreadStackJson(boolean isMainThread) throws JSONException {
        Thread mainThread = Looper.getMainLooper().getThread();
        // The stack comes from the thread that owns the main looper, whichever thread calls this
        // method, and is stored formatted next to a fixed value of 1.
        StackTraceElement[] trace = mainThread.getStackTrace();
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, 220), 1);
        result.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 164), StackTraceFormatter.formatStackTrace(trace));
        return result;
    }

    public static String getAnrInfo(Context context, int seconds) {
        // The seconds value is passed straight to the lookup. A null result means no error state
        // was found, and then this method also returns null.
        ActivityManager.ProcessErrorStateInfo processErrorState = SystemStats.findProcessErrorState(context, seconds);
        if (processErrorState == null) {
            return null;
        }
        // Only report errors that belong to this process
        if (android.os.Process.myPid() != processErrorState.pid) {
            return null;
        }

        return ProcessErrorFormatter.format(processErrorState);
    }
}
