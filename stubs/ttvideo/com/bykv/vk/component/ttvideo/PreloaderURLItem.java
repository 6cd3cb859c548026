// Stand-in for the video engine's preload task: the video's key, the bytes to fetch, its addresses and cache file
package com.bykv.vk.component.ttvideo;

public class PreloaderURLItem {
    final String key;
    final String videoId;
    final long preloadSize;
    final String[] urls;
    final String filePath;
    IPreLoaderItemCallBackListener listener;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String filePath) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
        this.filePath = filePath;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        this.listener = listener;
    }
}
