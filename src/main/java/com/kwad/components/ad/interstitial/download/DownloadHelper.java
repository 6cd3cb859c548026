/*
 * Prepares an interstitial ad's material before display by fetching it according to a remote
 * preload size, then records the outcome on the ad template. prepareDownload reports the start,
 * takes one of three branches (whole file into the disk cache, partial preload through a video
 * cache, or no fetch), writes download size and type, and finally sets the download status and
 * reports any failure to both reporters.
 */
package com.kwad.components.ad.interstitial.download;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.ad.interstitial.report.realtime.InterstitialRealTimeReporter;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.network.http.DownloadProxy;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.videocache.VideoCacheProxy;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

public final class DownloadHelper {
    /**
     * With no material URL it reports a failure and returns false without setting any download
     * status; otherwise it returns whether the chosen branch left the material available.
     */
    public static boolean prepareDownload(@NonNull AdTemplate adTemplate) {
        String materialUrl = AdInfoHelper.getMaterialUrl(AdInfoHelper2.getAdInfo(adTemplate));
        if (TextUtils.isEmpty(materialUrl)) {
            InterstitialReporter.getInstance().reportDownloadFailed(adTemplate, Base64DecoderKt.decode(new byte[]{}, 81));
            return false;
        } else {
            InterstitialReporter.getInstance().reportDownloadStart(adTemplate);
            // Negative: whole file into the disk cache; positive: preload that many KB; zero: no preload.
            int preloadSize = SdkConfigManager.getLegacyValue();
            boolean downloaded;
            String errorMsg = "";
            if (preloadSize < 0) {
                File cachedFile = com.kwad.sdk.core.diskcache.helper.DiskCacheHelper.getInstance().getCachedFile(materialUrl);
                // An already cached file skips the network and counts as downloaded, leaving
                // errorMsg empty.
                if (FileUtils.isFileExist(cachedFile)) {
                    downloaded = true;
                } else {
                    DownloadProxy.DownloadResult downloadResult = new DownloadProxy.DownloadResult();
                    downloaded = com.kwad.sdk.core.diskcache.helper.DiskCacheHelper.getInstance().downloadToCache(materialUrl, downloadResult);
                    errorMsg = downloadResult.msg;
                }
                // Size comes from the cache file handle looked up before any download, or 0 when
                // the cache returned none; type 2 marks this whole-file branch.
                adTemplate.setDownloadSize(cachedFile != null ? cachedFile.length() : 0);
                adTemplate.setDownloadType(2);
            } else if (preloadSize > 0) {
                DownloadProxy.DownloadResult downloadResult2 = new DownloadProxy.DownloadResult();
                VideoCacheProxy videoCache;
                // Cache modes 1 and 2 build a cache through the factory, differing only in the
                // last argument; any other mode uses the factory's default cache.
                if (SdkConfigManager.getVideoCacheMode() == 1) {
                    videoCache = com.kwad.sdk.core.videocache.factory.VideoCacheFactory.create(ServiceProvider.getContext(), 1, 0);
                } else {
                    if (SdkConfigManager.getVideoCacheMode() == 2) {
                        videoCache = com.kwad.sdk.core.videocache.factory.VideoCacheFactory.create(ServiceProvider.getContext(), 1, 1);
                    } else {
                        videoCache = com.kwad.sdk.core.videocache.factory.VideoCacheFactory.getDefault(ServiceProvider.getContext());
                    }
                }
                if (!videoCache.isCached(materialUrl)) {
                    // The setting is in KB and is scaled to bytes, e.g. 500 becomes 512000; an
                    // already cached URL is not preloaded again.
                    downloaded = videoCache.preload(materialUrl, preloadSize * 1024, downloadResult2, null);
                } else {
                    downloaded = true;
                }
                errorMsg = downloadResult2.msg;
                // Records the requested preload size, not the bytes actually fetched; type 3 marks
                // the partial branch.
                adTemplate.setDownloadSize(preloadSize * 1024L);
                adTemplate.setDownloadType(3);
            } else {
                // Zero fetches nothing, so size 0 and type 1 are recorded and the method succeeds.
                adTemplate.setDownloadSize(0);
                adTemplate.setDownloadType(1);
                downloaded = true;
            }
            // Status 2 marks failure and 1 success, so the template carries the result alongside
            // the return value.
            if (!downloaded) {
                adTemplate.setDownloadStatus(2);
                InterstitialReporter.getInstance().reportDownloadFailed(adTemplate, errorMsg);
                InterstitialRealTimeReporter.getInstance();
                InterstitialRealTimeReporter.reportMaterialError(errorMsg, adTemplate);
            } else {
                adTemplate.setDownloadStatus(1);
            }
            return downloaded;
        }
    }
}
