/*
 * Kinds of value-bearing nodes: literals, property paths, constants and ternaries.
 */
package com.bytedance.adsdk.expression.engine.type;

public enum NodeTypes implements NodeType {
    STRING,
    NUMBER,
    PROPERTY,
    CONSTANT,
    TERNARY
}
