/*
 * Answers a bridge call with a JSON result that wraps the ad's own info together with up to three
 * of the stored item objects. One instance is built with the ad info and the item list and
 * registered as the callback, so every call reads the same list.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListHandler extends ConfigListener<JSONObject, JSONObject> {

    private AdInfo4 info;
    private List<JSONObject> items;

    public ItemListHandler(AdInfo4 renderer, List<JSONObject> items) {
        this.info = renderer;
        this.items = items;
    }

    public static void register(Request2 request2, AdInfo4 renderer, List<JSONObject> items) {
        request2.putCallback(TextDecoder.decode(new byte[]{}, 204), new ItemListHandler(renderer, items));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject request, @NonNull InvokeContext context) throws Exception {
        JSONObject data = new JSONObject();
        // Starts negative so that a null request falls to the default of 3 below; a request with
        // no count key also gets 3 through optInt's default.
        int count = -1;
        if (request != null) {
            count = request.optInt(TextDecoder.decode(new byte[]{}, 35), 3);
        }

        // Negative counts are replaced by 3, so 0 is the only way to ask for no items.
        if (count < 0) {
            count = 3;
        }

        JSONObject adItem = new JSONObject();
        JSONArray infoArray = new JSONArray();
        infoArray.put(info.toJson());
        adItem.put(StringDecoder.decode(new byte[]{}, 10), infoArray);
        data.put(TextDecoder.decode(new byte[]{}, 73), adItem);

        // at most three of the stored items are returned
        JSONArray items = new JSONArray();
        if (this.items != null && this.items.size() > 0) {
            // Capped by both list size and 3: with 5 stored items, a count of 10 gives 3 and a
            // count of 2 gives 2; with 1 stored item, a count of 10 gives 1.
            int count2 = count > this.items.size() ? this.items.size() : count;
            count2 = Math.min(count2, 3);
            for (int i = 0; i < count2; i++) {
                items.put(i, this.items.get(i));
            }
        }
        JSONObject itemList = new JSONObject();
        itemList.put(StringDecoder.decode(new byte[]{}, 58), items);
        data.put(StringDecoder.decode(new byte[]{}, 78), itemList);


        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, 108), data);
        return result;
    }
}
