/*
 * A JSON model of one matrix config: a version, white, black and extra string lists, and one
 * reflect node.
 */
package com.kwad.sdk.reflect;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class MatrixConfig extends BaseJsonModel {
    public int version;
    public List<String> whiteList;
    public ReflectNode reflectNode;
    public List<String> blackList;
    public List<String> extraList;
}
