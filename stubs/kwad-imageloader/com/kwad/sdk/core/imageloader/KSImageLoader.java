// Stand-in for the SDK's closed image loader: loads a picture from its address on a thread, tells the listener on the main thread.
package com.kwad.sdk.core.imageloader;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class KSImageLoader {
    public static final int IMGOPTION_NORMAL = 0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KSImageLoader() {
    }

    public static void loadImage(final String url, AdTemplate adTemplate, int options, final ImageLoadingListener listener) {
        listener.onLoadingStarted(url, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DecodedResult result = new DecodedResult();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        if (!listener.onDecode(url, in, result)) {
                            result.mBitmap = BitmapFactory.decodeStream(in);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    result.mBitmap = null;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.mBitmap == null) {
                            listener.onLoadingFailed(url, null, new FailReason());
                        } else {
                            listener.onLoadingComplete(url, null, result);
                        }
                    }
                });
            }
        }).start();
    }
}
