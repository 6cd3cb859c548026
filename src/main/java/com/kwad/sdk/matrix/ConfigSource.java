/*
 * A JSON model of matrix settings. It holds a long funcSwitch, string and extra-info lists, a byte
 * count, a sample rate, and lists of reflect nodes and matrix configs.
 */
package com.kwad.sdk.matrix;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.reflect.MatrixConfig;
import com.kwad.sdk.reflect.ReflectNode;
import java.util.List;

@KsJson
public class ConfigSource extends BaseJsonModel {
    public long funcSwitch;
    public List<String> stringList;
    public List<com.kwad.sdk.matrix.config.ExtraInfo> extraInfoList;
    public long byteCount;
    public double sampleRate;
    public List<ReflectNode> reflectNodeList;
    public List<MatrixConfig> matrixConfigList;
}
