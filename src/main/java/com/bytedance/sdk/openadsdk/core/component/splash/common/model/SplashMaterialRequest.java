/*
 * Holds the ad, its load report and the splash request it came from, and works out everything else
 * on demand. Picture fields come from the ad's first material, while the slot id, splash settings
 * and load scene come from the request. Each falls back to 0 or null when its source is missing.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.upload.ImageSource;

import java.util.List;

// What a splash resource loader fetches for one answered ad: its first picture (address, cache key, size) or its
// primary or secondary video, with the request's slot, splash settings, load scene and load report.
public class SplashMaterialRequest {
    private final AdInfo4 adInfo;
    private final ReportData loadInfo;
    private final AdRequest request;
    /**
     * Chooses which of the ad's two videos getVideoModel returns.
     */
    private final boolean primaryVideo;

    public SplashMaterialRequest(AdInfo4 adInfo, ReportData loadInfo, AdRequest request, boolean primaryVideo) {
        this.adInfo = adInfo;
        this.loadInfo = loadInfo;
        this.request = request;
        this.primaryVideo = primaryVideo;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public ReportData getLoadInfo() {
        return loadInfo;
    }

    public int getSlotId() {
        // Parses the request's code id after trimming it: " 123 " gives 123, while no request, no
        // code id, a non-numeric id or one beyond int range gives 0.
        String codeId = request == null ? null : request.getSlotId();
        try {
            return codeId == null ? 0 : Integer.parseInt(codeId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public SplashConfig getSplashConfig() {
        return request == null ? null : request.getSplashConfig();
    }

    public int getLoadScene() {
        return request == null ? 0 : request.getLoadScene();
    }

    private AdItem getMaterial() {
        List<AdItem> materials = adInfo == null ? null : adInfo.getMaterials();
        // Only the first material counts; a null or empty list yields null, and width and height
        // then read 0.
        return materials == null || materials.isEmpty() ? null : materials.get(0);
    }

    public ImageSource getMaterialInfo() {
        AdItem material = getMaterial();
        // Builds a new ImageSource on each call from the material's address and cache key.
        return material == null ? null : new ImageSource(material.getUrl(), material.getCacheKey());
    }

    public int getWidth() {
        AdItem material = getMaterial();
        return material == null ? 0 : material.getWidth();
    }

    public int getHeight() {
        AdItem material = getMaterial();
        return material == null ? 0 : material.getHeight();
    }

    public boolean isPrimaryVideo() {
        return primaryVideo;
    }

    public VideoModel getVideoModel() {
        if (adInfo == null) {
            return null;
        }
        return primaryVideo ? VideoInfo.getOrCreatePrimaryModel(adInfo) : VideoInfo.getSecondaryModel(adInfo);
    }
}
