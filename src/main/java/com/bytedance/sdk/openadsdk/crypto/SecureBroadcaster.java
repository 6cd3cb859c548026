/*
 * Sends caller data as an encrypted broadcast Intent. The data is encrypted with the cached key
 * and IV from EncryptionKeyHolder. The intent carries that ciphertext and the public-key-encrypted
 * key as two extras. send checks the SDK-wide broadcast flag and that the data is non-empty before
 * it delegates, and all failures are silently dropped.
 */
package com.bytedance.sdk.openadsdk.crypto;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

/**
 * 安全的广播发送
 */
public class SecureBroadcaster {

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private volatile static SecureBroadcaster instance;

    private SecureBroadcaster() {
    }

    private void sendEncryptedBroadcast(Context context, String data) {
        if (context == null || TextUtils.isEmpty(data)) {
            return;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 46));
            // Params are cached after the first call, so every broadcast in the process shares one
            // key and IV.
            EncryptionParams params = EncryptionKeyHolder.getInstance().getParams(context);
            // encrypt returns null on failure. The extra then holds null and the broadcast is
            // still sent.
            String successCryptData = CryptoUtils.encrypt(params.key, params.iv, data);
            intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), successCryptData);
            intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), params.encryptedKey);
            context.sendBroadcast(intent);
            // Exceptions thrown by sendBroadcast or logging are caught below and ignored.
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 203), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
        } catch (Exception ignored) {
        }
    }

    public static SecureBroadcaster getInstance() {
        if (instance == null) {
            synchronized (SecureBroadcaster.class) {
                if (instance == null) {
                    instance = new SecureBroadcaster();
                }
            }
        }
        return instance;
    }

    public void send(Context context, String data) {
        if (SdkContext.getInstance().isBroadcastEnabled()) {
            if (!TextUtils.isEmpty(data)) {
                SecureBroadcaster.getInstance().sendEncryptedBroadcast(context, data);
            }
        }
    }
}
