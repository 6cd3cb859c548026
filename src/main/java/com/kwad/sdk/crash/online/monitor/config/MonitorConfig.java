/*
 * JSON model of monitoring settings: a bit field of enabled monitor kinds plus block configs for
 * each app. Parsing fills blockConfigList, and afterParseJson then moves those entries into
 * blockConfigMap keyed by appId. getBlockConfig therefore finds parsed entries only after that
 * hook has run.
 */
package com.kwad.sdk.crash.online.monitor.config;

import textcodec.support.decode.bytes.impl.ByteStringDecoder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@KsJson
public class MonitorConfig extends BaseJsonModel {
    public Map<String, BlockConfig> blockConfigMap = new HashMap();
    public int threshold;
    public int limit;
    public double sampleRate;
    public List<String> matchRules = new ArrayList();
    public List<String> ignoreRules = new ArrayList();
    public List<String> extraRules = new ArrayList();
    public List<String> customRules = new ArrayList();
    public List<BlockConfig> blockConfigList = new ArrayList();
    /**
     * Bit 1 is native, bit 2 is Java and bit 4 is ANR. For example, 6 enables Java and ANR but not
     * native, and 0 disables all of them.
     */
    public int monitorFlags = 0;
    public List<String> ignoreClassNames;
    public List<String> ignoreThreads;
    public List<String> ignoreProcesses;
    public List<String> ignoreActivities;
    public List<BlockConfig> blockConfigs;
    public int intervalSec;
    public int maxCount;
    public double ratio;
    public int switches;

    public final boolean isAnrEnabled() {
        return (this.monitorFlags & 4) != 0;
    }

    public final boolean isNativeEnabled() {
        return (this.monitorFlags & 1) != 0;
    }

    public final boolean isJavaEnabled() {
        return (this.monitorFlags & 2) != 0;
    }

    public final boolean isDisabled() {
        return this.monitorFlags == 0;
    }

    // Moves the parsed block configs into the map keyed by app id.
    @Override // com.kwad.sdk.core.response.model.BaseJsonModel
    public void afterParseJson(JSONObject jSONObject) {
        super.afterParseJson(jSONObject);
        if (this.blockConfigList != null) {
            for (BlockConfig blockConfig : this.blockConfigList) {
                // HashMap.put overwrites, so when two entries share an appId the later one in the
                // list wins.
                this.blockConfigMap.put(blockConfig.appId, blockConfig);
            }
            // After clearing, the map is the only holder of the parsed configs.
            this.blockConfigList.clear();
        }
    }

    // Falls back to the default entry when the app id has no config of its own.
    @Nullable
    public final BlockConfig getBlockConfig(String str) {
        // A null or empty id skips the direct lookup and goes straight to the default entry. The
        // result is null when neither entry exists or the map itself is null.
        BlockConfig blockConfig = null;
        if (this.blockConfigMap != null) {
            if (!TextUtils.isEmpty(str)) {
                blockConfig = this.blockConfigMap.get(str);
            }
            if (blockConfig == null) {
                blockConfig = this.blockConfigMap.get(ByteStringDecoder.decode(new byte[]{}, 121));
            }
        }
        return blockConfig;
    }
}
