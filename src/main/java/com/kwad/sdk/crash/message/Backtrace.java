/*
 * A JSON model of a backtrace: a list of frame elements, with an int mFrame alongside.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class Backtrace extends BaseJsonModel {
    public List<BackTraceElement> mBacktraces;
    public int mFrame;
}
