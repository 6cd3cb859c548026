/*
 * Builds a filter group from a JSON object. It reads a numeric type and an enabled flag, then
 * parses each element of a JSON array into a FilterOption and keeps only the valid ones. It
 * appends the caller's option at the end unless a parsed option already has the same label. toJson
 * writes the group back as the type, the options array from itemsToJson and the enabled flag.
 * Title and subtitle are held only through their setters.
 */
package com.bytedance.sdk.openadsdk.core.dislike.filter;

import app.codec.Base64Decoder;

import android.text.TextUtils;

import com.encoded.strings.secondary.StringDecoder;
import com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterConfig {
    /**
     * Selection mode read from JSON, defaulting to 0. isSingleSelect treats 1 as single selection
     * and every other value as not.
     */
    private final int type;
    private final boolean enabled;
    private final String tag;
    private final String description;
    /**
     * Ordered options: valid parsed entries first, then possibly the caller's option. getItems
     * returns this same list, so callers can change it.
     */
    private final List<TreeNode> items;
    private String title;
    private String subtitle;

    public FilterConfig(JSONObject object, FilterOption option) {
        items = new ArrayList<>();
        type = object.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 194), 0);
        enabled = object.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 142), false);
        // With a null option the label is empty. TextUtils.equals would then match only an option
        // whose label is also empty, and isValid already drops those.
        String label = option != null ? option.getLabel() : "";
        JSONArray optionsArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, 109));
        // Becomes true once any parsed label equals the caller's label, and the !duplicated check
        // keeps later options from clearing it. Example: parsed labels A and B with caller label B
        // leave it true, so the caller's option is not appended.
        boolean duplicated = false;
        if (optionsArray != null) {
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject itemOb = optionsArray.optJSONObject(i);
                // fromJson returns null for a missing or non-object element, and the null check
                // skips it. Options with an empty label or value are dropped by isValid.
                FilterOption itemOption = FilterOption.fromJson(itemOb);
                if (itemOption != null && itemOption.isValid()) {
                    if (!duplicated) {
                        duplicated = TextUtils.equals(itemOption.getLabel(), label);
                    }
                    items.add(itemOption);
                }
            }
        }
        // The given option is appended only when no parsed item has the same label
        if (option != null && !duplicated) {
            items.add(option);
        }
        tag = object.optString(StringDecoder.decode(new byte[]{}, 161));
        description = object.optString(StringDecoder.decode(new byte[]{}, 67));
    }

    public boolean isSingleSelect() {
        return type == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Writes the type, the options array and the enabled flag into the given object. Tag,
     * description, title and subtitle are not written.
     */
    public void toJson(JSONObject json) throws JSONException {
        json.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 14), type);
        json.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 248), itemsToJson());
        json.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 113), isEnabled());
    }

    public JSONArray itemsToJson() {
        JSONArray items = new JSONArray();
        // Only FilterOption entries are written, and any whose toJson gives null is left out. The
        // array can therefore be shorter than getItems.
        if (this.items != null) {
            for (TreeNode node : this.items) {
                if (node instanceof FilterOption) {
                    JSONObject obj = ((FilterOption) node).toJson();
                    if (obj != null) {
                        items.put(obj);
                    }
                }
            }
        }
        return items;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<TreeNode> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
