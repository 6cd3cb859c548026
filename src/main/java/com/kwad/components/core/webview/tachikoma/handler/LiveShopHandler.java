/*
 * Receives live-shop item payloads from the JS bridge and logs the raw string. It parses the
 * payload on the calling thread into a TKAdLiveShopItemInfo, then posts delivery to the UI thread
 * for the listener supplied at construction.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.obfuscator.strings.runtime.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.ExceptionFormatter;

import org.json.JSONObject;

public final class LiveShopHandler implements JsHandler {
    private LiveShopListener listener;


    public interface LiveShopListener {
        void onResult(TKAdLiveShopItemInfo shopInfo);
    }

    public LiveShopHandler(LiveShopListener listener2) {
        this.listener = listener2;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 170);
    }

    /**
     * Unlike the other handlers, this one leaves the listener in place, so onResult can still fire
     * for payloads handled after destroy.
     */
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(String str, @NonNull JsCallback callback) {
        try {
            Logger2.d(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 209) + str);
            final TKAdLiveShopItemInfo liveShopItemInfo = new TKAdLiveShopItemInfo();
            liveShopItemInfo.parseJson(new JSONObject(str));
            ExceptionFormatter.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The listener is read when the Runnable runs on the UI thread, not when it is
                    // posted.
                    if (LiveShopHandler.this.listener != null) {
                        LiveShopHandler.this.listener.onResult(liveShopItemInfo);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    public static LiveShopListener getListener(LiveShopHandler liveShopHandler) {
        return liveShopHandler.listener;
    }
}
