/*
 * Reports scene lifecycle events for ad requests. reportScene, reportSceneDetail,
 * reportSceneMessage and reportSceneNum each build a CommercialEventInfo with a status string and
 * an ad count and pass it to sendAsync, which builds and sends the report on a GlobalThreadPools
 * executor at a 0.1% sample rate. reportSceneError instead reports synchronously from a raw ad
 * style, with sample rate 1.0. Exceptions are caught both on the calling thread and inside the
 * pooled task and forwarded to ServiceProvider.
 */
package com.kwad.sdk.commercial.scene;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;

/**
 * Sdk 相关日志上报
 */
public final class SceneReporter {

    /**
     * The report is built on the pool thread, so the caller returns before impl.getAdStyle() is
     * read. The catch inside run is the only one that sees failures from that work, since the
     * caller's catch covers only building info.
     */
    private static void sendAsync(final SceneImpl impl, final AdCommercialInfo info) {
        GlobalThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    ReportManager.report(ReportBuilder.create()
                            .setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 255)).setSampleRate(0.001)
                            .setBusinessType(ReportConverter.fromAdStyle(impl.getAdStyle()))
                            .setTags(StringDecoder.decode(new byte[] {}, 89),
                                    Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 150)).setMessage(info));
                } catch (Throwable t) {
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    /**
     * Reads adNum and posId from the scene on the calling thread; a null scene throws here and is
     * caught, so nothing is queued.
     */
    public static void reportScene(SceneImpl scene) {
        try {
            CommercialEventInfo info = CommercialEventInfo.create()
                    .setStatus(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 104)).setAdNum(scene.getAdNum())
                    .setPosId(scene.getPosId());

            sendAsync(scene, info);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportSceneDetail(SceneImpl scene, String action, String message) {
        try {
            CommercialEventInfo info = CommercialEventInfo.create()
                    .setStatus(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 106))
                    .setAdNum(scene.getAdNum()).setMessage(action)
                    .setDetail(message)
                    .setPosId(scene.getPosId());

            sendAsync(scene, info);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportSceneMessage(SceneImpl scene, String message) {
        try {
            CommercialEventInfo info = CommercialEventInfo.create()
                    .setStatus(StringDecoder.decode(new byte[] {}, 5))
                    .setAdNum(scene.getAdNum()).setMessage(message)
                    .setPosId(scene.getPosId());

            sendAsync(scene, info);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Uses the caller's requestNum as the ad count instead of scene.getAdNum(), and sets no posId.
     */
    public static void reportSceneNum(SceneImpl scene, int requestNum) {
        try {
            CommercialEventInfo info = CommercialEventInfo.create()
                    .setStatus(StringDecoder.decode(new byte[] {}, 108))
                    .setAdNum(requestNum);

            sendAsync(scene, info);

        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Takes an ad style int rather than a scene, so it works without a SceneImpl. The errorCode is
     * mapped through ReportConverter.toErrorCode, and recordSn is stored as the message.
     */
    public static void reportSceneError(int style, int errorCode, String details, String recordSn) {
        try {
            AdCommercialInfo internalInfo = CommercialEventInfo.create()
                    .setStatus(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 248))
                    .setMessage(recordSn).setErrorCode(ReportConverter.toErrorCode(errorCode))
                    .setErrorMsg(details);

            // Sent on the calling thread with sample rate 1.0, so error events are not thinned by
            // the 0.1% rate used for the other scene events.
            ReportManager.report(ReportBuilder.create()
                    .setCategory(StringDecoder.decode(new byte[] {}, 218))
                    .setSampleRate(1.0)
                    .setBusinessType(ReportConverter.fromAdStyle(style))
                    .setTags(StringDecoder.decode(new byte[] {}, 178),
                            Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 36))
                    .setMessage(internalInfo));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

}
