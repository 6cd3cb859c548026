/*
 * Converts AdProductInfo.SpikeInfo, a long end time and two int stock counts, to and from JSON.
 * parseJson casts the model and reads each number with a zero default. toJson casts the model and
 * writes only the non-zero values into a given or newly created object.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SpikeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSpikeInfoFromJson((AdProductInfo.SpikeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSpikeInfoToJson((AdProductInfo.SpikeInfo) jsonModel, jSONObject);
    }

    private static void fillSpikeInfoFromJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt give 0 when a key is missing or its value can't be read as a number,
        // so absent fields become 0 rather than failing.
        spikeInfo.endTime = json.optLong(O.ooO0OOoO(new byte[]{}, 41));
        spikeInfo.soldStock = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 237));
        spikeInfo.originalStock = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 63));
    }

    private static JSONObject writeSpikeInfoToJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        // Zero values are omitted: soldStock 0 with originalStock 100 writes only the end time and
        // original stock, and the reader restores soldStock as 0.
        if (spikeInfo.endTime != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 241), spikeInfo.endTime);
        }
        if (spikeInfo.soldStock != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 74), spikeInfo.soldStock);
        }
        if (spikeInfo.originalStock != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 81), spikeInfo.originalStock);
        }
        return result;
    }
}
