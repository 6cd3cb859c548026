// Stand-in for the video SDK's preload listener: told when a request's video is loaded (or was cached already) or failed
package com.bykv.vk.openvk.component.video.api.callback;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public interface VideoLoadListener {
    void onLoadSuccess(VideoRequest request, int loadedLength);

    default void onLoadCached(VideoRequest request, int loadedLength) {
        onLoadSuccess(request, loadedLength);
    }

    void onLoadFailure(VideoRequest request, int errorCode, String errorMessage);
}
