/*
 * Describes the ad slot a request is made for. That covers the position id, the number and size of
 * ads wanted, style and orientation, optional labels, extra data for splash and native ads, and
 * bid responses. covert builds one from the public KsScene. clone gives a shallow copy, so the
 * copy shares the label and extra-data objects with the original.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.scene.URLPackage;

@KsJson
public class SceneImpl extends BaseJsonModel implements Cloneable {
    public URLPackage urlPackage;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
    public AdLabelImpl mKsAdLabel;
    public SplashExtraDataImpl splashExtraData;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public String promoteId;
    public String comment;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;

    /** The SDK's scene of a public request. */
    public static SceneImpl covert(KsScene ksScene) {
        SceneImpl scene = new SceneImpl();
        // A null scene gives an all-default result, with posId and adNum both 0. Only posId,
        // adNum, width and screenOrientation are copied. Height, style and the rest stay at their
        // defaults.
        if (ksScene != null) {
            scene.posId = ksScene.getPosId();
            scene.adNum = ksScene.getAdNum();
            scene.width = ksScene.getWidth();
            scene.screenOrientation = ksScene.getScreenOrientation();
        }
        return scene;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setBidResponse(String bidResponse) {
        this.bidResponse = bidResponse;
    }

    public void setBidResponseV2(String bidResponseV2) {
        this.bidResponseV2 = bidResponseV2;
    }

    @Override
    public SceneImpl clone() {
        try {
            return (SceneImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reachable in practice, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
