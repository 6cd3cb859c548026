/*
 * Converts an AdProductInfo to and from JSON: parseJson casts and calls readFields, and toJson
 * casts and calls writeFields. Reading fills six string fields, a coupon list and a seckill
 * object, turning JSON nulls into empty strings. Writing skips any string field that is null or
 * empty, while the coupon list and seckillInfo are always handed to JsonUtils. Keys are produced
 * by decoder calls, not literals.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdProductInfo} from and to JSON.
 */
public final class AdProductInfoParser implements JsonConverter
{
    private static void readFields(AdProductInfo productInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        productInfo.icon = json.optString(StringDecoder.decode(new byte[]{}, 153));
        // optString reports a JSON null as the text JSONObject.NULL prints. Mapping that to an
        // empty string keeps the literal out of the model and lets writeFields skip the field. The
        // same guard follows each string read below.
        if (JSONObject.NULL.toString().equals(productInfo.icon)) {
            productInfo.icon = "";
        }
        productInfo.name = json.optString(StringDecoder.decode(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(productInfo.name)) {
            productInfo.name = "";
        }
        productInfo.price = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(productInfo.price)) {
            productInfo.price = "";
        }
        productInfo.originPrice = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(productInfo.originPrice)) {
            productInfo.originPrice = "";
        }
        // A fresh list is created on each read. When the coupon key is missing or not an array the
        // list stays empty rather than null. Each element is parsed into its own CouponInfo, and
        // non-object entries are passed to parseJson as null.
        productInfo.couponList = new ArrayList<CouponInfo>();
        JSONArray couponArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 209));
        if (couponArray != null) {
            final int length = couponArray.length();
            for (int i = 0; i < length; ++i) {
                final CouponInfo couponInfo = new CouponInfo();
                couponInfo.parseJson(couponArray.optJSONObject(i));
                productInfo.couponList.add(couponInfo);
            }
        }
        productInfo.volume = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
        if (JSONObject.NULL.toString().equals(productInfo.volume)) {
            productInfo.volume = "";
        }
        productInfo.rating = json.optString(StringDecoder.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(productInfo.rating)) {
            productInfo.rating = "";
        }
        // seckillInfo is created before parsing, so after any read with a non-null json it is
        // non-null even if its key is absent.
        productInfo.seckillInfo = new AdProductInfo.SpikeInfo();
        productInfo.seckillInfo.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 73)));
    }

    private static JSONObject writeFields(AdProductInfo productInfo, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        // The null test comes first so equals is never called on a null field. Empty strings, such
        // as those produced from JSON nulls in readFields, are also omitted.
        if (productInfo.icon != null && !productInfo.icon.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 171), productInfo.icon);
        }
        if (productInfo.name != null && !productInfo.name.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 236), productInfo.name);
        }
        if (productInfo.price != null && !productInfo.price.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), productInfo.price);
        }
        if (productInfo.originPrice != null && !productInfo.originPrice.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), productInfo.originPrice);
        }
        // Unlike the strings, the coupon list is passed even when null or empty; how that is
        // encoded is up to JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 157), productInfo.couponList);
        if (productInfo.volume != null && !productInfo.volume.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), productInfo.volume);
        }
        if (productInfo.rating != null && !productInfo.rating.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 125), productInfo.rating);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 126), productInfo.seckillInfo);
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model, JSONObject json) {
        readFields((AdProductInfo) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model, JSONObject json) {
        return writeFields((AdProductInfo) model, json);
    }
}
