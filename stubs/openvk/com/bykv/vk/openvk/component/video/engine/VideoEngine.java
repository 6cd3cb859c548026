// Stand-in for the video SDK's engine start: the engine (native player and downloader) is not in this build, so
// there is nothing to start
package com.bykv.vk.openvk.component.video.engine;

public class VideoEngine {
    public static void init() {
    }
}
