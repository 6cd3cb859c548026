// Stand-in for the SDK's closed image loader: told of a load's steps.
package com.kwad.sdk.core.imageloader.core.listener;

import android.view.View;

import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;

import java.io.InputStream;

public interface ImageLoadingListener {
    void onLoadingStarted(String url, View view);

    void onLoadingFailed(String url, View view, FailReason failReason);

    void onLoadingCancelled(String url, View view);

    /** Decodes the stream into the result itself; false to leave it to the loader. */
    boolean onDecode(String url, InputStream inputStream, DecodedResult decodedResult);

    void onLoadingComplete(String url, View view, DecodedResult decodedResult);
}
