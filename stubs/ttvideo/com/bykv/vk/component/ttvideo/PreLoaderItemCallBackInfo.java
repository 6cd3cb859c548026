// Stand-in for the video engine's preload callback info: how a preload ended (2 done, 3 failed, 5 already cached)
package com.bykv.vk.component.ttvideo;

public class PreLoaderItemCallBackInfo {
    public static final int KEY_DONE = 2;
    public static final int KEY_FAILED = 3;
    public static final int KEY_CACHED = 5;
    private final int key;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
