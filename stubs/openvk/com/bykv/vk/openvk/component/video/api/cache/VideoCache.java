// Stand-in for the video SDK's video cache under its plain name: a root folder with four sub-folders for videos
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public interface VideoCache {
    void setCacheDir(String dir);

    /** Makes the root folder. */
    void init();

    /** Bytes of the video already on disk. */
    long getCachedSize(VideoModel model);

    String getFirstCacheDir();

    String getSecondCacheDir();

    String getThirdCacheDir();

    String getFourthCacheDir();
}
