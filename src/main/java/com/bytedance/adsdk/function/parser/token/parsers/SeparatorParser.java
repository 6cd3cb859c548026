/*
 * Tokenizer stage that turns a comma into a SEPARATOR punctuation token consumed as one character;
 * TreeBuilder accepts it only between call arguments.
 */
package com.bytedance.adsdk.function.parser.token.parsers;

import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.node.impl.OperatorToken;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.expression.engine.type.Operator;

import java.util.Deque;

public class SeparatorParser extends AbstractParser {
    @Override
    public int parse(String expression, int offset, Deque<ExprNode> tokenStack, ParserChain chain) {
        // charAt gives 0 past the end, so an offset at the end also goes down the chain.
        if (charAt(offset, expression) != ',') {
            return chain.parse(expression, offset, tokenStack);
        }
        tokenStack.push(new OperatorToken(Operator.SEPARATOR));
        return offset + 1;
    }
}
