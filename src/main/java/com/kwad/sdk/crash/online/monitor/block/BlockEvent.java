/*
 * A JSON model of one block: how long it lasted, the threshold and loop interval it was measured
 * with, the cost of measuring it, and the activity and process it happened in.
 */
package com.kwad.sdk.crash.online.monitor.block;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class BlockEvent extends BaseJsonModel {
    public long blockDuration;
    public long blockTimeThreshold;
    public long blockLoopInterval;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    /**
     * Samples are typed as the base model, so any KsJson model can go in this list.
     */
    public List<BaseJsonModel> stackTraceSample;

    @KsJson
    public static class BlockEventRecord extends BaseJsonModel {
        public long blockTime;
        public int repeatCount;
        public boolean foreground;
        public String stackTrace;
        public long duration;
    }
}
