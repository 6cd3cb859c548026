/*
 * Holds three lists of IpInfo entries, recommended, backup and other; each entry pairs an ip
 * string with an int weight.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class HttpDnsInfo extends BaseJsonModel {
    public List<HttpDnsInfo.IpInfo> recommendList;
    public List<HttpDnsInfo.IpInfo> backUpList;
    public List<HttpDnsInfo.IpInfo> otherList;

    @KsJson
    public static class IpInfo extends BaseJsonModel {
        public String ip;
        public int weight;
    }
}
