/*
 * Implements RequestCrypto by delegating signing to UrlSigner. Request bodies are GZIP-compressed,
 * encrypted with KeyProvider key 0 and Base64-encoded, and responses are reversed in the same
 * steps; two extra headers are also added. Each transform returns its input unchanged on any
 * exception.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.KeyProvider;
import com.strguard.table.decode.StringDecoder;

import strguard.runtime.cipher.table.core.StringDecryptor;

import java.util.Map;

/**
 * 请求重签名 + 响应解密
 */
public final class RequestEncryptor implements RequestCrypto {

    /**
     * The package name joined with the app version. It is cached only after a context was
     * available, so calls made earlier keep retrying.
     */
    private static String cachedAppIdentity;

    private static String getAppIdentity() {
        if (!TextUtils.isEmpty(cachedAppIdentity)) {
            return cachedAppIdentity;
        }
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return "";
        }
        String pkg = context.getPackageName();
        String ver = AppInfoUtils.getAppVersion(context);
        cachedAppIdentity = pkg + ver;
        return cachedAppIdentity;
    }

    @Override
    public final void addSignature(String endpoint, Map<String, String> headers, String body) {
        UrlSigner.sign(endpoint, headers, body);
    }

    @Override
    public final String encrypt(String requestBody) {
        try {
            String variant = KeyProvider.getKey(0);
            // getBytes() uses the platform default charset, while the ciphertext is turned into
            // text with a named one.
            byte[] gzipped = CipherGzipCodec.compress(requestBody.getBytes());
            byte[] keyBytes = variant.getBytes(StringDecryptor.decodeAndDecrypt(new byte[] {}, 15));
            byte[] cipherText = CipherGzipCodec.encrypt(keyBytes, gzipped);
            return new String(Base64Codec.getEncoder().encode(cipherText), StringDecoder.decode(new byte[] {}, 157));
        } catch (Exception e) {
            return requestBody;
        }
    }

    @Override
    public final void addHeaders(@NonNull Map<String, String> headers) {
        // The value is empty when no context is available yet.
        headers.put(StringDecoder.decode(new byte[] {}, 187), getAppIdentity());
        headers.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 36), StringDecoder.decode(new byte[] {}, 216));
    }

    @Override
    public final String getResponseData(String raw) {
        try {
            byte[] decrypted = CipherGzipCodec.decrypt(KeyProvider.getKey(0),
                    Base64Codec.getDecoder().decode(raw.getBytes()));
            byte[] plain = CipherGzipCodec.decompress(decrypted);
            return new String(plain, StringDecryptor.decodeAndDecrypt(new byte[] {}, 154));
        } catch (Exception e) {
            return raw;
        }
    }
}
