/*
 * Marker for a node's kind; TreeBuilder compares kinds by identity.
 */
package com.bytedance.adsdk.expression.engine.type;

public interface NodeType {
}
