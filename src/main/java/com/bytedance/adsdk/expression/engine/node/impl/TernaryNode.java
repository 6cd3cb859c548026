/*
 * Chooses between two subtrees according to a condition subtree, whose three parts the parser
 * fills through the setters. evaluate runs the condition first and then only the chosen branch, so
 * the other branch is never evaluated. toExpression joins the three parts with two decoded
 * separators, and toString returns the same text.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import app.codec.Base64DecoderKt;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.NodeTypes;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.TernaryParts;

import java.util.Map;

import org.json.JSONObject;

public class TernaryNode implements TernaryParts {
    private ExprNode condition;
    private ExprNode trueBranch;
    private ExprNode falseBranch;

    @Override
    public void setCondition(ExprNode condition) {
        this.condition = condition;
    }

    @Override
    public void setFalseBranch(ExprNode falseBranch) {
        this.falseBranch = falseBranch;
    }

    @Override
    public void setTrueBranch(ExprNode trueBranch) {
        this.trueBranch = trueBranch;
    }

    @Override
    public String toString() {
        return toExpression();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object result = condition.evaluate(data);
        // A null condition result short-circuits to null instead of picking either branch.
        if (null == result) {
            return null;
        }
        // The result is cast to boolean, so a number or string condition throws
        // ClassCastException. A part left unset throws NullPointerException once it is reached.
        if ((boolean) (result)) {
            return trueBranch.evaluate(data);
        } else {
            return falseBranch.evaluate(data);
        }
    }

    @Override
    public String toExpression() {
        return condition.toExpression() + StringDecoder.decryptString(new byte[]{97}, 15)
                + trueBranch.toExpression()
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6)
                + falseBranch.toExpression();
    }

    @Override
    public NodeType getType() {
        return NodeTypes.TERNARY;
    }

}
