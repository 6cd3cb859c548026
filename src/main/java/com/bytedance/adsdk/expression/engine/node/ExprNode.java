/*
 * Parsed expression node that prints back as text, evaluates against named JSON objects and
 * reports its kind.
 */
package com.bytedance.adsdk.expression.engine.node;

import com.bytedance.adsdk.expression.engine.type.NodeType;

import java.util.Map;

import org.json.JSONObject;

public interface ExprNode {
    String toExpression();

    Object evaluate(Map<String, JSONObject> data);

    NodeType getType();
}
