/*
 * Recursive-descent parser with a single index cursor over the token list. ternary handles '?' and
 * ':' and calls binary, which climbs precedence and reuses the existing OperatorTokens as tree
 * nodes. binary calls primary for operands, and primary recurses into ternary for groups and call
 * arguments. Every mismatch throws IllegalArgumentException.
 */
package com.bytedance.adsdk.function.parser.tree;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.TernaryParts;
import com.bytedance.adsdk.expression.engine.node.impl.FunctionNode;
import com.bytedance.adsdk.expression.engine.node.impl.OperatorToken;
import com.bytedance.adsdk.expression.engine.node.impl.TernaryNode;
import com.bytedance.adsdk.expression.engine.type.Operator;

import java.util.ArrayList;
import java.util.List;

// Turns the tokens, in source order, into one tree: ternary < binary operators by precedence < brackets and calls
public class TreeBuilder {
    private final List<ExprNode> tokens;
    private final String source;
    /**
     * Position of the next unread token; it only moves forward, except when primary steps back to
     * report an error.
     */
    private int index;

    private TreeBuilder(List<ExprNode> tokens, String source) {
        this.tokens = tokens;
        this.source = source;
    }

    public static ExprNode build(List<ExprNode> tokens, String source, int end) {
        TreeBuilder builder = new TreeBuilder(tokens, source);
        if (tokens.isEmpty()) {
            throw new IllegalArgumentException(source);
        }
        ExprNode root = builder.ternary();
        // Leftover tokens mean trailing input: for "1 2" parsing stops after 1 and the error
        // points at 2.
        if (builder.index != tokens.size()) {
            throw builder.error();
        }
        return root;
    }

    private ExprNode ternary() {
        // The condition is parsed at minimum precedence 1, so every binary operator binds tighter
        // than '?'.
        ExprNode condition = binary(1);
        if (!accept(Operator.QUESTION)) {
            return condition;
        }
        // Branches recurse into ternary, so a ? b : c ? d : e nests to the right as a ? b : (c ? d
        // : e).
        ExprNode trueBranch = ternary();
        expect(Operator.COLON);
        ExprNode falseBranch = ternary();
        TernaryParts node = new TernaryNode();
        node.setCondition(condition);
        node.setTrueBranch(trueBranch);
        node.setFalseBranch(falseBranch);
        return node;
    }

    /**
     * Each loop takes an operator at or above minPrecedence and parses its right side one level
     * higher, so equal levels group left. For example, 1-2+3 gives (1-2)+3, while in 1+2%3 the
     * right side binary(3) absorbs '%' to give 1+(2%3).
     */
    private ExprNode binary(int minPrecedence) {
        ExprNode left = primary();
        while (index < tokens.size() && tokens.get(index) instanceof OperatorToken) {
            Operator op = (Operator) tokens.get(index).getType();
            // Punctuation such as ')', ',', '?' or ':' has precedence 0, which ends the run and
            // leaves that token for the caller.
            if (!op.isBinary() || op.getPrecedence() < minPrecedence) {
                break;
            }
            OperatorToken node = (OperatorToken) tokens.get(index++);
            ExprNode right = binary(op.getPrecedence() + 1);
            node.setOperands(left, right);
            left = node;
        }
        return left;
    }

    /**
     * Any OperatorToken other than '(' in operand position throws.
     */
    private ExprNode primary() {
        if (index >= tokens.size()) {
            throw error();
        }
        ExprNode token = tokens.get(index++);
        if (token instanceof FunctionNode) {
            // A call must have '(' next. f() gives an empty argument array; otherwise each
            // argument is a full ternary expression and commas split them, so max(a?1:2, 3)
            // parses.
            expect(Operator.LEFT_BRACKET);
            List<ExprNode> arguments = new ArrayList<>();
            if (!accept(Operator.RIGHT_BRACKET)) {
                do {
                    arguments.add(ternary());
                } while (accept(Operator.SEPARATOR));
                expect(Operator.RIGHT_BRACKET);
            }
            ((FunctionNode) token).setArguments(arguments.toArray(new ExprNode[0]));
            return token;
        }
        if (token.getType() == Operator.LEFT_BRACKET) {
            ExprNode inner = ternary();
            expect(Operator.RIGHT_BRACKET);
            return inner;
        }
        if (token instanceof OperatorToken) {
            // Steps back so that the error names the misplaced operator rather than the token
            // after it.
            index--;
            throw error();
        }
        return token;
    }

    /**
     * Consumes the next token only when its type is exactly op; at the end of input it returns
     * false.
     */
    private boolean accept(Operator op) {
        if (index < tokens.size() && tokens.get(index).getType() == op) {
            index++;
            return true;
        }
        return false;
    }

    private void expect(Operator op) {
        if (!accept(op)) {
            throw error();
        }
    }

    /**
     * Past the end there is no token to name, so a missing closing bracket in "(1+2" reports only
     * the source.
     */
    private IllegalArgumentException error() {
        return new IllegalArgumentException(index < tokens.size() ? source + " @" + tokens.get(index).toExpression() : source);
    }
}
