/*
 * Lets a web page save data to a local file. handle takes the Context from a weak reference, then
 * on a ThreadPool thread parses the params, splits rawData into a header and a Base64 body, and
 * writes the decoded bytes through LocalFileWriter with a timestamp tag. The write result is
 * mapped to callback codes: SUCCESS to onSuccess, FAIL to -1, any other result to -2, and any
 * throwable to -3. Replies are always posted to the UI thread through notifySuccess or
 * notifyError.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.codec.Base64DecoderKt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.strings.decode.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.crypto.Base64Codec;
import com.kwad.sdk.core.local.LocalFileWriter;
import com.kwad.sdk.core.local.LocalWriteResult;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.ThreadPool;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class SaveFileJsHandler implements JsHandler {
    /**
     * One static formatter is shared by every instance and used from ThreadPool threads.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decodeString(new byte[]{}, 156));
    private final WeakReference<Context> contextRef;

    @KsJson
    public static class SaveFileParams extends BaseJsonModel {
        /**
         * Holds the Base64-decoded second part of rawData; these are the bytes handed to
         * LocalFileWriter.
         */
        private byte[] keyBytes;
        private String fileName;
        public String rawData;

        @Override // com.kwad.sdk.core.response.model.BaseJsonModel
        public void afterParseJson(@Nullable JSONObject jsonObject) {
            super.afterParseJson(jsonObject);
            // rawData is split on a decoded separator. With fewer than two parts, fileName and
            // keyBytes both stay null, and extra parts after the second are ignored.
            String[] parts = this.rawData.split(StringDecoder.decodeString(new byte[]{}, 247));
            if (parts.length >= 2) {
                String header = parts[0];
                if (header.startsWith(StringDecoder.decodeString(new byte[]{}, 76))) {
                    // A header that starts with the decoded prefix gives the file name minus its
                    // first five characters, so a 12-character header yields a 7-character name.
                    this.fileName = header.substring(5);
                }
                // Input that is not valid Base64 throws here, which handle reports as error -3.
                this.keyBytes = Base64Codec.getDecoder().decode(parts[1]);
            }
        }

        public final byte[] getKeyBytes() {
            return this.keyBytes;
        }

        public final String getFileName() {
            return this.fileName;
        }
    }

    public SaveFileJsHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Static bridge through which the anonymous Runnable in handle reaches the private
     * notifySuccess.
     */
    public static void callSuccess(SaveFileJsHandler saveFileJsHandler, JsCallback jsCallback) {
        saveFileJsHandler.notifySuccess(jsCallback);
    }

    /**
     * Logs the callback, then posts onSuccess(null) to the UI thread, skipping a null callback.
     */
    private void notifySuccess(final JsCallback jsCallback) {
        Logger2.d(StringDecoder.decodeString(new byte[]{}, 69), StringDecoder.decodeString(new byte[]{}, 89) + jsCallback);
        ExceptionFormatter.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (jsCallback != null) {
                    jsCallback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Static bridge to the private notifyError, used the same way as callSuccess.
     */
    public static void callError(SaveFileJsHandler saveFileJsHandler, JsCallback jsCallback, String message, int errorCode) {
        saveFileJsHandler.notifyError(jsCallback, message, errorCode);
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19);
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void handle(final String params, @NonNull final JsCallback jsCallback) {
        final Context context = this.contextRef.get();
        // With no Context left, the handler returns without replying to the page.
        if (context == null) {
            return;
        }
        // Parsing, decoding and the file write all run on a pool thread, off the thread that
        // called handle.
        ThreadPool.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    SaveFileParams saveFileParams = new SaveFileParams();
                    saveFileParams.parseJson(new JSONObject(params));
                    Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211) + saveFileParams.getFileName());
                    String dateText = SaveFileJsHandler.getDateFormat().format(new Date());
                    // The tag is a decoded prefix plus the current time in the shared date
                    // pattern.
                    String timestampTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213) + dateText;
                    LocalWriteResult result = LocalFileWriter.write(context, saveFileParams.getFileName(), saveFileParams.getKeyBytes(), timestampTag);
                    if (LocalWriteResult.SUCCESS.equals(result)) {
                        SaveFileJsHandler.callSuccess(SaveFileJsHandler.this, jsCallback);
                    } else if (LocalWriteResult.FAIL.equals(result)) {
                        SaveFileJsHandler.callError(SaveFileJsHandler.this, jsCallback, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), -1);
                    } else {
                        SaveFileJsHandler.callError(SaveFileJsHandler.this, jsCallback, StringDecoder.decodeString(new byte[]{}, 142), -2);
                    }
                } catch (Throwable throwable) {
                    // Any failure in parsing, decoding or writing ends here, with the throwable's
                    // message appended to a decoded prefix.
                    SaveFileJsHandler.callError(SaveFileJsHandler.this, jsCallback, StringDecoder.decodeString(new byte[]{}, 114) + throwable.getMessage(), -3);
                }
            }
        });
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Logs the message, then posts onError with the given code to the UI thread, skipping a null
     * callback.
     */
    private void notifyError(final JsCallback jsCallback, final String message, final int errorCode) {
        Logger2.d(StringDecoder.decodeString(new byte[]{}, 140), StringDecoder.decodeString(new byte[]{}, 30) + message);
        ExceptionFormatter.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (jsCallback != null) {
                    jsCallback.onError(errorCode, message);
                }
            }
        });
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void onDestroy() {
    }
}
