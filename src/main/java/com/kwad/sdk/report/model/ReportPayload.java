/*
 * Serialises a report payload. Each item's key and value, plus total, go into one JSON object,
 * which is then nested under a single key in the returned outer object.
 */
package com.kwad.sdk.report.model;

import com.shield.runtime.text.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 上报的载荷：各数据项与 total 写入一个对象，再包装到外层对象中
 * */
@KsJson
public class ReportPayload extends AdCommercialInfo {

    public List<ItemConfigEntry> items;

    public int total;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        for (ItemConfigEntry item : items) {
            JsonUtils.putValue(jsonObject, item.key, item.value);
        }
        // total is written after all items.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 204), total);

        JSONObject bidJson = new JSONObject();
        // Only the nested object goes into the outer one, so readers find the items one level
        // down.
        JsonUtils.putValue(bidJson, StringDecoder.decode(new byte[]{}, 118), jsonObject);
        return bidJson;
    }
}
