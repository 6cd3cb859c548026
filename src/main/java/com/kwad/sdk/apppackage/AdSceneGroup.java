/*
 * JSON model grouping app packages under one scene id, mapped through KsJson.
 */
package com.kwad.sdk.apppackage;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class AdSceneGroup extends BaseJsonModel {
    public String sceneId;
    public List<ApkPackage> apkPackages;
}
