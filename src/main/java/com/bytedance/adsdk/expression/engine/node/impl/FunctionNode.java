/*
 * Represents a named function call in an expression tree. setArguments must supply the argument
 * nodes before evaluate runs. Evaluation computes each argument against the same data map, then
 * fetches the function by name from ExpressionFactory. It calls that function with the map entry
 * under a decoded key and the evaluated argument array. toExpression rebuilds call text from the
 * name and each argument's own expression.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import encoded.strings.builder.support.BuilderStringDecryptor;

import com.stringguard.core.decode.StringDecoder;
import com.bytedance.adsdk.core.params.NamedValues;
import com.bytedance.adsdk.function.ExpressionFactory;
import com.bytedance.adsdk.expression.engine.type.FunctionNodeTypes;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class FunctionNode implements ExprNode {
    private String functionName;
    /**
     * Rebuilt on every evaluate call with the function name and the argument values.
     */
    private NamedValues invoker;
    private ExprNode[] arguments;

    public FunctionNode(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public String toExpression() {
        StringBuilder builder = new StringBuilder();
        // Each argument, including the last, is followed by the same decoded separator, and the
        // final decoding step receives the whole builder.
        builder.append(functionName).append(StringDecoder.decryptString(new byte[]{}, 128));
        if (null != arguments && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                builder.append(arguments[i].toExpression()).append(StringDecoder.decryptString(new byte[]{}, 240));
            }
        }
        return BuilderStringDecryptor.decryptText(new byte[]{}, 240, builder);
    }

    public void setArguments(ExprNode[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        invoker = new NamedValues();
        invoker.setName(functionName);
        // A null arguments array throws NullPointerException here. A null slot leaves null at the
        // same index in arg, so argument positions stay aligned with the nodes.
        Object[] arg = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            if (null != arguments[i]) {
                arg[i] = arguments[i].evaluate(data);
            }
        }

        invoker.setValues(arg);
        // A null data map throws NullPointerException on this get.
        return ExpressionFactory.getFunction(functionName).evaluate(data.get(StringDecoder.decryptString(new byte[]{}, 137)), arg);
    }

    @Override
    public NodeType getType() {
        return FunctionNodeTypes.FUNCTION;
    }
}
