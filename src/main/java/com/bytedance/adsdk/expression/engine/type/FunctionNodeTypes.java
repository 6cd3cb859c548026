/*
 * Node kind for function-call nodes, kept apart from the other kinds.
 */
package com.bytedance.adsdk.expression.engine.type;

public enum FunctionNodeTypes implements NodeType {
    FUNCTION
}
