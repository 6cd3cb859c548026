/*
 * Tokenizer stage that turns an opening or closing round bracket into a punctuation OperatorToken
 * and consumes one character; any other character goes down the chain unchanged.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.OperatorToken;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.expression.engine.type.Operator;

import java.util.Deque;

public class BracketParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        char c = charAt(offset, expression);
        if (c != '(' && c != ')') {
            return chain.parse(expression, offset, tokenStack);
        }
        // Call brackets and grouping brackets share this token; TreeBuilder tells them apart by
        // whether a FunctionNode comes just before.
        tokenStack.push(new OperatorToken(c == '(' ? Operator.LEFT_BRACKET : Operator.RIGHT_BRACKET));
        return offset + 1;
    }
}
