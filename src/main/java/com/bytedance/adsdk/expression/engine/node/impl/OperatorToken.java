/*
 * A node for any symbol the tokenizer reads, including brackets and separators, that starts with
 * only its Operator. TreeBuilder fills in both operands later, and only for binary operators.
 * Until then the node prints as its bare symbol and cannot be evaluated. Evaluation computes both
 * sides first and then dispatches on the operator to the arithmetic helpers.
 */
package com.bytedance.adsdk.expression.engine.node.impl;

import com.bytedance.adsdk.arithmetic.operators.Add;
import com.bytedance.adsdk.arithmetic.operators.GreaterThan;
import com.bytedance.adsdk.arithmetic.operators.Modulo;
import com.bytedance.adsdk.arithmetic.operators.Subtract;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.Operator;
import com.bytedance.adsdk.expression.engine.node.ExprNode;

import java.util.Map;

import org.json.JSONObject;

// An operator as read by the tokenizer; the tree builder gives binary operators their two operands
public class OperatorToken implements ExprNode {
    private final Operator operator;
    /**
     * Null until setOperands; punctuation tokens such as brackets and separators never receive
     * operands.
     */
    private ExprNode left;
    private ExprNode right;

    public OperatorToken(Operator operator) {
        this.operator = operator;
    }

    public void setOperands(ExprNode left, ExprNode right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public String toExpression() {
        if (left == null || right == null) {
            return operator.getSymbol();
        }
        return left.toExpression() + operator.getSymbol() + right.toExpression();
    }

    @Override
    public String toString() {
        return toExpression();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // An operator without operands cannot be evaluated, whether it is punctuation or a tree
        // left unfinished; the message is only the symbol.
        if (left == null || right == null) {
            throw new IllegalStateException(operator.getSymbol());
        }
        // Both sides are evaluated eagerly, left then right, whatever the operator.
        Object l = left.evaluate(data);
        Object r = right.evaluate(data);
        switch (operator) {
            case GREATER_THAN:
                // Only the right side must be numeric here; the left value goes to GreaterThan
                // unconverted.
                return GreaterThan.greaterThan(l, number(r));
            case ADD:
                return Add.add(number(l), number(r));
            case SUBTRACT:
                return Subtract.subtract(number(l), number(r));
            case MODULO:
                return Modulo.modulo(number(l), number(r));
            default:
                throw new IllegalStateException(operator.getSymbol());
        }
    }

    /**
     * Returns a numeric operand as it is, or throws with the operator and the value, for example
     * "+ abc" when the text abc reaches addition; text is never converted to a number.
     */
    private Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new IllegalArgumentException(operator.getSymbol() + " " + value);
    }

    @Override
    public NodeType getType() {
        // The Operator itself serves as the node type, and TreeBuilder casts it back to Operator
        // to read its precedence.
        return operator;
    }
}
