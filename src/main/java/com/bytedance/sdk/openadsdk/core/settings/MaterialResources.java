package com.bytedance.sdk.openadsdk.core.settings;

public class MaterialResources {
    private long version;
    private java.util.List images;
    private java.util.List videos;
    public long getVersion() {
        return version;
    }
    public void setVersion(java.lang.String value) {
        version = (long) (Object) value;
    }
    public java.util.List getImages() {
        return images;
    }
    public void setImages(java.util.ArrayList value) {
        images = (java.util.List) value;
    }
    public java.util.List getVideos() {
        return videos;
    }
    public void setVideos(java.util.ArrayList value) {
        videos = (java.util.List) value;
    }
}
