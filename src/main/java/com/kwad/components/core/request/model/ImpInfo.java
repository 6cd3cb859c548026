/*
 * The impression info of an ad request, as a KsJson model. The SceneImpl constructor copies the
 * scene's placement, count, action, size, style, URL package, promotion and orientation fields. It
 * also keeps the scene itself in a transient field.
 */
package com.kwad.components.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.SceneImpl;

@KsJson
public class ImpInfo extends BaseJsonModel {
    public long pageScene;
    public long subPageScene;
    public String sdkExtraData;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public long cpmBidFloor;
    public int adStyle;
    public URLPackage urlPackage;
    public String promoteId;
    public String comment;
    public String backUrl;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int screenOrientation;
    public String extraData;
    /** The scene the request is made for; not sent. */
    public transient SceneImpl adScene;

    /**
     * Leaves every field at its default value.
     */
    public ImpInfo() {
    }

    /**
     * pageScene, subPageScene, sdkExtraData, cpmBidFloor and extraData are not copied from the
     * scene; they stay at their defaults until assigned elsewhere.
     */
    public ImpInfo(SceneImpl scene) {
        adScene = scene;
        posId = scene.posId;
        entryScene = scene.entryScene;
        adNum = scene.adNum;
        action = scene.action;
        width = scene.width;
        height = scene.height;
        adStyle = scene.adStyle;
        urlPackage = scene.urlPackage;
        promoteId = scene.promoteId;
        comment = scene.comment;
        backUrl = scene.backUrl;
        userCommRateBuying = scene.userCommRateBuying;
        userCommRateSharing = scene.userCommRateSharing;
        screenOrientation = scene.screenOrientation;
    }
}
