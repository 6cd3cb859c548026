/*
 * Receives broadcasts and logs what arrives, acting only when the intent's action matches one
 * decoded action string. For that action it reads a string extra and compares it, in order,
 * against three decoded values, writing a different debug log for each match. Any Throwable raised
 * while handling is caught and logged as an error, so onReceive does not throw.
 */
package com.bytedance.sdk.component.utils;

import app.codec.Base64DecoderKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.strings.codec.StringDecoder;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private HomeListener listener;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before any logging, since getAction would fail on it.
        if (intent == null) {
            return;
        }
        try {
            String str = intent.getAction();
            LogUtils.debug(StringDecoder.decode(new byte[]{-8, -105, -8, -112, -54, -111, -32, 46, 103, 125, 42, -63}, 6), StringDecoder.decode(new byte[]{-17, -127, -47, -71, -46, -119, -14, 47, 106, 60, 46, -42, -3, -61, -56, 48, -34, 124, -2}, 140) + str);
            // The decoded constant is the receiver of equals, so a null action simply fails the
            // comparison instead of throwing.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{83, 121, 86, 68, 80, 70, 115, 77, 101, 118, 43, 50, 116, 80, 73, 79, 75, 66, 90, 97, 114, 69, 43, 106, 97, 71, 76, 69, 47, 69, 51, 67, 114, 88, 112, 116, 81, 53, 104, 106, 56, 111, 110, 77, 115, 97, 120, 86, 108, 68, 117, 108, 77, 86, 97, 90, 10}, 141).equals(str)) {
                // The extra may be absent and come back null; every comparison below again calls
                // equals on the decoded constant, so null data matches none of the branches.
                String data = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 85));
                LogUtils.debug(StringDecoder.decode(new byte[]{-56, -89, -56, -96, -6, -95, -48, 30, 87, 77, 26, -15}, 36), StringDecoder.decode(new byte[]{}, 67) + data);
                if (Base64DecoderKt.decodeAndDecrypt(new byte[]{79, 70, 99, 52, 85, 68, 78, 111, 65, 119, 61, 61, 10}, 122).equals(data)) {
                    LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{99, 104, 49, 121, 71, 107, 65, 98, 97, 113, 84, 116, 57, 54, 66, 76, 10}, 229), Base64DecoderKt.decodeAndDecrypt(new byte[]{71, 72, 99, 89, 99, 66, 78, 73, 73, 119, 61, 61, 10}, 14));
                    if (listener != null) {
                        return;
                    }
                } else if (StringDecoder.decode(new byte[]{96, 5, 100, 12, 106, 32, 83, -120, -40, -57}, 153).equals(data)) {
                    LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{73, 107, 48, 105, 83, 104, 66, 76, 79, 118, 83, 57, 112, 47, 65, 98, 10}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{85, 106, 49, 82, 79, 120, 78, 100, 80, 102, 79, 103, 118, 54, 49, 99, 101, 49, 120, 98, 55, 65, 102, 54, 73, 87, 84, 68, 112, 51, 88, 88, 108, 71, 82, 102, 87, 76, 108, 118, 49, 78, 117, 111, 55, 56, 81, 78, 53, 109, 65, 61, 10}, 95));
                    if (listener != null) {
                        return;
                    }
                } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221).equals(data)) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{72, 39, 72, 32, 122, 33, 80, -98, -41, -51, -102, 113}, 88), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
                }
            }
        } catch (Throwable th) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 216), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110));
        }
    }

    /**
     * Declares no methods; it serves only as the type of the listener field.
     */
    public interface HomeListener {
    }
}
