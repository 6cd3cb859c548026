/*
 * Wraps literal text taken from a quoted expression. evaluate returns that text unchanged for any
 * data map. toExpression surrounds it with decoded text to write it back in expression form, and
 * toString returns the same result.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import encoded.strings.builder.support.BuilderStringDecryptor;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.NodeTypes;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements ExprNode {
    private final String value;

    public StringNode(String value) {
        this.value = value;
    }

    @Override
    public String toExpression() {
        StringBuilder builder = new StringBuilder(StringDecoder.decryptString(new byte[]{-41}, 126)).append(value);
        return BuilderStringDecryptor.decryptText(new byte[]{}, 156, builder);
    }

    @Override
    public String toString() {
        return toExpression();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // No lookup in data is made; the same String instance is returned on every call.
        return value;
    }

    @Override
    public NodeType getType() {
        return NodeTypes.STRING;
    }
}
