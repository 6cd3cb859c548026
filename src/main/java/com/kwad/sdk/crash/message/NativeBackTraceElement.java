/*
 * A JSON model of a native frame, holding mBuildId and mPc as strings.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class NativeBackTraceElement extends BaseJsonModel {
    public String mBuildId;
    public String mPc;
}
