/*
 * Reads and writes ReflectNode objects as JSON, including a nested argument object and a chained
 * next node. parseJson and toJson only cast and delegate. parseFields fills four scalar fields and
 * then hands nested JSON objects to freshly created child instances. writeFields emits non-default
 * scalars and always passes both children to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.impl.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.reflect.ReflectNode;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ClickInfoJsonParser implements JsonConverter {

    /**
     * 主方法：将JSON对象解析填充到ReflectNode实例
     * @param obj     要填充的反射节点对象
     * @param fromJson 源JSON对象
     */
    @Override
    public final void parseJson(final JsonModel obj, final JSONObject fromJson) {
        parseFields((ReflectNode) obj, fromJson);
    }

    /**
     * 主方法：将ReflectNode实例转换为JSON对象
     * @param obj   要转换的反射节点对象
     * @param toJson 目标JSON对象
     * @return 包含反射节点信息的JSON对象
     */
    @Override
    public final JSONObject toJson(final JsonModel obj, final JSONObject toJson) {
        return writeFields((ReflectNode) obj, toJson);
    }

    /**
     * 从JSON对象解析字段到ReflectNode实例
     * 处理字段路径、方法名、可选标志、键、参数和递归节点等信息
     */
    private static void parseFields(ReflectNode reflectnode, JSONObject jsonobject) {
        // A null source leaves the node untouched, including whatever args and next it already
        // held.
        if (jsonobject == null) {
            return;
        }

        // 解析字段路径
        reflectnode.fieldPath = jsonobject.optString(StringDecoder.decode(new byte[]{}, 101));
        // optString returns "null" for an explicit JSON null; replacing it with "" makes that case
        // look the same as a missing key.
        if (JSONObject.NULL.toString().equals(reflectnode.fieldPath)) {
            reflectnode.fieldPath = "";
        }

        // 解析方法名
        reflectnode.methodName = jsonobject.optString(StringDecoder.decode(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(reflectnode.methodName)) {
            reflectnode.methodName = "";
        }

        // 解析可选标志
        reflectnode.optional = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 38));

        // 解析键
        reflectnode.key = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(reflectnode.key)) {
            reflectnode.key = "";
        }

        // 解析参数对象
        reflectnode.args = new ReflectNode.ReflectArgs();
        // optJSONObject gives null when the key is absent or not an object, and what happens with
        // that null is then decided by ReflectArgs.parseJson.
        reflectnode.args.parseJson(jsonobject.optJSONObject(StringDecoder.decode(new byte[]{}, 153)));

        // 递归解析下一个节点
        reflectnode.next = new ReflectNode();
        // A new ReflectNode replaces next on every successful parse, so afterwards next is not
        // null even when the JSON has no nested node.
        reflectnode.next.parseJson(jsonobject.optJSONObject(StringDecoder.decode(new byte[]{}, 175)));
    }

    /**
     * 将ReflectNode实例字段写入JSON对象
     * 处理字段路径、方法名、可选标志、键、参数和递归节点等信息
     */
    private static JSONObject writeFields(ReflectNode reflectnode, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }

        // 写入字段路径
        String fieldPath = reflectnode.fieldPath;
        if (fieldPath != null && !fieldPath.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 93), reflectnode.fieldPath);
        }

        // 写入方法名
        String methodName = reflectnode.methodName;
        if (methodName != null && !methodName.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 79), reflectnode.methodName);
        }

        // 写入可选标志（仅当为true时）
        if (reflectnode.optional) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 213), reflectnode.optional);
        }

        // 写入键
        String key = reflectnode.key;
        if (key != null && !key.equals("")) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 206), reflectnode.key);
        }

        // 写入参数对象
        JsonUtils.putJsonModel(jsonobject, Base64DecoderKt.decode(new byte[]{}, 255), reflectnode.args);

        // 写入递归节点
        JsonUtils.putJsonModel(jsonobject, StringDecoder.decode(new byte[]{}, 231), reflectnode.next);

        // args and next are passed to putJsonModel without the emptiness checks used for the
        // scalar fields above; the caller gets back the object it passed in, or the new one
        // created when it passed null.
        return jsonobject;
    }
}
