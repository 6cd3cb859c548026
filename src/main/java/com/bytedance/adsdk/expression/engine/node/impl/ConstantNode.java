/*
 * Holds one of three fixed literals. The source token is compared, ignoring case, against three
 * decoded keywords: the first gives Boolean.TRUE, the second Boolean.FALSE and the third null.
 * Evaluation ignores the data map and returns the stored value.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import encoded.strings.builder.support.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.NodeTypes;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class ConstantNode implements ExprNode {
    private final Object value;


    /**
     * A token matching none of the three keywords throws IllegalArgumentException with no message,
     * so only recognised literal text may reach this constructor.
     */
    public ConstantNode(String value) {
        if (value.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16))) {
            this.value = Boolean.TRUE;
        } else if (value.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134))) {
            this.value = Boolean.FALSE;
        } else if (value.equalsIgnoreCase(StringDecoder.decryptString(new byte[]{}, 2))) {
            this.value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public String toExpression() {
        // A null value has no toString, so a fixed decoded keyword is written back in its place.
        if (null != value) {
            return value.toString();
        } else {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decryptString(new byte[]{}, 173)).append(value);
        return BuilderStringDecryptor.decryptText(new byte[]{}, 29, builder);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // No lookup is done, so the same Boolean or null comes back for any data map, even a null
        // one.
        return value;
    }

    @Override
    public NodeType getType() {
        return NodeTypes.CONSTANT;
    }
}
