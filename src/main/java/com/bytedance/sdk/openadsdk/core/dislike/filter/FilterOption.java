/*
 * A labelled value in a tree of filter choices, parsed from JSON recursively and written back the
 * same way. fromJson reads the label, value and selected state, then recursively parses a child
 * array and attaches only the children that pass isValid. toJson mirrors this: it returns null for
 * an invalid option and writes a children array only when at least one child is serialised. The
 * child list stays null until addChild receives a non-null node.
 */
package com.bytedance.sdk.openadsdk.core.dislike.filter;

import app.codec.Base64Decoder;

import android.text.TextUtils;

import com.encoded.strings.secondary.StringDecoder;
import com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterOption extends TreeNode {
    private String label;
    private String value;
    private boolean selected;
    /**
     * Null until the first addChild call. hasChildren treats null and empty the same way.
     */
    private List<TreeNode> children;
    public FilterOption(String label, String value) {
        super(null);
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean isValid() {
        // Both the label and the value must be non-empty. fromJson, toJson and FilterConfig use
        // this check to drop entries.
        return !TextUtils.isEmpty(label) && !TextUtils.isEmpty(value);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public List<TreeNode> getChildren() {
        return children;
    }

    @Override
    public String getValue() {
        return value;
    }

    public JSONObject toJson() {
        try {
            if (isValid()) {
                JSONObject result = new JSONObject();
                result.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 4), getLabel());
                result.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 9), getValue());
                result.put(StringDecoder.decode(new byte[]{}, 172), isSelected());
                // Only FilterOption children are serialised, and the array is attached only when
                // it is non-empty.
                if (hasChildren()) {
                    JSONArray array = new JSONArray();
                    for (TreeNode node : getChildren()) {
                        if (node instanceof FilterOption) {
                            array.put(((FilterOption) node).toJson());
                        }
                    }
                    if (array.length() > 0) {
                        result.put(StringDecoder.decode(new byte[]{}, 162), array);
                    }
                }
                return result;
            }
        } catch (Throwable ignored) {}
        return null;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * No-argument form used by fromJson. The label and value stay null until they are set.
     */
    public FilterOption() {
        super(null);
    }


    @Override
    public void addChild(TreeNode child) {
        if (child == null) {
            return;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    /**
     * Returns null only for a null object or a thrown exception. An option with an empty label or
     * value is still returned, so callers must check isValid themselves.
     */
    public static FilterOption fromJson(JSONObject object) {
        if (object == null) return null;
        try {
            FilterOption option = new FilterOption();
            option.setLabel(object.optString(StringDecoder.decode(new byte[]{31, 123}, 227)));
            option.setValue(object.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 63)));
            option.setSelected(object.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 255)));

            JSONArray arr = object.optJSONArray(StringDecoder.decode(new byte[]{}, 53));
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    // Recursion depth follows the JSON nesting. A non-object element gives null
                    // and is skipped.
                    FilterOption child = fromJson(arr.optJSONObject(i));
                    if (child != null && child.isValid()) {
                        option.addChild(child);
                    }
                }
            }
            return option;
        } catch (Throwable ignored) {}
        return null;
    }
}
