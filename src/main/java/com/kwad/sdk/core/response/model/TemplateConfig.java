/*
 * An h5 resource reference as three strings: h5Url, h5Version and h5Checksum.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class TemplateConfig extends BaseJsonModel {
    public String h5Url;
    public String h5Version;
    public String h5Checksum;
}
