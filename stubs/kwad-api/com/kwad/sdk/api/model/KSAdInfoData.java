// Stand-in for the Kuaishou ad SDK public API: the facts of an ad handed to the host app.
package com.kwad.sdk.api.model;

import java.util.List;

public class KSAdInfoData {
    private String adDescription;
    private String productName;
    private String adSource;
    private String videoUrl;
    private int materialType;
    private String appIconUrl;
    private String appName;
    private List<String> imageList;
    private String videoCoverImageUrl;
    private int interactionType;
    private long creativeId;

    public static KSAdInfoData obtain() {
        return new KSAdInfoData();
    }

    public KSAdInfoData setAdDescription(String v) { adDescription = v; return this; }
    public KSAdInfoData setProductName(String v) { productName = v; return this; }
    public KSAdInfoData setAdSource(String v) { adSource = v; return this; }
    public KSAdInfoData setVideoUrl(String v) { videoUrl = v; return this; }
    public KSAdInfoData setMaterialType(int v) { materialType = v; return this; }
    public KSAdInfoData setAppIconUrl(String v) { appIconUrl = v; return this; }
    public KSAdInfoData setAppName(String v) { appName = v; return this; }
    public KSAdInfoData setImageList(List<String> v) { imageList = v; return this; }
    public KSAdInfoData setVideoCoverImageUrl(String v) { videoCoverImageUrl = v; return this; }
    public KSAdInfoData setInteractionType(int v) { interactionType = v; return this; }
    public KSAdInfoData setCreativeId(long v) { creativeId = v; return this; }

    public String getAdDescription() { return adDescription; }
    public String getAppName() { return appName; }
    public long getCreativeId() { return creativeId; }
}
