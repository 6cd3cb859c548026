// Stand-in for the SDK's closed image loader: loads a picture from its address on a thread, tells the listener on the main thread.
package com.kwad.sdk.core.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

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

    /** Shows the default picture, then the picture of the address cut to a circle once loaded. */
    public static void loadCircleIcon(final ImageView view, String url, Drawable defaultDrawable) {
        view.setImageDrawable(defaultDrawable);
        if (url == null || url.isEmpty()) {
            return;
        }
        loadImage(url, null, IMGOPTION_NORMAL, new CompleteListener() {
            @Override
            public void onLoadingComplete(String u, View v, DecodedResult decodedResult) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(view.getResources(), decodedResult.mBitmap);
                circle.setCircular(true);
                view.setImageDrawable(circle);
            }
        });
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

    /** Shows the picture of the address in the view once loaded. */
    public static void loadImage(final ImageView view, String url, int options) {
        if (url == null || url.isEmpty()) {
            return;
        }
        loadImage(url, null, options, new CompleteListener() {
            @Override
            public void onLoadingComplete(String u, View v, DecodedResult decodedResult) {
                view.setImageBitmap(decodedResult.mBitmap);
            }
        });
    }

    /** A listener that only acts once the picture is loaded. */
    private abstract static class CompleteListener implements ImageLoadingListener {
        @Override
        public void onLoadingStarted(String u, View v) {
        }

        @Override
        public void onLoadingFailed(String u, View v, FailReason failReason) {
        }

        @Override
        public void onLoadingCancelled(String u, View v) {
        }

        @Override
        public boolean onDecode(String u, InputStream inputStream, DecodedResult decodedResult) {
            return false;
        }
    }
}
