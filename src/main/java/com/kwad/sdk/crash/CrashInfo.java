/*
 * A JSON model of a crash: stack lines, causes and threads as string lists, plus a numeric score.
 */
package com.kwad.sdk.crash;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class CrashInfo extends BaseJsonModel {
    public List<String> stackTrace;
    public List<String> causes;
    public List<String> threads;
    public double score;
}
