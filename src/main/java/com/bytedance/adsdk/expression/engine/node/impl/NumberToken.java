/*
 * A numeric literal token that keeps its source text for printing and evaluates to a fixed number
 * parsed once in the constructor.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.NodeTypes;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class NumberToken implements ExprNode {
    private final String text;
    private final Number value;

    public NumberToken(String text) {
        this.text = text;
        // Any dot makes a double, so "2.5" gives 2.5; text that does not parse throws
        // NumberFormatException from the constructor.
        if (text.indexOf('.') >= 0) {
            this.value = Double.parseDouble(text);
        } else {
            long l = Long.parseLong(text);
            // Integers that fit in 32 bits become Integer, so "7" evaluates to an Integer 7 while
            // "3000000000" stays a Long.
            this.value = l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? (Number) (int) l : (Number) l;
        }
    }

    @Override
    public String toExpression() {
        return text;
    }

    @Override
    public String toString() {
        return toExpression();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public NodeType getType() {
        return NodeTypes.NUMBER;
    }
}
