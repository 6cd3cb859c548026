/*
 * Routes LogInfo entries to android.util.Log, choosing the Log method and tag from the entry's
 * numeric level. On construction it logs one level-1 entry carrying the config's debugInfo through
 * its own onLog.
 */
package com.bytedance.bdtracker;

import app.codec.Base64DecoderKt;

import android.util.Log;

import com.strings.codec.util.StringDecoder;
import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;

public class AndroidLogProcessor implements ILogProcessor {

    /**
     * Level 1 matches no case in onLog, so this startup message goes to Log.d.
     */
    public AndroidLogProcessor(LogConfig config) {
        onLog(LogInfo.builder()
                .appId(config.appId)
                .level(1)
                .thread(Thread.currentThread().getName())
                .message(LogTextBuilder.newBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25)).append(config.debugInfo).toString())
                .build());
    }

    @Override
    public void onLog(LogInfo logInfo) {
        // Level 2 maps to info, 3 to warning, 4 and 5 to error, and any other level, including 0
        // and 1, to debug. Only the warning and error branches pass the entry's throwable along.
        switch (logInfo.getLevel()) {
            case 2:
                Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), logInfo.toLiteString());
                break;

            case 4:
            case 5:
                Log.e(StringDecoder.decode(new byte[]{}, 30), logInfo.toLiteString(), logInfo.getThrowable());
                break;

            case 3:
                Log.w(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), logInfo.toLiteString(), logInfo.getThrowable());
                break;

            default:
                Log.d(StringDecoder.decode(new byte[]{}, 96), logInfo.toLiteString());
                break;
        }
    }
}
