// Stand-in for the video SDK's video cache interface: a folder of cached videos (with a sub-folder per priority), asked
// how much of a video it holds
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public interface VideoCache {
    void setCacheDir(String dir);

    void init();

    long getCachedSize(VideoModel model);

    boolean isCached(VideoModel model);

    /** The cache's four folders, by the priority of what goes in them (1 first). */
    String getFirstCacheDir();

    String getSecondCacheDir();

    String getThirdCacheDir();

    String getFourthCacheDir();
}
