/*
 * Reads a value out of JSON data using a path string split into segments by a decoded separator.
 * evaluate takes one JSONObject from the data map by a decoded key, and resolvePath walks one
 * level per segment. A segment may hold an integer index between two decoded markers, which
 * selects an element of a JSONArray. A JSONObject.NULL result becomes Java null.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import encoded.strings.builder.support.BuilderStringDecryptor;

import android.text.TextUtils;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.NodeTypes;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyNode implements ExprNode {
    private final String path;

    public PropertyNode(String path) {
        this.path = path;
    }

    @Override
    public String toExpression() {
        return path;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decryptString(new byte[]{}, 67)).append(path);
        return BuilderStringDecryptor.decryptText(new byte[]{}, 5, builder);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object obj = null;
        // A null or empty data map returns null without any lookup.
        if (null != data && data.size() > 0) {
            obj = resolve(path, data.get(StringDecoder.decryptString(new byte[]{}, 93)));
            // opt yields JSONObject.NULL for explicit JSON nulls, and mapping it to null lets
            // callers test with a plain null check.
            if (obj == JSONObject.NULL) {
                obj = null;
            }
        }
        return obj;
    }

    @Override
    public NodeType getType() {
        return NodeTypes.PROPERTY;
    }

    public Object resolve(String property, JSONObject object) {
        // Null or empty paths give null before any splitting.
        if (TextUtils.isEmpty(property))
            return null;

        // String.split treats the separator as a regular expression and drops trailing empty
        // segments.
        String[] names = property.split(StringDecoder.decryptString(new byte[]{}, 164));
        return resolvePath(names, 0, object);
    }

    // Walks the path segments; nested string values are parsed as JSON objects
    private Object resolvePath(String[] names, int index, JSONObject object) {
        // A null object ends the walk, which is how a missing intermediate key produces null.
        if (null == names || names.length <= 0 || index >= names.length || null == object) {
            return null;
        }

        String name = names[index];
        Object value;
        int indexStart = name.indexOf(StringDecoder.decryptString(new byte[]{}, 159));
        int indexEnd = name.indexOf(StringDecoder.decryptString(new byte[]{}, 5));
        // Both markers must appear, with the start marker not after the end. The text before the
        // start marker names the array, and the text between the markers must parse as an int; for
        // example, index text 2 reads the third element. A bad index is logged and gives null, and
        // an out-of-range index also gives null from JSONArray.opt.
        if (indexStart >= 0 && indexEnd >= 0 && indexStart <= indexEnd) {
            String arrayName = name.substring(0, indexStart);
            int arrayIndex;
            try {
                arrayIndex = Integer.parseInt(name.substring(indexStart + 1, indexEnd));
            } catch (NumberFormatException e) {
                LogUtils.logError(e);
                return null;
            }
            Object arrayObj = object.opt(arrayName);
            if (arrayObj instanceof JSONArray) {
                value = ((JSONArray) arrayObj).opt(arrayIndex);
            } else {
                value = null;
            }
        } else {
            value = object.opt(name);
        }
        // The last segment returns its raw value, which can be JSONObject.NULL, a JSONArray or a
        // primitive.
        if (index == names.length - 1) {
            return value;
        } else {
            // An intermediate string is parsed as a JSON object and the walk continues inside it.
            // If parsing fails, the string itself is returned even though segments remain.
            if (value instanceof String) {
                try {
                    return resolvePath(names, index + 1, new JSONObject((String) value));
                } catch (JSONException e) {
                    LogUtils.logError(e);
                    return value;
                }
            }

            if (value instanceof JSONObject) {
                return resolvePath(names, index + 1, (JSONObject) value);
            }
        }

        // Intermediate values that are neither strings nor JSON objects, such as arrays or
        // numbers, end the walk with null.
        return null;
    }
}
