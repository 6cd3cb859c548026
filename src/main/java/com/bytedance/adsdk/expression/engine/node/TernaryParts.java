/*
 * Expression node whose condition and both branches are set after construction, as TreeBuilder
 * does.
 */
package com.bytedance.adsdk.expression.engine.node;

public interface TernaryParts extends ExprNode {
    void setCondition(ExprNode condition);

    void setTrueBranch(ExprNode trueBranch);

    void setFalseBranch(ExprNode falseBranch);
}
