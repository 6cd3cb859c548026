/*
 * A JSON model of an ANR reason: a tag with a short and a long message.
 */
package com.kwad.sdk.crash.model.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AnrReason extends BaseJsonModel {
    public String mTag;
    public String mShortMsg;
    public String mLongMsg;
}
