/*
 * Holds an ad's material resources: a version string and lists of image items and video sources,
 * each set and read as a plain field.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bykv.vk.openvk.component.video.api.model.VideoSource;

import java.util.ArrayList;
import java.util.List;

// The ad's material resources: their version, its images and its videos
public class MaterialResources {
    private String version;
    private List<AdItem> images;
    private List<VideoSource> videos;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    public List<AdItem> getImages() {
        return images;
    }

    /**
     * Takes an ArrayList but exposes a List. The list is stored by reference, so later changes by
     * the caller show through getImages, and the same holds for setVideos.
     */
    public void setImages(ArrayList<AdItem> value) {
        images = value;
    }

    public List<VideoSource> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoSource> value) {
        videos = value;
    }
}
