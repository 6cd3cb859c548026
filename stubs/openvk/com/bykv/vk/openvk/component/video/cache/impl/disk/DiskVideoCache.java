// Stand-in for the video SDK's disk video cache: videos kept as files in the cache folder, as the SDK's file cache keeps them
package com.bykv.vk.openvk.component.video.cache.impl.disk;

import com.bytedance.sdk.component.video.cache.file.FileVideoCache;

public class DiskVideoCache extends FileVideoCache {
}
